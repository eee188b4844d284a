/*
 * Runs an ActionCallback4 only if it has not been garbage-collected by the time run is called, so
 * a pending runnable does not keep the task alive. It logs construction and every run, including
 * runs where the task is already gone.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * 仅持有任务的弱引用
 */
public class WeakTaskRunnable implements Runnable {

    private WeakReference<ActionCallback4> taskRef;

    public WeakTaskRunnable(ActionCallback4 task) {
        this.taskRef = new WeakReference<>(task);
        YodaLogger.logYoda("SafeRunnable", "Constructor, task = " + this.taskRef.get(), true);
    }

    @Override
    public void run() {
        if (this.taskRef != null) {
            ActionCallback4 task = this.taskRef.get();
            if (task != null) {
                task.execute();
            }
            YodaLogger.logYoda("SafeRunnable", "run, task = " + task, true);
        }
    }
}
