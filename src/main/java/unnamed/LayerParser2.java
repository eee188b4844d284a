/*
 * Reads one layer's transform-style properties from a Lottie JSON stream into a ShapeContent.
 * parse accepts the reader either just before the property object or already inside it. It reads
 * each known key into a local through PointPropertyParser or JsonAnimationParser and skips every
 * other value. It then substitutes defaults for a missing anchor, rotation or opacity. Position,
 * scale, start opacity and end opacity stay null when absent.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;

public class LayerParser2 {
    public static ShapeContent parse(
            JsonReader reader, AnimationComposition composition) throws IOException {
        DataSourceProvider2<PointF, PointF> position = null;
        AnimatableFloat anchor = null;
        AnimatableRotation rotation = null;
        FloatKeyframeAnimation scale = null;
        AnimatableOpacity opacity = null;
        FloatKeyframeAnimation startOpacity = null;
        FloatKeyframeAnimation endOpacity = null;

        // Without a leading BEGIN_OBJECT, the caller must already have entered the object, since
        // the loop reads names directly. The flag also decides whether endObject runs, keeping
        // begin and end paired.
        boolean lastIsRootObject = reader.peek() == JsonToken.BEGIN_OBJECT;
        if (lastIsRootObject) {
            // The properties are wrapped in an object of their own.
            reader.beginObject();
        }
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // "a" is an object whose "k" entry holds the value; every other entry inside it is
                // skipped, and endObject leaves the reader just after it.
                case "a":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.nextName().equals("k")) {
                            anchor = PointPropertyParser.parse(reader, composition);
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "p":
                    position = PointPropertyParser.parsePosition(reader, composition);
                    break;
                case "s":
                    rotation = JsonAnimationParser.parseRotation(reader, composition);
                    break;
                case "rz":
                    // This is a 3D layer; its value is read like "r".
                    composition.addWarning("Lottie doesn't support 3D layers.");
                case "r":
                    scale = JsonAnimationParser.parseFloat(reader, composition, false);
                    break;
                case "o":
                    opacity = JsonAnimationParser.parseOpacity(reader, composition);
                    break;
                case "so":
                    // "so" and "eo" go through the same float parser as "r", with false as the
                    // third argument.
                    startOpacity = JsonAnimationParser.parseFloat(reader, composition, false);
                    break;
                case "eo":
                    endOpacity = JsonAnimationParser.parseFloat(reader, composition, false);
                    break;
                default:
                    // Unknown keys are consumed whole, including nested objects and arrays, so the
                    // loop stays aligned on names.
                    reader.skipValue();
            }
        }
        if (lastIsRootObject) {
            reader.endObject();
        }
        // After these defaults, the returned content never holds a null anchor, rotation or
        // opacity.
        if (anchor == null) {
            Log.w("LOTTIE", "Layer has no transform property. You may be using an unsupported " +
                    "layer type such as a camera.");
            anchor = new AnimatableFloat();
        }
        if (rotation == null) {
            // The default rotation wraps a FloatSize of 1 by 1.
            rotation = new AnimatableRotation(new FloatSize(1, 1));
        }
        if (opacity == null) {
            opacity = new AnimatableOpacity();
        }
        return new ShapeContent(anchor, position, rotation, scale, opacity, startOpacity, endOpacity);
    }
}
