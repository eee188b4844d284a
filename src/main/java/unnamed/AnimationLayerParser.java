/*
 * Reads the name/value pairs of one layer object from a JsonReader already inside that object,
 * then builds an AnimationLayer from what was found. The caller opens and closes the enclosing
 * object; this method only consumes its members and skips any unknown key. Gradient keyframes,
 * opacity, shape start and end, width and dash values are handed to JsonAnimationParser, while
 * gradient type, cap, join and miter limit are read directly. A key that never appears leaves its
 * variable null, except miterLimit at 0 and dashes as an empty list.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class AnimationLayerParser {
  static AnimationLayer parseLayer(
      JsonReader reader, AnimationComposition composition) throws IOException {
    AnimationLayer layer = null;
    String name = null;
    GradientType gradientType = null;
    AnimatableIntegerValue gradientColor = null;
    AnimatableOpacity opacity = null;
    AnimatableShape shapePath = null;
    AnimatableShape shapeEndPts = null;
    AnimatableFloat shapeWidth = null;
    StrokeShape.CapType capType = null;
    StrokeShape.JoinType joinType = null;
    float miterLimit = 0;

    List<AnimatableFloat> dashes = new ArrayList<>();
    AnimatableFloat offset = null;
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "g":
          // Stays -1 unless "p" is read before "k" in the same object, because the keyframe parse
          // below uses whatever value is set at that moment.
          int points = -1;
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "p":
                points = reader.nextInt();
                break;

              case "k":
                gradientColor = JsonAnimationParser.parseAnimatableIntKeyframes(reader, composition, points);
                break;
              default:
                reader.skipValue();
                break;
            }
          }
          reader.endObject();
          break;
        case "t":
          // Only 1 gives Linear; every other integer, including 0 and 2, gives Radial.
          gradientType = reader.nextInt() == 1 ? GradientType.Linear : GradientType.Radial;
          break;
        case "o":
          opacity = JsonAnimationParser.parseAnimatablePath(reader, composition);
          break;
        case "s":
          shapePath = JsonAnimationParser.parseAnimatableShape(reader, composition);
          break;
        case "e":
          shapeEndPts = JsonAnimationParser.parseAnimatableShape(reader, composition);
          break;
        case "w":
          shapeWidth = JsonAnimationParser.parseAnimatableFloat(reader, composition);
          break;
        case "lc":
          // Codes are 1-based: "lc": 1 selects values()[0], while 0 or a code above the enum size
          // throws ArrayIndexOutOfBoundsException; "lj" below works the same way.
          capType = StrokeShape.CapType.values()[reader.nextInt() - 1];
          break;
        case "lj":
          joinType = StrokeShape.JoinType.values()[reader.nextInt() - 1];
          break;
        case "ml":
          miterLimit = (float) reader.nextDouble();
          break;
        case "d":
          reader.beginArray();
          while (reader.hasNext()) {
            String n = null;
            AnimatableFloat val = null;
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
            // Each dash entry needs an "n" key: "o" sets the offset, "d" and "g" append their
            // value in reading order, and any other name is dropped.
            if (n.equals("o")) {
              offset = val;
            } else if (n.equals("d") || n.equals("g")) {
              dashes.add(val);
            }
          }
          // A lone value is repeated to form a pair, so [4] becomes [4, 4]; lists of any other
          // length are kept as read.
          if (dashes.size() == 1) {
            dashes.add(dashes.get(0));
          }
          reader.endArray();
          break;
        default:
          reader.skipValue();
      }
    }
    layer = new AnimationLayer(name,
        gradientType,
        gradientColor,
        opacity,
        shapePath,
        shapeEndPts,
        shapeWidth,
        capType,
        joinType,
        miterLimit,
        dashes,
        offset);

    return layer;
  }
}
