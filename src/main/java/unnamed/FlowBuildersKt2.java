/*
 * Static factories for Flow. channelFlow wraps a block in a ChannelBackedFlow, buildFlow wraps a
 * block in a SafeFlow, and singleValueFlow returns a flow that emits one given value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.BuilderInference;

import org.jetbrains.annotations.NotNull;

final class FlowBuildersKt2 {
    @NotNull
    public static final <T> Flow<T> channelFlow(@BuilderInference @NotNull Function2<? super ChannelSendScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return new ChannelBackedFlow<>(block, null, 0, null, 14, null);
    }

    @NotNull
    public static final <T> Flow<T> buildFlow(@BuilderInference @NotNull Function2<? super ValueEmitter<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return new SafeFlow<>(block);
    }

    /**
     * The value is captured once, so every collector receives the same object, and collecting the
     * flow again emits it again.
     */
    @NotNull
    public static final <T> Flow<T> singleValueFlow(T value) {
        return new Flow<T>() {
            @Override
            public Object collect(
                    ValueEmitter<? super T> collector,
                    Continuation<? super Unit> continuation) {
                Object collect = collector.emitValue(value, continuation);
                // Each collect emits exactly one value. If emitting suspends, the suspension
                // marker is passed up; otherwise collection finishes with Unit.INSTANCE.
                return collect == CoroutineIntrinsics3.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            }
        };
    }
}
