/*
 * A single shared Continuation whose context is EmptyContext.INSTANCE and whose resumeWith
 * discards both values and failures; the private constructor keeps INSTANCE as the only instance
 * made here.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

/**
 * A continuation that ignores every result it is resumed with.
 */
final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    private EmptyContinuation() {}

    private static final CoroutineContext context = EmptyContext.INSTANCE;

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(@NotNull Object result) {
        // Do nothing
    }
 }
