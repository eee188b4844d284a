/*
 * Gson stream adapter that reads a JSON boolean or null into a Boolean and writes a Boolean back,
 * shared through one static instance.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class BooleanTypeAdapter extends JsonTypeAdapter {
    public static final JsonTypeAdapter INSTANCE = new BooleanTypeAdapter();

    @Override
    public <T> T read(final Type type, JsonReader reader) throws IOException {
        // A JSON null must be consumed with nextNull before returning, or the reader stays on that
        // token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        return (T) Boolean.valueOf(reader.nextBoolean());
    }

    @Override
    public <T> void write(T value, JsonWriter writer) throws IOException {
        // A null value uses the Boolean overload, which Gson writes as JSON null.
        writer.value((Boolean)value);
    }

}
