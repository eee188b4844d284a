/*
 * Serializes a LocalDateTime as a single string, the result of its toString, and reads it back
 * through the companion's parse. The shared INSTANCE and its primitive STRING descriptor are its
 * only state.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class LocalDateTimeSerializer implements KSerializer<LocalDateTime> {
   @NotNull
   public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   static {
      descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.datetime.LocalDateTime", PrimitiveKind.STRING.INSTANCE);
   }

   private LocalDateTimeSerializer() {
   }

   @Override
   @NotNull
   public LocalDateTime deserialize(@NotNull Decoder decoder) {
      // The mask 2 in this default-argument call leaves parse's second parameter at its declared
      // default.
      return LocalDateTime.Companion.parse$default(LocalDateTime.Companion, decoder.decodeString(), null, 2, null);
   }

   @Override
   @NotNull
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(@NotNull Encoder encoder, @NotNull LocalDateTime value) {
      encoder.encodeString(value.toString());
   }
}
