/*
 * Pairs a coroutine base with a delegate of the same channel interface and forwards most
 * operations to that delegate unchanged. Only cancellation adds logic, and it runs from c into R.
 * The cause becomes a CancellationException, which goes to the delegate first and then to this
 * object's own P, so the channel and the coroutine are cancelled with the same exception.
 * getChannel gives subclasses the delegate itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public class ChannelCoroutine2<E> extends p2<Unit> implements k31<E> {
    @NotNull
    private final k31<E> delegate;

    public ChannelCoroutine2(@NotNull CoroutineContext parentContext, @NotNull final k31<E> delegate, final boolean active, final boolean cancellable) {
        super(parentContext, active, cancellable);
        this.delegate = delegate;
    }

    @Override
    public void R(@NotNull final Throwable cause) {
        // The cause is turned into a CancellationException once, so the delegate and P receive the
        // same instance.
        final CancellationException cancellationException = am6.J0(this, cause, null, 1, null);
        this.delegate.c(cancellationException);
        this.P(cancellationException);
    }

    @Override
    public final void c(@Nullable CancellationException cause) {
        // A second cancellation is ignored, so R runs at most once per cancelled state.
        if (this.isCancelled()) {
            return;
        }
        // A null cause is replaced with a new vl6 built from am6.J(this) and this object, so R
        // never gets null.
        if (cause == null) {
            cause = new vl6(am6.J(this), null, this);
        }
        this.R(cause);
    }

    @Override
    public boolean D() {
        return this.delegate.D();
    }

    @NotNull
    protected final k31<E> getChannel() {
        return this.delegate;
    }

    @Override
    public void b(@NotNull final Function1<? super Throwable, Unit> handler) {
        this.delegate.b(handler);
    }

    @NotNull
    @Override
    public c41<E> iterator() {
        return this.delegate.iterator();
    }

    @NotNull
    @Override
    public Object l(final E element) {
        return this.delegate.l(element);
    }

    @Nullable
    @Override
    public Object u(final E element, @NotNull final Continuation<? super Unit> continuation) {
        return this.delegate.u(element, continuation);
    }

    @Override
    public boolean y(@Nullable final Throwable cause) {
        return this.delegate.y(cause);
    }
}
