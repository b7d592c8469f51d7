package hr.fer.zpm.db.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the wrapper framework's database toolkit. PostgreSQL stands in for the database
 * that the wrappers' Informix SQL was written for, so each statement is turned into its
 * PostgreSQL form. The connection is a setting: the system properties db.url, db.user and
 * db.password, this machine's stand-in database by default.
 */
public class DatabaseToolkit {

  public Connection connect() throws SQLException {
    return DriverManager.getConnection(
        System.getProperty("db.url", "jdbc:postgresql://localhost:5432/isvu"),
        System.getProperty("db.user", "isvu"), System.getProperty("db.password", "isvu"));
  }

  public String toNativeSql(String sql) {
    return sql.replaceAll("\\bTODAY\\b", "CURRENT_DATE").replace("EXECUTE PROCEDURE", "CALL");
  }
}
