/*
 * Provides one process-wide, lazily created worker: a low-priority single-thread scheduled
 * executor from Jarvis. execute and schedule hand tasks to it, so submitted tasks run one after
 * another on that thread.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import com.sankuai.android.jarvis.Priority;

public class ProbeQualityMonitor {
    private static volatile ProbeQualityMonitor instance = null;

    private ScheduledExecutorService executor;

    private ProbeQualityMonitor() {
        this.executor = Jarvis.newSingleThreadScheduledExecutor("example_nvnetwork_probe_quality_monitor", Priority.PRIORITY_LOW);
    }

    public static ProbeQualityMonitor getInstance(){
        // Double-checked locking: volatile on instance lets the unsynchronized first check see a
        // fully built object, and the second check stops two racing threads from each creating
        // one.
        if (instance == null) {
            synchronized (ProbeQualityMonitor.class) {
                if (instance == null) {
                    instance = new ProbeQualityMonitor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    public ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
        return this.executor.schedule(runnable, delay, unit);
    }
}
