/*
 * Gson adapter that reads a JSON number or null into a Short and writes a Short back as a number.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ShortTypeAdapter extends JsonTypeAdapter {

    public static final JsonTypeAdapter INSTANCE = new ShortTypeAdapter();

    @Override
    public <T> T read(final Type rawType, final JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        // The int is narrowed without a range check, so 40000 reads as -25536.
        return (T) Short.valueOf((short) reader.nextInt());
    }

    @Override
    public <T> void write(final T value, final JsonWriter writer) throws IOException {
        writer.value((Short) value);
    }
}
