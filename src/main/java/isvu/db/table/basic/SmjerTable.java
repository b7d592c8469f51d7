package isvu.db.table.basic;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica smjer: smjer studija; ovdje samo ključ.
 */
public class SmjerTable extends Table {

  public SmjerTable() {
    super("smjer");
    addColumn("sifVU", Types.INTEGER);
    addColumn("sifSmjer", Types.SMALLINT);
    setPrimKey("sifVU", "sifSmjer");
  }
}
