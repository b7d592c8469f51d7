/*
 * Writes a tuition amount for the institution, academic year and study year given as arguments 0,
 * 2 and 3, with every other key column fixed at 1. It then reads that row back through a fresh
 * wrapper and prints its kuna, euro and per-credit amounts together with its header's lock flag
 * and currency. Next it keys a student's tuition record with all five arguments and prints its
 * balances, or prints a message and stops when fetch finds no row. All three wrappers share the
 * one connection opened here, which try-with-resources closes on either path.
 */
package isvu.primjer;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;

import isvu.db.wrapper.stud.EvidSkolarinaGlavaWrapper;
import isvu.db.wrapper.stud.SkolarinaVUTempWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Primjer: sprema iznos školarine visokog učilišta i čita ga natrag sa zaglavljem, zatim čita
 * salda evidencije školarine studenta čiji je ključ zadan u naredbenom retku:
 * sifVU JMBAG akGodina nastGodina paralelniStudij.
 */
public class SkolarinaPrimjer {

  public static void main(String[] args) throws SQLException {
    DatabaseToolkit toolkit = new DatabaseToolkit();
    try (Connection conn = toolkit.connect()) {
      // Statements built without a connection of their own run on this toolkit and connection, so
      // it is registered before any wrapper is used.
      DbPreparedStatement.setDefaultConnection(toolkit, conn);

      SkolarinaVUTempWrapper skolarina = kljucSkolarine(new SkolarinaVUTempWrapper(toolkit, conn), args);
      skolarina.iznosSkolarina.setValue(1506.90);
      skolarina.maxBrojRata.setValue(4);
      skolarina.skolarinaPoECTS.setValue("D");
      skolarina.update();

      // A new wrapper with only the key set, so the printed values come from the fetched row and
      // not from the values set just above.
      skolarina = kljucSkolarine(new SkolarinaVUTempWrapper(toolkit, conn), args);
      skolarina.fetch();
      System.out.println("Školarina: " + skolarina.iznosSkolarinaKN.getFormatted() + " kn, "
          + skolarina.iznosSkolarinaEUR.getFormatted() + " EUR; po ECTS bodu "
          + skolarina.iznosECTSBodKN.getFormatted() + " kn, "
          + skolarina.iznosECTSBodEUR.getFormatted() + " EUR");
      System.out.println("Zaglavlje: zaključano '" + skolarina.skolarinaVUGlava.oznZakljucan.getFormatted()
          + "', valuta " + skolarina.skolarinaVUGlava.oznValutaAkGodina.getFormatted());

      EvidSkolarinaGlavaWrapper evid = new EvidSkolarinaGlavaWrapper(toolkit, conn);
      evid.sifVU.setValue(Integer.parseInt(args[0]));
      evid.JMBAG.setValue(args[1]);
      evid.akGodina.setValue(Integer.parseInt(args[2]));
      evid.nastGodina.setValue(Integer.parseInt(args[3]));
      // With only four arguments this throws ArrayIndexOutOfBoundsException, and by then the
      // update above has already run.
      evid.paralelniStudij.setValue(args[4]);
      if (!evid.fetch()) {
        System.out.println("Nema evidencije školarine za taj ključ.");
        return;
      }
      System.out.println("Saldo: " + evid.saldoKN.getFormatted() + " kn, " + evid.saldoEUR.getFormatted()
          + " EUR; na današnji dan " + evid.saldoNaDanKN.getFormatted() + " kn, "
          + evid.saldoNaDanEUR.getFormatted() + " EUR");
      System.out.println("Dugovanje " + evid.dugovanjeGodStudijKN.getFormatted() + " kn, potraživanje "
          + evid.potrazivanjeGodStudijKN.getFormatted() + " kn, školarina "
          + evid.iznosSkolarinaVUKN.getFormatted() + " kn");
    }
  }

  /** Školarina učilišta i godine studenta, za smjer 1 i ostale šifre 1. */
  private static SkolarinaVUTempWrapper kljucSkolarine(SkolarinaVUTempWrapper w, String[] args) {
    w.sifVU.setValue(Integer.parseInt(args[0]));
    w.sifSmjer.setValue(1);
    w.akGodina.setValue(Integer.parseInt(args[2]));
    w.nastGodina.setValue(Integer.parseInt(args[3]));
    w.sifTemeljFin.setValue(1);
    w.oznCentarVU.setValue("1");
    w.oznElUstNast.setValue("1");
    w.brElUstNast.setValue(1);
    w.sifIndUpis.setValue(1);
    return w;
  }
}
