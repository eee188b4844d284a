/*
 * Runnable that, when run, resumes the stored continuation with Unit without redispatching,
 * passing the stored dispatcher as the receiver.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class ResumeRunnable implements Runnable {
    @NotNull
    private final CoroutineDispatcher $receiver;
    @NotNull
    private final CancellableContinuation<Unit> $continuation;
    
    public ResumeRunnable(@NotNull CoroutineDispatcher $receiver, @NotNull CancellableContinuation<? super Unit> $continuation) {
        this.$receiver = $receiver;
        // The cast narrows the wildcard type so that Unit.INSTANCE can be passed to
        // resumeUndispatched.
        this.$continuation = (CancellableContinuation<Unit>) $continuation;
    }
    
    @Override
    public void run() {
        this.$continuation.resumeUndispatched($receiver, Unit.INSTANCE);
    }
}
