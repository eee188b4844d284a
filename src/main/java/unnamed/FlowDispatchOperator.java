/*
 * Wraps a flow in a FlowPublisher that passes each value through unchanged, using the shared
 * default dispatcher, with an optional context and coroutine context.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.CoroutineContext;

public class FlowDispatchOperator<T> extends FlowPublisher<T, T> {

    public /* synthetic */ FlowDispatchOperator(Flow flow, HasContext hasContext, CoroutineContext coroutineContext, int i, DefaultConstructorMarker marker) {
        // Bits 2 and 4 of i mark omitted arguments, which become null; for example, i = 6 nulls
        // both.
        this(flow, (i & 2) != 0 ? null : hasContext, (i & 4) != 0 ? null : coroutineContext);
    }

    public FlowDispatchOperator(@NotNull Flow<? extends T> flow, @Nullable HasContext context, @Nullable CoroutineContext coroutineContext) {
        super(flow, FlowDispatchers.defaultDispatcher.get(), context, coroutineContext);
    }
}
