/*
 * Runs submitted tasks on a single cached thread pool named RN, which is created lazily on the
 * first submit under the class lock.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class RnExecutor {
    private static ExecutorService executor;

    public static synchronized void submitTask(Runnable runnable) {
        synchronized (RnExecutor.class) {
            if (executor == null) {
                executor = Jarvis.newCachedThreadPool("RN");
            }
            executor.submit(runnable);
        }
    }
}
