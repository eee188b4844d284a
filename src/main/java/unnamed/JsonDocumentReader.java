/*
 * Parses a path keyframe from JSON, scaled by the configured value, and wraps it with the
 * composition.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

class JsonDocumentReader {

  static PathKeyframe parse(JsonReader reader, AnimationComposition composition)
      throws IOException {
    // An object start marks an animated value, and any other token is read as a static one.
    boolean animated = reader.peek() == JsonToken.BEGIN_OBJECT;
    Keyframe keyframe =
        KeyframeParser.parseKeyframe(
            reader, composition, JsonConfigs.getScale(), ParseOptions.DEFAULT, animated);
    return new PathKeyframe(composition, keyframe);
  }
}
