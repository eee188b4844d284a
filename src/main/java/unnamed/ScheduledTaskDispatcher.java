/*
 * Runs PriorityTask objects on a scheduled pool created through Jarvis with one core thread. A
 * delayed dispatch waits on the pool and then hands the task to the inherited submit, and runTask
 * moves the base class's execution onto the same pool.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskDispatcher extends TaskScheduler {

    private final ScheduledExecutorService executor;
    private final boolean initialized;

    public ScheduledTaskDispatcher(String threadNumber) {
        executor = Jarvis.newScheduledThreadPool(threadNumber, 1);
        initialized = true;
    }

    @Override
    public void dispatch(@NonNull final PriorityTask task, long delay) {
        // The delay is in milliseconds; submit runs on the pool thread once it elapses.
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                submit(task);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void runTask(final PriorityTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ScheduledTaskDispatcher.super.runTask(task);
            }
        });
    }
}
