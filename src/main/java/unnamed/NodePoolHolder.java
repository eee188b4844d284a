/*
 * Lazily creates one shared pool of capacity 1024 for YogaNodeBase objects, using double-checked
 * locking.
 */
package unnamed;

public class NodePoolHolder {
    private static volatile ObjectPool<YogaNodeBase> pool = null;

    private static final Object lock = new Object();

    public static ObjectPool<YogaNodeBase> getPool() {
        // Reading the volatile field once lets callers skip the lock after creation.
        ObjectPool<YogaNodeBase> result = pool;
        if (result != null) {
            return result;
        }
        synchronized (lock) {
            if (pool == null) {
                pool = new ObjectPool<>(1024);
            }
            return pool;
        }
    }
}
