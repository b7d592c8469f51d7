/*
 * Wraps one skolarinaVUGlava row, keyed by sifVU and akGodina, with only those two key columns as
 * fields and no computed ones.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.SkolarinaVUGlavaTable;

import java.sql.Connection;

/**
 * Wrapper nad tablicom <code>skolarinaVUGlava</code> (zaglavlje školarine visokog učilišta po akademskoj godini).
 */
public class SkolarinaVUGlavaWrapper extends RowWrapper {

  public IntegerField sifVU;
  public SmallintField akGodina;

  /**
   * A null childWrapper means the header is read alone; SQL then uses skolarinaVUGlava as the
   * alias, otherwise the given name.
   */
  public SkolarinaVUGlavaWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {
    super(name);
    setDatabaseToolkitAndConnection(toolkit, conn);
    setChildWrapper(childWrapper);
    setTable(new SkolarinaVUGlavaTable());
    setReferences();
    setDefaultOrderBy();
  }
}
