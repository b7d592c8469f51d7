package isvu.db.table.basic;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica studVU: student visokog učilišta; ovdje samo ključ.
 */
public class StudVUTable extends Table {

  public StudVUTable() {
    super("studVU");
    addColumn("sifVU", Types.INTEGER);
    addColumn("JMBAG", Types.CHAR);
    setPrimKey("sifVU", "JMBAG");
  }
}
