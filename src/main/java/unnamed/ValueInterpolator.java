/*
 * Abstract Interpolator that also exposes a current float through getValue, left to subclasses.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class ValueInterpolator implements Interpolator {
    public abstract float getValue();
}
