/*
 * Resolves the string key for a SendToFeAware item within a given class scope.
 */
package unnamed;

import kotlin.reflect.KClass;
import org.jetbrains.annotations.NotNull;

public interface KeyProvider {

    @NotNull String resolveKey(@NotNull SendToFeAware item, @NotNull KClass<? extends SendToFeAware> scope);
}
