package isvu.db.table.basic;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica indUpis: indikator upisa; ovdje samo ključ.
 */
public class IndUpisTable extends Table {

  public IndUpisTable() {
    super("indUpis");
    addColumn("sifIndUpis", Types.SMALLINT);
    setPrimKey("sifIndUpis");
  }
}
