/*
 * Wraps one temeljFinStudij row keyed by the single SMALLINT column sifTemeljFin, setting the
 * table before setReferences so that the public field gets bound.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.TemeljFinStudijTable;

import java.sql.Connection;

/**
 * Wrapper nad tablicom <code>temeljFinStudij</code> (temelj financiranja studija).
 */
public class TemeljFinStudijWrapper extends RowWrapper {

  public SmallintField sifTemeljFin;

  public TemeljFinStudijWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {
    super(name);
    setDatabaseToolkitAndConnection(toolkit, conn);
    setChildWrapper(childWrapper);
    setTable(new TemeljFinStudijTable());
    setReferences();
    // Adds ORDER BY on the key to every fetch and lock select.
    setDefaultOrderBy();
  }
}
