/*
 * Broadcasts an onAppStatusChange event whenever the app moves between foreground and background.
 * initialize builds activity-switch callbacks bound to the given dispatcher and registers them on
 * the application. release unregisters that same instance, so on any one object release has to
 * follow initialize.
 */
package com.meituan.msi.module;

import android.app.Application;
import android.content.Context;

import com.meituan.android.aurora.ActivitySwitchCallbacks;
import com.meituan.android.aurora.AuroraApplication;
import com.meituan.msi.api.appstatus.AppStatus;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;

import unnamed.EventDispatcher5;
import unnamed.MsiApiContext;

/**
 * 应用前后台状态改变广播
 */
public class OnAppStatusChangeEvent implements ApiModule {

    /**
     * Kept in a field so that release can unregister the exact instance that initialize
     * registered.
     */
    private ActivitySwitchCallbacks activitySwitchCallbacks;

    @Override
    public void initialize(Context context, final EventDispatcher5 dispatcher) {

        activitySwitchCallbacks = new ActivitySwitchCallbacks() {
            @Override
            public void onBackground() {
                // Background is reported as appStatus 1 and foreground as 0, both as a common-type
                // broadcast.
                dispatchAppStatus(dispatcher, 1);
            }

            @Override
            public void onForeground() {
                dispatchAppStatus(dispatcher, 0);
            }
        };

        Application application = AuroraApplication.getInstance();
        // When no application instance is available, nothing is registered and no status events
        // are ever sent.
        if (null != application) {
            application.registerActivityLifecycleCallbacks(activitySwitchCallbacks);

        }
    }

    private void dispatchAppStatus(EventDispatcher5 dispatcher, int status) {
        AppStatus appStatus = new AppStatus();
        appStatus.appStatus = status;
        BroadcastEvent broadcastEvent = new BroadcastEvent("onAppStatusChange", null, appStatus);
        broadcastEvent.setEventType(EventType.COMMON_EVENT);
        dispatcher.publishBroadcast(broadcastEvent);

    }

    @Override
    public void setContainer(MsiApiContext container) {

    }

    @Override
    public void release(Context context) {
        Application application = AuroraApplication.getInstance();
        if (null != application) {
            application.unregisterActivityLifecycleCallbacks(activitySwitchCallbacks);
        }
    }
}
