/*
 * Checks serialization descriptors. One test asks whether a descriptor is inline and equal to the
 * unit descriptor. The other asks whether it is inline and belongs to a fixed set of four, built
 * from the built-in serializers of UnsignedInt, LongUnsigned, ByteUnsigned and MessageTypeE.
 */
package unnamed;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class TypeChecks3 {
    /**
     * Built once when the class loads; membership uses the descriptors' equals.
     */
    @NotNull
    private static final Set<SerialDescriptor> allowedDescriptors = SetUtilsKt.setOf(BuiltinSerializersKt.F(UnsignedInt.Companion).getDescriptor(), BuiltinSerializersKt.G(LongUnsigned.Companion).getDescriptor(), BuiltinSerializersKt.E(ByteUnsigned.Companion).getDescriptor(), BuiltinSerializersKt.H(MessageTypeE.Companion).getDescriptor());

    public static final boolean isSpecialDescriptor(@NotNull SerialDescriptor $this$isSpecialDescriptor) {
        // Throws on a null receiver before any check.
        Intrinsics.checkNotNullParameter($this$isSpecialDescriptor, "<this>");
        return $this$isSpecialDescriptor.isInline() && Intrinsics.areEqual($this$isSpecialDescriptor, BuiltInTypes.unitDescriptor());
    }

    public static final boolean isAllowedDescriptor(@NotNull SerialDescriptor $this$isAllowedDescriptor) {
        Intrinsics.checkNotNullParameter($this$isAllowedDescriptor, "<this>");
        // Both conditions must hold, so a non-inline descriptor gives false.
        return $this$isAllowedDescriptor.isInline() && allowedDescriptors.contains($this$isAllowedDescriptor);
    }
}
