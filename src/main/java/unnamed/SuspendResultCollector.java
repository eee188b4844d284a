/*
 * Coroutine object that always passes true as the base's second flag and the caller's active flag
 * as the third, and exposes its result through awaitValue.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

class SuspendResultCollector<T> extends CoroutineBase<T> implements SuspendableSource<T> {

    public SuspendResultCollector(@NotNull CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    @Nullable
    @Override
    public Object awaitValue(@NotNull Continuation<? super T> continuation) {
        Object result = this.awaitResult(continuation);
        // This is called after awaitResult has already produced the value, so it does not change
        // what is returned.
        SuspendState.suspendedMarker();
        return result;
    }
}
