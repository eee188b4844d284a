/*
 * Closes a nullable Closeable at the end of a use block. With no pending cause a close failure
 * propagates; with one, the close failure is added to it as suppressed so the first error is kept.
 * Anything thrown leaves unchecked.
 */
package unnamed;

import java.io.Closeable;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.Nullable;

public final class CloseablesKt {
    @PublishedApi
    @SinceKotlin(
        version = "1.1"
    )
    public static final void closeFinally(@Nullable Closeable $receiver, @Nullable Throwable cause) {
        try {
            if ($receiver != null) {
                if (cause == null) {
                    $receiver.close();
                } else {
                    try {
                        $receiver.close();
                    } catch (Throwable closeException) {
                        kotlin.ExceptionsKt.addSuppressed(cause, closeException);
                    }

                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so no RuntimeException is ever returned; the throw
            // keyword here only tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
