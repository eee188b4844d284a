/*
 * Flow operators as static methods: buffer checks capacity and overflow, and flowOn checks the
 * context. Each then merges the settings into a FusedFlow receiver or wraps the flow in a new
 * ChannelFlowSource. buffer$default fills in omitted arguments from a bit mask.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

final class FlowOperatorsKt {
    @NotNull
    public static final <T> Flow<T> buffer(@NotNull Flow<? extends T> $this$buffer, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        // -2 stands for BUFFERED, -1 for CONFLATED
        if (capacity < 0 && capacity != -2 && capacity != -1) {
            // Any other negative value, e.g. -3, is rejected; zero and positive sizes pass.
            throw new IllegalArgumentException(("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + capacity).toString());
        }
        // CONFLATED is only allowed with SUSPEND.
        if (capacity == -1 && onBufferOverflow != BufferOverflow.SUSPEND) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
        }
        BufferOverflow overflow;
        // CONFLATED is rewritten as capacity 0 with DROP_OLDEST, so (-1, SUSPEND) leaves this step
        // as (0, DROP_OLDEST).
        if (capacity == -1) {
            overflow = BufferOverflow.DROP_OLDEST;
            capacity = 0;
        } else {
            overflow = onBufferOverflow;
        }
        return $this$buffer instanceof FusedFlow
                ? FusedFlow.DefaultImpls.fuse$default((FusedFlow) $this$buffer, null, capacity, overflow, 1, null)
                : new ChannelFlowSource($this$buffer, null, capacity, overflow, 2, null);
    }

    public static Flow buffer$default(Flow $this$buffer_u24default, int capacity, BufferOverflow bufferOverflow, int mask, Object marker) {
        // Bit 1 marks an omitted capacity (BUFFERED, -2) and bit 2 an omitted overflow (SUSPEND).
        if ((mask & 1) != 0) {
            capacity = -2;
        }
        if ((mask & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return FlowKt.buffer($this$buffer_u24default, capacity, bufferOverflow);
    }

    private static final void checkFlowContext(CoroutineContext context) {
        boolean noJob;
        if (context.get(Job.Key) == null) {
            noJob = true;
        } else {
            noJob = false;
        }
        // Any context holding a Job element is rejected.
        if (!noJob) {
            throw new IllegalArgumentException(("Flow context cannot contain job in it. Had " + context).toString());
        }
    }

    @NotNull
    public static final <T> Flow<T> flowOn(@NotNull Flow<? extends T> $this$flowOn, @NotNull CoroutineContext context) {
        Flow<? extends T> channelFlowOperator;
        checkFlowContext(context);
        // An empty context returns the receiver unchanged.
        if (!Intrinsics.areEqual(context, EmptyContext.INSTANCE)) {
            if ($this$flowOn instanceof FusedFlow) {
                // Mask 6 leaves capacity and overflow at their defaults, so only the context is
                // applied.
                channelFlowOperator = FusedFlow.DefaultImpls.fuse$default((FusedFlow) $this$flowOn, context, 0, null, 6, null);
            } else {
                channelFlowOperator = new ChannelFlowSource($this$flowOn, context, 0, null, 12, null);
            }
        } else {
            channelFlowOperator = $this$flowOn;
        }
        return (Flow<T>) channelFlowOperator;
    }
}
