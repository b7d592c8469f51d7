package isvu.db.table.basic;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica elUstNast: element ustroja nastave; ovdje samo ključ.
 */
public class ElUstNastTable extends Table {

  public ElUstNastTable() {
    super("elUstNast");
    addColumn("oznElUstNast", Types.CHAR);
    addColumn("brElUstNast", Types.SMALLINT);
    setPrimKey("oznElUstNast", "brElUstNast");
  }
}
