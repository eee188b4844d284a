/*
 * Reads and writes JSON numbers as Double values, with one shared instance exposed through
 * INSTANCE.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class DoubleTypeAdapter extends JsonTypeAdapter {
   public static final JsonTypeAdapter INSTANCE = new DoubleTypeAdapter();

   @Override
   public <T> T read(Type type, JsonReader jin) throws IOException {
      if (jin.peek() == JsonToken.NULL) {
         // The null token must be consumed so the reader moves past it; the result is a Java null.
         jin.nextNull();
         return null;
      } else {
         // The value is boxed and returned through an unchecked cast, so callers must expect a
         // Double.
         return (T)Double.valueOf(jin.nextDouble());
      }
   }

   @Override
   public <T> void write(T value, JsonWriter jout) throws IOException {
      jout.value((Double)value);
   }
}
