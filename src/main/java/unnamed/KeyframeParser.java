/*
 * Reads one animation keyframe from a JsonReader. With expandRect set, it parses the whole
 * keyframe object (start frame, start and end values, easing control points, the h flag and
 * tangents) and picks an interpolator from them. Otherwise it reads the current JSON value as one
 * static value. Bezier interpolators are shared through a static, lock-guarded cache of weak
 * references keyed by a hash of the clamped control points.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.lang.ref.WeakReference;

class KeyframeParser {

    private static final Interpolator linearInterpolator = new LinearInterpolator();

    /**
     * Weak references let unused interpolators be collected; a cleared entry is rebuilt on the
     * next lookup.
     */
    private static ScanRecordData<WeakReference<Interpolator>> interpolatorCache;

    @Nullable
    private static WeakReference<Interpolator> getCachedInterpolator(int hash) {
        synchronized (KeyframeParser.class) {
            WeakReference<Interpolator> interpolator = interpolatorCache().get(hash);
            return interpolator;
        }
    }

    /**
     * Uses the field directly, so it relies on getCachedInterpolator having created the cache;
     * parseKeyframeWithInterpolator always looks up before it stores.
     */
    private static void putCachedInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            interpolatorCache.put(hash, interpolator);
        }
    }


    /**
     * Creation is not locked here, but its only caller holds the class lock.
     */
    private static ScanRecordData<WeakReference<Interpolator>> interpolatorCache() {
        if (interpolatorCache == null) {
            interpolatorCache = new ScanRecordData<>();
        }
        return interpolatorCache;
    }

    static <T> Keyframe<T> parseKeyframe(JsonReader reader, AnimationComposition composition, float scale, JsonValueReader<T> valueReader, boolean expandRect) throws IOException {

        if (expandRect) {
            return parseKeyframeWithInterpolator(composition, reader, scale, valueReader);
        }
        return parseValueOnly(reader, scale, valueReader);
    }

    /**
     * Values default to null and startFrame to 0 when their keys are absent; unknown keys are
     * skipped so the reader stays on the next name.
     */
    private static <T> Keyframe<T> parseKeyframeWithInterpolator(AnimationComposition composition, JsonReader reader, float scale, JsonValueReader<T> valueReader) throws IOException {
        float startFrame = 0f;
        PointF controlPoint2 = null;
        PointF controlPoint1 = null;
        T startValue = null;
        T endValue = null;

        PointF tangentOut = null;
        PointF tangentIn = null;

        Interpolator interpolator = null;

        boolean expandRect = false;

        reader.beginObject();
        while (reader.hasNext()) {
            String key;
            switch (key = reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueReader.readValue(reader, scale);
                    break;
                case "e":
                    endValue = valueReader.readValue(reader, scale);
                    break;
                case "o":
                    controlPoint1 = JsonPointUtils.jsonToPoint(reader, scale);
                    break;
                case "i":
                    controlPoint2 = JsonPointUtils.jsonToPoint(reader, scale);
                    break;
                case "h":
                    // An h value of 1 makes endValue equal startValue and selects the linear
                    // interpolator, and any control points are ignored.
                    expandRect = reader.nextInt() == 1;
                    break;
                    case "to":
                    tangentOut = JsonPointUtils.jsonToPoint(reader, scale);
                    break;
                case "ti":

                    tangentIn = JsonPointUtils.jsonToPoint(reader, scale);
                    break;

                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (expandRect) {
            interpolator = linearInterpolator;
            endValue = startValue;
        } else if (controlPoint1 != null && controlPoint2 != null) {
            // Before hashing, x is clamped to the range -scale to scale and y to -100 to 100.
            // Example with scale 2: o of (3.5, 250) becomes (2, 100), then dividing by scale gives
            // (1, 50) for the Bezier factory.
            controlPoint1.x = MathUtils.clamp(controlPoint1.x, -scale, scale);
            controlPoint1.y = MathUtils.clamp(controlPoint1.y, -100, 100);
            controlPoint2.x = MathUtils.clamp(controlPoint2.x, -scale, scale);
            controlPoint2.y = MathUtils.clamp(controlPoint2.y, -100, 100);
            // The hash uses the clamped values, so inputs that clamp to the same points share one
            // interpolator.
            int hash = JsonConfigs.hashFor(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
            WeakReference<Interpolator> interpRef = getCachedInterpolator(hash);
            if (interpRef != null) {
                interpolator = interpRef.get();
            }
            // A new interpolator is built when the key is absent or its referent has been
            // collected.
            if (interpRef == null || interpolator == null) {
                interpolator = BezierInterpolatorFactory.create(controlPoint1.x / scale, controlPoint1.y / scale, controlPoint2.x / scale, controlPoint2.y / scale);


                try {
                    putCachedInterpolator(hash, new WeakReference<>(interpolator));
                } catch (ArrayIndexOutOfBoundsException e) {
                    // caching is optional, the interpolator is still used
                }
            }
        } else {
            interpolator = linearInterpolator;
        }

        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        // Tangents are stored on the keyframe apart from the easing control points, and stay null
        // when "to" and "ti" are absent.
        keyframe.controlPoint1 = tangentOut;
        keyframe.controlPoint2 = tangentIn;

        return keyframe;
    }

    private static <T> Keyframe<T> parseValueOnly(JsonReader reader, float scale, JsonValueReader<T> valueReader) throws IOException {
        T value = valueReader.readValue(reader, scale);
        return new Keyframe<>(value);
    }

}
