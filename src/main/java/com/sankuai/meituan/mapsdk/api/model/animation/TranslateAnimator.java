/*
 * Moves a map view in a straight line in latitude and longitude from its current position to the
 * config's LatLng, using a linear evaluator instead of the default one.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import unnamed.AnimationConfig;
import unnamed.MapLocation;
import unnamed.MapView;

class TranslateAnimator extends BaseAnimator {

    TranslateAnimator(MapView target, AnimationConfig config) {
        super(target, config);

        // The start is the target's position when the animator is built, not when it starts;
        // config must be a MapLocation.
        setObjectValues(target.getPosition(), ((MapLocation) config).getLatLng());
        setEvaluator(new LatLngEvaluator());
    }

    @Override
    void applyAnimatedValue(ValueAnimator animation) {
        target.setPosition((LatLng)animation.getAnimatedValue());
    }

    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            double startLat = startValue.latitude;
            double aLat = endValue.latitude - startLat;
            double startLng = startValue.longitude;
            double aLng = endValue.longitude - startLng;
            // Linear per coordinate: from (30, 120) to (32, 121) at fraction 0.5 gives (31,
            // 120.5).
            return new LatLng(startLat + aLat * fraction, startLng + aLng * fraction);
        }
    }
}
