/*
 * Reads the fields of one rectangle shape from a JSON object into a RectangleShape: nm is its
 * name, p its position, s its size and r its roundedness. Keys are matched by name and unknown
 * keys are skipped. A key that never appears leaves that part null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

class ShapeGroupParser {

    static RectangleShape parseGroup(JsonReader reader, AnimationComposition composition) throws IOException {

        String contentName = null;

        DataSourceProvider2<PointF, PointF> position = null;
        PointKeyframeAnimation size = null;
        FloatKeyframeAnimation roundedness = null;

        // Reads only the object's contents. The caller must have opened the object and must close
        // it after this returns.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    contentName = reader.nextString();
                    break;
                case "p":
                    position = PathValueParser.parseSplitPath(reader, composition);
                    break;
                case "s":
                    size = JsonAnimationParser.parseAnimatableShape(reader, composition);
                    break;
                case "r":
                    roundedness = JsonAnimationParser.parseAnimatableFloat(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new RectangleShape(contentName, position, size, roundedness);
    }
}
