package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FlowDispatchOperator<T> extends FlowPublisher<T, T> {

    public /* synthetic */ FlowDispatchOperator(Flow flow, HasContext hasContext, jp1 coroutineContext, int i, DefaultConstructorMarker marker) {
        // Bit 2 of i replaces hasContext with null and bit 4 replaces coroutineContext with null.
        this(flow, (i & 2) != 0 ? null : hasContext, (i & 4) != 0 ? null : coroutineContext);
    }

    public FlowDispatchOperator(@NotNull Flow<? extends T> flow, @Nullable HasContext context, @Nullable jp1 coroutineContext) {
        super(flow, FlowDispatchers.defaultDispatcher.get(), context, coroutineContext);
    }
}
