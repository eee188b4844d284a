/*
 * Fans lifecycle events out to registered listeners. As application callbacks it maps each
 * activity callback to the matching Lifecycle.Event, passing the activity's runtime class and the
 * instance. As a LifecycleListener it forwards events from another source unchanged, so
 * dispatchers can be chained. Saving instance state produces no event.
 */
package com.meituan.mmp.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;

import com.meituan.mmp.ActivityLifecycle.LifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks, LifecycleListener {

    /**
     * Copy-on-write lets listeners be added from any thread while a dispatch runs. Each loop
     * iterates a snapshot, so a listener added mid-dispatch first hears the next event. Duplicates
     * are not filtered, so a listener added twice receives each event twice.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onLifecycleEvent(Lifecycle.Event event, Class<? extends Activity> activity, Activity implActivity) {
        for (LifecycleListener listener : listeners) {
            listener.onLifecycleEvent(event, activity, implActivity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        for (LifecycleListener listener : listeners) {
            listener.onLifecycleEvent(Lifecycle.Event.ON_CREATE, activity.getClass(), activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onLifecycleEvent(Lifecycle.Event.ON_START, activity.getClass(), activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onLifecycleEvent(Lifecycle.Event.ON_RESUME, activity.getClass(), activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onLifecycleEvent(Lifecycle.Event.ON_PAUSE, activity.getClass(), activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onLifecycleEvent(Lifecycle.Event.ON_STOP, activity.getClass(), activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onLifecycleEvent(Lifecycle.Event.ON_DESTROY, activity.getClass(), activity);
        }
    }
}
