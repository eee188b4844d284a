/*
 * Defines a callback that receives the cause of a cancellation; UserSupplied adapts a Kotlin
 * function to it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handler that is invoked with the cause of a cancellation.
 */
public interface CancelHandler extends CancelHandlerBase {

    public void onCancel(@Nullable Throwable cause);

    public final class UserSupplied implements CancelHandler {
        @NotNull
        private final Function1<Throwable, Unit> handler;

        public UserSupplied(@NotNull Function1<? super Throwable, Unit> handler) {
            // The unchecked cast works for invoke, since a function accepting any supertype of
            // Throwable accepts every Throwable.
            this.handler = (Function1<Throwable, Unit>) handler;
        }

        @Override
        public void onCancel(@Nullable Throwable cause) {
            handler.invoke(cause);
        }

        @Override
        @NotNull
        public String toString() {
            // Builds CancelHandler.UserSupplied[...@...] from the wrapped function and this
            // instance, via the DebugStrings helpers.
            return String.format("CancelHandler.UserSupplied[%s@%s]", DebugStrings.simpleName(handler), DebugStrings.identityHash(this));
        }
    }
}
