/*
 * Checks the tuition-amount wrapper and its header, using two headers of one institution, lock
 * rows for both years, and programme 5, which the key points at. The tests save and read back an
 * amount, read a euro-year row in devApp with only some parents expanded, and read a header alone.
 */
package isvu.db.wrapper.stud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import java.math.BigDecimal;
import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

public class SkolarinaVUTempWrapperTest extends DbTestCase {

  @Before
  public void rows() throws SQLException {
    insert("skolarinaVUGlava", 1, 2022);
    insert("skolarinaVUGlava", 1, 2023);
    insert("zakljucavanje", 1, 2022, 6, "D");
    insert("zakljucavanje", 1, 2023, 5, "D");
    insert("smjer", 1, 5);
  }

  /**
   * Sets all nine key columns; only akGodina varies between tests.
   */
  private SkolarinaVUTempWrapper keyed(SkolarinaVUTempWrapper w, int akGodina) {
    w.sifVU.setValue(1);
    w.sifSmjer.setValue(5);
    w.akGodina.setValue(akGodina);
    w.nastGodina.setValue(1);
    w.sifTemeljFin.setValue(1);
    w.oznCentarVU.setValue("ZG");
    w.oznElUstNast.setValue("S");
    w.brElUstNast.setValue(1);
    w.sifIndUpis.setValue(1);
    return w;
  }

  @Test
  public void savesAndReadsBackAmounts() throws SQLException {
    SkolarinaVUTempWrapper w = keyed(new SkolarinaVUTempWrapper(toolkit, conn), 2022);
    w.iznosSkolarina.setValue(1506.90);
    w.maxBrojRata.setValue(4);
    w.skolarinaPoECTS.setValue("D");
    // No row exists before this update, yet the fetch below finds one, so the wrapper's update
    // creates the row.
    w.update();
    assertTrue(w.lock());

    SkolarinaVUTempWrapper read = keyed(new SkolarinaVUTempWrapper(toolkit, conn), 2022);
    assertTrue(read.fetch());
    assertEquals("1506.90", read.iznosSkolarinaKN.getFormatted());
    // 1506.90 / 7.5345 = 200.00.
    assertEquals("200.00", read.iznosSkolarinaEUR.getFormatted());
    assertEquals(4, read.maxBrojRata.getIntValue());
    // The per-credit amounts are the amounts divided by 60: 1506.90 / 60 = 25.115 and 200.00 / 60
    // = 3.333.
    assertEquals("25.115", read.iznosECTSBod.getFormatted());
    assertEquals("25.115", read.iznosECTSBodKN.getFormatted());
    assertEquals("3.333", read.iznosECTSBodEUR.getFormatted());

    // saved again with no amount and no rate count, not per credit: the row is replaced
    w.iznosSkolarina.setValue((String) null);
    w.maxBrojRata.setValue((String) null);
    w.skolarinaPoECTS.setValue("N");
    w.update();
    read = keyed(new SkolarinaVUTempWrapper(toolkit, conn), 2022);
    assertTrue(read.fetch());
    assertTrue(read.iznosSkolarina.isNull() && read.maxBrojRata.isNull());
    assertTrue(read.iznosECTSBod.isNull() && read.iznosECTSBodEUR.isNull());
  }

  @Test
  public void readsAmountsInYearsCurrencyInDevApp() throws SQLException {
    System.setProperty("devApp", "true");
    // Inserted directly without the wrapper; the values follow the table's column order, with
    // 200.00 as the amount.
    insert("skolarinaVUTemp", 1, 5, 2023, 1, 1, "ZG", "S", 1, 1, new BigDecimal("200.00"), 2, "N");
    SkolarinaVUTempWrapper w = keyed(new SkolarinaVUTempWrapper(toolkit, conn,
        new RowWrapperExpandConstraint("skolarinaVUGlava", "smjer")), 2023);
    // centarVU is not among the allowed parents, so it is never built.
    assertNull(w.centarVU);
    assertTrue(w.fetch());
    // The 2023 header's currency is eur and the stored 200.00 reads as euro: 200.00 × 7.5345 =
    // 1506.90 kn.
    assertEquals("1506.90", w.iznosSkolarinaKN.getFormatted());
    assertEquals("200.00", w.iznosSkolarinaEUR.getFormatted());
    assertEquals(5, w.smjer.sifSmjer.getIntValue());
    // the header of 2023 has a lock row of another kind only
    assertTrue(w.skolarinaVUGlava.oznZakljucan.isNull());
    assertEquals("eur", w.skolarinaVUGlava.oznValutaAkGodina.getFormatted());
    // akGodina2 is the header year plus one, here 2024.
    assertEquals(2024, w.skolarinaVUGlava.akGodina2.getIntValue());
  }

  @Test
  public void readsHeaderAlone() throws SQLException {
    SkolarinaVUGlavaWrapper h = new SkolarinaVUGlavaWrapper(toolkit, conn);
    h.sifVU.setValue(1);
    h.akGodina.setValue(2022);
    assertTrue(h.fetch());
    // The 2022 header has the lock row whose third column is 6, and kn as the currency of its
    // year.
    assertEquals("D", h.oznZakljucan.getFormatted());
    assertEquals("kn", h.oznValutaAkGodina.getFormatted());
    assertEquals(2023, h.akGodina2.getIntValue());
  }
}
