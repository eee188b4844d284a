/*
 * Abstract keyframe animation whose keyframe type and output value type are both T.
 */
package unnamed;

import java.util.List;

abstract class CompositeSource<T> extends BaseKeyframeAnimation<T, T> {

    CompositeSource(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }

}
