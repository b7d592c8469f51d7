package isvu.db.table.basic;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica skolarinaVUGlava: zaglavlje školarine visokog učilišta po akademskoj godini; ovdje samo ključ.
 */
public class SkolarinaVUGlavaTable extends Table {

  public SkolarinaVUGlavaTable() {
    super("skolarinaVUGlava");
    addColumn("sifVU", Types.INTEGER);
    addColumn("akGodina", Types.SMALLINT);
    setPrimKey("sifVU", "akGodina");
  }
}
