/*
 * Runs the given deserializer on the decoder and returns its result; a null deserializer fails
 * Kotlin's parameter check first.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectDeserializer2 {
    public static Object deserialize(Decoder2 decoder2, @NotNull Deserializer deserializer) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Object deserialize = deserializer.deserialize(decoder2);
        return deserialize;
    }
}
