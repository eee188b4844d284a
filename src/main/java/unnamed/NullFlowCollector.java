/*
 * Acts as a ValueEmitter that accepts any value and discards it. emitValue returns Unit.INSTANCE
 * at once without touching the continuation, so a caller never waits on it. The single INSTANCE is
 * built in the static block, and the private constructor stops other instances from being made
 * outside the class.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

/**
 * A collector that ignores every value it receives.
 */
public final class NullFlowCollector implements ValueEmitter<Object> {
    @NotNull public static final NullFlowCollector INSTANCE;

    @Override
    @Nullable
    public Object emitValue(@Nullable Object value, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    private NullFlowCollector() {
    }

    static {
        NullFlowCollector collector = new NullFlowCollector();
        INSTANCE = collector;
    }
}
