/*
 * Process-wide singleton that runs submitted runnables on a single named worker thread created
 * through Jarvis.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class GlobalExecutor {
    private static volatile GlobalExecutor sInstance;
    private final ExecutorService mExecutor;

    private GlobalExecutor() {
        mExecutor = Jarvis.newSingleThreadExecutor("pike-global-thread-jarvis", "pike-global-thread-jarvis", 60L);
    }

    public static GlobalExecutor getInstance() {
        // Double-checked locking: the volatile field makes a fully constructed instance visible to
        // other threads, and the inner check stops two threads from each creating one.
        if (sInstance == null) {
            synchronized (GlobalExecutor.class) {
                if (sInstance == null) {
                    sInstance = new GlobalExecutor();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
