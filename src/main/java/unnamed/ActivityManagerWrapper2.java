/*
 * Implements MtActivityManager by passing each call straight to the system ActivityManager, which
 * is fetched once when the object is built; results and limits are those of the platform calls.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.MtActivityManager;

import java.util.List;

public class ActivityManagerWrapper2 implements MtActivityManager {

    @NonNull
    private final ActivityManager activityManager;

    public ActivityManagerWrapper2(@NonNull Context app, @Nullable String appKey) {
        // The ACTIVITY_SERVICE lookup yields an ActivityManager, and all three methods share this
        // one instance.
        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        return activityManager.getRunningAppProcesses();
    }

    @Override
    public List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return activityManager.getRunningServices(maxNum);
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        return activityManager.getRunningTasks(maxNum);
    }

}
