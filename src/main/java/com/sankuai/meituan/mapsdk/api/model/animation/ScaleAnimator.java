/*
 * Scales a map view from the configured start scale to the end scale, setting the interpolated
 * factor on the target each frame through BaseAnimator's update listener.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import unnamed.AnimationConfig;
import unnamed.MapView;
import unnamed.ScaleAnimationConfig;

class ScaleAnimator extends BaseAnimator {

    ScaleAnimator(MapView target, AnimationConfig config) {
        super(target, config);

        ScaleAnimationConfig scaleConfig = (ScaleAnimationConfig) config;

        float from = scaleConfig.getFromScale();
        float to = scaleConfig.getToScale();

        setObjectValues(from, to);
    }

    @Override
    void applyAnimatedValue(ValueAnimator animation) {
        target.setScale((Float) animation.getAnimatedValue());
    }
}
