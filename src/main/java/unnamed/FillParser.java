/*
 * Reads one fill shape from a JsonReader already positioned inside its object. It takes the name,
 * color, opacity, fill rule and enabled flag, skips every other key, and then builds a ShapeFill.
 * The caller owns beginObject and endObject.
 */
package unnamed;

import android.graphics.Path;
import android.util.JsonReader;

import java.io.IOException;

class FillParser {

  static ShapeFill parseFill(
      JsonReader reader, AnimationComposition composition)
      throws IOException {
    String name = null;
    AnimatableTextValue color = null;
    AnimatableOpacity opacity = null;
    // If "r" is missing the value stays 1, so the default rule is WINDING.
    int fillTypeInt = 1;
    boolean fillEnabled = false;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "c":
          color = JsonAnimationParser.parseAnimatableText(reader, composition);
          break;
        case "o":
          opacity = JsonAnimationParser.parseAnimatablePath(reader, composition);
          break;
        case "r":
          fillTypeInt = reader.nextInt();
          break;
        case "fillEnabled":
          fillEnabled = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    // Only 1 maps to WINDING; any other value, such as 2, gives EVEN_ODD.
    Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
    return new ShapeFill(name, fillEnabled, fillType, color, opacity);
  }
}
