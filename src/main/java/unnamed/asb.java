/*
 * Coroutine built on a channel, with both constructor flags set to true. R0 hands the cause to
 * CoroutineExceptionsKt.a with this coroutine's context only when U0().y(cause) is false and
 * handled is false. S0 calls Channel3.ChannelDefaults.a on U0().
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.CoroutineContext;

final class asb<E> extends ChannelCoroutine2<E> implements EventQueue<E> {
    @Override
    protected void R0(@NotNull Throwable cause, boolean handled) {
        if (!U0().y(cause) && !handled) {
            CoroutineExceptionsKt.a(getContext(), cause);
        }
    }

    public asb(@NotNull CoroutineContext parentContext, @NotNull Channel2<E> channel) {
        super(parentContext, channel, true, true);
    }

    @Override
    protected void S0(@NotNull Unit cause) {
        Channel3.ChannelDefaults.a(U0(), null, 1, null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }
}
