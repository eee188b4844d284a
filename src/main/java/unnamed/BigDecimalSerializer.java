/*
 * A kotlinx.serialization serializer that writes a BigDecimal as its string form and reads it back
 * by parsing that string, so no precision is lost to floating point. One shared INSTANCE is
 * exposed, and the constructor is private.
 */
package unnamed;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BigDecimalSerializer implements KSerializer<BigDecimal> {

    @NotNull public static final BigDecimalSerializer INSTANCE = new BigDecimalSerializer();

    /**
     * The descriptor declares a primitive STRING kind, so formats encode the value as a plain
     * string under this serial name.
     */
    @NotNull private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("com.sankuai.ng.rms.math.BigDecimal", PrimitiveKind.STRING.INSTANCE);

    private BigDecimalSerializer() {}

    @Override
    @NotNull
    public BigDecimal deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // new BigDecimal throws NumberFormatException if the decoded string is not a valid
        // decimal.
        return new BigDecimal(decoder.decodeString());
    }

    @Override
    public void serialize(@NotNull Encoder encoder, @NotNull BigDecimal value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // toString may use scientific notation, for example 1E+3, which the BigDecimal string
        // constructor accepts on the way back.
        encoder.encodeString(value.toString());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() { return descriptor; }
}
