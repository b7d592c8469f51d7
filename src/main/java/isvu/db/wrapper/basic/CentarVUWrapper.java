/*
 * Wraps one centarVU row, keyed by sifVU and oznCentarVU; when it is joined below a child, SQL
 * aliases it by the name passed in rather than by the table name.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.CentarVUTable;

import java.sql.Connection;

/**
 * Wrapper nad tablicom <code>centarVU</code> (centar visokog učilišta).
 */
public class CentarVUWrapper extends RowWrapper {

  public IntegerField sifVU;
  public CharField oznCentarVU;

  public CentarVUWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {
    super(name);
    setDatabaseToolkitAndConnection(toolkit, conn);
    setChildWrapper(childWrapper);
    setTable(new CentarVUTable());
    // Must follow setTable, whose column fields it binds to the public fields of the same name.
    setReferences();
    setDefaultOrderBy();
  }
}
