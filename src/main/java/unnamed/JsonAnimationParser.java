/*
 * Builds animatable values from JSON by delegating to KeyframeParser2.parseKeyframes with a value
 * parser chosen for each kind. The resulting keyframe list is wrapped in a matching animation or
 * value type. Scaled variants pass JsonConfigs.getScale() as the scale factor, and unscaled
 * variants pass 1f. Every method takes the reader as it is positioned and passes any IOException
 * on.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

/**
 * Parses keyframed animatable values from json.
 */
public class JsonAnimationParser {
    /**
     * With fixedFrameRate true the scale comes from JsonConfigs; with false it is 1f, so the
     * values stay as read.
     */
    public static FloatKeyframeAnimation parseAnimatableScalar(
            JsonReader jsonReader, AnimationComposition composition, boolean fixedFrameRate) throws IOException {
        return new FloatKeyframeAnimation(parseScaledKeyframes(jsonReader, fixedFrameRate ? JsonConfigs.getScale() : 1f,
                composition, FloatParser.INSTANCE));
    }

    /**
     * A new IntegerParser is created for each call, carrying the given duration.
     */
    static AnimatableIntegerValue parseAnimatableIntKeyframes(
            JsonReader jsonReader, AnimationComposition composition, int duration) throws IOException {
        return new AnimatableIntegerValue(parseUnscaledKeyframes(jsonReader, composition,
                new IntegerParser(duration)));
    }

    /**
     * Always scaled, using PointFParser for the keyframe values.
     */
    static PointKeyframeAnimation parseAnimatableShape(
            JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new PointKeyframeAnimation(parseScaledKeyframes(jsonReader, JsonConfigs.getScale(), composition,
                PointFParser.INSTANCE));
    }

    /**
     * Always scaled, using PathDataParser for the keyframe values.
     */
    static PathKeyframeAnimation parseAnimatableTransform(
            JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new PathKeyframeAnimation(parseScaledKeyframes(jsonReader, JsonConfigs.getScale(), composition,
                PathDataParser.INSTANCE));
    }

    /**
     * Returns whatever parseKeyframes returns, possibly null, and the callers pass that on to
     * their wrapper constructors.
     */
    @Nullable
    private static <T> List<Keyframe<T>> parseScaledKeyframes(
            JsonReader reader, float scale, AnimationComposition composition, JsonValueReader<T> parser) throws IOException {
        return KeyframeParser2.parseKeyframes(reader, composition, scale, parser);
    }

    /**
     * Same as the scaled helper with a fixed scale of 1f.
     */
    @Nullable
    private static <T> List<Keyframe<T>> parseUnscaledKeyframes(
            JsonReader jsonReader, AnimationComposition composition, JsonValueReader<T> parser) throws IOException {
        return KeyframeParser2.parseKeyframes(jsonReader, composition, 1f, parser);
    }

    /**
     * Wraps ColorParser keyframes in an AnimatableTextValue.
     */
    static AnimatableTextValue parseAnimatableText(
            JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new AnimatableTextValue(parseUnscaledKeyframes(jsonReader, composition, ColorParser.INSTANCE));
    }

    /**
     * Unscaled; LayerParser.instance supplies the keyframe values.
     */
    static AnimatableGradientValue parseAnimatableGradient(
            JsonReader jsonReader, AnimationComposition composition) throws IOException {
        return new AnimatableGradientValue(parseUnscaledKeyframes(jsonReader, composition,
                LayerParser.instance));
    }

    /**
     * Same as parseAnimatableScalar with fixedFrameRate true, so it always scales.
     */
    public static FloatKeyframeAnimation parseAnimatableFloat(JsonReader json, AnimationComposition composition) throws IOException {
        return parseAnimatableScalar(json, composition, true);
    }

    /**
     * Wraps PathParser keyframes in an AnimatableOpacity.
     */
    static AnimatableOpacity parseAnimatablePath(
            JsonReader json, AnimationComposition composition) throws IOException {
        return new AnimatableOpacity(parseUnscaledKeyframes(json, composition, PathParser.INSTANCE));
    }

    /**
     * Wraps FloatPairReader keyframes in an AnimatableRotation.
     */
    static AnimatableRotation parseAnimatableColor(
            JsonReader json, AnimationComposition composition) throws IOException {
        return new AnimatableRotation(parseUnscaledKeyframes(json, composition, FloatPairReader.INSTANCE));
    }
}
