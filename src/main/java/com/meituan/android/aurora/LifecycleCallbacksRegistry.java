package com.meituan.android.aurora;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity callbacks registered on an AuroraApplication. It is itself registered on the
 * framework's list once, hands each activity event on to the registered callbacks in registration
 * order, keeps CurrentActivityHolder at the activity last created or resumed, and tells each
 * {@link ActivitySwitchCallbacks} when the app goes to the foreground (first activity started) or
 * the background (last started activity stopped).
 */
class LifecycleCallbacksRegistry implements Application.ActivityLifecycleCallbacks {
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private int startedCount;

    LifecycleCallbacksRegistry(AuroraApplication<?> application) {
        application.registerRawCallbacks(this);
    }

    /**
     * Adds a callback once; null is ignored.
     */
    void register(Application.ActivityLifecycleCallbacks callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removes a callback registered before.
     */
    void unregister(Application.ActivityLifecycleCallbacks callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPreCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        CurrentActivityHolder.currentActivity = activity;
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPostCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStarted(activity);
        }
        if (++startedCount == 1) {
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                if (callback instanceof ActivitySwitchCallbacks) {
                    ((ActivitySwitchCallbacks) callback).onForeground();
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        CurrentActivityHolder.currentActivity = activity;
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStopped(activity);
        }
        if (startedCount > 0 && --startedCount == 0) {
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                if (callback instanceof ActivitySwitchCallbacks) {
                    ((ActivitySwitchCallbacks) callback).onBackground();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (CurrentActivityHolder.currentActivity == activity) {
            CurrentActivityHolder.currentActivity = null;
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPostDestroyed(activity);
        }
    }
}
