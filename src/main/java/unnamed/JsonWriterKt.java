/*
 * Encodes one value to a JsonEncoderSink by building a StreamingEncoder in EncodeMode.OBJ, with
 * one ModeEncoder slot per mode, and running the serializer through it.
 */
package unnamed;

import kotlinx.serialization.json.internal.JsonFriendModuleApi;

import org.jetbrains.annotations.NotNull;

public final class JsonWriterKt {

    @JsonFriendModuleApi
    public static final <T> void encodeToWriter(
            @NotNull JsonCodec json,
            @NotNull JsonEncoderSink writer,
            @NotNull Serializer<? super T> serializer,
            T value) {

        (new StreamingEncoder(writer, json, EncodeMode.OBJ, new ModeEncoder[EncodeMode.allModes().size()])).encodeValue(serializer, value);
    }
}
