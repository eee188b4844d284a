/*
 * Process-wide holder for one low-priority, single-threaded scheduled executor made by Jarvis.
 * execute and schedule both hand work to it, so all tasks run one at a time on that thread.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import com.sankuai.android.jarvis.Priority;

public class SharkNetQualityExecutor {

    private volatile static SharkNetQualityExecutor instance;

    /**
     * Created once, together with the single instance.
     */
    private ScheduledExecutorService executor = Jarvis.newSingleThreadScheduledExecutor("example_nvnetwork_shark_net_quality_monitor", Priority.PRIORITY_LOW);

    private SharkNetQualityExecutor() {
    }

    public static SharkNetQualityExecutor getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (SharkNetQualityExecutor.class) {
                if (instance == null) {
                    instance = new SharkNetQualityExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
        return executor.schedule(runnable, delay, unit);
    }
}
