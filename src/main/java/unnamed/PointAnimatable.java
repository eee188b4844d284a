/*
 * Keyframed point value whose getDataSource builds a new PointFKeyframeAnimation over the stored
 * keyframes on every call.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointAnimatable extends MultiValue<PointF, PointF> {
    public PointAnimatable(List<AnimationFrame<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public FrameAnimation<PointF,PointF> getDataSource() {
        return new PointFKeyframeAnimation(values);
    }
}
