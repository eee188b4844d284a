/*
 * Keyframe animation with no keyframes whose value always comes from its interpolator. The
 * interpolator is queried with zero frame bounds and the current progress in all three progress
 * slots. getProgress reads as 1, and onLoaded reaches the base class only once an interpolator has
 * been set.
 */
package unnamed;

import java.util.Collections;

public class StaticValueAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    private final ValueHolder<A> valueHolder = new ValueHolder<>();
    public StaticValueAnimation(KeyframeInterpolator<A> value) {
        super(Collections.<Keyframe<K>>emptyList());
        setInterpolator(value);
    }
    @Override
    public A getValue() {
        return interpolator.resolveValue(0, 0, null, null, getCurrentProgress(), getCurrentProgress(), getCurrentProgress());
    }
    
    @Override
    public void onLoaded() {
        if (interpolator != null) {
            super.onLoaded();
        }
    }
    
    @Override
    float getProgress() {
        return 1f;
    }
    
    @Override
    A getValueAt(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }
}
