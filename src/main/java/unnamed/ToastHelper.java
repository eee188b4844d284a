package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import java.lang.ref.WeakReference;

public class ToastHelper {

    /**
     * 主线程toast
     */
    private static void showToastOnMainThread(final int duration, final int toastType, final String message) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // This always posts, even from the main thread, so the toast appears asynchronously after
        // the caller returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                doShowToast(toastType, message, duration);
            }
        });
    }

    /**
     * 显示Toast，实际调用代码
     */
    private static void doShowToast(int toastType, String message, int duration) {
        Activity activity = CurrentActivityHolder.getCurrentActivity();
        // The activity is looked up when the post runs, not at call time. If none is available,
        // the toast is silently dropped.
        if (activity == null) {
            return;
        }
        // 0 means the toast stays until dismissed
        if (duration == 0) {
            duration = Integer.MAX_VALUE;
        }
        com.sankuai.meituan.android.ui.widget.a toast = com.sankuai.meituan.android.ui.widget.a
                .c(activity, message, duration).o(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).s(toastType);
        int padding = ScreenUtils2.dpIntToPx(20);
        // This adds a 20dp bottom offset above the bottom-centered position.
        toast.l(0, 0, 0, padding);
        toast.r();
    }

    public static void showToast(String message, int duration) {
        showToastOnMainThread(duration, 2, message);
    }

    private static class CurrentActivityHolder {
        /**
         * A weak reference so the holder does not keep a finished activity alive. Once it is
         * collected, get returns null.
         */
        private static WeakReference<Activity> activityRef;

        public static Activity getCurrentActivity() {
            return activityRef == null ? null : activityRef.get();
        }
    }
}
