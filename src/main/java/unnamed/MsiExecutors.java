/*
 * Dispatches runnables to the main thread, to a shared cached background pool, or to a
 * single-thread queue that runs tasks one at a time in submission order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MsiExecutors {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService sharedPool;

    /**
     * Both static synchronized methods share the class lock, so a runnable run inline here holds
     * that lock and delays runInBackground callers until it returns.
     */
    public static synchronized void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static synchronized void runInBackground(Runnable runnable) {
        if (sharedPool == null) {
            sharedPool = Jarvis.newCachedThreadPool("MSI");
        }
        sharedPool.submit(runnable);
    }

    /**
     * 串行任务队列
     */
    public static class SerialExecutor {
        private static volatile ThreadPoolExecutor serialPool;

        private static ExecutorService serialExecutor() {
            if (serialPool == null) {
                synchronized (SerialExecutor.class) {
                    if (serialPool == null) {
                        // One core thread, a one-thread maximum and an unbounded queue keep tasks
                        // serial; with core timeout allowed, the thread ends after 5 idle seconds
                        // and a new one starts on the next submit.
                        serialPool = Jarvis.newThreadPoolExecutor("msi-Serialized", 1,
                                1, 5L, TimeUnit.SECONDS,
                                new LinkedBlockingQueue<Runnable>());
                        //允许超时关闭线程池
                        serialPool.allowCoreThreadTimeOut(true);
                    }
                }
            }
            return serialPool;
        }

        public static void runSerialized(Runnable task) {
            serialExecutor().submit(task);
        }
    }
}
