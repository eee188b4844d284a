package com.sankuai.ngboss.ui.tablayout;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import unnamed.FastOutLinearInCurve;
import unnamed.FastOutSlowInCurve;
import unnamed.LinearOutSlowInCurve;

class TabInterpolators {

    static final Interpolator linearInterpolator = new LinearInterpolator();

    static final Interpolator fastOutSlowInInterpolator
            = new FastOutSlowInCurve();

    static final Interpolator fastOutLinearInInterpolator
            = new FastOutLinearInCurve();

    static final Interpolator linearOutSlowInInterpolator
            = new LinearOutSlowInCurve();

    static final Interpolator decelerateInterpolator
            = new DecelerateInterpolator();

    /**
     * Rounds to the nearest int, so lerp(0, 10, 0.25f) gives 0 + round(2.5) = 3. A fraction
     * outside 0..1 extrapolates past the ends.
     */
    static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
