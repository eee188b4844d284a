/*
 * Output target that a JSON encoder writes to as strings, single characters, raw text and long
 * values.
 */
package unnamed;

import kotlinx.serialization.json.internal.JsonFriendModuleApi;

import org.jetbrains.annotations.NotNull;

@JsonFriendModuleApi
public interface JsonEncoderSink {
    void writeString(@NotNull String text);

    void writeChar(char ch);

    void writeRaw(@NotNull String text);

    void writeLong(long l);
}
