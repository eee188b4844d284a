/*
 * Base class for JSON adapters over Gson's streaming reader and writer. Both methods throw
 * UnsupportedOperationException unless a subclass overrides the one it needs.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public abstract class JsonTypeAdapter {
    public <T> T read(Type type, JsonReader jsonReader) throws IOException, ClientException {
        throw new UnsupportedOperationException("This method does not support.");
    }

    public <T> void write(T obj, JsonWriter jsonWriter) throws IOException, ClientException {
        throw new UnsupportedOperationException("This method does not support.");
    }
}
