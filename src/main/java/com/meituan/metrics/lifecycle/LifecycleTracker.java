/*
 * Keeps app-wide Activity, fragment and session state in a lazily created singleton that AppBus
 * calls back once register has run. Together, onActivityCreated and onActivityStarted add one to
 * activityCount for each Activity start. Resume, pause and stop events go on to every registered
 * ActivityListener in the order they were added. A foreground event makes a new session id and
 * resets activityCount to -1 when the id is empty or the app has been in the background for more
 * than 30 s.
 */
package com.meituan.metrics.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.metrics.sys.SysMonitor;
import com.meituan.metrics.util.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 生命周期跟踪器
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks, AppBus.OnBackgroundUIListener, AppBus.OnForegroundUIListener {

    public static String tag = "";
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile LifecycleTracker instance;
    /**
     * Weak, so the tracker does not keep a finished Activity reachable.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<Object> currentFragment;
    /**
     * Copy-on-write lets listeners be added or removed while a callback loop iterates over the
     * list.
     */
    private final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts at -1, so the count is the number of starts minus one: first create plus start gives
     * 0, and a later restart of a stopped Activity gives 1.
     */
    private int activityCount = -1;
    /**
     * Set when onActivityCreated has already counted the start that follows, so onActivityStarted
     * skips its own increment.
     */
    private boolean activityCreatedPending = false;
    private boolean registered = false;
    private String sessionId;
    private long backgroundTime;

    private LifecycleTracker() {
        // sessionId has no initializer and is still null here, so each new instance begins with a
        // random UUID.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public static LifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (LifecycleTracker.class) {
                if (instance == null) {
                    instance = new LifecycleTracker();
                }
            }
        }
        return instance;
    }

    public void register() {
        if (!registered) {
            AppBus.getInstance().register((Application.ActivityLifecycleCallbacks) this);
            AppBus.getInstance().register((AppBus.OnBackgroundListener) this, false);
            AppBus.getInstance().register((AppBus.OnForegroundListener) this, false);
            registered = true;
        }
    }

    public void addListener(ActivityListener listener) {
        // Null listeners are dropped, so the callback loops never call a method on null.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    public void trackFragment(Object fragment) {
        // Only framework and support-library fragments are kept; any other object leaves the
        // previous reference in place.
        if (fragment instanceof Fragment || fragment instanceof android.support.v4.app.Fragment) {
            currentFragment = new WeakReference<>(fragment);
        }
    }

    public void clearFragment() {
        currentFragment = null;
    }

    public Object getFragment() {
        // Reading the field into a local first means a clearFragment running between the null
        // check and get cannot cause a NullPointerException.
        WeakReference<Object> fragment = currentFragment;
        return (fragment == null ? null : fragment.get());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
        activityCreatedPending = true;
        SysMonitor.getInstance().notifyActivityCreated();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (!activityCreatedPending) {
            activityCount++;
        } else {
            activityCreatedPending = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            for (ActivityListener listener : listeners) {
                listener.onResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            for (ActivityListener listener : listeners) {
                listener.onPaused(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            for (ActivityListener listener : listeners) {
                listener.onStopped(activity);
            }
        }
        // The field is cleared only if the stopped Activity is still the current one, so a late
        // stop does not drop an Activity that started after it.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onForeground() {
        // Example: background at t and foreground at t+31000 gives a new session, while t+20000
        // keeps the old one; backgroundTime 0 means the app was never backgrounded, so it skips
        // the time check.
        if (TextUtils.isEmpty(sessionId)
                || (backgroundTime > 0 && TimeUtil.currentTimeMillisSNTP() - backgroundTime > 30 * 1000L)) {
            // 切前台并且缺少会话，或超过 30s 生成新的session
            sessionId = UUID.randomUUID().toString();
            activityCount = -1;
        }
    }

    @Override
    public void onBackground() {
        // Uses the same SNTP clock that onForeground compares against.
        backgroundTime = TimeUtil.currentTimeMillisSNTP();
    }

    public int getActivityCount() {
        // Reads -1 after a session reset until the next Activity is created.
        return activityCount;
    }

    public String getSessionId() {
        return sessionId;
    }
}
