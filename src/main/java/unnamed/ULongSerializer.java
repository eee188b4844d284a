/*
 * kotlinx.serialization serializer for unsigned long values, written and read as an inline long
 * under the descriptor named "kotlin.ULong". The generic serialize and deserialize methods unbox
 * and box LongUnsigned around encodeULong and decodeULong.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

@PublishedApi
public final class ULongSerializer implements KSerializer {
   @NotNull
   public static final ULongSerializer INSTANCE = new ULongSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   private ULongSerializer() {
   }

   public long decodeULong(@NotNull Decoder2 decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      return LongUnsigned.constructorImpl(decoder.decodeInline(getDescriptor()).decodeLong());
   }

   public void encodeULong(@NotNull ValueEncoder encoder, long value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      encoder.encodeInline(getDescriptor()).encodeLong(value);
   }

   @Override
   public Object deserialize(Decoder2 decoder) {
      return LongUnsigned.box(decodeULong(decoder));
   }

   @Override
   @NotNull
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(ValueEncoder encoder, Object value) {
      // The value must be a LongUnsigned, or the cast throws.
      encodeULong(encoder, ((LongUnsigned) value).unbox());
   }

   static {
      // The descriptor wraps the built-in Long serializer, so formats see a primitive long field.
      descriptor = PrimitiveSerialDescriptors.create("kotlin.ULong", BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE));
   }
}
