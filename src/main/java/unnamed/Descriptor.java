/*
 * Read-only view of a named value with its accessor and optional parent holder.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Descriptor<Target, Type> {
    @NotNull
    PropertyAccessor<Target, Type> getSource();

    @Nullable
    Holder<Target> getParent();

    @Nullable
    Type getValue();

    @NotNull
    String getName();
}
