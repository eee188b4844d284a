/*
 * Throws owner unless its value is the very same object as token; the check compares references,
 * not equals.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ThrowUtils {
    public static final void throwIfMismatch(@NotNull FlowAbortException owner, @NotNull Object token) {
        if (owner.value != token) {
            throw owner;
        }
    }
}
