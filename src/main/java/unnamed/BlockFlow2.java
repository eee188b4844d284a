/*
 * A channel-backed flow whose collection runs a stored block. doCollect calls the block with the
 * event queue and continuation. If the block suspends, the suspension marker is passed back so the
 * caller suspends too; otherwise Unit is returned to signal completion. Context, capacity and
 * overflow policy go to ChannelFlow unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;

class BlockFlow2<T> extends ChannelFlow<T> {
    @NotNull
    private final BiBooleanAction<EventQueue<? super T>, Continuation<? super Unit>, Object> block;

    public BlockFlow2(@NotNull BiBooleanAction<? super EventQueue<? super T>, ? super Continuation<? super Unit>, ? extends Object> biBooleanAction, @NotNull CoroutineContext coroutineContext, int i, @NotNull BufferOverflow bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        // The double cast drops the wildcard bounds so invoke accepts the exact queue and
        // continuation types. The cast is unchecked.
        this.block = (BiBooleanAction<EventQueue<? super T>, Continuation<? super Unit>, Object>) (BiBooleanAction) biBooleanAction;
    }

    @Override
    @Nullable
    protected Object doCollect(@NotNull EventQueue<? super T> eventQueue, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.block.invoke(eventQueue, continuation);
        if (result == CoroutineScopeSource.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }

    protected ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        throw new AbstractMethodError();
    }
}
