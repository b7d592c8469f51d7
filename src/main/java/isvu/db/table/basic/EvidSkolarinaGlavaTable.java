/*
 * Lists the record's columns in order, with a six-column key and one named foreign key; RowWrapper
 * makes a field for each column and joins a parent on the columns of a named key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.wrapper.Table;

import java.sql.Types;

/**
 * Tablica evidSkolarinaGlava: evidencija školarine studenta po godini studija.
 */
public class EvidSkolarinaGlavaTable extends Table {

  public EvidSkolarinaGlavaTable() {
    super("evidSkolarinaGlava");
    addColumn("sifVU", Types.INTEGER);
    addColumn("JMBAG", Types.CHAR);
    addColumn("akGodina", Types.SMALLINT);
    addColumn("nastGodina", Types.SMALLINT);
    addColumn("paralelniStudij", Types.CHAR);
    addColumn("sifUpGod", Types.INTEGER);
    addColumn("promjenaSmjera", Types.SMALLINT);
    setPrimKey("sifVU", "JMBAG", "akGodina", "nastGodina", "paralelniStudij", "sifUpGod");
    addForeignKey("fkEvidSkolarinaGlavaStudVU", "sifVU", "JMBAG");
  }
}
