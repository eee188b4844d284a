/*
 * Reads the fields of one JSON object into a ShapeContentSpec: "nm" as a string, "c" and "o" as
 * scalar animations, and "tr" through LayerParser2. The caller must have called beginObject and
 * must call endObject, since the loop stops at the end of the object without consuming it.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

class ShapeItemParser {

    static ShapeContentSpec parse(JsonReader reader, AnimationComposition composition) throws IOException {
        String content = null;
        FloatKeyframeAnimation animation = null;
        FloatKeyframeAnimation drawOpacity = null;
        ShapeContent transform = null;

        while (reader.hasNext()) {
            String opt = reader.nextName();
            switch (opt) {
                case "nm":
                    content = reader.nextString();
                    break;
                case "c":
                    animation = JsonAnimationParser.parseAnimatableScalar(
                                reader, composition, false);
                    break;
                case "o":
                    drawOpacity = JsonAnimationParser.parseAnimatableScalar(
                                reader, composition, false);
                    break;
                case "tr":
                    transform = LayerParser2.parse(reader, composition);
                    break;
                default:
                    // Unknown keys are skipped whole, which leaves the reader at the next name.
                    reader.skipValue();
                    break;

            }
        }

        // Keys missing from the object reach the spec as null.
        return new ShapeContentSpec(content, animation, drawOpacity, transform);
    }

}
