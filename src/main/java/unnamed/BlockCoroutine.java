/*
 * Runs a suspend block as a coroutine that collects the block's own result. The coroutine is
 * created at construction and starts only when startCoroutineBody runs.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

final class BlockCoroutine<T> extends SuspendResultCollector<T> {
    @NotNull
    private final SuspendContinuation<Unit> block;

    public BlockCoroutine(@NotNull ExecutionContext coroutineContext, @NotNull TwoArgFunction<? super HasContext, ? super SuspendContinuation<? super T>, ? extends Object> block) {
        super(coroutineContext, false);
        // Passing this both as the context holder and as the completion lets the block see this
        // coroutine's context and deliver its result back here.
        this.block = CoroutineIntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    protected void startCoroutineBody() {
        JobCanceller.startCoroutine(this.block, this);
    }
}
