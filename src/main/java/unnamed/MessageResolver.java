/*
 * Formats a value into a string with a serializer and parses a string argument back into a value
 * with a deserializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface MessageResolver extends DataSourceProvider {

    @NotNull
    <T> String formatMessage(@NotNull Serializer<? super T> serializer, T t);

    <T> T resolveArgument(@NotNull Deserializer<? extends T> deserializer, @NotNull String str);
}
