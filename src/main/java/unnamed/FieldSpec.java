/*
 * Base for descriptors that provides a readable toString from getName and getValue, for example
 * "The field x (default value is 3)".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class FieldSpec<Target, Type> implements Descriptor<Target, Type> {

    @NotNull
    @Override
    public String toString() {
        return "The field " + getName() + " (default value is " + getValue() + ")";
    }
}
