/*
 * Groups child animations so they run together on one map view. Each child is built through
 * AnimationFactory from the composite config's children and all are played by an inner platform
 * AnimatorSet; start and cancel go to that inner set, whose events are forwarded to the composite
 * config's listener.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationConfig;
import unnamed.CompositeItem;
import unnamed.MapView;

class AnimatorSet extends BaseAnimator {

    private android.animation.AnimatorSet animatorSet;

    AnimatorSet(MapView target, AnimationConfig config) {
        super(target, config);

        CompositeItem composite = (CompositeItem) config;

        List<Animator> animators = new ArrayList<>();

        // A child can itself be a SET, because the factory handles that type again, giving nested
        // groups.
        for (AnimationConfig item : composite.getChildren()) {
            animators.add(AnimationFactory.getAnimation(target, item));
        }

        animatorSet = new android.animation.AnimatorSet();
        // The set's duration is applied to every child, replacing the durations their own configs
        // gave.
        animatorSet.setDuration(config.getDuration());
        animatorSet.playTogether(animators);

        animatorSet.addListener(new AnimatorListenerAdapter() {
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
    }


    /**
     * Left empty: start() runs the inner set, so this class does not run the inherited value
     * animator and has no value to apply.
     */
    @Override
    void applyAnimatedValue(ValueAnimator animation) {

    }

    @Override
    public void start() {
        animatorSet.start();
    }

    @Override
    public void cancel() {
        animatorSet.cancel();
    }
}
