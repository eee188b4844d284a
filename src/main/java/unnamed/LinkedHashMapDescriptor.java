package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LinkedHashMapDescriptor extends MapSerialDescriptorBase {
  public LinkedHashMapDescriptor(@NotNull SerialDescriptor keyDesc, @NotNull SerialDescriptor valueDesc) {
    // Serial name passed up identifies this map kind in descriptors.
    super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc);

    Intrinsics.f(keyDesc, "keyDesc");

    Intrinsics.f(valueDesc, "valueDesc");
  }
}
