/*
 * Reads and writes Gson JsonElement trees through Gson's built-in JSON_ELEMENT adapter. After
 * reading, it narrows the tree to JsonObject, JsonArray or JsonPrimitive when that exact class is
 * the requested type. A single shared instance is exposed.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonElementTypeAdapter extends JsonTypeAdapter {

    public static final JsonTypeAdapter instance = new JsonElementTypeAdapter();

    /**
     * A JSON null yields null for any requested type. A subtype that doesn't match the element
     * makes Gson's getAs call throw IllegalStateException. Any other type, JsonElement included,
     * gets the element unchanged.
     */
    public <T> T convert(final Type type, JsonElement jsonElement) throws IOException, ParseFailureException {
        if (jsonElement.isJsonNull()) {
            return null;
        } else if (JsonObject.class == type) {
            return (T) jsonElement.getAsJsonObject();
        } else if (JsonArray.class == type) {
            return (T) jsonElement.getAsJsonArray();
        } else if (JsonPrimitive.class == type) {
            return (T) jsonElement.getAsJsonPrimitive();
        }
        return (T) jsonElement;
    }

    @Override
    public <T> T read(final Type type, final JsonReader jsonReader) throws IOException, ParseFailureException {
        JsonElement jsonElement = TypeAdapters.JSON_ELEMENT.read(jsonReader);
        return convert(type, jsonElement);
    }

    @Override
    public <T> void write(final T value, final JsonWriter out) throws IOException, ParseFailureException {
        // Values that are not a JsonElement fail the cast with ClassCastException.
        TypeAdapters.JSON_ELEMENT.write(out, (JsonElement) value);
    }

}
