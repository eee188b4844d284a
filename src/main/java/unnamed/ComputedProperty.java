/*
 * Immutable FieldSpec that stores an accessor, a name, an optional value and an optional parent
 * holder, and returns each one unchanged from its getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComputedProperty<Target, Type> extends FieldSpec<Target, Type> {
    @Nullable
    private final Holder<Target> parent;
    @Nullable
    private final Type value;
    @NotNull
    private final String name;
    @NotNull
    private final PropertyAccessor<Target, Type> accessor;

    /**
     * Accepts an accessor and a parent typed for any supertype of Target and keeps them under the
     * exact Target type through unchecked casts. No argument is checked for null here.
     */
    public ComputedProperty(@NotNull PropertyAccessor<? super Target, Type> accessor, @NotNull String name, @Nullable Type value, @Nullable Holder<? super Target> parent) {
        this.accessor = (PropertyAccessor<Target, Type>) accessor;
        this.name = name;
        this.value = (Type) value;
        this.parent = (Holder<Target>) parent;
    }

    @NotNull
    @Override
    public PropertyAccessor<Target, Type> getSource() {
        return this.accessor;
    }

    @Nullable
    @Override
    public Holder<Target> getParent() {
        return this.parent;
    }

    @Nullable
    @Override
    public Type getValue() {
        return this.value;
    }

    @NotNull
    @Override
    public String getName() {
        return this.name;
    }
}
