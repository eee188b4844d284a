/*
 * Suspends a continuation for a given number of milliseconds by wrapping it in a cancellable
 * resumer and handing that resumer to the delay scheduler found in the continuation's context. If
 * the context has no such scheduler, the default one is used. The result is either the suspension
 * marker or Unit.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DelayUtils {
    @Nullable
    public static final Object delay(long timeMillis, @NotNull SuspendContinuation<? super Unit> continuation) {
        // Zero or negative delays finish at once without creating a resumer or suspending.
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        }
        CancellableResumer<Object> resumer = new CancellableResumer<Object>(SuspendIntrinsics.intercepted(continuation), 1);
        resumer.initCancellability();
        // For Long.MAX_VALUE nothing is scheduled, so only something other than the scheduler can
        // resume the resumer.
        if (timeMillis < Long.MAX_VALUE) {
            getDelay(resumer.getContext()).scheduleResume(timeMillis, resumer);
        }
        Object result = resumer.getResult();
        if (result == SuspendIntrinsics.getCOROUTINE_SUSPENDED()) {
            SuspendProbes.probeCoroutineSuspended(continuation);
        }
        // The suspension marker passes through unchanged; any other result is reported as Unit.
        return result == SuspendIntrinsics.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @NotNull
    public static final DelayScheduler getDelay(@NotNull ExecutionContext executionContext) {
        // The interceptor entry is used only if it also implements DelayScheduler; otherwise the
        // shared default instance is returned.
        ExecutionContext.Entry element = executionContext.get(ResumeInterceptor.KEY);
        if (!(element instanceof DelayScheduler)) {
            element = null;
        }
        DelayScheduler delayScheduler = (DelayScheduler) element;
        return delayScheduler != null ? delayScheduler : DefaultDelay.getInstance();
    }
}
