/*
 * Runs each test on a fresh connection with auto-commit off, registered as the default for
 * statements built without one, and rolls back after it, so rows inserted in setup never outlive
 * the test.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;

/** Each test runs in a transaction on the stand-in database, rolled back after it. */
public abstract class DbTestCase {

  protected final DatabaseToolkit toolkit = new DatabaseToolkit();
  protected Connection conn;

  @Before
  public void begin() throws SQLException {
    conn = toolkit.connect();
    conn.setAutoCommit(false);
    DbPreparedStatement.setDefaultConnection(toolkit, conn);
  }

  @After
  public void rollback() throws SQLException {
    // Cleared here so that a test which turns devApp on does not change the next one.
    System.clearProperty("devApp");
    conn.rollback();
    conn.close();
  }

  protected void insert(String table, Object... values) throws SQLException {
    // Values bind to the table's columns by position; three values give (?, ?, ?).
    String sql = "INSERT INTO " + table + " VALUES (?" + ", ?".repeat(values.length - 1) + ")";
    try (PreparedStatement ps = conn.prepareStatement(sql)) {
      for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
      ps.executeUpdate();
    }
  }
}
