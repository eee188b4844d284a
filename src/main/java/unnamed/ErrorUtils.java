/*
 * Holds getErrorMessage, which returns null for whatever throwable it receives.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorUtils {
    @Nullable
    public static final String getErrorMessage(@NotNull Throwable e) {
        return null;
    }
}
