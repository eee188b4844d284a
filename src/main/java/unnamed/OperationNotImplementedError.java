/*
 * Error that marks an operation with no implementation. Its second constructor follows the Kotlin
 * default-argument pattern.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OperationNotImplementedError extends Error {
    public OperationNotImplementedError(@NotNull String str) {
        super(str);
    }

    public OperationNotImplementedError(String str, int i, DefaultConstructorMarker marker) {
        // When bit 0 of i is set, the caller omitted the message and the fixed default text
        // replaces str; for example, i = 1 ignores str entirely.
        this((i & 1) != 0 ? "An operation is not implemented." : str);
    }
}
