/*
 * Tracks whether the app has any started activity by counting activity start and stop callbacks,
 * and sets the runtime front flag whenever that count moves between zero and one. A single lazily
 * created instance owns the callback object, so register and unRegister add and remove the same
 * listener.
 */
package com.sankuai.ngboss.app;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.Keep;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import unnamed.ActivityTracker4;

@Keep
public class AppFrontBackHelper {
    private static AppFrontBackHelper instance;

    public static AppFrontBackHelper getInstance(){
        if(instance==null){
            instance=new AppFrontBackHelper();
        }
        return instance;
    }

    private ActivityTracker4 activityHistoryMarker = new ActivityTracker4() {
        // Counts activities currently between onStart and onStop. It is shared across all
        // activities of the application.
        private int startedCount = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // The flag changes only on the 0 to 1 step. Moving from one activity to another starts
            // the new one before the old one stops, so the count stays at 1 or more and the flag
            // does not flicker.
            if (startedCount == 1) {
                RuntimeEnv.ins().setOnFront(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                RuntimeEnv.ins().setOnFront(false);
            }
        }
    };

    public void register(Application application){
        application.registerActivityLifecycleCallbacks(activityHistoryMarker);
    }

    public void unRegister(Application application){
        application.unregisterActivityLifecycleCallbacks(activityHistoryMarker);
    }

}
