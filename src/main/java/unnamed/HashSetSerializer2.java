/*
 * Serializer descriptor for a HashSet: the element descriptor goes to the base type, and the
 * serial name is kotlin.collections.HashSet.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashSetSerializer2 extends TypeBase {

    public HashSetSerializer2(@NotNull SerialDescriptor elementDesc) {
        super(elementDesc, null);
    }

    @Override
    @NotNull
    public String getSerialName() {
        return "kotlin.collections.HashSet";
    }
}
