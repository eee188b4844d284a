/*
 * Finds the serializer for an expression scope, or returns null when none applies.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultResolver<T> {
    @Nullable
    ResultSerializer<T> resolve(@NotNull ExpressionScope<Object> expression);
}
