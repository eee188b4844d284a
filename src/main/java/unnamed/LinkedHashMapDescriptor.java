package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Describes a LinkedHashMap for kotlinx serialization, using the given key and value descriptors
 * under the serial name "kotlin.collections.LinkedHashMap".
 */
public final class LinkedHashMapDescriptor extends MapSerialDescriptorBase {
  public LinkedHashMapDescriptor(@NotNull SerialDescriptor keyDesc, @NotNull SerialDescriptor valueDesc) {
    super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc);

    // These checks run only after the superclass has already received both descriptors.
    Intrinsics.checkNotNullParameter(keyDesc, "keyDesc");

    Intrinsics.checkNotNullParameter(valueDesc, "valueDesc");
  }
}
