/*
 * Counts started activities to tell NVGlobal when the app moves between foreground and background.
 * The first activity start clears background mode and stopping the last one sets it, each only
 * while NetworkConfig's backgroundModeEnabled is true. The remaining lifecycle callbacks do
 * nothing. The instance must be registered as activity lifecycle callbacks to receive these
 * events.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.NetworkConfig;

/**
 * 监听应用前后台状态，并通知到NVGlobal
 * 当NetworkConfig.getInstance().backgroundModeEnabled为false时不做处理
 */
public class NvLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private boolean firstStart = true;

    private int startedCount;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // A count below 1, including a negative one, resets to 1, so an extra earlier stop cannot
        // keep the counter from reaching 1.
        if (startedCount < 1) {
            startedCount = 1;
        } else {
            startedCount++;
        }
        // Only the change to exactly 1 counts as entering the foreground; going from 1 to 2 sends
        // nothing.
        if (startedCount == 1) {
            if (NetworkConfig.getInstance().backgroundModeEnabled) {
                NVGlobal.setBackgroundModeInner(false);
                Log.d("NVLifeCycleMonitor","应用进入前台");
            }
        }
        firstStart = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // A stop with the count already at 0 or below keeps it at 0 and reports background again.
        if (startedCount < 1) {
            startedCount = 0;
        } else {
            startedCount--;
        }
        if (startedCount == 0) {
            if (NetworkConfig.getInstance().backgroundModeEnabled) {
                NVGlobal.setBackgroundModeInner(true);
                Log.d("NVLifeCycleMonitor","应用进入后台");
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
