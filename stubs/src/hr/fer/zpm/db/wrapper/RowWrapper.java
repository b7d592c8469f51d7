package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wrapper framework's row wrapper: one row of a table with its computed fields
 * and the rows of its parents, fetched, locked and updated by key over JDBC. Written for this
 * project; the framework itself is not available here.
 */
public class RowWrapper {

  private final String name;
  private DatabaseToolkit toolkit;
  private Connection connection;
  private RowWrapper childWrapper;
  private Table table;
  private final List<WrapperField> fields = new ArrayList<>();
  private final Map<RowWrapper, String[]> parents = new LinkedHashMap<>();
  private boolean lockThrowsExceptionOnNoRow = true;
  private boolean orderByKey;

  public RowWrapper(String name) {
    this.name = name;
  }

  public void setDatabaseToolkitAndConnection(DatabaseToolkit t, Connection c) {
    toolkit = t;
    connection = c;
  }

  public void setChildWrapper(RowWrapper childWrapper) {
    this.childWrapper = childWrapper;
  }

  /** Each column of the table becomes a field of its type. */
  public void setTable(Table t) {
    table = t;
    for (Map.Entry<String, Integer> c : t.columns.entrySet()) {
      String col = c.getKey();
      WrapperField f;
      switch (c.getValue()) {
        case Types.INTEGER: f = new IntegerField(this, col, "", "", "", 10, true, true); break;
        case Types.SMALLINT: f = new SmallintField(this, col, "", "", "", 5, true, true); break;
        case Types.DECIMAL: f = new DecimalField(this, col, "", "", "", 10, 2, true, true); break;
        default: f = new CharField(this, col, "", "", 1, 1, true, true);
      }
      f.setSqlExpressionSubquery("--table--." + col);
      fields.add(f);
    }
  }

  /** A field that is no column: selected by its SQL expression, or else filled by the wrapper. */
  public void addWrapperField(WrapperField f) {
    fields.add(f);
  }

  public boolean continueExpand(String parentName, RowWrapperExpandConstraint constraint) {
    return constraint == null || constraint.allows(parentName);
  }

  /** Joins the parent on the columns of this table's foreign key of that name. */
  public void addParentWrapper(RowWrapper parent, String fkName) {
    parents.put(parent, table.foreignKeys.get(fkName));
  }

  /** Nothing here queries by example, so the manager is not kept. */
  public void setQBEManager(QBEManager qbeManager) {
  }

  /** Points each public field of the wrapper at the wrapper field of the same name. */
  public void setReferences() {
    try {
      for (Field jf : getClass().getFields()) {
        WrapperField f = field(jf.getName());
        if (f != null && jf.getType().isInstance(f)) jf.set(this, f);
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setLockThrowsExceptionOnNoRow(boolean b) {
    lockThrowsExceptionOnNoRow = b;
  }

  /** Rows are ordered by the primary key. */
  public void setDefaultOrderBy() {
    orderByKey = true;
  }

  public WrapperField[] getPrimKeyFieldsArray() {
    return Arrays.stream(table.primKey).map(this::field).toArray(WrapperField[]::new);
  }

  /** The select of one row by its key, with its parents LEFT JOINed. */
  public String getSelectForPreparedFetch() {
    StringBuilder columns = new StringBuilder();
    StringBuilder from = new StringBuilder(table.name + " " + alias());
    addSelect(columns, from);
    String sql = "SELECT " + columns + " FROM " + from + " WHERE " + keyList(" AND ", "=?");
    return orderByKey ? sql + " ORDER BY " + keyList(", ", "") : sql;
  }

  /** Reads the row of the key fields into this wrapper and its parents; false when there is none. */
  public boolean fetch() throws SQLException {
    try (PreparedStatement ps = prepare(getSelectForPreparedFetch(), getPrimKeyFieldsArray());
        ResultSet rs = ps.executeQuery()) {
      if (!rs.next()) return false;
      read(rs, 1);
      return true;
    }
  }

  /** Selects the row of the key fields FOR UPDATE. */
  public boolean lock() throws SQLException {
    String sql = getSelectForPreparedFetch() + " FOR UPDATE OF " + alias();
    try (PreparedStatement ps = prepare(sql, getPrimKeyFieldsArray());
        ResultSet rs = ps.executeQuery()) {
      if (rs.next()) return true;
    }
    if (lockThrowsExceptionOnNoRow) throw new SQLException("No row to lock in " + table.name);
    return false;
  }

  /** Writes the stored columns that are not key to the row of the key fields. */
  public int update() throws SQLException {
    List<String> key = Arrays.asList(table.primKey);
    List<WrapperField> values = new ArrayList<>();
    StringBuilder set = new StringBuilder();
    for (String col : table.columns.keySet()) {
      if (key.contains(col)) continue;
      set.append(set.length() == 0 ? "" : ", ").append(col).append("=?");
      values.add(field(col));
    }
    values.addAll(Arrays.asList(getPrimKeyFieldsArray()));
    String sql = "UPDATE " + table.name + " " + alias() + " SET " + set + " WHERE " + keyList(" AND ", "=?");
    try (PreparedStatement ps = prepare(sql, values.toArray(new WrapperField[0]))) {
      return ps.executeUpdate();
    }
  }

  public void fillUnboundWrapperFields() throws SQLException {
  }

  /** A wrapper read alone goes by its table's name, a parent by its own name. */
  private String alias() {
    return childWrapper == null ? table.name : name;
  }

  private WrapperField field(String fieldName) {
    for (WrapperField f : fields) if (f.getName().equals(fieldName)) return f;
    return null;
  }

  private String keyList(String separator, String suffix) {
    StringBuilder sb = new StringBuilder();
    for (String k : table.primKey) {
      sb.append(sb.length() == 0 ? "" : separator).append(alias()).append('.').append(k).append(suffix);
    }
    return sb.toString();
  }

  private void addSelect(StringBuilder columns, StringBuilder from) {
    for (WrapperField f : fields) {
      if (f.sqlExpression == null) continue;
      columns.append(columns.length() == 0 ? "" : ", ").append(f.sqlExpression.replace("--table--", alias()));
    }
    for (Map.Entry<RowWrapper, String[]> p : parents.entrySet()) {
      RowWrapper parent = p.getKey();
      from.append(" LEFT JOIN ").append(parent.table.name).append(' ').append(parent.alias()).append(" ON ");
      String[] fk = p.getValue();
      for (int i = 0; i < fk.length; i++) {
        from.append(i == 0 ? "" : " AND ").append(parent.alias()).append('.').append(fk[i])
            .append('=').append(alias()).append('.').append(fk[i]);
      }
      parent.addSelect(columns, from);
    }
  }

  private int read(ResultSet rs, int index) throws SQLException {
    for (WrapperField f : fields) if (f.sqlExpression != null) f.read(rs, index++);
    for (RowWrapper parent : parents.keySet()) index = parent.read(rs, index);
    fillUnboundWrapperFields();
    return index;
  }

  private PreparedStatement prepare(String sql, WrapperField[] values) throws SQLException {
    PreparedStatement ps = connection.prepareStatement(toolkit.toNativeSql(sql));
    for (int i = 0; i < values.length; i++) values[i].bind(ps, i + 1);
    return ps;
  }
}
