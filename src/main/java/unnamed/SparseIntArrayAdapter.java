/*
 * Converts an Android SparseIntArray to and from JSON using Gson's streaming reader and writer. A
 * null value maps to JSON null in both directions. Otherwise the JSON is an object with an "mSize"
 * count and parallel "mKeys" and "mValues" integer arrays. The shared ADAPTER instance holds no
 * fields of its own.
 */
package unnamed;

import android.util.SparseIntArray;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SparseIntArrayAdapter extends JsonTypeAdapter {
    public static final JsonTypeAdapter ADAPTER = new SparseIntArrayAdapter();

    @Override
    public <T> void write(T value, JsonWriter writer) throws IOException, ClientException {
        SparseIntArray sparseIntArray = (SparseIntArray)value;
        if (sparseIntArray == null) {
            writer.nullValue();
        } else {
            // Keys are written in index order, which SparseIntArray keeps sorted ascending, and
            // the values follow in the same order so that position i pairs keys[i] with values[i].
            // For example, {3→7, 1→5} writes {"mSize":2,"mKeys":[1,3],"mValues":[5,7]}.
            int size = sparseIntArray.size();
            writer.beginObject();
            writer.name("mSize");
            writer.value(size);
            writer.name("mKeys");
            writer.beginArray();

            int i;
            for(i = 0; i < size; ++i) {
                writer.value(sparseIntArray.keyAt(i));
            }

            writer.endArray();
            writer.name("mValues");
            writer.beginArray();

            for(i = 0; i < size; ++i) {
                writer.value(sparseIntArray.valueAt(i));
            }

            writer.endArray();
            writer.endObject();
        }

    }

    @Override
    public <T> T read(Type type, JsonReader reader) throws IOException, ClientException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            // Fields may arrive in any order, and unknown names are skipped. If "mSize" is
            // missing, nextSize stays 0 and the result is empty even when keys were read.
            int nextSize = 0;
            List keys = new ArrayList();
            List values = new ArrayList();
            reader.beginObject();

            while(reader.hasNext()) {
                String name = reader.nextName();
                if ("mSize".equals(name)) {
                    nextSize = reader.nextInt();
                } else if ("mKeys".equals(name)) {
                    reader.beginArray();

                    while(reader.hasNext()) {
                        keys.add(reader.nextInt());
                    }

                    reader.endArray();
                } else if ("mValues".equals(name)) {
                    reader.beginArray();

                    while(reader.hasNext()) {
                        values.add(reader.nextInt());
                    }

                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
            // nextSize is both the initial capacity and the loop bound. If it exceeds the number
            // of keys or values read, get throws IndexOutOfBoundsException; keys beyond it are
            // dropped.
            SparseIntArray sparseIntArray = new SparseIntArray(nextSize);

            for(int i = 0; i < nextSize; ++i) {
                // put sorts by key, so unsorted key arrays still yield a valid array. A repeated
                // key keeps the value that appears later.
                sparseIntArray.put((Integer)keys.get(i), (Integer)values.get(i));
            }

            return (T) sparseIntArray;
        }
    }
}
