/*
 * Singleton subscription with nothing to deliver. complete and error first hand INSTANCE to the
 * subscriber through a, then send the terminal signal. As a queue it is always empty and rejects
 * offers.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public enum EmptySubscription implements f2c<Object> {
    INSTANCE;

    public static void complete(fie<?> s) {
        s.a(INSTANCE);
        s.onComplete();
    }

    public static void error(Throwable e, fie<?> s) {
        s.a(INSTANCE);
        s.onError(e);
    }

    @Override
    public void request(long n) {
        oie.f(n);
    }

    @Override
    public void cancel() {
        // no-op
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Nullable
    @Override
    public Object poll() {
        // always empty
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public int b(int mode) {
        // Keeps only bit 2 of the requested mode: mode 2 or 3 gives 2, and mode 1 gives 0.
        return mode & 2;
    }

    @Override
    public String toString() {
        return "EmptySubscription";
    }
}
