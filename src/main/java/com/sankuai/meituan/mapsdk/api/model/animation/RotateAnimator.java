/*
 * Rotates a map view between two configured angles about the configured anchor, with both angles
 * negated, e.g. a config from 0 to 90 degrees animates the rotate angle from 0 to -90.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import unnamed.AnimationConfig;
import unnamed.MapView;
import unnamed.RotateAnimationConfig;

class RotateAnimator extends BaseAnimator {

    RotateAnimator(MapView target, AnimationConfig config) {
        super(target, config);

        RotateAnimationConfig rotate = (RotateAnimationConfig) config;

        float from = 0 - rotate.getFromDegree();
        float to = 0 - rotate.getToDegree();
        setObjectValues(from, to);
    }

    @Override
    void applyAnimatedValue(ValueAnimator animation) {
        // The anchor is applied again before every angle update.
        target.setAnchor(((RotateAnimationConfig) config).getAnchorX(), ((RotateAnimationConfig) config).getAnchorY());
        target.setRotateAngle((Float) animation.getAnimatedValue());
    }
}
