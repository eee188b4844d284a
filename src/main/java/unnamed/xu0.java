/*
 * Static helpers for vu0 continuations: b picks a vu0 for a Continuation, reusing one from a k13
 * delegate where it can, and c and a attach cancellation handlers to a vu0.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;

public final class xu0 {
    /**
     * Returns the reusable continuation claimed from the delegate when it can be reset,
     * otherwise creates a new one.
     */
    @NotNull
    public static final <T> vu0<T> b(@NotNull Continuation<? super T> delegate) {
        if (!(delegate instanceof k13)) {
            // A delegate that is not a k13 gets a fresh vu0 built with 1.
            return new vu0<>(delegate, 1);
        }
        vu0 reusableCancellableContinuation = ((k13) delegate).l();
        if (reusableCancellableContinuation != null) {
            // The instance from l() is kept only if O() returns true; otherwise, or when l() gave
            // null, a fresh vu0 built with 2 is returned.
            if (!reusableCancellableContinuation.O()) {
                reusableCancellableContinuation = null;
            }
            if (reusableCancellableContinuation != null) {
                return reusableCancellableContinuation;
            }
        }
        return new vu0<>(delegate, 2);
    }

    public static final <T> void c(@NotNull tu0<? super T> continuation, @NotNull qu0 cancelHandler) {
        if (!(continuation instanceof vu0)) {
            throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
        }
        ((vu0) continuation).I(cancelHandler);
    }

    @InternalCoroutinesApi
    public static final void a(@NotNull tu0<?> continuation, @NotNull q43 handle) {
        // Wraps the handle in a v43, so the vu0-only rule of c applies here too, including its
        // UnsupportedOperationException.
        c(continuation, new v43(handle));
    }
}
