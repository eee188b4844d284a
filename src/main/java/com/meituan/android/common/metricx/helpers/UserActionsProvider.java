package com.meituan.android.common.metricx.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.PageNameHolder;

/**
 * Follows the Activities of the app (through the Application's lifecycle callbacks, registered on
 * first use) so that crash and memory reports can name the pages the user went through: the
 * recent page actions, the last resumed and last stopped page, the pages alive now, and the
 * process's virtual memory size.
 */
public class UserActionsProvider implements Application.ActivityLifecycleCallbacks {
    private static final int MAX_ACTIONS = 50;
    private static volatile UserActionsProvider instance;

    private final List<String> actions = new ArrayList<>();
    private final Map<Integer, String> alive = new LinkedHashMap<>();
    private volatile String lastResumed = "";
    private volatile String currentStopped = "";
    private volatile boolean appLaunched;
    private volatile OnLogActionListener listener;

    /**
     * Told each page action as it is recorded.
     */
    public interface OnLogActionListener {
        /**
         * Called with one recorded action.
         */
        void onLogAction(String action);
    }

    private UserActionsProvider() {
    }

    /**
     * Returns the one instance; the first call starts following the Activities.
     */
    public static UserActionsProvider getInstance() {
        if (instance == null) {
            synchronized (UserActionsProvider.class) {
                if (instance == null) {
                    UserActionsProvider provider = new UserActionsProvider();
                    Application app = PageNameHolder.get();
                    if (app != null) {
                        app.registerActivityLifecycleCallbacks(provider);
                    }
                    instance = provider;
                }
            }
        }
        return instance;
    }

    /**
     * Sets the listener told each recorded action.
     */
    public void registerLogListener(OnLogActionListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the listener.
     */
    public void unregisterLogListener() {
        this.listener = null;
    }

    private void log(String action) {
        synchronized (actions) {
            actions.add(action);
            if (actions.size() > MAX_ACTIONS) {
                actions.remove(0);
            }
        }
        OnLogActionListener l = listener;
        if (l != null) {
            l.onLogAction(action);
        }
    }

    /**
     * Returns the recent actions, one per line (newest last; newest first when reverse is true).
     */
    public String getActions(boolean reverse) {
        StringBuilder sb = new StringBuilder();
        synchronized (actions) {
            for (int i = 0; i < actions.size(); i++) {
                sb.append(actions.get(reverse ? actions.size() - 1 - i : i)).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * Returns the name of the last resumed Activity, or "".
     */
    public String getLastResumeActivityName() {
        return lastResumed;
    }

    /**
     * Returns the name of the last stopped Activity, or "".
     */
    public String getCurrentStoppedActivityName() {
        return currentStopped;
    }

    /**
     * Returns the names of the Activities alive now, comma separated.
     */
    public String getAliveActivityInfo() {
        synchronized (alive) {
            StringBuilder sb = new StringBuilder();
            for (String name : alive.values()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(name);
            }
            return sb.toString();
        }
    }

    /**
     * Returns the pages alive when memory ran out: the Activities alive now.
     */
    public String getOomPages() {
        return getAliveActivityInfo();
    }

    /**
     * Returns whether an Activity has been created in this process.
     */
    public boolean isAppLaunched() {
        return appLaunched;
    }

    /**
     * Returns the process's virtual memory size line ("VmSize: ... kB"), or "" when unreadable.
     */
    public String getVmSizeInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("VmSize")) {
                    return line.trim();
                }
            }
        } catch (Exception ignored) {
            // no /proc here: nothing to report
        }
        return "";
    }

    /**
     * Records the current virtual memory size as an action.
     */
    public void logVmSizeImediately() {
        log("vm: " + getVmSizeInfo());
    }

    private static String nameOf(Activity activity) {
        return activity.getClass().getName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        appLaunched = true;
        synchronized (alive) {
            alive.put(System.identityHashCode(activity), nameOf(activity));
        }
        log(nameOf(activity) + ":onCreate");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(nameOf(activity) + ":onStart");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastResumed = nameOf(activity);
        log(lastResumed + ":onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(nameOf(activity) + ":onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        currentStopped = nameOf(activity);
        log(currentStopped + ":onStop");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (alive) {
            alive.remove(System.identityHashCode(activity));
        }
        log(nameOf(activity) + ":onDestroy");
    }
}
