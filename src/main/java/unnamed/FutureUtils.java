/*
 * Waits on a future, riding out interrupts.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

@GwtCompatible(emulated = true)
public final class FutureUtils {

    @CanIgnoreReturnValue
    public static <V> V getUninterruptibly(Future<V> future)
            throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // An interrupt is remembered and the wait retried, so the call returns only
                    // with a result or an ExecutionException.
                    interrupted = true;
                }
            }
        } finally {
            // The flag is restored on every exit, including a thrown ExecutionException, so
            // callers still see the interrupt.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

}
