/*
 * Lazily created singleton that implements BaseThreadManager's hooks with Jarvis. Scheduled pools,
 * single-thread executors and threads are built by Jarvis after their names pass through
 * BaseThreadManager's formatting helpers. A caller's ThreadFactory is forwarded only when it is
 * non-null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * 统一的业务线程管理
 */

public class JarvisThreadPool extends BaseThreadManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile JarvisThreadPool instance;

    public static JarvisThreadPool getInstance() {
        if (instance == null) {
            synchronized (JarvisThreadPool.class) {
                if (instance == null) {
                    instance = new JarvisThreadPool();
                }
            }
        }
        return instance;
    }

    @Override
    protected ScheduledExecutorService createIoExecutor() {
        // IO pool: four core threads, named from "io", with no custom factory.
        return newScheduledThreadPool("io", 4, null);
    }

    @Override
    protected ScheduledExecutorService newScheduledThreadPool(String poolName, int coreSize, ThreadFactory factory) {
        poolName = BaseThreadManager.formatPoolName(poolName);
        if (factory == null)
            return Jarvis.newScheduledThreadPool(poolName, coreSize);
        return Jarvis.newScheduledThreadPool(poolName, coreSize, factory);
    }

    @Override
    public void setThreadPriority(int thPriority) {
        // Clamps to -20..THREAD_PRIORITY_LOWEST (19) before applying to the calling thread: 25
        // becomes 19, -30 becomes -20.
        if (thPriority < -20) {
            thPriority = -20;
        } else if (thPriority > android.os.Process.THREAD_PRIORITY_LOWEST) {
            thPriority = android.os.Process.THREAD_PRIORITY_LOWEST;
        }
        android.os.Process.setThreadPriority(thPriority);
    }

    @Override
    public String getPoolName(int prefix) {
        return BaseThreadManager.formatPoolName(BaseThreadManager.getPrefix(prefix));
    }

    @Override
    public Thread newThread(String name, Runnable target) {
        return Jarvis.newThread(BaseThreadManager.formatThreadName(name), target);
    }

    public ExecutorService createSingleThreadExecutor(String poolName, ThreadFactory factory) {
        poolName = BaseThreadManager.formatPoolName(poolName);
        if (factory == null)
            return Jarvis.newSingleThreadExecutor(poolName);
        return Jarvis.newSingleThreadExecutor(poolName, factory);
    }

    /**
     * Built with the instance on the main looper, so delayed runnables run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void postDelayedOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

}
