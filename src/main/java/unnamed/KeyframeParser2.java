package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the list of keyframes found under the "k" entry of an animatable value.
 */
class KeyframeParser2 {

  static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, AnimationComposition composition,
      float scale, JsonValueReader<T> valueReader)
      throws IOException {
    List<Keyframe<T>> keyframes = new ArrayList<>();

    // A string here is an expression. A warning is added and an empty list is returned before any
    // object is read.
    if (reader.peek() == JsonToken.STRING) {
      composition.addWarning("Lottie doesn't support expressions.");
      return keyframes;
    }

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "k":
          if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            // An array that starts with a number is one static multi-component value, parsed as a
            // single non-animated keyframe. Otherwise each array element is an animated keyframe.
            if (reader.peek() == JsonToken.NUMBER) {
              // For properties in which the static value is an array of numbers.
              keyframes.add(
                  KeyframeParser.parseKeyframe(reader, composition, scale, valueReader, false));
            } else {
              while (reader.hasNext()) {
                keyframes.add(
                    KeyframeParser.parseKeyframe(reader, composition, scale, valueReader, true));
              }
            }
            reader.endArray();
          } else {
            // A scalar or object value gives one static keyframe.
            keyframes.add(KeyframeParser.parseKeyframe(reader, composition, scale, valueReader, false));
          }
          break;
        default:
          // Keys other than "k" are skipped.
          reader.skipValue();
      }
    }
    reader.endObject();

    // Linking must run after all keyframes are parsed, because each end frame comes from the next
    // keyframe.
    linkKeyframes(keyframes);
    return keyframes;
  }

  /**
   * Sets each keyframe's end frame to the next keyframe's start frame and drops the last
   * keyframe if it has no start value.
   */
  public static void linkKeyframes(List<? extends Keyframe<?>> keyframes) {
    int size = keyframes.size();
    // For example, start frames 0, 10 and 20 give end frames 10 and 20 to the first two. The last
    // keyframe keeps its own.
    for (int i = 0; i < size - 1; i++) {
      Keyframe<?> keyframe = keyframes.get(i);
      Keyframe<?> nextKeyframe = keyframes.get(i + 1);
      keyframe.endFrame = nextKeyframe.startFrame;
    }

    // An empty list has no last keyframe to check.
    if (size == 0) {
      return;
    }
    Keyframe<?> lastKeyframe = keyframes.get(size - 1);
    if (lastKeyframe.startValue == null) {
      keyframes.remove(lastKeyframe);
    }
  }
}
