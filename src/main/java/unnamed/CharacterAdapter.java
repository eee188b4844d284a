/*
 * Gson stream adapter that reads and writes a Character as a one-character JSON string.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Character 类型的 Json 读写。
 */
public final class CharacterAdapter extends JsonTypeAdapter {

    public static final JsonTypeAdapter instance = new CharacterAdapter();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T read(Type type, JsonReader reader) throws IOException {
        // A JSON null is consumed so the reader moves past it, and it yields null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String character = reader.nextString();
        // Only the first char is kept, so "ab" reads as 'a'; an empty string makes charAt throw
        // StringIndexOutOfBoundsException.
        return (T) Character.valueOf(character.charAt(0));
    }

    @Override
    public <T> void write(T value, JsonWriter writer) throws IOException {
        writer.value(String.valueOf(value));
    }
}
