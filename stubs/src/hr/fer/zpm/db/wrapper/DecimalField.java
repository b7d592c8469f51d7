package hr.fer.zpm.db.wrapper;

import java.sql.Types;

/** Stand-in for the wrapper framework's DECIMAL field; label, hint, sizes and flags are not used here. */
public class DecimalField extends WrapperField {

  public DecimalField(RowWrapper wrapper, String name, String label, String hint,
      String formatPattern, int precision, int scale, boolean flag1, boolean flag2) {
    super(name, formatPattern, Types.DECIMAL);
  }
}
