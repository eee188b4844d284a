package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A Proxy of the Text change event that we are interested in for the Bound EditText.
 */
public abstract class BoundTextWatcher implements TextWatcher{
  protected EditText editText;
  protected InputFormatter textChangeHandler;

  /**
   * Subclasses receive the EditText and the formatter they act on; both are stored as given.
   */
  public BoundTextWatcher(EditText editText, InputFormatter textChangeHandler) {
    this.editText = editText;
    this.textChangeHandler = textChangeHandler;
  }
}
