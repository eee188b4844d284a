/*
 * Builds a new Gson on each call, with either a Uri serializer or a Uri deserializer registered,
 * so each direction needs its own factory method.
 */
package unnamed;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.sankuai.ImagePicker.model.parse.UriDeserializer;
import com.meituan.sankuai.ImagePicker.model.parse.UriSerializer;

public class GsonFactory {
    public static Gson createSerializingGson() {
        return new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
    }

    public static Gson createDeserializingGson() {
        return new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create();
    }
}
