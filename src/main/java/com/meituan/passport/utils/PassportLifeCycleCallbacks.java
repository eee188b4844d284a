/*
 * Tracks the current activity and reacts when the app moves between foreground and background.
 * Each foreground event starts a named background thread. That thread installs a listener once,
 * registers a connectivity receiver once, runs a one-time business step unless privacy mode is on,
 * and runs main-process initialization. The receiver refetches login config when none is loaded
 * and dispatches a reachability event. An optional ForegroundListener gets the same foreground and
 * background notifications.
 */
package com.meituan.passport.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RestrictTo;

import com.dianping.sharkpush.SharkPushClient;
import com.meituan.android.aurora.CurrentActivityHolder;
import com.meituan.passport.PassportConfig;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.NetWorkUtils;
import com.sankuai.common.utils.ProcessUtils;

import unnamed.AppContextHolder;
import unnamed.ArrayUtils;
import unnamed.ConfigManager;
import unnamed.MainProcessInitializer;
import unnamed.PassportEventDispatcher;
import unnamed.PreloginConfig;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class PassportLifeCycleCallbacks extends CurrentActivityHolder {

    /**
     * Created on the first getInstance call. The constructor is private, so this field holds the
     * instance handed out.
     */
    private static PassportLifeCycleCallbacks instance;

    /**
     * Static and volatile, so each new foreground thread sees a registration made by an earlier
     * one. It is set before registerReceiver, so later foregrounds skip registering.
     */
    private static volatile boolean networkReceiverRegistered = false;

    public static PassportLifeCycleCallbacks getInstance() {
        if (instance == null) {
            instance = new PassportLifeCycleCallbacks();
        }
        return instance;
    }

    /**
     * Updated on the create and resume of every activity, and kept apart from the holder's own
     * tracked activity.
     */
    private Activity currentActivity2;

    private ForegroundListener foregroundListener;

    /**
     * Read and written only under this object's monitor, so the listener is installed at most once
     * per instance.
     */
    private boolean userSynced = false;

    //为true时表示业务代码尚未执行，执行一次后置为false，保证业务代码只执行一次
    public boolean otherBusinessPending = true;

    private PassportLifeCycleCallbacks() {
    }

    public Activity getCurrentActivity2() {
        // Falls back to the superclass's tracked activity until an activity has been created or
        // resumed here.
        return currentActivity2 == null ? getCurrentActivity() : currentActivity2;
    }

    /**
     * 只执行一次的业务逻辑
     */
    public void runOtherBusinessOnce() {
        // The flag is cleared only after both calls. If either one throws, the work runs again on
        // the next call.
        if (otherBusinessPending) {
            PassportEventDispatcher.dispatch("otherBusiness", null);
            LoginDynamicConfigUtil.getInstance().fetchCompassData();
            otherBusinessPending = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity2 = activity;
        super.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity2 = activity;
        super.onActivityResumed(activity);
    }

    @Override
    public void onBackground() {
        if (foregroundListener != null) {
            foregroundListener.onBackground();
        }
    }

    @Override
    public void onForeground() {
        // Without an application context, the background work is skipped, but the listener is
        // still told about the foreground.
        if (AppContextHolder.getContext() != null) {
            // A new thread starts on every foreground event, so the one-time flags below keep
            // repeat foregrounds from redoing setup.
            Jarvis.newThread("passport_request", new Runnable() {
                @Override
                public void run() {
                    synchronized (PassportLifeCycleCallbacks.this) {
                        if (!userSynced) {
                            LoginDynamicConfigUtil.getInstance().setListener(PassportEventDispatcher.createListener(AppContextHolder.getContext()));
                            userSynced = true;
                        }
                    }

                    if (!networkReceiverRegistered) {
                        networkReceiverRegistered = true;
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                        AppContextHolder.getContext().registerReceiver(networkChangeReceiver, filter);
                    }

                    // The business step runs when no privacy handler exists, or when the handler
                    // reports that privacy mode is off. While privacy mode is on, the step stays
                    // pending for a later foreground.
                    if (ConfigManager.getInstance().getPrivacyHandler() == null ||
                            !ConfigManager.getInstance().getPrivacyHandler().isPrivacyMode(AppContextHolder.getContext())) {

                        runOtherBusinessOnce();
                    }

                    // Runs on every foreground event in the main process, not only the first.
                    if (ProcessUtils.isMainProcess(AppContextHolder.getContext())) {
                        MainProcessInitializer.getInstance().initialize();
                    }
                }
            }).start();
        }

        if (foregroundListener != null) {
            foregroundListener.onForeground();
        }
    }

    /**
     * Static, so the single registration refers to one receiver object shared by all instances.
     */
    private static final BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts also arrive when the network drops. The connected check
            // filters those out, and nothing happens while prelogin is disabled.
            if (PreloginConfig.isEnabled() &&
                    NetWorkUtils.isNetworkConnected(AppContextHolder.getContext())) {

                // Refetches only when no login type names are loaded, so a connected network
                // retries a fetch that left the list empty.
                if (ArrayUtils.isEmpty(LoginDynamicConfigUtil.getInstance().getLoginTypeNames())) {
                    LoginDynamicConfigUtil.getInstance().fetchCompassData();
                }
                if (!PassportEventDispatcher.isDispatchPaused()) {
                    PassportEventDispatcher.dispatch("networkReachabilityChanged", null);
                }
            }
        }
    };

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Unregisters the push command whenever any activity is destroyed, not only the last one.
        // Super is not called.
        SharkPushClient.unregister(PassportConfig.getSharkPushCommand());
    }

    /**
     * Receives the foreground and background notifications. On foreground it is called after the
     * background thread has been started.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }
}
