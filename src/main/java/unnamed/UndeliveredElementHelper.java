/*
 * Runs an undelivered-element handler and turns any throwable it raises into an
 * UndeliveredHandlerException. callOnUndelivered either starts a new exception or adds the
 * throwable as suppressed to one passed in, so failures over several elements can collect in one
 * exception. handleUndelivered starts with none and passes any resulting exception to the
 * coroutine context's exception handling.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.CoroutineContext;

public final class UndeliveredElementHelper {
    public static final <E> void handleUndelivered(@NotNull Function1<? super E, Unit> handler, E element, @NotNull CoroutineContext context) {
        UndeliveredHandlerException undelivered = callOnUndelivered(handler, element, null);
        if (undelivered != null) {
            CoroutineExceptionsKt.handleCoroutineException(context, undelivered);
        }

    }

    @Nullable
    public static final <E> UndeliveredHandlerException callOnUndelivered(@NotNull Function1<? super E, Unit> handler, E element, @Nullable UndeliveredHandlerException undelivered) {
        try {
            handler.invoke(element);
        } catch (Throwable exception) {
            // When undelivered is null, or its cause is this same throwable, a new exception
            // wrapping the throwable takes its place. Otherwise the throwable is added to it as
            // suppressed.
            if (undelivered != null && undelivered.getCause() != exception) {
                ThrowablesKt.addSuppressedException(undelivered, exception);
            } else {
                undelivered = new UndeliveredHandlerException("Exception in undelivered element handler for " + element, exception);
            }
        }

        // If the handler completed normally, the passed-in exception comes back unchanged, which
        // may be null.
        return undelivered;
    }

    // Bit 2 of mask means the undelivered argument was left out.
    public static UndeliveredHandlerException callOnUndeliveredDefault(Function1 handler, Object element, UndeliveredHandlerException undelivered, int mask, Object unused) {
        // For example, mask 3 gives 3 & 2 = 2, which is nonzero, so null is used; mask 1 gives 0
        // and keeps the caller's value.
        if ((mask & 2) != 0) {
            undelivered = null;
        }

        return callOnUndelivered(handler, element, undelivered);
    }
}
