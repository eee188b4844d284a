package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.meituan.android.mrn.container.MRNScene;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class ActivityUtils {

    /**
     * Reads private ActivityThread fields by reflection. Returns the first record whose paused
     * flag is false, or null when none is found or any reflection step throws.
     */
    public static Activity findResumedActivity() {
        Activity resumeActivity = null;
        try {
            //当前的ActivityThread
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityThread = activityThreadMethod.invoke(null);

            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map mActivities = (Map) mActivitiesField.get(currentActivityThread);
            // Map iteration order decides which activity wins when several records are unpaused.
            for (Object activityRecord : mActivities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    resumeActivity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
            return resumeActivity;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return resumeActivity;
    }

    /**
     * Runs the normal back action of the live MRN page whose root view has the tag (an RN dialog closes so). Does
     * nothing when no page shows that root view or it has no back-button handler. Any Throwable is logged and
     * swallowed.
     */
    public static void dismissDialog(int id) {
        try {
            for (Activity activity : new java.util.ArrayList<>(ActivityTracker4.getActivities())) {
                if (!(activity instanceof MRNScene)) {
                    continue;
                }
                MRNScene scene = (MRNScene) activity;
                if (scene.getReactRootView() != null && scene.getReactRootView().getRootViewTag() == id) {
                    if (scene.getDefaultHardwareBackBtnHandler() != null) {
                        scene.getDefaultHardwareBackBtnHandler().invokeDefaultOnBackPressed();
                    }
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The Activity the context is or wraps, or null when it wraps none (e.g. the application).
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Whether the activity is there and neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
