/*
 * Runs a coroutine body that is bound to its continuation when the task is built. Cancelling hands
 * that same stored continuation to JobCanceller.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function2;

final class ScopedJob extends CoroutineTask {
    @NotNull
    private final Continuation<Unit> continuation;

    public ScopedJob(@NotNull CoroutineContext ctx, @NotNull Function2<? super HasContext, ? super Continuation<? super Unit>, ?> body) {
        super(ctx, false);
        // This object serves as both the body's receiver and its completion, so the body runs in
        // this scope and reports its result back here.
        this.continuation = CoroutineIntrinsicsKt.createCoroutineUnintercepted(body, this, this);
    }

    @Override
    protected void cancelJob() {
        JobCanceller.cancel(this.continuation, this);
    }
}
