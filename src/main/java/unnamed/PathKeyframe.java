/*
 * Copies a PointF keyframe and precomputes a Path from its start point to its end point using the
 * source's two control points. The path is null when there is no end value or when start equals
 * end, so callers of getPath must handle null.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

public class PathKeyframe extends Keyframe<PointF> {
    @Nullable
    private final Path path;

    @Nullable
    Path getPath() {
        return this.path;
    }

    public PathKeyframe(AnimationComposition animationComposition, Keyframe<PointF> keyframe) {
        super(animationComposition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        boolean z = this.endValue != null && this.startValue != null && ((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y);
        if (this.endValue == null || z) {
            this.path = null;
        } else {
            this.path = JsonConfigs.createPath((PointF) this.startValue, (PointF) this.endValue, keyframe.controlPoint1, keyframe.controlPoint2);
        }
    }
}
