/*
 * Wraps one elUstNast row, keyed by a CHAR and a SMALLINT column, so both key fields must be set
 * before fetch or lock.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ElUstNastTable;

import java.sql.Connection;

/**
 * Wrapper nad tablicom <code>elUstNast</code> (element ustroja nastave).
 */
public class ElUstNastWrapper extends RowWrapper {

  /**
   * Null until setReferences runs; after that it is the same object as the field setTable made for
   * the column.
   */
  public CharField oznElUstNast;
  public SmallintField brElUstNast;

  public ElUstNastWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {
    super(name);
    setDatabaseToolkitAndConnection(toolkit, conn);
    setChildWrapper(childWrapper);
    setTable(new ElUstNastTable());
    setReferences();
    setDefaultOrderBy();
  }
}
