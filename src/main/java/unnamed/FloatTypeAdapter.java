/*
 * Reads and writes Float values for a JsonTypeAdapter. A JSON null reads as null, and any number
 * is read as a double and narrowed to float, so 0.1 becomes 0.1f.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class FloatTypeAdapter extends JsonTypeAdapter {
    public static final JsonTypeAdapter INSTANCE = new FloatTypeAdapter();

    @Override
    public <T> T read(Type type, JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        return (T) Float.valueOf((float) reader.nextDouble());
    }

    @Override
    public <T> void write(T object, JsonWriter writer) throws IOException {
        writer.value((Float) object);
    }
}
