/*
 * Wraps rows of the skolarinaVUTemp table, optionally linking parent wrappers for
 * skolarinaVUGlava, smjer, temeljFinStudij, centarVU, indUpis and elUstNast. The main constructor
 * sets toolkit, connection, child and table, then expands parents, registers computed currency
 * fields and finally calls setReferences and setDefaultOrderBy. Writes do not go through the
 * table: update builds an EXECUTE PROCEDURE insertSkolarinaVU call from the current field values,
 * and lock reports success without touching the database. fillUnboundWrapperFields derives
 * per-ECTS amounts from the loaded totals.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.dev.DevApplication;

import isvu.db.table.stud.SkolarinaVUTempTable;
import isvu.db.wrapper.basic.CentarVUWrapper;
import isvu.db.wrapper.basic.ElUstNastWrapper;
import isvu.db.wrapper.basic.IndUpisWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.basic.TemeljFinStudijWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Wrapper koji se koristi za dohvat podataka iz <code>skolarinaVUTemp</code>;
 * update se izvodi procedurom <code>insertSkolarinaVU</code>.
 */
public class SkolarinaVUTempWrapper extends RowWrapper {

  public SkolarinaVUTempWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit dbToolkit, Connection dbConn,
      RowWrapperExpandConstraint expandConstraint) {
    
    // Only the name goes to the parent constructor; toolkit, connection, child and table are set
    // explicitly right after.
    super(name);

    setDatabaseToolkitAndConnection(dbToolkit, dbConn);
    setChildWrapper(childWrapper);
    setTable(new SkolarinaVUTempTable());

    // Each parent wrapper is built only when continueExpand allows it for that name, so the
    // matching public field stays null otherwise; passing this as the child links the parent back
    // to this wrapper.
    if (continueExpand("skolarinaVUGlava", expandConstraint)) {
      skolarinaVUGlava = new SkolarinaVUGlavaWrapper("skolarinaVUGlava", this, dbToolkit, dbConn, expandConstraint);
      // The second argument names the foreign key that joins this table to the parent.
      addParentWrapper(skolarinaVUGlava, "fkSkolarinaVUTempSkolarinaVUGlava");
    }

    if (continueExpand("smjer", expandConstraint)) {
      smjer = new SmjerWrapper("smjer", this, dbToolkit, dbConn, expandConstraint);
      addParentWrapper(smjer, "fkSkolarinaVUTempSmjer");
    }

    if (continueExpand("temeljFinStudij", expandConstraint)) {
      temeljFinStudij = new TemeljFinStudijWrapper("temeljFinStudij", this, dbToolkit, dbConn, expandConstraint);
      addParentWrapper(temeljFinStudij, "fkSkolarinaVUTempTemeljFinStudij");
    }

    if (continueExpand("centarVU", expandConstraint)) {
      centarVU = new CentarVUWrapper("centarVU", this, dbToolkit, dbConn, expandConstraint);
      addParentWrapper(centarVU, "fkSkolarinaVUTempCentarVU");
    }

    if (continueExpand("indUpis", expandConstraint)) {
      indUpis = new IndUpisWrapper("indUpis", this, dbToolkit, dbConn, expandConstraint);
      addParentWrapper(indUpis, "fkSkolarinaVUTempIndUpis");
    }

    if (continueExpand("elUstNast", expandConstraint)) {
      elUstNast = new ElUstNastWrapper("elUstNast", this, dbToolkit, dbConn, expandConstraint);
      addParentWrapper(elUstNast, "fkSkolarinaVUTempElUstNast");
    }

    setQBEManager(new QBEManager(this));

    //dohvat prijeEura
    boolean bPrijeEura = DevApplication.isPrijeEura();
        
    //izvan razvojne aplikacije uvijek se vraca KN!
    if (!DevApplication.isDevApp()) {
      // Outside the development application the stored amount is always treated as kuna, whatever
      // isPrijeEura returned.
      bPrijeEura = true;
    }
    
    // Before the euro the kuna amount is the stored column itself; otherwise the stored amount is
    // converted from the academic year's currency into 'kn' in SQL.
    iznosSkolarinaKN = new DecimalField(this, "iznosSkolarinaKN", "", "", "#######0.00", 10, 2, false, true);
    if (bPrijeEura) {
      iznosSkolarinaKN.setSqlExpressionSubquery("--table--.iznosSkolarina");
    } 
    else {
      iznosSkolarinaKN.setSqlExpressionSubquery(
              "getIznosUValuti (--table--.iznosSkolarina , getOznValutaAkGodina (--table--.akGodina), 'kn')");
    }
    addWrapperField(iznosSkolarinaKN);
    // The euro amount is converted from 'kn' before the euro, or from the academic year's currency
    // after it.
    iznosSkolarinaEUR = new DecimalField(this, "iznosSkolarinaEUR", "", "", "#######0.00", 10, 2, false, true);
    if (bPrijeEura) {
      iznosSkolarinaEUR.setSqlExpressionSubquery("getIznosUValuti (--table--.iznosSkolarina, 'kn', 'eur')");
    } 
    else {
      iznosSkolarinaEUR.setSqlExpressionSubquery("getIznosUValuti (--table--.iznosSkolarina , "
              + "getOznValutaAkGodina (--table--.akGodina), 'eur')");
    }
    addWrapperField(iznosSkolarinaEUR);
    
    // The three per-ECTS fields get no SQL expression; their values come only from
    // fillUnboundWrapperFields.
    this.iznosECTSBod = new DecimalField(this, "iznosECTSBod", "", "", "####0.000", 8, 3, false, true);
    addWrapperField(iznosECTSBod);
    this.iznosECTSBodKN = new DecimalField(this, "iznosECTSBodKN", "", "", "####0.000", 8, 3, false, true);
    addWrapperField(iznosECTSBodKN);
    this.iznosECTSBodEUR = new DecimalField(this, "iznosECTSBodEUR", "", "", "####0.000", 8, 3, false, true);
    addWrapperField(iznosECTSBodEUR);
    
    // Runs after all fields and parent wrappers are registered.
    setReferences();
    setDefaultOrderBy();

  } // SkolarinaVUTempWrapper

  /**
   * Convenience constructors default the name to "skolarinaVUTemp" where it is not given and pass
   * null for the missing child, toolkit, connection or expand constraint.
   */
  public SkolarinaVUTempWrapper(String name) {
    this(name, null, null, null, null);
  } // SkolarinaVUTempWrapper

  public SkolarinaVUTempWrapper(RowWrapperExpandConstraint expandConstraint) {

    this("skolarinaVUTemp", null, null, null,
        expandConstraint);
  }

  public SkolarinaVUTempWrapper() {
    this("skolarinaVUTemp", null, null, null, null);
  }

  public SkolarinaVUTempWrapper(DatabaseToolkit dbToolkit, Connection dbConn) {
    this("skolarinaVUTemp", null, dbToolkit, dbConn, null);
  }

  public SkolarinaVUTempWrapper(DatabaseToolkit dbToolkit, Connection dbConn,
      RowWrapperExpandConstraint expandConstraint) {
    this("skolarinaVUTemp", null, dbToolkit, dbConn,
        expandConstraint);
  }

  /**
   * update sends sifVU through skolarinaPoECTS, in this declaration order, as the twelve procedure
   * arguments.
   */
  public IntegerField sifVU;
  public SmallintField sifSmjer;
  public SmallintField akGodina;
  public SmallintField nastGodina;
  public SmallintField sifTemeljFin;
  public CharField oznCentarVU;
  public CharField oznElUstNast;
  public SmallintField brElUstNast;
  public SmallintField sifIndUpis;
  public DecimalField iznosSkolarina;
  public SmallintField maxBrojRata;
  public CharField skolarinaPoECTS;
  public DecimalField iznosSkolarinaKN;
  public DecimalField iznosSkolarinaEUR;
  public DecimalField iznosECTSBod;
  public DecimalField iznosECTSBodKN;
  public DecimalField iznosECTSBodEUR;
  public SkolarinaVUGlavaWrapper skolarinaVUGlava;
  public SmjerWrapper smjer;
  public TemeljFinStudijWrapper temeljFinStudij;
  public CentarVUWrapper centarVU;
  public IndUpisWrapper indUpis;
  public ElUstNastWrapper elUstNast;

  @Override
  public boolean lock() throws SQLException {
    // Always succeeds without any database access.
    return true;
  }

  @Override
  public int update() throws SQLException {
    // The call text is assembled by concatenation; the first nine arguments are always written
    // with getQuotedFormatted.
    String prepInsStmt = "EXECUTE PROCEDURE insertSkolarinaVU("
        + this.sifVU.getQuotedFormatted() + ", " //sifVU
        + this.sifSmjer.getQuotedFormatted() + ", " //sifSmjer
        + this.akGodina.getQuotedFormatted() + ", "//akGodina
        + this.nastGodina.getQuotedFormatted() + ", "//nastGodina
        + this.sifTemeljFin.getQuotedFormatted() + ", "//sifTemeljFin
        + this.oznCentarVU.getQuotedFormatted() + ", "//oznCentarVU
        + this.oznElUstNast.getQuotedFormatted() + ", "//oznElUstNast
        + this.brElUstNast.getQuotedFormatted() + ", "//brElUstNast
        + this.sifIndUpis.getQuotedFormatted() + ", "; //sifIndUpis
    // A null iznosSkolarina or maxBrojRata is written as the SQL literal NULL instead of its
    // formatted value.
    if (this.iznosSkolarina.isNull()) {//iznosSkolarina
      prepInsStmt += " NULL, ";
    } else {
      prepInsStmt += this.iznosSkolarina.getQuotedFormatted() + ", ";
    }
    if (this.maxBrojRata.isNull()) {//maxBrojRata
      prepInsStmt += " NULL, ";
    } else {
      prepInsStmt += this.maxBrojRata.getQuotedFormatted() + ", ";
    }
    // skolarinaPoECTS is the last argument and closes the parenthesis.
    prepInsStmt += this.skolarinaPoECTS.getQuotedFormatted() + ")";//skolarinaPoECTS

    // The finished text has no bound parameters; the row count from executeUpdate is returned as
    // update's result.
    DbPreparedStatement dbstatement = new DbPreparedStatement();
    dbstatement.prepareStatement(prepInsStmt);
    return dbstatement.executeUpdate();
  }

  public void fillUnboundWrapperFields() {
    // iznos po ECTS bodu, uz 60 bodova po godini
    if (skolarinaPoECTS.getFormatted().equals("D")) {
      // Runs only when skolarinaPoECTS formats as "D", otherwise the three fields keep their
      // values; e.g. 6000.00 / 60 = 100.000, shown with three decimals by the field format.
      this.iznosECTSBod.setValue(iznosSkolarina.getDoubleValue() / 60.0);
      this.iznosECTSBodKN.setValue(iznosSkolarinaKN.getDoubleValue() / 60.0);
      this.iznosECTSBodEUR.setValue(iznosSkolarinaEUR.getDoubleValue() / 60.0);
    }
  }
}
