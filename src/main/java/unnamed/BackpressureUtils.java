/*
 * Keeps a shared request counter with lock-free compare-and-set retry loops. addRequested raises
 * it and saturates at Long.MAX_VALUE through addCapped. produced lowers it and clamps at zero.
 * Long.MAX_VALUE works as an unbounded mark that neither method changes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * request工具类
 */
public final class BackpressureUtils {
    /**
     * 通过cas累加request值，最大为Long.MAX_VALUE，返回累加前的值
     */
    public static long addRequested(AtomicLong requested, long n) {
        long r;
        for (; ; ) {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // If another thread changes the counter between get and compareAndSet, the CAS fails
            // and the loop retries with the fresh value.
            long u = addCapped(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }

        }

    }

    /**
     * 通过cas扣减request值，结果为负时上报异常并置为0，返回扣减后的值
     */
    public static long produced(AtomicLong requested, long n){
        long current;
        long update;
        for (;;){
            current = requested.get();
            if (current == Long.MAX_VALUE){
                return Long.MAX_VALUE;
            }
            update = current - n;

            if (update < 0){
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
            if (requested.compareAndSet (current, update)){
                return update;
            }
        }
    }

    public static long addCapped(long a, long b) {
        // A sum past Long.MAX_VALUE wraps to a negative long, for example Long.MAX_VALUE + 1, and
        // it is mapped back to Long.MAX_VALUE.
        long u = a + b;
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

}
