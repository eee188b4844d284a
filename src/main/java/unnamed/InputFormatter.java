/*
 * Formats input for display, parses it back, supplies an EditText TextWatcher and a maximum
 * length.
 */
package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;

public interface InputFormatter {

    String formatText(String input);

    String parseText(String display);

    TextWatcher createWatcher(EditText editText);

    int getMaxLength();
}
