/*
 * Unchecked exception wrapping a cause; the Kotlin check rejects a null cause after super(cause)
 * has run.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class WrappedRuntimeException2 extends RuntimeException {
    public WrappedRuntimeException2(@NotNull Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
