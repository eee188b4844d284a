/*
 * Static helpers that ask the system InputMethodManager to show or hide the soft keyboard for a
 * view or an activity. The Simple variants forward to the receiver-taking methods with a null
 * ResultReceiver, so no completion callback is delivered.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {


    /**
     * 关闭软键盘
     */
    public static void hideKeyboard(View ed, Context context, ResultReceiver resultReceiver) {
        // A null context makes this a no-op; otherwise the keyboard is closed for the window that
        // holds the given view.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ed.getWindowToken(), 0, resultReceiver);
        }
    }

    /**
     * 打开软键盘
     */
    public static void showKeyboardInActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Targets whichever view currently has focus in the activity; SHOW_IMPLICIT marks the
        // request as one the user did not explicitly ask for.
        imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboardWithReceiver(View editText, Context context, ResultReceiver resultReceiver) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0, resultReceiver);
        }
    }

    public static void hideKeyboardSimple(View ed, Context context) {
        hideKeyboard(ed, context, null);
    }

    public static void showKeyboardSimple(View editText, Context context) {
        showKeyboardWithReceiver(editText, context, null);
    }

}
