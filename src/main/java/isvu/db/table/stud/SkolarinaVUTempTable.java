/*
 * Lists nine key columns, then the amount, the maximum instalment count and the per-credit flag.
 * RowWrapper.update writes those last three as its SET list in this order, and the test's
 * positional insert follows the same order. Each named foreign key lets a wrapper LEFT JOIN one
 * parent on just those columns.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica skolarinaVUTemp: iznosi školarine visokog učilišta, upisuju se procedurom
 * insertSkolarinaVU.
 */
public class SkolarinaVUTempTable extends Table {

  public SkolarinaVUTempTable() {
    super("skolarinaVUTemp");
    addColumn("sifVU", Types.INTEGER);
    addColumn("sifSmjer", Types.SMALLINT);
    addColumn("akGodina", Types.SMALLINT);
    addColumn("nastGodina", Types.SMALLINT);
    addColumn("sifTemeljFin", Types.SMALLINT);
    addColumn("oznCentarVU", Types.CHAR);
    addColumn("oznElUstNast", Types.CHAR);
    addColumn("brElUstNast", Types.SMALLINT);
    addColumn("sifIndUpis", Types.SMALLINT);
    addColumn("iznosSkolarina", Types.DECIMAL);
    addColumn("maxBrojRata", Types.SMALLINT);
    addColumn("skolarinaPoECTS", Types.CHAR);
    setPrimKey("sifVU", "sifSmjer", "akGodina", "nastGodina", "sifTemeljFin", "oznCentarVU",
        "oznElUstNast", "brElUstNast", "sifIndUpis");
    // The header is joined on sifVU and akGodina alone, so all rows of one institution and
    // academic year share one header.
    addForeignKey("fkSkolarinaVUTempSkolarinaVUGlava", "sifVU", "akGodina");
    addForeignKey("fkSkolarinaVUTempSmjer", "sifVU", "sifSmjer");
    addForeignKey("fkSkolarinaVUTempTemeljFinStudij", "sifTemeljFin");
    addForeignKey("fkSkolarinaVUTempCentarVU", "sifVU", "oznCentarVU");
    addForeignKey("fkSkolarinaVUTempIndUpis", "sifIndUpis");
    addForeignKey("fkSkolarinaVUTempElUstNast", "oznElUstNast", "brElUstNast");
  }
}
