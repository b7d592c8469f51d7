package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Stand-in for the wrapper framework's statement. One made with no connection runs on the
 * toolkit and connection that the application sets once at its start.
 */
public class DbPreparedStatement {

  private static DatabaseToolkit defaultToolkit;
  private static Connection defaultConnection;
  private PreparedStatement statement;

  public static void setDefaultConnection(DatabaseToolkit toolkit, Connection connection) {
    defaultToolkit = toolkit;
    defaultConnection = connection;
  }

  public void prepareStatement(String sql) throws SQLException {
    statement = defaultConnection.prepareStatement(defaultToolkit.toNativeSql(sql));
  }

  public int executeUpdate() throws SQLException {
    try {
      return statement.executeUpdate();
    } finally {
      statement.close();
    }
  }
}
