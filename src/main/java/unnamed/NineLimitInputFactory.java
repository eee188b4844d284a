/*
 * A NumberFormatter whose two length limits are both 9 and whose watcher is a SpacedTextWatcher
 * bound to this formatter.
 */
package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 9位输入
 */
public class NineLimitInputFactory extends NumberFormatter {
  @Override
  public int getMaxLength() {
    return 9;
  }

  @Override
  public TextWatcher createWatcher(EditText editText) {
    return new SpacedTextWatcher(editText, this);
  }

  @Override
  public int getMaxLength2() {
    return 9;
  }
}
