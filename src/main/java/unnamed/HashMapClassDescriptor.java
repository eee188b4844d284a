/*
 * Describes a Kotlin HashMap for kotlinx.serialization, passing its serial name and the key and
 * value descriptors to the base.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashMapClassDescriptor extends MapSerialDescriptorBase {
    public HashMapClassDescriptor(@NotNull SerialDescriptor keyDesc, @NotNull SerialDescriptor valueDesc) {
        super("kotlin.collections.HashMap", keyDesc, valueDesc, null);
    }
}
