/*
 * Interpolates PointF values between keyframes, either through the base class's custom
 * interpolator or linearly.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation extends CompositeSource<PointF> {

    /**
     * Reused for every linear result, so callers must copy a returned point before the next call.
     */
    private final PointF tempPoint = new PointF();

    public PointFKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Both ends are required even when a custom interpolator is set.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;

        KeyframeInterpolator<PointF> interpolator = this.interpolator;
        // The custom interpolator gets the keyframe's frames and points plus the local,
        // interpolated and overall progress.
        if (interpolator != null) {
            return interpolator.interpolate(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, keyframeProgress,
                    getInterpolatedProgress(), getProgress());
        }

        // Linear blend per axis: start (0,0), end (10,20) and progress 0.25 give (2.5,5).
        tempPoint.set(startPoint.x + (endPoint.x - startPoint.x) * keyframeProgress,
                startPoint.y + keyframeProgress * (endPoint.y - startPoint.y));
        return tempPoint;
    }
}
