package hr.fer.zpm.db.wrapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the wrapper framework's table description: a table's name, its columns with their
 * java.sql.Types, its primary key and its foreign keys by name. Written for this project; the
 * framework itself is not available here.
 */
public abstract class Table {

  final String name;
  final Map<String, Integer> columns = new LinkedHashMap<>();
  String[] primKey = {};
  final Map<String, String[]> foreignKeys = new HashMap<>();

  protected Table(String name) {
    this.name = name;
  }

  protected void addColumn(String column, int sqlType) {
    columns.put(column, sqlType);
  }

  protected void setPrimKey(String... keyColumns) {
    primKey = keyColumns;
  }

  /** A foreign key joins on columns of the same name in the child and the parent table. */
  protected void addForeignKey(String fkName, String... keyColumns) {
    foreignKeys.put(fkName, keyColumns);
  }
}
