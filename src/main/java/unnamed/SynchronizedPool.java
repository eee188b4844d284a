/*
 * Object pool whose acquire and release both run under one private lock, so concurrent callers
 * never interleave inside the base pool's methods.
 */
package unnamed;

public class SynchronizedPool<T> extends ObjectPool4<T> {
    private final Object lock;
    public SynchronizedPool(int maxSize) {
        super(maxSize);
        lock = new Object();
    }


    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
