/*
 * Serial descriptor for a list of elements described by the given descriptor, reporting the fixed
 * ArrayList serial name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListSerialDescriptor extends TypeBase {
    public ArrayListSerialDescriptor(@NotNull SerialDescriptor elementDesc) {
        super(elementDesc, null);
    }

    @Override
    @NotNull
    public String getSerialName() {
        return "kotlin.collections.ArrayList";
    }
}
