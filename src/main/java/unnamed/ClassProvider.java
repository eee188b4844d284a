/*
 * Provider contract that adds a non-null target class to BaseProvider.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ClassProvider extends BaseProvider {

    @NotNull
    Class<?> getTargetClass();

}
