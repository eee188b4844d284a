/*
 * Process-wide holder that caches the network type reported by NetworkInfoHelper. getInstance
 * creates it once under double-checked locking, and only the first caller's context is used.
 * getCount returns the cached value and refreshes it when it is older than
 * ExperimentFlags.getCacheTimeout() milliseconds.
 */
package unnamed;

import android.content.Context;

import com.dianping.monitor.NetworkInfoHelper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@Deprecated
public class MonitorCounter {
    private final AtomicLong lastUpdateTime;
    private final AtomicInteger cachedCount;
    private final NetworkInfoHelper networkInfoHelper;
    /**
     * volatile makes the double-checked locking in getInstance work: other threads see either null
     * or a fully built instance.
     */
    private volatile static MonitorCounter instance;

    private MonitorCounter(Context context) {
        // Keeps the application context rather than the caller's context, and passes null on when
        // no context is given.
        networkInfoHelper = new NetworkInfoHelper(context != null ? context.getApplicationContext() : null);

        // A start time of 0 makes the first getCount refresh whenever the timeout is below the
        // current epoch milliseconds.
        lastUpdateTime = new AtomicLong(0);
        cachedCount = new AtomicInteger(0);
    }

    public static MonitorCounter getInstance(Context context) {
        if (instance == null) {
            synchronized (MonitorCounter.class) {
                if (instance == null) {
                    instance = new MonitorCounter(context);
                }
            }
        }
        return instance;
    }

    public int getCount() {
        long now = System.currentTimeMillis();

        // The comparison is strict. With a timeout of 5000 and a last update at 10000, calls at
        // 15000 return the cached value and a call at 15001 refreshes it.
        if (now - lastUpdateTime.get() > ExperimentFlags.getCacheTimeout()) {
            int c = networkInfoHelper.getNetworkType();
            cachedCount.set(c);
            lastUpdateTime.set(now);
        }

        return cachedCount.get();
    }
}
