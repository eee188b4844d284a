/*
 * Interpolator that blends linearly between evenly spaced sample values supplied by a subclass.
 */
package unnamed;

import android.view.animation.Interpolator;

abstract class PiecewiseInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    protected PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        int lowerIndex = (int) (input * (values.length - 1));
        lowerIndex = Math.min(lowerIndex, values.length - 2);
        float lower = values[lowerIndex];
        float upper = values[lowerIndex + 1];
        // With values {0, 0.5, 1} the step is 0.5, and input 0.75 gives lowerIndex 1, returning
        // 0.5 + 0.5 * 0.5 = 0.75.
        return lower + (input - lowerIndex * step) / step * (upper - lower);
    }
}
