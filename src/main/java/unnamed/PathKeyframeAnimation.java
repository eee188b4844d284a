/*
 * Keyframed shape values whose animation, built from the stored keyframes, produces Path output.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends MultiValue<ShapeData, Path> {
    public PathKeyframeAnimation(List<Keyframe<ShapeData>> shapeKeyframes) {
        super(shapeKeyframes);
    }

    @Override public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new ShapeKeyframeAnimation(values);
    }
}
