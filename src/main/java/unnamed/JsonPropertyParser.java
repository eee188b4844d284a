/*
 * Reads one stroke shape from a streaming JSON reader and builds a StrokeShape from it. It maps
 * the short keys to animatable values, the cap and join types and the miter limit. The reader must
 * already be inside the object, because the method only reads keys until hasNext is false and
 * never calls beginObject or endObject. Keys it does not know are skipped, so extra fields do not
 * break parsing.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class JsonPropertyParser {

  static StrokeShape parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    AnimatableFloatValue length = null;
    AnimatableShapeValue points = null;
    AnimatableValue position = null;

    List<AnimatableFloatValue> dashes = new ArrayList<>();
    AnimatableFloatValue offset = null;
    StrokeShape.LineCapType capType = null;
    StrokeShape.LineJoinType joinType = null;
    // Any key absent from the JSON leaves its value null, or 0 for miterLimit, and that value goes
    // to the constructor as it is.
    float miterLimit = 0f;


    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "c":
          points = JsonAnimationParser.parseAnimatableText(reader, composition);
          break;
        case "d":
          reader.beginArray();
          while (reader.hasNext()) {
            String n = null;
            AnimatableFloatValue val = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.nextName()) {
                case "n":
                  n = reader.nextString();
                  break;
                case "v":
                  val = JsonAnimationParser.parseAnimatableFloat(reader, composition);
                  break;
                default:
                  reader.skipValue();
              }
            }
            reader.endObject();
            // Entries are routed by their n value: "o" becomes the dash offset, while "d" and "g"
            // are appended to dashes in document order. Any other name is ignored.
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              case "g":
                dashes.add(val);
                break;
            }
          }
          reader.endArray();

          if (dashes.size() == 1) {
            // A single dash value is used for both the dash and the gap.
            dashes.add(dashes.get(0));
          }
          break;
        case "lc":
          // The lc and lj values are 1-based: 1 selects the first enum constant and 2 the second.
          // A value outside the enum's range throws ArrayIndexOutOfBoundsException.
          capType = StrokeShape.LineCapType.values()[reader.nextInt() - 1];
          break;
        case "lj":
          joinType = StrokeShape.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case "ml":
          miterLimit = (float) reader.nextDouble();
          break;
        case "nm":
          name = reader.nextString();
          break;
        case "w":
          length = JsonAnimationParser.parseAnimatableFloat(reader, composition);
          break;
        case "o":
          position = JsonAnimationParser.parseAnimatablePath(reader, composition);
          break;
        default:
          reader.skipValue();
      }
    }

    return new StrokeShape(name, offset, dashes, points, position, length, capType, joinType, miterLimit);
  }

}
