/*
 * Shows a ToastBar message on an Activity, taken from the context or else from the most recently
 * tracked activity. Every public method narrows to showToastWithView. It returns on a null context
 * and hands the work to JarvisThreadPool when called off the main looper. The shorter overloads
 * default the duration to -1 and the gravity to 17.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.view.View;

import java.util.List;

import com.sankuai.meituan.android.ui.widget.ToastBar;

public class ToastUtils2 {

    private static void showToastNow(Context context, String msg, int duration, int gravity, View customView) {
        Activity activity = ActivityUtils.getActivity(context);
        List<Activity> activities = ActivityTracker4.getActivities();
        // When the context yields no Activity, the last entry of ActivityTracker4's list is used.
        // Nothing shows if that one is not alive either.
        if (activity == null && !activities.isEmpty()) {
            activity = activities.get(activities.size() - 1);
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (StringUtils4.isEmpty(msg)) {
            return;
        }
        // -10000 asks for a duration based on length: a 12-character message gets 0, and one of 10
        // or fewer gets -1.
        if (duration == -10000) {
            duration = msg.length() > 10 ? 0 : -1;
        }
        ToastBar toast = ToastBar.make(activity, msg, duration).setGravity(gravity);
        if (customView != null) {
            toast.attachView(customView);
        }
        toast.show();
    }

    public static void showToastWithView(final Context context, final String msg, final int duration, final int gravity, final View customView) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The arguments are final, so the posted Runnable repeats the same call when
            // JarvisThreadPool runs it.
            JarvisThreadPool.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.showToastNow(context, msg, duration, gravity, customView);
                }
            });
        } else {
            showToastNow(context, msg, duration, gravity, customView);
        }
    }

    public static void showResourceToast(Context context, @StringRes int strId) {
        showResourceToastWithDuration(context, strId, -1);
    }

    public static void showResourceToastWithDuration(Context context, @StringRes int msgId, int duration) {
        if (context == null) {
            return;
        }
        // The string is resolved on the caller's thread, before any thread switch.
        String msg = context.getResources().getString(msgId);
        showTextToastWithDuration(context, msg, duration);
    }

    public static void showTextToast(Context context, String msg) {
        showTextToastWithDuration(context, msg, -1);
    }

    public static void showTextToastWithDuration(Context context, String msg, int duration) {
        showTextToastWithGravity(context, msg, duration, 17);
    }

    public static void showTextToastWithGravity(Context context, String msg, int duration, int gravity) {
        showToastWithView(context, msg, duration, gravity, null);
    }

}
