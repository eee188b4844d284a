/*
 * Builds color, opacity and width keyframe animations from stroke data, registers all three with
 * the layer and listens to each one. A change in any of them is forwarded, in the order they were
 * added, to the listeners given to addListener, so one subscription covers the whole stroke. The
 * getters expose the animations and the line cap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ShapeStrokeAnimations implements TreeNode, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final BaseKeyframeAnimation<?, Float> widthAnimation;
    private final BaseKeyframeAnimation<?, Float> opacityAnimation;
    private final BaseKeyframeAnimation<?, Float> colorAnimation;
    private final ShapeStrokeData.LineCapType lineCap;
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    public ShapeStrokeAnimations(BaseLayer layer, ShapeStrokeData data) {
        name = data.getName();
        lineCap = data.getLineCapType();
        colorAnimation = data.getColor().createAnimation();
        opacityAnimation = data.getOpacity().createAnimation();
        widthAnimation = data.getWidth().createAnimation();

        layer.addAnimation(colorAnimation);
        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);

        colorAnimation.addUpdateListener(this);
        opacityAnimation.addUpdateListener(this);
        widthAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // An index loop that rechecks size on each pass, so a listener added during a callback is
        // still reached in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void linkChildren(List<TreeNode> list, List<TreeNode> list1) {

    }

    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    public BaseKeyframeAnimation<?, Float> getOpacityAnimation() {
        return opacityAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getWidthAnimation() {
        return widthAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getColorAnimation() {
        return colorAnimation;
    }

    ShapeStrokeData.LineCapType getLineCap() {
        return lineCap;
    }
}
