/*
 * Animates a shape path across keyframes. Each frame's shape is interpolated into one reused
 * ShapeValue, which is then converted into one reused Path.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapePathAnimation extends KeyframeAnimationBase<ShapeValue, Path> {
    private final Path tempPath = new Path();
    private final ShapeValue tempShape = new ShapeValue();

    public ShapePathAnimation(List<KeyframeEntry<ShapeValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(KeyframeEntry<ShapeValue> keyframe, float keyframeProgress) {
        this.tempShape.interpolate(keyframe.startValue, keyframe.endValue, keyframeProgress);
        MathUtils.shapeToPath(this.tempShape, this.tempPath);
        // The same Path object is returned on every call and overwritten by the next one, so
        // callers must copy it if they need it later.
        return this.tempPath;
    }
}
