package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

public class ToastHelper {

    /** The one helper; callers reach it as {@code instance} or {@code INSTANCE}. */
    public static final ToastHelper instance = new ToastHelper();
    public static final ToastHelper INSTANCE = instance;

    /** Milliseconds a plain toast shows (the platform's short toast). */
    private static final int SHORT_MS = 2000;

    /**
     * 主线程toast
     */
    private static void showToastOnMainThread(final Activity target, final int duration, final int toastType,
                                              final String message) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // This always posts, even from the main thread, so the toast appears asynchronously after
        // the caller returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                doShowToast(target, toastType, message, duration);
            }
        });
    }

    /**
     * 显示Toast，实际调用代码
     */
    private static void doShowToast(Activity target, int toastType, String message, int duration) {
        Activity activity = target != null ? target : ActivityTracker3.getCurrentActivity();
        // The activity is looked up when the post runs, not at call time. If none is available,
        // the toast is silently dropped.
        if (activity == null) {
            return;
        }
        // 0 means the toast stays until dismissed
        if (duration == 0) {
            duration = Integer.MAX_VALUE;
        }
        // The platform toast has two lengths and one look: a duration (ms) above the short one shows
        // long, and toastType picks no style.
        Toast toast = Toast.makeText(activity, message, duration > SHORT_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        int padding = DensityUtils.dpToPx(activity, 20);
        // This adds a 20dp bottom offset above the bottom-centered position.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, padding);
        toast.show();
    }

    public static void showToast(String message, int duration) {
        showToastOnMainThread(null, duration, 2, message);
    }

    /** Shows message briefly on the current activity. */
    public static void show(String message) {
        showToast(message, SHORT_MS);
    }

    /** Shows message on the current activity for duration ms (0: the longest). */
    public void show(String message, int duration) {
        showToast(message, duration);
    }

    /** Shows message briefly on activity. */
    public void showIn(Activity activity, String message) {
        showToastOnMainThread(activity, SHORT_MS, 2, message);
    }

    /** Shows a notice (a longer text) on the current activity, as long as a toast lasts. */
    public void showNotice(String message) {
        showToast(message, 0);
    }
}
