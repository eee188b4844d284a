/*
 * Abstract contract for a custom transition. Subclasses name the properties they handle, capture
 * their values into TransitionValues, and build the animation from start and end values within a
 * scene root.
 */
package unnamed;

import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

public abstract class TransitionAnimatorBase {

    /**
     * 记录View可以响应的过渡属性。
     */
    public abstract String[] getTransitionProperties();

    /**
     * 用以记录各个属性的数据。
     * 至少是记录过渡属性的值，
     */
    public abstract void captureValues(TransitionValues transitionValues);

    /**
     * 创建动画曲线。
     */
    public abstract long createAnimator
    (ViewGroup sceneRoot, Transition transitionNode, TransitionValues startValues, TransitionValues endValues);
}
