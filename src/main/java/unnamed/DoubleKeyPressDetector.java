/*
 * Reports a double press of key code 46 that arrives within 200 ms, and ignores the key while an
 * EditText has focus. The first press arms pending and returns false; a second press while pending
 * is still set clears it and returns true.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

public class DoubleKeyPressDetector {
    private boolean pending = false;

    public boolean handleKey(final int code, final View focusedView) {
        if (code == 46 &&
                !(focusedView instanceof EditText)
        ) {
            if (pending) {
                pending = false;
                return true;
            } else {
                pending = true;
                // The no-argument Handler binds to the calling thread's Looper, so handleKey must
                // run on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pending = false;
                    }
                }, 200L);
            }
        }
        return false;
    }
}
