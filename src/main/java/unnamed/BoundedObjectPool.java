/*
 * Fixed-capacity pool guarded by synchronized methods that keeps released objects in an array used
 * as a stack, so acquire hands back the most recently released object.
 */
package unnamed;

public class BoundedObjectPool<T> implements ObjectPool3<T> {

    /**
     * Number of pooled objects: slots [0, size) are filled and the rest are null.
     */
    private int size = 0;

    private final Object[] pool;

    public BoundedObjectPool(int maxPoolSize) {
        pool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T acquire() {
        // An empty pool returns null, so callers must create a new object themselves.
        if (size == 0) {
            return null;
        }

        size--;
        // Fetch an element from the pool
        final Object element = pool[size];
        // Clear the reference
        pool[size] = null;

        return (T) element;
    }

    public synchronized void clear() {
        for (int i = 0; i < size; i++) {
            pool[i] = null;
        }

        size = 0;
    }

    @Override
    public synchronized boolean release(T element) {
        // A full pool refuses the element and returns false, and the caller keeps it.
        if (size == pool.length) {
            return false;
        }

        // Add the element to the pool
        pool[size] = element;
        size++;

        return true;
    }

}
