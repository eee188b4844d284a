/*
 * Opens the system dialer prefilled with a number through an ACTION_DIAL intent, without placing
 * the call, and shows failures as toasts.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class PhoneDialer {
    private static final String TAG = "qm";

    public static void dial(Context context, String number) {
        // A null context makes this a silent no-op, since nothing can be started or shown.
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            context.startActivity(intent);
        } catch (ActivityNotFoundException aex) {
            Log.e(TAG, "Can't find android.intent.action.DIAL");
            ToastUtil2.showSafely(context, context.getString(StringIds4.epassport_not_dial));
        } catch (Throwable tr) {
            Log.e(TAG, tr.toString());
            ToastUtil2.showSafely(context, context.getString(StringIds4.epassport_unknown_error));
        }
    }
}
