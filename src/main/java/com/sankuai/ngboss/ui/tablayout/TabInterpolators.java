/*
 * Shared interpolators and an integer interpolation helper for tab animations in this package.
 * Each interpolator is a single static instance that every caller reuses.
 */
package com.sankuai.ngboss.ui.tablayout;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;

class TabInterpolators {

    static final Interpolator linearInterpolator = new LinearInterpolator();

    static final Interpolator fastOutSlowInInterpolator
            = new FastOutSlowInInterpolator();

    static final Interpolator fastOutLinearInInterpolator
            = new FastOutLinearInInterpolator();

    static final Interpolator linearOutSlowInInterpolator
            = new LinearOutSlowInInterpolator();

    static final Interpolator decelerateInterpolator
            = new DecelerateInterpolator();

    static int lerp(int startValue, int endValue, float fraction) {
        // The result is rounded to the nearest int. For example, lerp(10, 30, 0.25f) is 10 +
        // round(0.25 × 20) = 15. A fraction of 0 gives startValue and 1 gives endValue; fractions
        // outside 0 to 1 extrapolate past the ends.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
