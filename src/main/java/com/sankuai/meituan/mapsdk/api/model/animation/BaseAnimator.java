/*
 * Common base for map view animators: copies duration, repeat count, interpolator and repeat mode
 * from a config, forwards lifecycle events to the config's listener, and on each frame lets the
 * subclass push the current value onto the target. Subclasses supply the start and end values and
 * implement applyAnimatedValue.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import unnamed.AnimationConfig;
import unnamed.MapView;

abstract class BaseAnimator extends ValueAnimator {

    MapView target;
    AnimationConfig config;

    BaseAnimator(MapView target, AnimationConfig config) {
        this.target = target;
        this.config = config;
        setDuration(config.getDuration());
        setRepeatCount(config.getRepeatCount());
        setInterpolator(config.getInterpolator());
        // Only RESTART maps to RESTART; any other repeat mode becomes REVERSE.
        setRepeatMode(config.getRepeatMode() == AnimationConfig.RepeatMode.RESTART ?
                    RESTART : REVERSE);

        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (config.getListener() != null) {
                    config.getListener().onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (config.getListener() != null) {
                    config.getListener().onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (config.getListener() != null) {
                    config.getListener().onAnimationStart();
                }
            }
        });

        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The target is updated before the config listener runs, so the listener sees the
                // frame already applied.
                applyAnimatedValue(animation);
                if (config.getListener() != null) {
                    config.getListener().onAnimationUpdate(animation);
                }
            }
        });
    }

    abstract void applyAnimatedValue(ValueAnimator animation);

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void cancel() {
        // Does nothing unless running. The platform cancel reports cancel and then end to the
        // config listener; removing all update listeners afterwards also drops the one above, so a
        // restart of this instance no longer moves the target.
        if (isRunning()) {
            super.cancel();
            super.removeAllUpdateListeners();
        }
    }
}
