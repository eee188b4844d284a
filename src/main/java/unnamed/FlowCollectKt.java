package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

// Each helper returns the suspension marker while suspended, otherwise Unit.INSTANCE.
final class FlowCollectKt {
    /**
     * Wraps the flow with action through ve4.r and ve4.b, then collects it with ve4.f. Any outcome
     * other than suspension is reported as Unit.INSTANCE.
     */
    @Nullable
    public static final <T> Object collectLatest(@NotNull se4<? extends T> flow,
            @NotNull Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> action,
            @NotNull Continuation<? super Unit> continuation) {
        Object collect = ve4.f(ve4.b(ve4.r(flow, action), 0, null, 2, null), continuation);
        return collect == gj6.f() ? collect : Unit.INSTANCE;
    }

    @Nullable
    public static final Object drain(@NotNull se4<?> flow, @NotNull Continuation<? super Unit> continuation) {
        // Values are handed to a7a.a. Only completion or suspension comes back to the caller.
        Object result = flow.a(a7a.a, continuation);
        return result == gj6.f() ? result : Unit.INSTANCE;
    }

    @Nullable
    public static final <T> Object collectInto(@NotNull te4<? super T> collector, @NotNull se4<? extends T> flow,
            @NotNull Continuation<? super Unit> continuation) {
        // ve4.k is applied to the collector before the flow starts emitting into it.
        ve4.k(collector);
        Object result = flow.a(collector, continuation);
        return result == gj6.f() ? result : Unit.INSTANCE;
    }
}
