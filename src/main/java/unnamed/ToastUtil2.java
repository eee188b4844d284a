/*
 * Shows a short message either as a custom centered Toast or as a tooltip on an Activity,
 * depending on the SDK level and whether notifications are enabled. Toasts are remembered through
 * a weak reference so that cancelToast can dismiss the most recent one. showToast and showSafely
 * pass a null anchor to the shared showToastInternal path. The two safe variants swallow
 * WindowManager.BadTokenException, which a dead window token can cause.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil2 {
    /**
     * Weak so that a remembered Toast is not kept alive; tooltips are never stored here, so
     * cancelToast cannot dismiss them.
     */
    private static WeakReference<Toast> lastToast = new WeakReference<>(null);


    public static void cancelToast() {
        Toast toast = lastToast.get();
        if (toast != null) {
            toast.cancel();
        }
    }


    @SuppressLint("ShowToast")
    public static void showToastInternal(final Context context, final String toastText, View targetView) {
        // A null or empty message is dropped before any view work is done.
        if (TextUtils.isEmpty(toastText)) {
            return;
        }

        // The Toast path is taken only up to Android N and only when notifications are enabled.
        // Otherwise the tooltip path runs, and for a context that is not an Activity nothing is
        // shown.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && NotificationPermissionChecker.from(context).areNotificationsEnabled()) {
            Toast toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(LayoutIds.epassport_center_toast, null);
            TextView text = (TextView) view.findViewById(ViewIds.text);
            text.setText(toastText);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            // Stored after show, replacing the earlier reference, so only the latest Toast can be
            // cancelled.
            lastToast = new WeakReference<>(toast);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing Activity is skipped, since showing a tooltip on it could hit a dead
            // window.
            if (activity.isFinishing()) {
                return;
            }
            TooltipManager.Tooltip tooltip = new TooltipManager.Tooltip();
            tooltip.setText(toastText);
            // Without an anchor the tooltip is shown with only the CENTER gravity set below.
            if (targetView != null) {
                tooltip.setAnchor(targetView);
            }
            tooltip.setGravity(Gravity.CENTER);
            tooltip.show(activity);
        }
    }

    /**
     * Goes through showToast, so no anchor is used; the try block guards only the show call, not
     * context setup done elsewhere.
     */
    public static void showSafely(Context context, String toastText) {
        try {
            ToastUtil2.showToast(context, toastText);
        } catch (WindowManager.BadTokenException e) {
            // ignore Badtoken Exception
        }
    }

    public static void showSafelyWithView(Context context, String toastText, View targetView) {
        try {
            ToastUtil2.showToastInternal(context, toastText, targetView);
        } catch (WindowManager.BadTokenException e) {
            // ignore Badtoken Exception
        }
    }

    public static void showToast(Context context, String toastText) {
        showToastInternal(context, toastText,null);
    }
}
