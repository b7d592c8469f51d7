package hr.fer.zpm.db.wrapper;

import java.sql.Types;

/** Stand-in for the wrapper framework's INTEGER field; label, hint, size and flags are not used here. */
public class IntegerField extends WrapperField {

  public IntegerField(RowWrapper wrapper, String name, String label, String hint,
      String formatPattern, int size, boolean flag1, boolean flag2) {
    super(name, formatPattern, Types.INTEGER);
  }
}
