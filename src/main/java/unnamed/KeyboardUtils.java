/*
 * Hides the soft keyboard for the window that holds a given view.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * Returns whether the input method hid the keyboard. A null context or view throws inside the
     * try, and the exception is swallowed, so the method returns false.
     */
    private static boolean hideSoftInput(final @Nullable Context context,
                                         final @Nullable View currentFocus) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                return imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Discards the result, so callers cannot tell whether the keyboard was hidden.
     */
    public static void hideKeyboard(EditText editText, Context context) {
        hideSoftInput(context, editText);
    }

}
