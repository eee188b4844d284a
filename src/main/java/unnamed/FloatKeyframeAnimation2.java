/*
 * Computes the float value of an animation inside one keyframe at a given progress. It uses the
 * value callback when one is set, and otherwise interpolates between the keyframe's start and end
 * values.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation2 extends CompositeSource<Float> {

    @Override
    Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (this.valueCallback != null) {

            // The callback gets the frame bounds, both values and three progress measures, and its
            // result replaces interpolation completely.
            return (Float) this.valueCallback.getValueInternal(
                    keyframe.startFrame,
                    keyframe.endFrame,
                    keyframe.startValue,
                    keyframe.endValue,
                    keyframeProgress,
                    this.getLinearProgress(),
                    this.getInterpolatedProgress());
        }

        // For example, with start 2, end 10 and progress 0.25, this gives 2 + (10 − 2) × 0.25 = 4.
        return MathUtils.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    }

    public FloatKeyframeAnimation2(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
