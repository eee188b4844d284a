package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Marks a continuation as cancelled; if resumed, only the first markResumed call wins.
 */
public final class ResumeGuard extends CompletedExceptionally {

    // The updater finds the field by its name, so the field name must not change
    private static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard.class,
            "_resumed$volatile");

    /**
     * 0 means not yet resumed; markResumed moves it to 1 once, and nothing here resets it.
     */
    private volatile int _resumed$volatile;

    public ResumeGuard(@NotNull Continuation<?> continuation, @Nullable Throwable throwable, boolean isHandled) {
        // A null throwable becomes a CancellationException naming the continuation, so the cause
        // is never null.
        super(throwable == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : throwable, isHandled);
    }

    private static final AtomicIntegerFieldUpdater resumedUpdater() {
        return resumedUpdater;
    }

    // Returns true only for the first caller
    public final boolean markResumed() {
        return resumedUpdater().compareAndSet(this, 0, 1);
    }

}
