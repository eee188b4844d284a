/*
 * Exposes one shared cached thread pool named "dppush", created when the class loads.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.Executor;

public class PushExecutors {

    private static final Executor executor = Jarvis.newCachedThreadPool("dppush");

    public static Executor getExecutor() {
        return executor;
    }
}
