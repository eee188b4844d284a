/*
 * Base class for work that runs at most once per interval. runNow calls onThrottledRun directly
 * once the interval since the last run has passed; otherwise it marks the task pending. Pending
 * tasks share a static set, and while that set is non-empty an ActivityLifecycleCallbacks is
 * registered on the Application. When any activity stops, every pending task runs at once
 * regardless of the interval. init must first be called with a Context whose application context
 * is an Application; until then a deferred run is only flagged, not tracked. executeOnce is a
 * separate one-shot path through onExecute.
 */
package com.meituan.android.mrn.utils.collection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public abstract class ThrottledTask {

    /**
     * Minimum gap in milliseconds between two onThrottledRun calls; the default is 400.
     */
    protected int intervalMillis;

    protected boolean executed = false;
    /**
     * -1 means the task has never run, so the first runNow is due.
     */
    protected long lastRunTime = -1;
    protected boolean pending = false;

    private static boolean initialized = false;
    private static Set<ThrottledTask> activeTasks;
    private static WeakReference<Application> appRef;
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    protected static void init(Context context) {
        // Double-checked: the unlocked test skips the lock after setup, and the second test stops
        // two racing callers from both initializing.
        if (initialized) return;
        if (context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        synchronized (ThrottledTask.class) {
            if (initialized) return;
            initialized = true;
            activeTasks = new HashSet<>();
            appRef = new WeakReference<>((Application) context.getApplicationContext());
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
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
                    try {
                        final Set<ThrottledTask> tasks;
                        synchronized (ThrottledTask.class) {
                            // The callbacks unregister themselves on the first stop, and the set
                            // is copied and cleared under the lock so that the tasks run outside
                            // it.
                            appRef.get().unregisterActivityLifecycleCallbacks(this);
                            if (activeTasks.size() <= 0) {
                                return;
                            }
                            tasks = new HashSet<>(activeTasks);
                            activeTasks.clear();
                        }
                        // Run every pending task right away once an activity stops
                        for (ThrottledTask task : tasks) {
                            // Forced runs skip unregisterTask, since the set was already
                            // cleared above.
                            try {
                                task.runIfDue(true);
                            } catch (Throwable t) {
                                // A failed run still clears pending, so a later runNow can
                                // schedule the task again.
                                task.pending = false;
                                t.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
        }
    }

    private static void registerTask(ThrottledTask task) {
        if (activeTasks == null || task == null) {
            return;
        }
        try {
            synchronized (ThrottledTask.class) {
                // Callbacks are registered only when the set goes from empty to non-empty, so one
                // registration covers all pending tasks.
                if (activeTasks.size() <= 0) {
                    appRef.get().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                activeTasks.add(task);
            }
        } catch (Throwable t) {
        }
    }

    private static void unregisterTask(ThrottledTask task) {
        if (activeTasks == null || task == null) {
            return;
        }
        try {
            synchronized (ThrottledTask.class) {
                activeTasks.remove(task);
                // Removing the last task unregisters the callbacks again.
                if (activeTasks.size() <= 0) {
                    appRef.get().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        } catch (Throwable t) {
        }
    }

    public ThrottledTask() {
        this(400);
    }

    public ThrottledTask(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    protected void executeOnce() {
        // Double-checked on the executed flag, which is set only after onExecute returns, so if
        // onExecute throws, a later call tries again.
        if (executed) return;
        synchronized (this) {
            if (executed) return;
            onExecute();
            executed = true;
        }
    }

    protected void runNow() {
        runIfDue(false);
    }

    private void schedule() {
        // The pending flag keeps a task that is already waiting from being added again.
        if (!pending) {
            registerTask(this);
            pending = true;
        }
    }

    private void runIfDue(boolean isForce) {
        // Example with the default 400 ms: a call 150 ms after the last run only schedules the
        // task; a call 450 ms after it runs the task, records the time and, if the task was
        // pending, clears the flag and removes it from the set.
        if (!isForce && System.currentTimeMillis() - lastRunTime < intervalMillis) {
            schedule();
            return;
        }
        synchronized (this) {
            final long now = System.currentTimeMillis();
            // Rechecked under the lock with a fresh time, since another thread may have run the
            // task between the first test and this one.
            if (!isForce && now - lastRunTime < intervalMillis) {
                schedule();
            } else {
                onThrottledRun();
                lastRunTime = now;
                if (pending) {
                    pending = false;
                    if (!isForce) {
                        unregisterTask(this);
                    }
                }
            }
        }
    }

    protected abstract void onExecute();

    protected abstract void onThrottledRun();
}
