package com.sankuai.xm.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the application context and watches activities, so work can be tied to an activity's
 * life: tasks registered for an activity run their onDestroy when it is destroyed.
 */
public class LifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleHelper INSTANCE = new LifecycleHelper();

    private volatile Context context;
    private volatile boolean registered;
    private final Map<Context, List<LifecycleTask<?>>> tasks = new WeakHashMap<>();

    private LifecycleHelper() {
    }

    public static LifecycleHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context; with {@code watchActivities}, starts watching activities.
     * Later calls only add the watching when it was not on yet.
     */
    public synchronized void init(Context context, boolean watchActivities) {
        if (context == null) {
            return;
        }
        if (this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (watchActivities && !registered && this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Ties {@code task} to {@code context}: when that activity is destroyed, the task's onDestroy
     * runs. The tie is weak, so the activity is not kept.
     */
    public static void register(Context context, LifecycleTask<?> task) {
        if (context == null || task == null) {
            return;
        }
        INSTANCE.init(context, true);
        synchronized (INSTANCE.tasks) {
            List<LifecycleTask<?>> list = INSTANCE.tasks.get(context);
            if (list == null) {
                list = new ArrayList<>();
                INSTANCE.tasks.put(context, list);
            }
            list.add(task);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        List<LifecycleTask<?>> list;
        synchronized (tasks) {
            list = tasks.remove(activity);
        }
        if (list != null) {
            for (LifecycleTask<?> task : list) {
                task.onDestroy(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
