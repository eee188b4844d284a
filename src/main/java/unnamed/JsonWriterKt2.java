/*
 * Chooses the JSON writer for a sink: PrettyJsonWriter when the codec config enables pretty
 * printing, otherwise a plain JsonWriterBase.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class JsonWriterKt2 {
    @NotNull
    public static final JsonWriterBase create(@NotNull JsonEncoderSink sb, @NotNull JsonCodec json) {
        return json.getConfig().isPrettyPrint() ? new PrettyJsonWriter(sb, json)
                : new JsonWriterBase(sb);
    }

}
