/*
 * Interpolates a FloatSize between a keyframe's start and end values. If a value callback is set,
 * it decides the result and receives the keyframe's frames, both endpoints, the given progress and
 * the animator's interpolated and linear progress. Otherwise width and height are each passed
 * separately through MathUtils.lerp with the given progress.
 */
package unnamed;

import java.util.List;

public class PointKeyframeAnimator extends CompositeSource<FloatSize> {
    public PointKeyframeAnimator(List<Keyframe<FloatSize>> keyframes) {
        super(keyframes);
    }

    @Override
    public FloatSize interpolateValue(Keyframe<FloatSize> keyframe, float progress) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            FloatSize startPoint = (FloatSize)keyframe.startValue;
            FloatSize endPoint = (FloatSize)keyframe.endValue;
            return this.valueCallback != null ? (FloatSize)this.valueCallback.interpolate(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, this.getInterpolatedProgress(), this.getLinearProgress()) : new FloatSize(MathUtils.lerp(startPoint.getWidth(), endPoint.getWidth(), progress), MathUtils.lerp(startPoint.getHeight(), endPoint.getHeight(), progress));
        } else {
            // Both endpoints are required; a keyframe missing either one throws here.
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }
}
