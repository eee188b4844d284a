package unnamed;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Writes a BigDecimal as its decimal string, so no precision passes through a double.
 */
public final class BigDecimalSerializer implements wp6<BigDecimal> {

    @NotNull public static final BigDecimalSerializer INSTANCE = new BigDecimalSerializer();

    @NotNull private static final SerialDescriptor descriptor = apd.b("com.sankuai.ng.rms.math.BigDecimal", aqb.i.a);

    private BigDecimalSerializer() {}

    @Override
    @NotNull
    public BigDecimal deserialize(@NotNull Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Throws NumberFormatException if the string is not a valid decimal.
        return new BigDecimal(decoder.decodeString());
    }

    @Override
    public void serialize(@NotNull ValueEncoder encoder, @NotNull BigDecimal value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // toString can give exponent form, such as "1E+3". The string constructor reads that back
        // to the same value and scale.
        encoder.encodeString(value.toString());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() { return descriptor; }
}
