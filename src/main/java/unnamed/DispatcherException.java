package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.CoroutineContext;

/**
 * Wraps an exception thrown by a coroutine dispatcher; the message names
 * the dispatcher and the context.
 */
public final class DispatcherException extends Exception {
    @NotNull
    private final Throwable cause;

    /**
     * The message includes the dispatcher and the context through string concatenation. The cause
     * is kept in its own field so getCause returns it.
     */
    public DispatcherException(@NotNull Throwable cause, @NotNull BaseDispatcher dispatcher, @NotNull CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
        this.cause = cause;
    }

    @Override
    @NotNull
    public Throwable getCause() {
        return cause;
    }
}
