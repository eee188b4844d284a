/*
 * Shared interpolator instances and an integer interpolation helper for tab animations; each
 * interpolator is built once when the class loads, so callers reuse them instead of allocating one
 * per animation.
 */
package com.sankuai.ngboss.ui.tablayout;

import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

class TabAnimationUtils {
	
	static final Interpolator linear = new LinearInterpolator();
	
	static final Interpolator fastOutLinearIn = new android.support.v4.view.animation.FastOutLinearInInterpolator();
	
	static final Interpolator fastOutSlowIn = new android.support.v4.view.animation.FastOutSlowInInterpolator();
	
	static final Interpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
	
	static final Interpolator decelerate = new DecelerateInterpolator();
	
	/**
	 * Rounds to the nearest int, half up: lerp(10, 20, 0.25f) is 10 + round(2.5) = 13; fractions
	 * outside 0..1 extrapolate past the endpoints.
	 */
	static int lerp(int startValue, int stopValue, float fraction) {
		return startValue + Math.round(fraction * (stopValue - startValue));
	}
	
}
