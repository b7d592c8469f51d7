/*
 * Wraps one indUpis row keyed by sifIndUpis alone; fetch selects it with WHERE and ORDER BY on
 * that column, because setDefaultOrderBy turns ordering by key on.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IndUpisTable;

import java.sql.Connection;

/**
 * Wrapper nad tablicom <code>indUpis</code> (indikator upisa).
 */
public class IndUpisWrapper extends RowWrapper {

  public SmallintField sifIndUpis;

  public IndUpisWrapper(String name, RowWrapper childWrapper,
      DatabaseToolkit toolkit, Connection conn,
      RowWrapperExpandConstraint expandConstraint) {
    super(name);
    // Fetch and lock prepare their statements on this toolkit and connection.
    setDatabaseToolkitAndConnection(toolkit, conn);
    setChildWrapper(childWrapper);
    setTable(new IndUpisTable());
    setReferences();
    setDefaultOrderBy();
  }
}
