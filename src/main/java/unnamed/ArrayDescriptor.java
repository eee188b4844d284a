/*
 * Describes an array whose elements follow the given element descriptor, and always reports the
 * fixed serial name "kotlin.Array", whatever the element type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A serial descriptor for dynamically-typed arrays
 */
public final class ArrayDescriptor extends TypeBase {
    public ArrayDescriptor(@NotNull SerialDescriptor elementDesc) {
        super(elementDesc, null);
    }

    @Override
    @NotNull
    public String getSerialName() {
        return "kotlin.Array";
    }
}
