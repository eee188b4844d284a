/*
 * Reformats an EditText after each single-character insert or delete. onTextChanged stores start,
 * before and count. afterTextChanged then strips spaces, formats the text with textChangeHandler,
 * writes it back and moves the cursor.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

public class SpacedTextWatcher extends BoundTextWatcher {
    int before;
    int count;
    int start;

    @Override
    public void afterTextChanged(Editable editable) {
        String charSequence = editable.toString();
        String replace = charSequence.replace(" ", "");
        int before = this.before;
        int count = this.count;
        // Only an edit that adds or removes exactly one character is reformatted; pastes and
        // multi-character deletes are left alone.
        if (before + count != 1) {
            return;
        }
        int start = this.start;
        int selection = start + count;
        // Keep the cursor behind the separator that formatting inserts or removes
        if (start % 4 == 3 && count == 1) {
            // For example, typing at start 3 gives selection 3+1 = 4, and this moves it to 5.
            selection++;
        } else if (start % 4 == 0 && start != 0 && before == 1) {
            selection--;
        }
        String formatText = this.textChangeHandler.formatText(replace);
        EditText editText = this.editText;
        // The cursor is clamped to the new text length so that setSelection stays in range.
        if (selection >= formatText.length()) {
            selection = formatText.length();
        }
        editText.setText(formatText);
        this.editText.setSelection(selection);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.start = start;
        this.count = count;
        this.before = before;
    }

    public SpacedTextWatcher(EditText editText, InputFormatter inputFormatter) {
        super(editText, inputFormatter);
    }
}
