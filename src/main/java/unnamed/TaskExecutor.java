/*
 * Exposes an ExecutorService and takes a TaskConfig through setCallback.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface TaskExecutor {
    public void setCallback(TaskConfig config);

    public ExecutorService getExecutor();
}
