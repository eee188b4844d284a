/*
 * Converts an Android SparseLongArray to and from a JSON object with three members: "mSize", the
 * "mKeys" integer array and the "mValues" long array, with JSON null standing for a null array.
 * write emits these members in that order, with keys and values paired by index. read accepts them
 * in any order and ignores other members, so the output of write reads back into an equal array.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.SparseLongArray;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SparseLongArrayAdapter extends JsonTypeAdapter {

    public static final JsonTypeAdapter ADAPTER = new SparseLongArrayAdapter();

    @SuppressLint({"NewApi"})
    @Override
    public <T> T read(Type type, JsonReader jsonReader) throws IOException, ClientException {
        int index = 0;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        ArrayList keys = new ArrayList();
        ArrayList values = new ArrayList();
        jsonReader.beginObject();
        int size = 0;
        while (jsonReader.hasNext()) {
            String strNextName = jsonReader.nextName();
            // An absent "mSize" leaves size at 0, which yields an empty array whatever the key and
            // value lists hold.
            if ("mSize".equals(strNextName)) {
                size = jsonReader.nextInt();
            } else if ("mKeys".equals(strNextName)) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    keys.add(Integer.valueOf(jsonReader.nextInt()));
                }
                jsonReader.endArray();
            } else if ("mValues".equals(strNextName)) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    values.add(Long.valueOf(jsonReader.nextLong()));
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Only the first mSize pairs are used, so both arrays must hold at least that many
        // entries. For example, {"mSize":2,"mKeys":[3,7],"mValues":[10,20]} gives put(3,10) and
        // put(7,20).
        SparseLongArray sparseLongArray = new SparseLongArray(size);
        while (index < size) {
            sparseLongArray.put(((Integer) keys.get(index)).intValue(), ((Long) values.get(index)).longValue());
            index++;
        }
        return (T) sparseLongArray;
    }

    @SuppressLint({"NewApi"})
    @Override
    public <T> void write(T t, JsonWriter jsonWriter) throws IOException, ClientException {
        SparseLongArray sparseLongArray = (SparseLongArray) t;
        if (sparseLongArray == null) {
            jsonWriter.nullValue();
            return;
        }
        int size = sparseLongArray.size();
        jsonWriter.beginObject();
        jsonWriter.name("mSize");
        jsonWriter.value(size);
        jsonWriter.name("mKeys");
        jsonWriter.beginArray();
        // keyAt and valueAt share the index, so position i in mKeys pairs with position i in
        // mValues, as read expects.
        for (int index = 0; index < size; index++) {
            jsonWriter.value(sparseLongArray.keyAt(index));
        }
        jsonWriter.endArray();
        jsonWriter.name("mValues");
        jsonWriter.beginArray();
        for (int index = 0; index < size; index++) {
            jsonWriter.value(sparseLongArray.valueAt(index));
        }
        jsonWriter.endArray();
        jsonWriter.endObject();
    }
}
