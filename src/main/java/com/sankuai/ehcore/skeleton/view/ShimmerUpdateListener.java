/*
 * Frame listener that forwards each animator update to its ShimmerDrawable's onAnimationFrame,
 * which invalidates the drawable so the next draw uses the new fraction. One instance is made per
 * drawable and reattached to each animator that resetAnimator builds.
 */
package com.sankuai.ehcore.skeleton.view;

import android.animation.ValueAnimator;

/**
 * <h3>Shimmer 动画帧监听器</h3>
 */
final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final EHShimmerLayout.ShimmerDrawable drawable;

    private ShimmerUpdateListener(EHShimmerLayout.ShimmerDrawable drawable) {
        this.drawable = drawable;
    }

    public static ValueAnimator.AnimatorUpdateListener of(EHShimmerLayout.ShimmerDrawable drawable) {
        return new ShimmerUpdateListener(drawable);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.drawable.onAnimationFrame(animator);
    }
}
