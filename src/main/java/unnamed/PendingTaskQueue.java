/*
 * Lazily created process-wide holder of scan result callbacks, built once by double-checked
 * locking on a volatile field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PendingTaskQueue {
    private static volatile PendingTaskQueue instance;
    private List<ScanResultCallback> tasks = new ArrayList<>();

    public static PendingTaskQueue getInstance() {
        if (instance == null) {
            synchronized (PendingTaskQueue.class) {
                if (instance == null) {
                    instance = new PendingTaskQueue();
                }
            }
        }
        return instance;
    }

    public void clearTasks() {
        if (tasks != null) {
            tasks.clear();
        }
    }

    /**
     * Returns the live list, not a copy, so callers add and read through it, and clearTasks
     * empties what they hold.
     */
    public List<ScanResultCallback> getTasks() {
        return this.tasks;
    }


}
