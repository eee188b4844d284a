/*
 * Initializes NVGlobal with the Application, a fixed number, and a callback that reports the
 * device UUID as the union id. It then counts started activities to switch NVGlobal's background
 * mode. The static backgroundCount is shared state: onActivityStarted increments it and
 * onActivityStopped decrements it. Background mode therefore turns off when the first activity
 * starts and on again when the last one stops. init stores the application before registering,
 * because registerBackgroundListener reads that field.
 */
package com.sankuai.ngboss.baselibrary.network;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dianping.nvnetwork.NVGlobal;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * Shark(NVGlobal) 框架初始化辅助类
 *
 */
public class NVGlobalHelper {
    private static Application application;
    private static int backgroundCount = 0;

    public static void init(Application application) {
        NVGlobalHelper.application = application;
        NVGlobal.init(application, 264, new NVGlobal.b() {
            @Override
            public String unionid() {
                return RuntimeEnv.ins().getDeviceUuid();
            }
        });

        registerBackgroundListener();
        ELog.wtf("NVGlobalHelper", "[init] Shark初始化完成");
    }

    private static void registerBackgroundListener() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                backgroundCount++;
                // Example: starting A gives 1 and leaves background mode, and starting B while A
                // is visible gives 2 with no call. Stopping A then B gives 1 then 0, and only the
                // 0 enters background mode.
                if (backgroundCount == 1) {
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
                backgroundCount--;
                if (backgroundCount == 0) {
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
