/*
 * Signals a single suspended coroutine through one atomic state slot. The slot is null while
 * unclaimed, holds the none marker after accepts, the pending marker once release fires with no
 * waiter, or the waiting continuation during await. release moves the slot to pending or resumes
 * the waiter, consumeSignal reads and clears a pending signal, and createTasks returns the slot to
 * null.
 */
package unnamed;

import kotlin.Unit;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class SuspendingLatch extends TaskBuilder<StateOwner<?>> {
    @NotNull
    private final AtomicReference<Object> state = new AtomicReference<>(null);

    public SuspendingLatch() {
    }

    /**
     * Claims the latch only when it is unclaimed, by moving the state from null to the none
     * marker.
     */
    @Override
    public boolean accepts(@NotNull StateOwner<?> task) {
        if (AtomicReferenceKt.getValue(this.state) != null) {
            return false;
        }
        AtomicReferenceKt.setValue(this.state, LatchMarkers.none());
        return true;
    }

    @Nullable
    public final Object await(@NotNull Continuation<? super Unit> continuation) {
        ResumableContinuation cancellableContinuation = new ResumableContinuation(CoroutineIntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        // Parks the continuation only if the state is still none. In any other state, such as
        // pending after an earlier release, the compareAndSet fails and the continuation resumes
        // at once with Unit.
        if (!this.state.compareAndSet(LatchMarkers.none(), cancellableContinuation)) {
            CallResult.ResultCompanion resultCompanion = CallResult.Companion;
            cancellableContinuation.resumeWith(CallResult.constructorImpl(Unit.INSTANCE));
        }
        Object object = cancellableContinuation.getResult();
        if (object == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            CoroutineFramesKt.probeExited(continuation);
        }
        // Returns the suspended marker when the coroutine actually parked, and Unit otherwise.
        return object == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    @Override
    @NotNull
    public Continuation<Unit>[] createTasks(@NotNull StateOwner<?> value) {
        AtomicReferenceKt.setValue(this.state, null);
        return Constants.EMPTY_ITEMS;
    }

    public final void release() {
        AtomicReference<Object> latch = this.state;
        // Retries whenever a compareAndSet fails. Null or pending leaves the state unchanged, none
        // becomes pending, and a stored continuation is swapped for none and resumed with Unit.
        while (true) {
            Object latch2 = AtomicReferenceKt.getValue(latch);
            if (latch2 == null) {
                return;
            }
            Object lock = LatchMarkers.pending();
            if (latch2 != lock) {
                Object lock2 = LatchMarkers.none();
                if (latch2 == lock2) {
                    if (this.state.compareAndSet(latch2, LatchMarkers.pending())) {
                        return;
                    }
                } else if (this.state.compareAndSet(latch2, LatchMarkers.none())) {
                    // Any other value is a waiting continuation that gets resumed.
                    Continuation cont = (ResumableContinuation) latch2;
                    CallResult.ResultCompanion resultCompanion = CallResult.Companion;
                    cont.resumeWith(CallResult.constructorImpl(Unit.INSTANCE));
                    return;
                }
            } else {
                return;
            }
        }
    }

    public final boolean consumeSignal() {
        // Resets the state to none and reports whether a release was pending; checkNotNull throws
        // if the latch was never claimed.
        Object value = this.state.getAndSet(LatchMarkers.none());
        Intrinsics.checkNotNull(value);
        return value == LatchMarkers.pending();
    }

    public static final AtomicReference stateOf(SuspendingLatch latch) {
        return latch.state;
    }
}
