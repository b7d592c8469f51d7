/*
 * Wraps one smjer row keyed by sifVU and sifSmjer; fields are built from the table's columns, then
 * bound to the public fields of matching name and type.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.SmjerTable;

import java.sql.Connection;

/**
 * Wrapper nad tablicom <code>smjer</code> (smjer studija).
 */
public class SmjerWrapper extends RowWrapper {

  /**
   * Declared as IntegerField to match the INTEGER column, because setReferences binds only a field
   * whose type accepts the created one.
   */
  public IntegerField sifVU;
  public SmallintField sifSmjer;

  public SmjerWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {
    super(name);
    setDatabaseToolkitAndConnection(toolkit, conn);
    setChildWrapper(childWrapper);
    setTable(new SmjerTable());
    setReferences();
    setDefaultOrderBy();
  }
}
