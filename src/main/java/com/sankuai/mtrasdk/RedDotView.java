/*
 * Draws a filled, anti-aliased red circle whose opacity pulses for as long as the view is attached
 * to a window. Attaching starts an endless animator that moves alpha from 100 down to 20 and back.
 * Each animator update invalidates the view, so onDraw repaints with the new alpha. Detaching
 * cancels the animator and discards it. The center and radius are taken from the view's size on
 * the first draw.
 */
package com.sankuai.mtrasdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class RedDotView extends View {
    private Paint paint;
    private int centerX;
    private int centerY;
    private int radius;
    /**
     * Opacity as a percentage from 0 to 100; onDraw scales it to the Paint range of 0 to 255.
     */
    int alpha = 100;
    private final int color = 0xFFFF2727;
    private ValueAnimator animator;

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each value is computed only while it is zero or negative, so it is fixed at the first
        // draw and not updated if the view later resizes. For a 40x30 view the center is (20, 15)
        // and the radius is min(20, 15) = 15.
        if (centerX <= 0) {
            centerX = getWidth() / 2;
        }
        if (centerY <= 0) {
            centerY = getHeight() / 2;
        }
        if (radius <= 0) {
            radius = Math.min(centerX, centerY);
        }
        // Integer scaling: the animation's low point of 20 gives 20 * 255 / 100 = 51.
        paint.setAlpha(alpha * 255 / 100);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancels an animator left from an earlier attach so that two animators never write alpha
        // at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(100, 20, 100);
        animator.setDuration(1500);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Listeners are removed before cancelling, so no update invalidates the view after it
            // has left the window.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
