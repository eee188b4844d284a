/*
 * Takes a snapshot of an EditText's text, hint, text size, input type, line limits and break
 * strategy at construction; restore writes them back to any EditText.
 */
package unnamed;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.EditText;

public final class EditTextState {

    private final CharSequence hint;
    private final SpannableStringBuilder text;
    private final float textSize;
    private final int inputType;
    private final int minLines;
    private final int maxLines;
    private final int breakStrategy;


    public EditTextState(EditText editText) {
        // The text is copied into a new builder, so later edits to the source field do not change
        // the snapshot.
        text = new SpannableStringBuilder(editText.getText());
        hint = editText.getHint();
        textSize = editText.getTextSize();
        inputType = editText.getInputType();
        this.minLines = editText.getMinLines();
        this.maxLines = editText.getMaxLines();
        // Break strategy exists only from API 23. Older devices store 0 here, and restore skips it
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            breakStrategy = editText.getBreakStrategy();
        } else {
            breakStrategy = 0;
        }
    }

    public void restore(EditText editText) {
        editText.setText(text);
        // getTextSize returned pixels, so the size is restored in px units; using sp would scale
        // it a second time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setMinLines(minLines);
        editText.setMaxLines(maxLines);
        editText.setInputType(inputType);
        editText.setHint(hint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setBreakStrategy(breakStrategy);
        }
    }
}
