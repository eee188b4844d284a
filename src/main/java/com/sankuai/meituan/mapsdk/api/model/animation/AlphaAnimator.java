/*
 * Fades a map view's alpha from the configured start to end value; BaseAnimator supplies timing
 * and listeners, and its update listener calls applyAnimatedValue on each frame.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import unnamed.AlphaAnimationConfig;
import unnamed.AnimationConfig;
import unnamed.MapView;

class AlphaAnimator extends BaseAnimator {

    AlphaAnimator(MapView target, AnimationConfig config) {
        super(target, config);

        // The config must be an AlphaAnimationConfig, or this cast throws.
        AlphaAnimationConfig alphaConfig = (AlphaAnimationConfig) config;

        float from = alphaConfig.getFromAlpha();
        float to = alphaConfig.getToAlpha();

        setObjectValues(from, to);
    }

    @Override
    void applyAnimatedValue(ValueAnimator animation) {
        target.setAlpha((Float) animation.getAnimatedValue());
    }
}
