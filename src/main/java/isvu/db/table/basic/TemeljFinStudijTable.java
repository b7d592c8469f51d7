package isvu.db.table.basic;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica temeljFinStudij: temelj financiranja studija; ovdje samo ključ.
 */
public class TemeljFinStudijTable extends Table {

  public TemeljFinStudijTable() {
    super("temeljFinStudij");
    addColumn("sifTemeljFin", Types.SMALLINT);
    setPrimKey("sifTemeljFin");
  }
}
