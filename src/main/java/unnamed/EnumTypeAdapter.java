/*
 * Reads and writes enums as their constant names, mapping JSON null to Java null and back.
 * INSTANCE is one shared adapter.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 枚举
 */
public final class EnumTypeAdapter extends JsonTypeAdapter {
    public static final JsonTypeAdapter INSTANCE = new EnumTypeAdapter();

    @Override
    public <T> T read(Type type, JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String name = in.nextString();
        // The name must match a constant of the raw type exactly, case included; otherwise
        // Enum.valueOf throws IllegalArgumentException.
        return (T) Enum.valueOf(GenericTypes.getRawType(type), name);
    }

    @Override
    public <T> void write(T obj, JsonWriter out) throws IOException {
        if (obj == null) {
            out.nullValue();
            return;
        }
        // Uses name(), so an enum that overrides toString is still written under its declared
        // constant.
        out.value(((Enum<?>) obj).name());
    }
}
