/*
 * Converts a SparseBooleanArray to and from a JSON object with the fields "mSize", "mKeys" and
 * "mValues". write emits keys and values in index order. read accepts the fields in any order,
 * skips unknown ones and rebuilds the array from the first mSize pairs. JSON null maps to null in
 * both directions.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SparseBooleanArrayAdapter extends JsonTypeAdapter {

    public static final JsonTypeAdapter ADAPTER = new SparseBooleanArrayAdapter();

    @Override
    public <T> T read(Type type, JsonReader jsonReader) throws IOException, ClientException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        // Stays 0 when "mSize" is absent, which yields an empty array whatever the key and value
        // arrays hold.
        int size = 0;
        List<Integer> keys = new ArrayList<>();
        List<Boolean> values = new ArrayList<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if ("mSize".equals(name)) {
                size = jsonReader.nextInt();
            } else if ("mKeys".equals(name)) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    keys.add(jsonReader.nextInt());
                }
                jsonReader.endArray();
            } else if ("mValues".equals(name)) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    values.add(jsonReader.nextBoolean());
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        SparseBooleanArray result = new SparseBooleanArray(size);
        // The loop trusts mSize. For example, {"mSize":2,"mKeys":[3,7],"mValues":[true,false]}
        // gives {3:true, 7:false}. Entries beyond mSize are dropped, and an mSize larger than
        // either list makes get throw IndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            // put keeps keys sorted and overwrites on a duplicate key, so the last value for a
            // repeated key wins.
            result.put(keys.get(i), values.get(i));
        }
        return (T) result;
    }

    @Override
    public <T> void write(T t, JsonWriter jsonWriter) throws IOException, ClientException {
        SparseBooleanArray array = (SparseBooleanArray) t;
        if (array == null) {
            jsonWriter.nullValue();
            return;
        }
        // keyAt returns keys in ascending order, so the written arrays are sorted by key.
        int size = array.size();
        jsonWriter.beginObject();
        jsonWriter.name("mSize");
        jsonWriter.value(size);
        jsonWriter.name("mKeys");
        jsonWriter.beginArray();
        for (int i = 0; i < size; i++) {
            jsonWriter.value(array.keyAt(i));
        }
        jsonWriter.endArray();
        jsonWriter.name("mValues");
        jsonWriter.beginArray();
        for (int i = 0; i < size; i++) {
            jsonWriter.value(array.valueAt(i));
        }
        jsonWriter.endArray();
        jsonWriter.endObject();
    }
}
