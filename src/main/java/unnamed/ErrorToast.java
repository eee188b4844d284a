package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a log-in error's message in a toast of the given length. The error code is only logged;
 * a missing context or an empty message shows nothing.
 */
public class ErrorToast {

    private ErrorToast() {
    }

    public static void show(Context context, int code, String message, int duration) {
        PassportLogger.warn("ErrorToast.show", "code = " + code, message);
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }
}
