package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

/**
 * Collecting this flow runs the stored block with the collector and the continuation.
 */
final class BlockFlow<T> extends f3<T> {
    @NotNull
    private final Function2<ValueEmitter<? super T>, Continuation<? super Unit>, Object> block;

    @Override
    @Nullable
    public Object e(@NotNull ValueEmitter<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.block.invoke(collector, continuation);
        // The suspension marker is passed through so the caller suspends. Any other result becomes
        // Unit.INSTANCE, and the block's own return value is dropped.
        return result == CoroutineIntrinsicsKt.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }



    public BlockFlow(@NotNull Function2<? super ValueEmitter<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The cast only drops the variance wildcards so that the block can be invoked directly.
        this.block = (Function2<ValueEmitter<? super T>, Continuation<? super Unit>, Object>)(Function2) block;
    }
}
