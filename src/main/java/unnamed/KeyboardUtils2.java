/*
 * Static helpers that show, hide or toggle the soft keyboard through InputMethodManager.
 * hideSoftInput and showSoftInput3 work from any Context, skip a null manager and swallow any
 * exception. toggleSoftInput and hideSoftInputIfFocused return early on a null activity, look up
 * the manager through the activity's application and act on the window of the focused view.
 * requestFocusAndShowKeyboard asks the view for focus and, if that succeeds, shows the keyboard in
 * a later main-thread task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils2 {
    /**
     * Hide the soft keyboard for the given window token.
     */
    public static void hideSoftInput(Context context, IBinder windowToken, int flags) {
        try {
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(windowToken, flags);
            }
        } catch (Exception ignore) {
        }
    }

    public static void toggleSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // The manager comes from the application context and is used without a null check.
        InputMethodManager inputManager = (InputMethodManager) activity.getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();
        // Hides the keyboard whenever an EditText has focus, whether or not the keyboard is
        // showing. With any other focus, or none, it asks the manager to toggle with
        // SHOW_IMPLICIT.
        if (focusView instanceof EditText) {
            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        } else {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Hide the soft keyboard with activity
     */
    public static void hideSoftInputIfFocused(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();
        // With no focused EditText, nothing happens.
        if (focusView instanceof EditText) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }


    /**
     * Show soft keyboard.
     *
     * @param focused  Need to show soft keyboard view.
     * @param flags    0 or {@code InputMethodManager.SHOW_IMPLICIT, InputMethodManager.SHOW_FORCED}
     */
    public static void showSoftInput3(Context context, View focused, int flags) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(focused, flags);
            }
        } catch (Exception ignore) {
        }
    }


    public static void requestFocusAndShowKeyboard(final View view,final Context context){
        // If focus is refused, the keyboard is not requested.
        boolean suc = view.requestFocus();
        if (suc) {
            // Posting to the main looper runs the show call in a later main-thread message, after
            // the current task with the focus change has finished. The flag 1 equals
            // InputMethodManager.SHOW_IMPLICIT.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 1);
                }
            });
        }
    }

}
