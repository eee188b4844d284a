/*
 * Gson adapter that stores an android SparseArray as an object with mSize, mKeys and mValues.
 * Reading gathers the three fields in any order and then fills a new array. Elements are delegated
 * to adapters looked up from JsonAdapters. Writing emits the same three fields so that read can
 * rebuild them.
 */
package unnamed;

import android.util.SparseArray;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SparseArrayTypeAdapter extends JsonTypeAdapter {
    public static final JsonTypeAdapter INSTANCE = new SparseArrayTypeAdapter();

    @Override
    public <T> T read(Type type, JsonReader jsonReader) throws IOException, ClientException {
        // A JSON null is consumed and mapped to a null result.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        List<Integer> keys = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        int size = 0;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            if ("mSize".equals(key)) {
                size = jsonReader.nextInt();
            } else if ("mKeys".equals(key)) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    keys.add(jsonReader.nextInt());
                }
                jsonReader.endArray();
            } else if ("mValues".equals(key)) {
                // The element type comes from the first type argument, so type must be
                // parameterized.
                Type[] genericTypes = GenericTypes.getTypeArguments(type);
                JsonTypeAdapter adapter = JsonAdapters.forType(genericTypes[0]);
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    values.add(adapter.read(genericTypes[0], jsonReader));
                }
                jsonReader.endArray();
            } else {
                // Unknown fields are skipped, so extra data does not break parsing.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        @SuppressWarnings("unchecked")
        T result = (T) new android.util.SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            ((android.util.SparseArray<Object>)result).put(keys.get(i), values.get(i));
        }
        return result;
    }

    @Override
    public <T> void write(T model, JsonWriter jsonWriter) throws IOException, ClientException {
        android.util.SparseArray<?> array = (android.util.SparseArray<?>)model;
        if (array == null) {
            jsonWriter.nullValue();
            return;
        }
        int size = array.size();
        jsonWriter.beginObject();
        jsonWriter.name("mSize");
        jsonWriter.value(size);
        jsonWriter.name("mKeys");
        jsonWriter.beginArray();
        // Keys are written in index order, which SparseArray keeps ascending.
        for (int i = 0; i < size; i++) {
            jsonWriter.value(array.keyAt(i));
        }
        jsonWriter.endArray();

        jsonWriter.name("mValues");
        jsonWriter.beginArray();
        for (int i = 0; i < size; i++) {
            Object value = array.valueAt(i);
            if (value == null) {
                jsonWriter.nullValue();
            } else {
                // Each element's adapter is chosen by its runtime class, and null elements are
                // written as JSON null.
                JsonAdapters.forClass(value.getClass()).write(value, jsonWriter);
            }
        }
        jsonWriter.endArray();
        jsonWriter.endObject();
    }
}
