/*
 * Runs onRun at most once per intervalMillis. Calls that arrive too early put the task into a
 * static pending set. When any activity stops, every pending task is force-run. The lifecycle
 * callback is registered only while that set is non-empty and unregistered when it empties. init
 * must succeed first; until then addPending and removePending return at once, so early calls are
 * marked scheduled but never queued. Separately, load runs onLoad once per instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 节流重要任务
 *
 * @description: 间隔一定时间内触发任务，有任务周期内必定执行，触发状态缓存，切换界面时执行
 */
public abstract class ThrottledTask {

    /**
     * 上次执行的时刻
     */
    protected long lastRunMillis = -1;
    /**
     * 执行间隔时间
     */
    protected int intervalMillis;
    /**
     * 是否加载进了缓存集
     */
    protected boolean scheduled = false;
    /**
     * 是否已加载
     */
    protected boolean loaded = false;
    /**
     * 是否已初始化
     */
    private static boolean initialized;
    /**
     * 等待执行的任务集合
     */
    private static Set<ThrottledTask> pendingTasks;
    /**
     * activity状态监听回调
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Weak, so this static field does not keep the Application reachable.
     */
    private static WeakReference<Application> appRef;

    private void schedule() {
        // The flag keeps one task from being queued twice.
        if (!scheduled) {
            addPending(this);
            scheduled = true;
        }
    }

    private void execute(boolean ignoreCondition) {
        long current = System.currentTimeMillis();
        // Checked once without a lock and again inside it, so two threads cannot both run onRun in
        // one interval. Example: interval 400, last run at 1000; a call at 1300 gives 300 < 400
        // and is queued, while a call at 1450 runs.
        if (ignoreCondition || current - lastRunMillis >= intervalMillis) {
            synchronized (this) {
                current = System.currentTimeMillis();
                if (ignoreCondition || current - lastRunMillis >= intervalMillis) {
                    onRun();
                    // The time recorded is the one read before onRun, so the interval counts from
                    // the start of the run. If onRun throws, the time is not updated.
                    this.lastRunMillis = current;
                    if (scheduled) {
                        scheduled = false;
                        //手动调用的执行需要从待执行列表中剔除
                        if (!ignoreCondition) {
                            removePending(this);
                        }
                    }
                } else {
                    // Another thread ran first inside the lock, so this call is deferred instead.
                    this.schedule();
                }
            }
        } else {
            this.schedule();
        }
    }

    /**
     * 执行请求
     */
    protected abstract void onRun();

    public ThrottledTask() {
        // Default interval is 400 ms.
        this(400);
    }

    public ThrottledTask(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    protected void refresh() {
        this.execute(false);
    }

    protected void load() {
        // Checked again under the lock so onLoad runs only once even with concurrent callers.
        if (!loaded) {
            synchronized (this) {
                if (!loaded) {
                    this.onLoad();
                    this.loaded = true;
                }
            }
        }
    }

    protected abstract void onLoad();

    protected static void init(Context context) {
        // A null context, or a repeat call after success, does nothing.
        if (initialized || context == null) {
            return;
        }
        // If the application context is not an Application, initialized stays false and a later
        // call may retry.
        if (context.getApplicationContext() instanceof Application) {
            synchronized (ThrottledTask.class) {
                if (initialized) {
                    return;
                }
                initialized = true;
                pendingTasks = new HashSet<>();
                appRef = new WeakReference<>((Application) context.getApplicationContext());

                // Created here, but registered only by addPending when the first task is queued.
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
                                // Unregistering first keeps the registration in step with the set,
                                // which is emptied below.
                                appRef.get().unregisterActivityLifecycleCallbacks(this);
                                if (pendingTasks.size() <= 0) {
                                    return;
                                }
                                // Copies and clears under the class lock, then runs outside it. A
                                // task queued during these runs goes into the fresh set and
                                // registers the callback again.
                                tasks = new HashSet<>(pendingTasks);
                                pendingTasks.clear();
                            }
                            // Forced runs skip removePending, since the set was already cleared
                            // above.
                            for (ThrottledTask task : tasks) {
                                try {
                                    task.execute(true);
                                } catch (Throwable throwable) {
                                    // Reset so that a later refresh can queue this task again
                                    // after onRun fails.
                                    task.scheduled = false;
                                    throwable.printStackTrace();
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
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
    }

    private static void addPending(ThrottledTask task) {
        if (pendingTasks == null || task == null) {
            return;
        }
        // Registers on the change from empty to non-empty; any throwable in here is swallowed.
        try {
            synchronized (ThrottledTask.class) {
                if (pendingTasks.size() <= 0) {
                    appRef.get().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                pendingTasks.add(task);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void removePending(ThrottledTask task) {
        if (pendingTasks == null || task == null) {
            return;
        }
        try {
            synchronized (ThrottledTask.class) {
                pendingTasks.remove(task);
                // Unregisters once the last pending task is removed.
                if (pendingTasks.size() <= 0) {
                    appRef.get().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
