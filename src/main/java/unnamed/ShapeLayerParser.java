/*
 * Reads one polystar shape object from a JSON stream, key by key, into a PolystarShape. Known keys
 * fill name, star type, points, position, rotation, and inner and outer radius and roundedness.
 * Any other key is skipped, and a key that is missing leaves its part null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

class ShapeLayerParser {

    static PolystarShape parseShapeLayer(JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        PolystarShape.PolystarType polystarType = null;

        FloatKeyframeAnimation points = null;
        DataSourceProvider2<PointF, PointF> position = null;
        FloatKeyframeAnimation rotation = null;
        FloatKeyframeAnimation outerRadius = null;
        FloatKeyframeAnimation outerRoundedness = null;
        FloatKeyframeAnimation innerRadius = null;
        FloatKeyframeAnimation innerRoundedness = null;

        // Stops at the end of the current object. The caller must have called beginObject and must
        // call endObject afterwards, because neither happens here.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "sy":
                    int starType = reader.nextInt();
                    // The numeric star type is turned into the enum through fromValue.
                    polystarType = PolystarShape.PolystarType.fromValue(starType);
                    break;
                case "pt":
                    points = JsonAnimationParser.parseAnimatableScalar(reader, composition, false);
                    break;
                case "p":
                    position = PositionParser.parse(reader, composition);
                    break;
                case "r":
                    rotation = JsonAnimationParser.parseAnimatableScalar(reader, composition, false);
                    break;
                case "or":
                    // Both radii use parseAnimatableFloat, while points, rotation and both
                    // roundedness values use parseAnimatableScalar with false.
                    outerRadius = JsonAnimationParser.parseAnimatableFloat(reader, composition);
                    break;
                case "os":
                    outerRoundedness = JsonAnimationParser.parseAnimatableScalar(reader, composition, false);
                    break;
                case "ir":
                    innerRadius = JsonAnimationParser.parseAnimatableFloat(reader, composition);
                    break;
                case "is":
                    innerRoundedness = JsonAnimationParser.parseAnimatableScalar(reader, composition, false);
                    break;
                default:
                    // Unknown keys are skipped whole, nested objects and arrays included, so extra
                    // fields do not break parsing.
                    reader.skipValue();
            }
        }

        // Inner radius is passed before outer radius and inner roundedness before outer, the
        // reverse of the read order.
        return new PolystarShape(name, polystarType, points, position, rotation, innerRadius, outerRadius, innerRoundedness, outerRoundedness);
    }

}
