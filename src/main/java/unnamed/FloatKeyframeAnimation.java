/*
 * Float-valued animatable property that holds either a single 0 value or a keyframe list, and on
 * request builds a FloatKeyframeAnimation2 over those values.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends MultiValue<Float, Float> {
    FloatKeyframeAnimation() {
        super(0f);
    }

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation2(this.values);
    }
}
