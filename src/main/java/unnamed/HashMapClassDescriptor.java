package unnamed;

import org.jetbrains.annotations.NotNull;

public final class HashMapClassDescriptor extends MapSerialDescriptorBase {
    /**
     * The serial name is fixed to kotlin.collections.HashMap; only the key and value descriptors
     * vary.
     */
    public HashMapClassDescriptor(@NotNull uod keyDesc, @NotNull uod valueDesc) {
        super("kotlin.collections.HashMap", keyDesc, valueDesc, null);
    }
}
