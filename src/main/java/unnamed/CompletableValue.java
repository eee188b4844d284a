/*
 * Single-value channel built on AbstractCompletable: a value or an error is handed to
 * makeCompleting to finish the job, and awaitValue passes the continuation to awaitInternal to
 * wait for that outcome.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CompletableValue<T> extends AbstractCompletable implements ValueChannel<T> {

    public CompletableValue(@Nullable Job parent) {
        super(true);
        // Links this job to the given parent, which may be null.
        initParentJob(parent);
    }

    @Override
    public boolean onCancelComplete() {
        return true;
    }

    @Nullable
    @Override
    public Object awaitValue(@NotNull Continuation<? super T> continuation) {
        Object result = awaitInternal((Continuation) continuation);
        return result;
    }

     @Override
     public boolean offerValue(T value) {
        return makeCompleting(value);
    }

    @Override
    public boolean offerError(@NotNull Throwable exception) {
        // Wrapping the error in HandledFailure makes it complete the job as a failure rather than
        // as a value.
        return makeCompleting(new HandledFailure(exception, false, 2, null));

    }
}
