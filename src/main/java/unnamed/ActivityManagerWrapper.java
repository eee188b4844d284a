/*
 * Adapts the platform ActivityManager to the MtActivityManager interface. The constructor fetches
 * the system service once, and each query method forwards its argument straight to it and returns
 * the platform's list unchanged.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.MtActivityManager;

import java.util.List;

public class ActivityManagerWrapper implements MtActivityManager {

    @NonNull
    private final ActivityManager activityManager;
    @Nullable
    private final String processName;
    public ActivityManagerWrapper(@NonNull Context context, @Nullable String processName) {
        // Resolved once here, so every query below reuses the same manager instance; the cast
        // relies on the context returning an ActivityManager for this key.
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.processName = processName;
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        return activityManager.getRunningAppProcesses();
    }

    @Override
    public List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        // maxNum is passed through unchanged, and the platform caps the returned list at that many
        // entries.
        return activityManager.getRunningServices(maxNum);
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        return activityManager.getRunningTasks(maxNum);
    }
}
