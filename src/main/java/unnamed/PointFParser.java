/*
 * Reads a PointF from JSON, scaled by the given factor, through one shared stateless instance.
 * Arrays and objects go to JsonPointUtils.readPoint; a bare number is read together with the next
 * one as x and y.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class PointFParser implements JsonValueReader<PointF> {

  public static final PointFParser INSTANCE = new PointFParser();

  private PointFParser() {}

  @Override public PointF readValue(JsonReader reader, float scale) throws IOException {
    PointF point;
    JsonToken token = reader.peek();
    if (token == JsonToken.BEGIN_ARRAY) {
      return JsonPointUtils.readPoint(reader, scale);
    } else if (token == JsonToken.BEGIN_OBJECT) {
      return JsonPointUtils.readPoint(reader, scale);
    } else if (token == JsonToken.NUMBER) {
      // Example: at 1.5 inside [1.5, 2, 9] with scale 2 this yields (3, 4), then the loop skips 9
      // up to the container's end.
      point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
