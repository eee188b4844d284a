/*
 * Serializes kotlin.UByte values for kotlinx.serialization as a single byte, under one shared
 * descriptor named "kotlin.UByte". The generic serialize and deserialize entry points convert the
 * value and delegate to serializeValue and deserializeValue, which work on the raw byte.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

@PublishedApi
public final class UByteSerializer implements wp6 {

    @NotNull
    public static final UByteSerializer INSTANCE;

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        UByteSerializer uByteSerializer = new UByteSerializer();
        // Single shared instance; the private constructor leaves INSTANCE as the only way to get
        // one.
        INSTANCE = uByteSerializer;
        descriptor = og6.a("kotlin.UByte", an0.v(tq0.a));
    }

    private UByteSerializer() {
    }

    public byte deserializeValue(@NotNull y22 decoder) {
        // Fails fast with an exception when decoder is null, before any decoding starts.
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return ydf.b(decoder.i(getDescriptor()).E());
    }

    public void serializeValue(@NotNull wt3 encoder, byte value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.j(getDescriptor()).i(value);
    }

    @Override
    public Object deserialize(y22 decoder) {
        return ydf.a(deserializeValue(decoder));
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(wt3 encoder, Object value) {
        // Casts value to ydf, so passing any other type throws ClassCastException.
        serializeValue(encoder, ((ydf) value).f());
    }
}
