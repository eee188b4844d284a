/*
 * Picks a channel implementation from a capacity and an overflow policy. The values -2, -1, 0 and
 * Integer.MAX_VALUE get special handling, and every other capacity, negatives included, takes the
 * general branch.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChannelsKt {
    /**
     * Mask bit 1 resets capacity to 0, bit 2 forces SUSPEND and bit 4 clears the function. For
     * example, mask 3 yields createChannel(0, SUSPEND, fn), which is an ArrayChannel of size 0.
     */
    public static CoroutineChannel createChannel$default(int capacity, BufferOverflow onBufferOverflow, Function1 unaryFunction, int mask, Object obj) {
        BufferOverflow bufferOverflow;
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        if ((mask & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        } else {
            bufferOverflow = onBufferOverflow;
        }
        if ((mask & 4) != 0) {
            unaryFunction = null;
        }
        return createChannel(capacity, bufferOverflow, unaryFunction);
    }

    @NotNull
    public static final <E> CoroutineChannel<E> createChannel(int capacity, @NotNull BufferOverflow onBufferOverflow, @Nullable Function1<? super E, Unit> unaryFunction) {
        ArrayChannel arrayChannel;
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        // Only SUSPEND gets an ArrayChannel of the requested size; any other
                        // policy gets a LinkedChannel with that size and policy.
                        if (onBufferOverflow == BufferOverflow.SUSPEND) {
                            arrayChannel = new ArrayChannel(capacity, unaryFunction);
                        } else {
                            arrayChannel = new LinkedChannel(capacity, onBufferOverflow, unaryFunction);
                        }
                    } else {
                        arrayChannel = new ArrayChannel(Integer.MAX_VALUE, unaryFunction);
                    }
                } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    arrayChannel = new ArrayChannel(0, unaryFunction);
                } else {
                    // Capacity 0 with a non-SUSPEND policy becomes a LinkedChannel of size 1 with
                    // that policy.
                    arrayChannel = new LinkedChannel(1, onBufferOverflow, unaryFunction);
                }
            } else {
                // The expression is null for every policy except SUSPEND, so -1 throws unless the
                // policy is SUSPEND.
                if ((onBufferOverflow == BufferOverflow.SUSPEND ? 1 : null) == null) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
                }
                // The -1 case always becomes a size-1 LinkedChannel with DROP_OLDEST, whatever
                // policy was passed.
                arrayChannel = new LinkedChannel(1, BufferOverflow.DROP_OLDEST, unaryFunction);
            }
        } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // -2 with SUSPEND takes its size from CoroutineChannel.Factory.getDefaultCapacity().
            arrayChannel = new ArrayChannel(CoroutineChannel.Factory.getDefaultCapacity(), unaryFunction);
        } else {
            arrayChannel = new LinkedChannel(1, onBufferOverflow, unaryFunction);
        }
        return arrayChannel;
    }
}
