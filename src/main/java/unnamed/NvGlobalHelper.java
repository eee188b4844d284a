/*
 * Initializes NVGlobal with the application, a fixed numeric argument and a callback that supplies
 * the device UUID. It then counts started activities to switch that layer between foreground and
 * background mode. The count goes up in onActivityStarted and down in onActivityStopped. Reaching
 * 1 turns background mode off, and dropping back to 0 turns it on. init must run before any
 * activity starts, or the first starts are not counted.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dianping.nvnetwork.NVGlobal;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

public class NvGlobalHelper {
    private static int startedActivityCount = 0;
    private static Application application;

    public static void init(Application shopApplication) {
        // Stored before registerLifecycleCallbacks runs, because that method registers on this
        // field.
        application = shopApplication;
        NVGlobal.init(shopApplication, 264, new NVGlobal.i() {
            @Override
            public String unionid() {

                // Reads the UUID from RuntimeEnv each time NVGlobal asks, rather than caching it
                // here.
                return RuntimeEnv.ins().getDeviceUuid();
            }
        });
        registerLifecycleCallbacks();
        ELog.wtf("NVGlobalHelper", "[init] Shark初始化完成");
    }

    static int incrementStartedCount() {
        // Post-increment returns the old value, for example 0, while the field becomes 1. The
        // caller ignores the return value and re-reads the field.
        return startedActivityCount++;
    }

    private static void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                incrementStartedCount();
                // Tested after incrementing, so only the step from zero to one changes the mode;
                // later starts leave it alone.
                if (startedActivityCount == 1) {
                    NVGlobal.setBackgroundMode(false);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                // Only the stop that brings the count to zero switches to background, for example
                // when the last visible activity stops.
                if (startedActivityCount == 0) {
                    NVGlobal.setBackgroundMode(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
