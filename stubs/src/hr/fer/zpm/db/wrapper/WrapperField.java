package hr.fer.zpm.db.wrapper;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Stand-in for the wrapper framework's field: one value of a row, either a table column or an
 * SQL expression selected with the row, or a value that only the wrapper's code fills.
 */
public abstract class WrapperField {

  private final String name;
  private final String formatPattern;
  private final int sqlType;
  String sqlExpression;
  private Object value;

  protected WrapperField(String name, String formatPattern, int sqlType) {
    this.name = name;
    this.formatPattern = formatPattern;
    this.sqlType = sqlType;
  }

  public String getName() {
    return name;
  }

  /** The expression selected for this field; --table-- stands for the table's alias. */
  public void setSqlExpressionSubquery(String expression) {
    sqlExpression = expression;
  }

  public boolean isNull() {
    return value == null;
  }

  public void setValue(int v) {
    value = v;
  }

  public void setValue(double v) {
    value = BigDecimal.valueOf(v);
  }

  public void setValue(String v) {
    value = v;
  }

  /** As JDBC's getInt, a null value gives 0. */
  public int getIntValue() {
    return value == null ? 0 : ((Number) value).intValue();
  }

  /** As JDBC's getDouble, a null value gives 0. */
  public double getDoubleValue() {
    return value == null ? 0 : ((Number) value).doubleValue();
  }

  /** The value by the field's format pattern, its plain value without one, "" when null. */
  public String getFormatted() {
    if (value == null) return "";
    if (formatPattern == null || formatPattern.isEmpty()) return value.toString();
    return new DecimalFormat(formatPattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
  }

  /** The formatted value as an SQL string literal. */
  public String getQuotedFormatted() {
    return "'" + getFormatted().replace("'", "''") + "'";
  }

  void bind(PreparedStatement ps, int index) throws SQLException {
    if (value == null) ps.setNull(index, sqlType);
    else ps.setObject(index, value, sqlType);
  }

  void read(ResultSet rs, int index) throws SQLException {
    value = rs.getObject(index);
  }
}
