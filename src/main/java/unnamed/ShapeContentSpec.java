/*
 * Immutable Lottie content model holding a name, two float animations and a shape content.
 * createAnimation turns it into a RepeaterContent tied to the given drawable and parent layer,
 * passing this spec along so the content can use its values.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeContentSpec implements LottieLayerFactory {

    private final String name;
    private final FloatKeyframeAnimation colorAnimation;
    private final FloatKeyframeAnimation opacityAnimation;
    private final ShapeContent dashAnimation;

    public ShapeContentSpec(String name, FloatKeyframeAnimation colorAnimation, FloatKeyframeAnimation opacityAnimation, ShapeContent dashAnimation) {
        this.name = name;
        this.colorAnimation = colorAnimation;
        this.opacityAnimation = opacityAnimation;
        this.dashAnimation = dashAnimation;
    }

    @Nullable
    @Override
    public TreeNode createAnimation(LottieDrawable lottieDrawable, BaseLayer parent) {
        // Each call creates a new content object, while the spec itself keeps no drawing state.
        return new RepeaterContent(lottieDrawable, parent, this);
    }

    public FloatKeyframeAnimation getColorAnimation() {
        return colorAnimation;
    }

    public String getName() {
        return name;
    }

    public FloatKeyframeAnimation getOpacityAnimation() {
        return opacityAnimation;
    }

    public ShapeContent getDashAnimation() {
        return dashAnimation;
    }
}
