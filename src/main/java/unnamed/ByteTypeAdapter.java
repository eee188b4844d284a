package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Gson adapter that maps a JSON number to a Byte and back, passing JSON null through as null.
 */
public final class ByteTypeAdapter extends JsonTypeAdapter {
  public static final JsonTypeAdapter INSTANCE = new ByteTypeAdapter();

  @SuppressWarnings("unchecked")
  @Override
  public <T> T read(Type type, JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    // The cast keeps only the low 8 bits, so 200 reads as -56.
    return (T) Byte.valueOf((byte) reader.nextInt());
  }

  @Override
  public <T> void write(T value, JsonWriter writer) throws IOException {
    writer.value((Byte) value);
  }
}
