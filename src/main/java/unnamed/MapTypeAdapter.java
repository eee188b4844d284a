/*
 * Gson-stream adapter that reads a JSON object into a Map and writes a Map back as a JSON object.
 * Reading picks key and value adapters from the declared generic type arguments. Writing picks
 * each value's adapter from its runtime class and turns keys into names with String.valueOf. In
 * both directions JSON null maps to a null map.
 */
package unnamed;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapTypeAdapter extends JsonTypeAdapter {

    /**
     * One shared instance; the adapter keeps no fields, so sharing carries no state between calls.
     */
    public static final JsonTypeAdapter FACTORY = new MapTypeAdapter();

    /**
     * Map and HashMap produce a HashMap, and LinkedHashMap keeps insertion order. Any other class
     * needs an accessible no-arg constructor for newInstance. Interfaces and any construction
     * failure surface as ClientException.
     */
    private Map newMap(Class rawType) throws ClientException {
        if (rawType == Map.class || rawType == HashMap.class) {
            return new HashMap();
        } else if (rawType == LinkedHashMap.class) {
            return new LinkedHashMap();
        } else {
            // cannot instantiate an interface
            if (rawType.isInterface()) {
                throw new ClientException("Can't create instance for: " + rawType.getSimpleName());
            }
            // create a new instance.
            try {
                return (Map) rawType.newInstance();
            } catch (Exception e) {
                throw new ClientException(e);
            }
        }
    }

    @Override
    public <T> T read(Type type, JsonReader reader) throws IOException, ClientException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        Class rawType = GenericTypes.getRawType(type);

        // Expects two type arguments, key first and value second, so Map<String, Integer> yields
        // String and Integer.
        Type[] kvType = GenericTypes.getTypeArguments(type);
        JsonTypeAdapter keyAdapter = JsonAdapters.forType(kvType[0]);
        JsonTypeAdapter valueAdapter = JsonAdapters.forType(kvType[1]);

        Map map = newMap(rawType);

        reader.beginObject();
        while (reader.hasNext()) {
            // Makes the pending property name readable as a plain value, so the key adapter can
            // parse it, turning a name "7" into an Integer key, for example.
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(reader);
            // A repeated key overwrites the earlier entry, as Map.put does.
            map.put(keyAdapter.read(kvType[0], reader), valueAdapter.read(kvType[1], reader));
        }
        reader.endObject();

        return (T) map;
    }

    @Override
    public <T> void write(T value, JsonWriter writer) throws IOException, ClientException {
        // if object is NULL
        if (value == null) {
            writer.nullValue();
            return;
        }
        // write map
        Map map = (Map) value;
        writer.beginObject();

        Set<Map.Entry> entrySet = map.entrySet();
        for (Map.Entry entry : entrySet) {
            // Each key is written in its string form; a null key becomes the name "null".
            writer.name(String.valueOf(entry.getKey()));

            if (entry.getValue() == null) {
                writer.nullValue();
            } else {
                // Each value's own class chooses the adapter, so a map with mixed value types
                // writes each value with its own adapter.
                JsonTypeAdapter typeAdapter = JsonAdapters.forClass(entry.getValue().getClass());
                typeAdapter.write(entry.getValue(), writer);
            }
        }
        writer.endObject();
    }
}
