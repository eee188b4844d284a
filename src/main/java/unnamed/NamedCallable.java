/*
 * Named invocable unit: a non-null name, any number of non-null arguments, and a result of type R.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface NamedCallable<R> {
    @NotNull
    String getName();

    R call(@NotNull Object... args);
}
