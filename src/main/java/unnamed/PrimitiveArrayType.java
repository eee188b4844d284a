/*
 * A serial type descriptor for an array of a primitive; its i() returns the element descriptor's
 * i() value with "Array" appended.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PrimitiveArrayType extends TypeBase {

    @NotNull
    private final String typeName;

    public PrimitiveArrayType(@NotNull SerialDescriptor primitive) {
        super(primitive, null);

        // The name is built once here, so later calls to i() do not consult the element descriptor
        // again.
        this.typeName = primitive.i() + "Array";
    }

    @Override
    @NotNull
    public String i() {
        return this.typeName;
    }
}
