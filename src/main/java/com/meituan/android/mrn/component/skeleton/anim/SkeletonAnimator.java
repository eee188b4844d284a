/*
 * Base class for skeleton placeholder animations. A subclass supplies its ValueAnimator through
 * createAnimator, paints frames in draw, and receives every animation tick through onUpdate.
 * Because createAnimator runs inside this constructor, it executes before any subclass field
 * initializers, so it must not depend on them.
 */
package com.meituan.android.mrn.component.skeleton.anim;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public abstract class SkeletonAnimator {
    protected View view;
    protected ValueAnimator animator;

    protected SkeletonAnimator(View view) {
        this.view = view;
        animator = createAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onUpdate(animation);
            }
        });
    }

    protected abstract ValueAnimator createAnimator();

    protected abstract void onUpdate(ValueAnimator animation);

    public abstract void draw(Canvas canvas, RectF rect, Paint paint);

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * A call while the animator is already running is ignored, so the delay is not changed and the
     * animation does not restart.
     */
    public void start(long startDelay) {
        if (animator != null && !animator.isRunning()) {
            animator.setStartDelay(startDelay);
            animator.start();
        }
    }
}
