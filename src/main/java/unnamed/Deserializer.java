/*
 * Contract for reading a value of type T from a Decoder2, with the SerialDescriptor that describes
 * its shape.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Deserializer<T> {
    T deserialize(@NotNull Decoder2 decoder2);

    @NotNull
    SerialDescriptor getDescriptor();
}
