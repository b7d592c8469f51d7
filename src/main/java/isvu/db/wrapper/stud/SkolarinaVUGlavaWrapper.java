package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.dev.DevApplication;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Wrapper klasa koja proširuje klasu
 * <code>isvu.db.wrapper.basic.SkolarinaVUGlavaWrapper</code>.
 */
public class SkolarinaVUGlavaWrapper extends isvu.db.wrapper.basic.SkolarinaVUGlavaWrapper {

  /**
   * Filled only by fillUnboundWrapperFields as akGodina + 1, never read from a table column.
   */
  public SmallintField akGodina2;
  public CharField oznZakljucan;
  public CharField oznValutaAkGodina;

  /**
   * Konstruktor ove wrapper klase. Sve argumente proslijeđuje u pozivu super
   * konstruktora, zatim postavlja child wrapper te dodaje u wrapper osnovna
   * polja i veze s drugim wrapperima.
   *
   * @param name Naziv wrappera koji se konstruira.
   * @param childWrapper Wrapper dijete u odnosu na konstruirani wrapper.
   * @param toolkit Alat za pristup bazi podataka.
   * @param conn Konekcija na bazu podataka.
   * @param expandConstraint Ograda na popunjavanje.
   */
  public SkolarinaVUGlavaWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {

    super(name, childWrapper, toolkit, conn, expandConstraint); // poziv parent konstruktora
    setChildWrapper(childWrapper);

    // kreiranje novog polja akGodina2
    this.akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
    // dodavanje akGodina2 u wrapper
    addWrapperField(akGodina2);

    //dodavanje oznZakljucan u wrapper
    this.oznZakljucan = new CharField(this, "oznZakljucan", "", "", 1, 1, true, true);
    // Locked flag is read per row from zakljucavanje, matching the row's sifVU and akGodina and
    // only sifVrZakljucavanje 6.
    this.oznZakljucan.setSqlExpressionSubquery("(SELECT oznZakljucan FROM zakljucavanje     WHERE zakljucavanje.sifOrgJed = --table--.sifVU      AND zakljucavanje.akGodina = --table--.akGodina      AND zakljucavanje.sifVrZakljucavanje = 6)");
    addWrapperField(oznZakljucan);
        
    // The currency expression is fixed here, once per wrapper, so the choice holds for every row
    // it later reads.
    boolean bPrijeEura = DevApplication.isPrijeEura();
        
    //izvan razvojne aplikacije uvijek se vraca KN!
    if (!DevApplication.isDevApp()){
      // Outside the development application, isPrijeEura is ignored and every row reports 'kn'.
      bPrijeEura=true;
    }
    //dodavanje oznValutaAkGodina
    this.oznValutaAkGodina = new CharField(this, "oznValutaAkGodina", "", "", 3, -1, true, true);
    // 'kn' is a constant. Otherwise the currency is looked up per row from that row's akGodina.
    if (bPrijeEura){ 
      this.oznValutaAkGodina.setSqlExpressionSubquery("'kn'");
    } else { 
      this.oznValutaAkGodina.setSqlExpressionSubquery("getOznValutaAkGodina (--table--.akGodina)");
    }
    addWrapperField(oznValutaAkGodina);
    
    setReferences();
    setDefaultOrderBy();

  } // SkolarinaVUGlavaWrapper

  /**
   * Metoda za dohvat akademske godine iz akGodine + 1
   *
   * @throws SQLException U slučaju grešaka s bazom.
   */
  public void fillUnboundWrapperFields() throws SQLException {
    // When akGodina is null, akGodina2 keeps its previous value. For example, 2023 gives 2024.
    if (!(akGodina.isNull())) {
      this.akGodina2.setValue(akGodina.getIntValue() + 1);
    }
  }

  /**
   * Konstruktor koji poziva standardni, uz male preinake, gdje se u dodatnim
   * parametrima za wrapper dijete, objekte za kontrolu veza i popunjavanje te
   * alat i konekciju prosljeđuju nulom.
   *
   * @param name Naziv wrappera.
   */
  public SkolarinaVUGlavaWrapper(String name) {
    // No toolkit, connection or expand constraint is passed, so nothing here is tied to a
    // database.
    this(name, null, null, null, null);
  } // SkolarinaVUGlavaWrapper

  /**
   * Konstruktor koji poziva standardni, uz male preinake, gdje se u dodatnim
   * parametrima za wrapper dijete, te alat za pristup bazi podataka i
   * konekcija, proslijeđuju nulama.
   *
   * @param expandConstraint Ograda na popunjavanje.
   */
  public SkolarinaVUGlavaWrapper(RowWrapperExpandConstraint expandConstraint) {
    // The default name "skolarinaVUGlava" is the same key SkolarinaVUTempWrapper uses for
    // continueExpand and for this parent wrapper.
    this("skolarinaVUGlava", null, null, null, expandConstraint);
  }

  /**
   * Konstruktor koji poziva standardni, uz male preinake, gdje se u dodatnim
   * parametrima za wrapper dijete, ograda na popunjavanje te alat za
   * pristup bazi podataka i konekcija, proslijeđuju nulama.
   */
  public SkolarinaVUGlavaWrapper() {
    this("skolarinaVUGlava", null, null, null, null);
  }

  /**
   * Konstruktor koji poziva standardni, uz male preinake, gdje se u dodatnim
   * parametrima za wrapper dijete, te popunjavanje, proslijeđuju nulama
   * te se dodaje povezivanje s bazom.
   *
   * @param toolkit Alat za pristup bazi podataka.
   * @param conn Konekcija na bazu podataka.
   */
  public SkolarinaVUGlavaWrapper(DatabaseToolkit toolkit, Connection conn) {
    this("skolarinaVUGlava", null, toolkit, conn, null);
  }

  /**
   * Konstruktor koji poziva standardni, uz male preinake, gdje se u dodatnim
   * parametrima za wrapper dijete proslijeđuje nula, te se proslijeđuje ograda na
   * popunjavanje i dodaje povezivanje s bazom.
   *
   * @param toolkit Alat za pristup bazi podataka.
   * @param conn Konekcija na bazu podataka.
   * @param expandConstraint Ograda na popunjavanje.
   */
  public SkolarinaVUGlavaWrapper(DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {
    this("skolarinaVUGlava", null, toolkit, conn, expandConstraint);
  }

}
