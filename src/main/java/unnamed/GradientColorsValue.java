/*
 * Holds gradient-color keyframes and builds a new GradientColorAnimation over them on each
 * getDataSource call.
 */
package unnamed;

import java.util.List;

public class GradientColorsValue extends MultiValue<GradientColors, GradientColors> {

    public GradientColorsValue(List<Keyframe<GradientColors>> value) {
        super(value);
    }

    @Override
    public BaseKeyframeAnimation<GradientColors, GradientColors> getDataSource() {
        return new GradientColorAnimation(value);
    }
}
