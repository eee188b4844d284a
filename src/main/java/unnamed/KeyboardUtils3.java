/*
 * Hides the soft keyboard for an activity and checks whether a result view's activity can still be
 * used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.meituan.epassport.base.ResultView;

public class KeyboardUtils3 {
    public static void hideSoftInput(Activity activity, EditText editText) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With an EditText, the keyboard is hidden through that field's window token using
        // HIDE_IMPLICIT_ONLY. Without one, the activity's decor view token is used with no flags,
        // and hideKeyboard depends on that path by passing null.
        if (editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(@NonNull Activity activity) {
        hideSoftInput(activity, null);
    }

    public static boolean isActivityAlive(ResultView<?> host) {
        // Returns true only when the host is present, it has an activity, and that activity is not
        // finishing.
        if (host == null) {
            return false;
        }
        if (host.getActivity() == null) {
            return false;
        }
        if (host.getActivity().isFinishing()) {
            return false;
        }
        return true;
    }
}
