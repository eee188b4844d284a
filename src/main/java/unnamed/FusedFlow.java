/*
 * Declares a Flow that can be fused with a coroutine context, a buffer capacity and an overflow
 * policy. A static helper fills in omitted arguments before calling fuse.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@InternalCoroutinesApi
public interface FusedFlow<T> extends Flow<T> {
    @NotNull
    Flow<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow);

    public final class FuseDefaults {
        /**
         * Each set bit in mask marks an omitted argument: bit 1 gives EmptyCoroutineContext, bit 2
         * gives capacity -3 and bit 4 gives BufferOverflow.SUSPEND. For mask 6, only the context
         * passed in is kept. A non-null handler throws instead.
         */
        public static Flow fuse$default(FusedFlow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            } else {
                if ((mask & 1) != 0) {
                    context = EmptyCoroutineContext.INSTANCE;
                }

                if ((mask & 2) != 0) {
                    capacity = -3;
                }

                if ((mask & 4) != 0) {
                    onBufferOverflow = BufferOverflow.SUSPEND;
                }

                return flow.fuse(context, capacity, onBufferOverflow);
            }
        }
    }
}
