package hr.fer.zpm.db.wrapper;

/**
 * Stand-in for the wrapper framework's query-by-example manager. The wrappers only hand one to
 * RowWrapper.setQBEManager; nothing here queries through it.
 */
public class QBEManager {

  public QBEManager(RowWrapper wrapper) {
  }
}
