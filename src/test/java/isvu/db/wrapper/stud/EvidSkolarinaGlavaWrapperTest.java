/*
 * Checks the tuition-record wrapper against two students of one institution and year. The first
 * student has a record joined to an enrolment row and five ledger items in kuna and euro; the
 * second has a single kuna item. The tests cover the amounts with and without devApp, fetching
 * without sifUpGod, expanding the studVU parent, and locking.
 */
package isvu.db.wrapper.stud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

public class EvidSkolarinaGlavaWrapperTest extends DbTestCase {

  private static final String STUDENT = "0036000001";

  @Before
  public void rows() throws SQLException {
    for (String jmbag : new String[] {STUDENT, "0036000002"}) {
      insert("studVU", 1, jmbag);
    }
    insert("evidSkolarinaGlava", 1, STUDENT, 2022, 1, "N", 10, 0);
    insert("evidSkolarinaGlava", 1, "0036000002", 2022, 1, "N", 11, 0);
    // Enrolment row 10 matches the first student's sifUpGod and gives iznosSkolarinaVUKN its
    // 5000.00; no row is inserted for 11.
    insert("upisGodine", 10, 2022, new BigDecimal("5000.00"));
    item(STUDENT, "2022-10-01", "D", "1000.00", "kn");
    item(STUDENT, "2023-02-01", "D", "100.00", "eur");
    item(STUDENT, "2022-11-01", "R", "-200.00", "kn");
    item(STUDENT, "2022-12-01", "P", "300.00", "kn");
    item(STUDENT, "2099-01-01", "P", "50.00", "eur");
    item("0036000002", "2022-10-01", "D", "500.00", "kn");
  }

  private void item(String jmbag, String date, String kind, String amount, String currency)
      throws SQLException {
    insert("stavkaGodStudij", 1, jmbag, 2022, 1, "N", Date.valueOf(date), kind,
        new BigDecimal(amount), currency);
  }

  /**
   * Sets five of the six key columns and leaves sifUpGod for fetch to fill.
   */
  private EvidSkolarinaGlavaWrapper keyed(EvidSkolarinaGlavaWrapper w, String jmbag) {
    w.sifVU.setValue(1);
    w.JMBAG.setValue(jmbag);
    w.akGodina.setValue(2022);
    w.nastGodina.setValue(1);
    w.paralelniStudij.setValue("N");
    return w;
  }

  @Test
  public void readsAmountsInKunaOutsideDevApp() throws SQLException {
    EvidSkolarinaGlavaWrapper w = keyed(new EvidSkolarinaGlavaWrapper(toolkit, conn), STUDENT);
    assertTrue(w.fetch());
    // Every kuna and euro pair here fits 7.5345 kn per euro. The D items give dugovanje 1000 + 100
    // × 7.5345 = 1753.45 kn, and the P items give potraživanje 300 + 50 × 7.5345 = 676.725. Then
    // saldo is 1753.45 − 676.725 + (−200) = 876.725, shown as 876.72, and 876.725 / 7.5345 gives
    // 116.36 EUR.
    assertEquals("876.72", w.saldoKN.getFormatted());
    assertEquals("116.36", w.saldoEUR.getFormatted());
    // the claim of 2099 is not yet due
    assertEquals("1253.45", w.saldoNaDanKN.getFormatted());
    // The on-date totals leave out only the future 50 EUR claim: 1753.45 − 300 − 200 = 1253.45 kn,
    // and 1253.45 / 7.5345 = 166.36 EUR.
    assertEquals("166.36", w.saldoNaDanEUR.getFormatted());
    assertEquals("1753.45", w.dugovanjeGodStudijKN.getFormatted());
    assertEquals("676.73", w.potrazivanjeGodStudijKN.getFormatted());
    // The R item alone: −200 / 7.5345 = −26.54.
    assertEquals("-26.54", w.promjenaSkolarinaRjesGodStudijEUR.getFormatted());
    assertEquals("5000.00", w.iznosSkolarinaVUKN.getFormatted());
    assertEquals("663.61", w.iznosSkolarinaVUEUR.getFormatted());
    // Without devApp the fields with no currency suffix stay null; only their KN and EUR variants
    // are filled.
    assertTrue(w.saldo.isNull() && w.saldoNaDan.isNull() && w.iznosSkolarinaVU.isNull()
        && w.dugovanjeGodStudij.isNull() && w.potrazivanjeGodStudij.isNull()
        && w.promjenaSkolarinaRjesGodStudij.isNull());
    assertEquals(2023, w.akGodina2.getIntValue());

    EvidSkolarinaGlavaWrapper other = keyed(new EvidSkolarinaGlavaWrapper(toolkit, conn), "0036000002");
    assertTrue(other.fetch());
    assertEquals("500.00", other.saldoKN.getFormatted());
  }

