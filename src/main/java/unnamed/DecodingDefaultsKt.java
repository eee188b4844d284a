/*
 * Static fallback decoder behaviour. decodeElementIndex null-checks the descriptor and then
 * returns -1. decodeSequentially reports false. decodeSerializableElementDefault bridges Kotlin
 * default arguments for decodeSerializableElement.
 */
package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DecodingDefaultsKt {
    public static int decodeElementIndex(ti1 compositeDecoder, @NotNull SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        // Always -1, which kotlinx.serialization reads as DECODE_DONE, so no element index is ever
        // produced.
        return -1;
    }

    @ExperimentalSerializationApi
    public static boolean decodeSequentially(ti1 compositeDecoder) {
        return false;
    }

    public static Object decodeSerializableElementDefault(ti1 compositeDecoder, SerialDescriptor serialDescriptor, int index, Deserializer deserializer, Object previousValue, int defaultsMask, Object marker) {
        if (marker == null) {
            // Mask bit 8 is the fourth parameter, previousValue. When it is set, the caller
            // omitted that argument and null is passed in its place.
            return compositeDecoder.y(serialDescriptor, index, deserializer, (defaultsMask & 8) != 0 ? null : previousValue);
        }
        // A non-null marker means a super call with defaults, which this bridge rejects.
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decodeSerializableElement");
    }

    static {
        ti1.a companion = ti1.a_4;
    }
}
