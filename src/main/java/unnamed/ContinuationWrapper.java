/*
 * Wraps a coroutine continuation so that results go straight to the original continuation, while
 * getContext reports a separately supplied context. getCallerFrame passes the delegate through
 * when it is itself a stack frame, so the frame chain used for coroutine stack traces stays linked
 * through the wrapper.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ContinuationWrapper<T> implements Continuation<T>, CoroutineStackFrame {

    private final @NotNull Continuation<T> delegate;

    private final @NotNull CoroutineContext context;

    @SuppressWarnings("unchecked")
    public ContinuationWrapper(final @NotNull Continuation<? super T> delegate, final @NotNull CoroutineContext context) {
        // The unchecked cast only changes the declared type argument; the delegate is used solely
        // to receive results of type T through resumeWith.
        super(); this.delegate = (Continuation<T>) delegate; this.context =context;
    }

    @Override
    public @Nullable CoroutineStackFrame getCallerFrame() {
        Continuation<T> delegate = this.delegate;
        return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
    }

    @Override
    public @NotNull CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(final @NotNull Object result) {
        delegate.resumeWith(result);
    }

}
