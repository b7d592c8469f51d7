package hr.fer.zpm.db.wrapper;

import java.sql.Types;

/** Stand-in for the wrapper framework's CHAR field, with no format pattern; the rest is not used here. */
public class CharField extends WrapperField {

  public CharField(RowWrapper wrapper, String name, String label, String hint,
      int length, int size, boolean flag1, boolean flag2) {
    super(name, null, Types.VARCHAR);
  }
}
