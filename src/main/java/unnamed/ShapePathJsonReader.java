/*
 * Builds a ShapePath2 from the fields of one JSON object. nm becomes the name, ind becomes the
 * index, and ks is parsed by JsonAnimationParser, while unknown keys are skipped.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

class ShapePathJsonReader {

    static ShapePath2 read(JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        int ind = 0;
        PathKeyframeAnimation shapePath2 = null;

        // Reads names only while they remain, so the caller must already be inside the object and
        // must close it. Missing keys leave name null, ind 0 and the animation null.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "ind":
                    ind = reader.nextInt();
                    break;
                case "ks":
                    shapePath2 = JsonAnimationParser.parseAnimatableColor(reader, composition);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        return new ShapePath2(name, ind, shapePath2);
    }
}
