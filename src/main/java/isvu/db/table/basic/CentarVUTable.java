package isvu.db.table.basic;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica centarVU: centar visokog učilišta; ovdje samo ključ.
 */
public class CentarVUTable extends Table {

  public CentarVUTable() {
    super("centarVU");
    addColumn("sifVU", Types.INTEGER);
    addColumn("oznCentarVU", Types.CHAR);
    setPrimKey("sifVU", "oznCentarVU");
  }
}
