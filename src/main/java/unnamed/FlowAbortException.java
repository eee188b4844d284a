/*
 * A cancellation exception that carries a value and records no stack trace, so throwing it to stop
 * a flow early costs little.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class FlowAbortException extends CancellationException {
    @JvmField
    @NotNull
    public final transient Object value;

    public FlowAbortException(@NotNull Object value) {
        super("Flow was aborted, no more elements needed");
        this.value = value;
    }

    @Override
    @NotNull
    public Throwable fillInStackTrace() {
        // Sets an empty stack instead of capturing the current one.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
