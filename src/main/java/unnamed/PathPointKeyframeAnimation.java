/*
 * Computes a point on a keyframe's path for a progress fraction, returning the start value when
 * the keyframe has no path; a value callback, if set, supplies the result instead. Otherwise a
 * PathMeasure is built once per keyframe and reused. The position is written into one shared
 * PointF that each call returns, so callers must copy it to keep it.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathPointKeyframeAnimation extends CompositeSource<PointF>
{
    private PathKeyframe cachedKeyframe;
    private final PointF currentPoint;
    private final float[] currentPosition;
    private PathMeasure pathMeasure;
    
    public PathPointKeyframeAnimation(final List<? extends Keyframe<PointF>> list) {
        super(list);
        this.currentPoint = new PointF();
        this.currentPosition = new float[2];
    }
    
    @Override
    public PointF getValue(final Keyframe<PointF> keyframe, final float n) {
        final PathKeyframe cachedKeyframe = (PathKeyframe)keyframe;
        final Path path = cachedKeyframe.getPath();
        if (path == null) {
            return keyframe.startValue;
        }
        if (this.valueCallback != null) {
            return (PointF) this.valueCallback.interpolate(cachedKeyframe.startFrame, cachedKeyframe.endFrame, cachedKeyframe.startValue, cachedKeyframe.endValue, this.getLinearKeyframeProgress(), n, this.getProgress());
        }
        // Rebuild the measure only when the keyframe (and thus the path) changes
        if (this.cachedKeyframe != cachedKeyframe) {
            this.pathMeasure = new PathMeasure(path, false);
            this.cachedKeyframe = cachedKeyframe;
        }
        // For a path of length 200 and n of 0.25, the point 50 along the path is taken; the
        // tangent is skipped by passing null.
        this.pathMeasure.getPosTan(this.pathMeasure.getLength() * n, this.currentPosition, null);
        this.currentPoint.set(this.currentPosition[0], this.currentPosition[1]);
        return this.currentPoint;
    }
}
