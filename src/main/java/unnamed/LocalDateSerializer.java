package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LocalDateSerializer implements wp6<DateTimeValue> {
   @NotNull
   public static final LocalDateSerializer INSTANCE = new LocalDateSerializer();
   @NotNull
   private static final uod descriptor;

   private LocalDateSerializer() {
   }

   @NotNull
   @Override
   public uod getDescriptor() {
      return descriptor;
   }

   @NotNull
   @Override
   public DateTimeValue deserialize(@NotNull Decoder2 decoder) {
       fj6.f(decoder, "decoder");
       return DateTimeValue.Factory.parseWithDefaults(DateTimeValue.Companion, decoder.decodeString(), null, 2, null);
   }

   @Override
   public void serialize(@NotNull ValueEncoder encoder, @NotNull DateTimeValue value) {
       fj6.f(encoder, "encoder");
       fj6.f(value, "value");
       encoder.encodeString(value.toString());
   }

   static {
      descriptor = apd.b("kotlinx.datetime.LocalDate", aqb.i.a);
   }
}
