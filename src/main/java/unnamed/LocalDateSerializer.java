/*
 * A singleton serializer that writes a DateTimeValue as its toString text and reads one back by
 * parsing the decoded string with the parser's default options.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LocalDateSerializer implements wp6<DateTimeValue> {
   @NotNull
   public static final LocalDateSerializer INSTANCE = new LocalDateSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   private LocalDateSerializer() {
   }

   @NotNull
   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @NotNull
   @Override
   public DateTimeValue deserialize(@NotNull Decoder2 decoder) {
       Intrinsics.checkNotNullParameter(decoder, "decoder");
       // The mask 2 with the null argument lets the parse's second parameter take its Kotlin
       // default value.
       return DateTimeValue.Factory.parseWithDefaults(DateTimeValue.Companion, decoder.decodeString(), null, 2, null);
   }

   @Override
   public void serialize(@NotNull ValueEncoder encoder, @NotNull DateTimeValue value) {
       Intrinsics.checkNotNullParameter(encoder, "encoder");
       Intrinsics.checkNotNullParameter(value, "value");
       // A round trip works only if toString produces text that the parse in deserialize accepts.
       encoder.encodeString(value.toString());
   }

   static {
      // Built once under the serial name kotlinx.datetime.LocalDate and shared by every use of
      // INSTANCE.
      descriptor = apd.b("kotlinx.datetime.LocalDate", aqb.i.a);
   }
}
