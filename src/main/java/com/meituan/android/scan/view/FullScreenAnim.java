/*
 * Draws a scanning-line drawable that sweeps from the top to the bottom of a frame rectangle.
 * While it sweeps it fades in, holds, fades out, and loops as long as it runs. setFrame must be
 * called before the view draws, because onDraw reads frame with no null check. startAnimation
 * builds the animators from its own frame argument, whose height sets the sweep distance. Update
 * listeners write lineOffsetY and lineAlpha, which onDraw turns into the drawable's bounds and
 * alpha. stopAnimation clears running before cancelling, so the end listener does not start the
 * set again.
 */
package com.meituan.android.scan.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DrawableRes;

/**
 * 全屏扫描动画
 */
public final class FullScreenAnim extends View {

    private static final String TAG = FullScreenAnim.class.getSimpleName();

    private final Paint paint;
    private Drawable lineDrawable;

    private Rect frame, lineBounds;

    private ValueAnimator moveAnimator;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator holdAnimator;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator resetAnimator;

    /**
     * lineAlpha runs 0–255. lineOffsetY is the pixel distance of the line's centre below
     * frame.top. horizontalExpansion widens the line past both frame sides and is 0 here.
     */
    private int lineAlpha, lineHeight, lineOffsetY, horizontalExpansion;
    private boolean running;

    private AnimatorSet animatorSet;

    /**
     * Only this listener invalidates; alpha changes are drawn on the next redraw caused by the
     * concurrent move animator.
     */
    private ValueAnimator.AnimatorUpdateListener moveUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lineOffsetY = (int) animation.getAnimatedValue();
                    invalidate();
                }
            };

    private ValueAnimator.AnimatorUpdateListener alphaUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lineAlpha = (int) animation.getAnimatedValue();
                }
            };


    public FullScreenAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineDrawable = getResources().getDrawable(DrawableRes.mtscan_scanner_line);
        lineBounds = new Rect();
        // For example, at density 3.0 this gives 216 px.
        lineHeight = dpToPx(72);
        horizontalExpansion = 0;
    }

    /**
     * Built only once per view. A later startAnimation with a taller or shorter frame keeps the
     * first sweep range, since stopAnimation does not clear these fields.
     */
    private void createAnimators(final Rect frame) {
        if (moveAnimator != null) {
            return;
        }
        // For example, a frame from top 200 to bottom 1000 sweeps offsets 0 to 800 over 1200 ms.
        moveAnimator = ValueAnimator.ofInt(0, frame.bottom - frame.top);
        moveAnimator.setDuration(1200L);

        fadeInAnimator = ValueAnimator.ofInt(0, 0xFF);
        fadeInAnimator.setDuration(250L);

        holdAnimator = ValueAnimator.ofInt(0xFF, 0xFF);
        holdAnimator.setDuration(700L);

        fadeOutAnimator = ValueAnimator.ofInt(0xFF, 0);
        fadeOutAnimator.setDuration(250L);

        // A 2 ms step with no update listener. With it, the alpha sequence totals 250+700+250+2 =
        // 1202 ms against the 1200 ms move.
        resetAnimator = ValueAnimator.ofInt(0, 0);
        resetAnimator.setDuration(2L);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeInAnimator, holdAnimator, fadeOutAnimator, resetAnimator);
        // moveAnimator has no dependency in the set, so it starts together with fadeInAnimator.
        animatorSet.playTogether(moveAnimator);
    }

    public int dpToPx(int dp) {
        // Casting truncates toward zero.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void startAnimation(final Rect frame) {

        // Ignores a null frame and repeat calls while already running.
        if (frame == null || running) {
            return;
        }
        createAnimators(frame);
        // Restarting the set when it ends makes the loop. A fresh listener is added on each start,
        // and stopAnimation removes them all.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (running) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        moveAnimator.addUpdateListener(moveUpdateListener);
        fadeInAnimator.addUpdateListener(alphaUpdateListener);
        holdAnimator.addUpdateListener(alphaUpdateListener);
        fadeOutAnimator.addUpdateListener(alphaUpdateListener);
        // The 500 ms delay also applies on every restart from the end listener, leaving a pause
        // between sweeps.
        animatorSet.setStartDelay(500);
        animatorSet.start();
        running = true;
        lineAlpha = 0;
        lineOffsetY = 0;
    }

    public void stopAnimation() {
        // Must come before cancel, which dispatches onAnimationEnd; if running were still true,
        // that callback would start the set again.
        running = false;
        if (animatorSet == null) {
            return;
        }
        animatorSet.cancel();
        animatorSet.end();
        moveAnimator.removeAllUpdateListeners();
        fadeInAnimator.removeAllUpdateListeners();
        holdAnimator.removeAllUpdateListeners();
        fadeOutAnimator.removeAllUpdateListeners();
        animatorSet.removeAllListeners();
        lineAlpha = 0;
        lineOffsetY = 0;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);

        // Centres a lineHeight-tall band on frame.top + lineOffsetY. For example, top 200, offset
        // 400 and height 216 give a band from 492 to 708.
        lineBounds.set(frame.left - horizontalExpansion,
                frame.top + lineOffsetY - lineHeight / 2,
                frame.right + horizontalExpansion,
                frame.top + lineOffsetY + lineHeight / 2);

        lineDrawable.setBounds(lineBounds);
        lineDrawable.setAlpha(lineAlpha);
        lineDrawable.draw(canvas);
    }

    public void setFrame(Rect frame) {
        this.frame = frame;
    }
}
