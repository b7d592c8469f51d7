/*
 * Wraps one studVU row keyed by sifVU and JMBAG; fetch reads it by those two values with a
 * prepared SELECT ordered by the same key.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudVUTable;

import java.sql.Connection;

/**
 * Wrapper nad tablicom <code>studVU</code> (student visokog učilišta).
 */
public class StudVUWrapper extends RowWrapper {

  public IntegerField sifVU;
  /**
   * Declared as CharField because setTable makes one for the CHAR column and setReferences binds
   * only a matching type.
   */
  public CharField JMBAG;

  public StudVUWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {
    super(name);
    setDatabaseToolkitAndConnection(toolkit, conn);
    setChildWrapper(childWrapper);
    setTable(new StudVUTable());
    setReferences();
    setDefaultOrderBy();
  }
}