  @Test
  public void readsAmountsByCurrencyInDevAppAfterEuro() throws SQLException {
    System.setProperty("devApp", "true");
    EvidSkolarinaGlavaWrapper w = keyed(new EvidSkolarinaGlavaWrapper(toolkit, conn), STUDENT);
    assertTrue(w.fetch());
    // With devApp on, the unsuffixed fields carry this record's kuna figures, for example saldo
    // 876.72 and iznosSkolarinaVU 5000.00.
    assertEquals("876.72", w.saldo.getFormatted());
    assertEquals("876.72", w.saldoKN.getFormatted());
    assertEquals("116.36", w.saldoEUR.getFormatted());
    assertEquals("1253.45", w.saldoNaDan.getFormatted());
    // 1753.45 / 7.5345 = 232.72 and 676.725 / 7.5345 = 89.82.
    assertEquals("232.72", w.dugovanjeGodStudijEUR.getFormatted());
    assertEquals("89.82", w.potrazivanjeGodStudijEUR.getFormatted());
    assertEquals("-200.00", w.promjenaSkolarinaRjesGodStudij.getFormatted());
    assertEquals("5000.00", w.iznosSkolarinaVU.getFormatted());
    assertEquals("663.61", w.iznosSkolarinaVUEUR.getFormatted());
  }

  @Test
  public void findsRecordWithoutSifUpGod() throws SQLException {
    EvidSkolarinaGlavaWrapper w = keyed(new EvidSkolarinaGlavaWrapper(toolkit, conn), STUDENT);
    // checkPrimKeys passes while sifUpGod is unset, so that column is not required.
    assertTrue(w.checkPrimKeys());
    assertTrue(w.fetch());
    assertEquals(10, w.sifUpGod.getIntValue());
    w.sifUpGod.setValue(11);
    // The first student has no record with 11, which belongs to the second student.
    assertFalse(w.fetch());

    w.JMBAG.setValue((String) null);
    assertFalse(w.checkPrimKeys());
  }

  @Test
  public void expandsStudentOnlyWhenAllowed() throws SQLException {
    EvidSkolarinaGlavaWrapper w = keyed(new EvidSkolarinaGlavaWrapper(toolkit, conn,
        new RowWrapperExpandConstraint("studVU")), STUDENT);
    assertTrue(w.fetch());
    assertEquals(STUDENT, w.studVU.JMBAG.getFormatted());

    w = keyed(new EvidSkolarinaGlavaWrapper(toolkit, conn, new RowWrapperExpandConstraint()), STUDENT);
    // An empty constraint allows no parent, so the field stays null and fetch reads the record
    // alone.
    assertNull(w.studVU);
    assertTrue(w.fetch());
  }

  @Test
  public void locksOnlyExistingRecord() throws SQLException {
    EvidSkolarinaGlavaWrapper w = keyed(new EvidSkolarinaGlavaWrapper(toolkit, conn), STUDENT);
    assertTrue(w.lock());
    w.akGodina.setValue(2021);
    // There is no record for 2021: lock answers false instead of throwing, as RowWrapper does by
    // default.
    assertFalse(w.lock());
  }
}
