/*
 * Keeps string-keyed handles that hold scheduled task ids, plus a list of release listeners.
 * releaseHandle removes a handle and cancels its task on the shared static scheduler. The listener
 * list is guarded by this and the handle map by lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandleRegistry {
    private static DelayedTaskScheduler player;
    private final Object lock = new Object();
    private Map<String, Handle> handles = new HashMap<>();
    private List<ReleaseListener> listeners = new ArrayList<>();

    public static final class Handle {
        public Object value;
        private long id;
    }

    public interface ReleaseListener {
    }

    public void addListener(ReleaseListener releaseListener) {
        synchronized (this) {
            // Adding the same listener twice keeps a single entry.
            if (!this.listeners.contains(releaseListener)) {
                this.listeners.add(releaseListener);
            }
        }
    }

    public Handle releaseHandle(String key) {
        long handleId;
        Handle removed;
        synchronized (this.lock) {
            if (this.handles.containsKey(key)) {
                handleId = this.handles.get(key).id;
            } else {
                // -1 marks an absent key, so no cancel follows; the removal result, or null, is
                // still returned.
                handleId = -1;
            }
            removed = this.handles.remove(key);
        }
        // Cancelling runs after the lock is released, so the scheduler is never called while the
        // lock is held.
        if (handleId != -1) {
            player.cancel(handleId);
        }
        return removed;
    }
}
