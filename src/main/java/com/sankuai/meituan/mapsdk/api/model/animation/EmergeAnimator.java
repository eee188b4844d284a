/*
 * Animates a value from 0 toward a direction that depends on where a located item sits on a route:
 * +1 when its location equals the first route point, -1 when it equals the last, 0 otherwise.
 * Timing and listener forwarding follow the same setup as BaseAnimator, but the target is a route
 * point provider, and each frame hands the value to it as an alpha through a LatLngOverlay cast.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import unnamed.AnimationConfig;
import unnamed.LatLngOverlay;
import unnamed.LocatedItem;
import unnamed.RoutePointsProvider;

class EmergeAnimator extends ValueAnimator {
    RoutePointsProvider target;
    LocatedItem config;
    /**
     * Set once at the end of the constructor; at 0 the animation runs its timing but never touches
     * the target.
     */
    float direction = 0f;

    EmergeAnimator(final RoutePointsProvider target, final LocatedItem config) {
        this.target = target;
        this.config = config;
        setDuration(config.getDuration());
        setRepeatCount(config.getRepeatCount());
        setInterpolator(config.getInterpolator());
        setRepeatMode(config.getRepeatMode() == AnimationConfig.RepeatMode.RESTART ?
                ValueAnimator.RESTART : ValueAnimator.REVERSE);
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
        addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skipped while direction is 0; otherwise target must also be a LatLngOverlay, or
                // the cast throws on the first frame.
                if (direction != 0f && target != null) {
                    float alpha = (Float) animation.getAnimatedValue();
                    ((LatLngOverlay) target).applyAlpha(alpha);
                }
                if (config.getListener() != null) {
                    config.getListener().onAnimationUpdate(animation);
                }
            }
        });

        // target must be non-null here. A one-point route whose point equals the location takes
        // the first branch, e.g. points [A] with location A animates 0 to 1.
        if (target.getPoints() == null || target.getPoints().isEmpty() || config.getLocation() == null) {
            direction = 0f;
        } else if (target.getPoints().get(0).equals(config.getLocation())) {
            direction = 1f;
        } else if (target.getPoints().get(target.getPoints().size() - 1).equals(config.getLocation())) {
            direction = -1f;
        } else {
            direction = 0f;
        }
        setObjectValues(0f, direction);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void cancel() {
        // As in BaseAnimator, cancelling also removes every update listener, so this instance
        // stops touching the target if started again.
        if (isRunning()) {
            super.cancel();
            super.removeAllUpdateListeners();
        }
    }
}
