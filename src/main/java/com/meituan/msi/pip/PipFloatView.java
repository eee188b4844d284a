/*
 * Makes a view shown through a WindowManager draggable. Touch moves change its window position, a
 * nearly stationary press counts as a click, and releasing after a drag animates the view to the
 * nearer left or right screen edge. Dragging and the snap animation both write layoutParams x and
 * y and push them with updateViewLayout, and the attached flag turns all of this off.
 */
package com.meituan.msi.pip;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.meituan.msi.log.MsiLog;
import com.meituan.msi.util.ScreenUtils;

class PipFloatView implements View.OnTouchListener {

    private View view;

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    private boolean attached;

    /**
     * Position of the previous touch event, used for per-event drag deltas.
     */
    private int lastRawX;
    private int lastRawY;

    /**
     * Where the gesture began; used only on ACTION_UP to decide if it was a click.
     */
    private float downRawX;
    private float downRawY;

    private View.OnClickListener clickListener;

    private int viewWidth;

    /**
     * If removal throws, the error is logged and the view is still marked detached, so a repeat
     * call does nothing.
     */
    public void detach() {
        if (!attached) {
            return;
        }

        try {
            windowManager.removeViewImmediate(view);
        } catch (Exception e) {
            MsiLog.log("PipFloatView"+e);
            e.printStackTrace();
        }
        attached = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!attached) {
            return false;
        }


        // Raw coordinates are screen-relative, so they stay stable while the view moves under the
        // finger.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = rawX;
                downRawX = rawX;
                lastRawY = rawY;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event because layoutParams already holds the
                // earlier movement; events at x=100, 104 and 110 move the view by 4, then by 6.
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                moveBy(dx, dy);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                // A release within 15 px of the down point on both axes is a click: a down at
                // (200,300) and an up at (210,290) is a click, while an up at (220,300) snaps
                // instead.
                float clickThreshold =15;
                if (rawX >= downRawX - clickThreshold && rawX <= downRawX + clickThreshold
                        && rawY >= downRawY - clickThreshold && rawY <= downRawY + clickThreshold) {
                    notifyClick();
                    return false;
                }
                createSnapAnimator(layoutParams.x, layoutParams.y).start();
                break;
        }
        // Every path returns false, so this listener never reports the touch as consumed.
        return false;
    }

    private void notifyClick() {
        if (!attached) {
            return;
        }

        if (clickListener != null) {
            // The floating view is passed, not the view that was touched.
            clickListener.onClick(this.view);
        }
        MsiLog.log("PipFloatViewclick inner");
    }

    private void moveBy(int dx, int dy) {
        if (windowManager == null || view == null || layoutParams == null || !attached) {
            return;
        }
        layoutParams.x += dx;
        layoutParams.y += dy;
        windowManager.updateViewLayout(view, layoutParams);
    }

    private void moveTo(int x, int y) {
        if (windowManager == null || view == null || layoutParams == null || !attached) {
            return;
        }
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }


    private ValueAnimator createSnapAnimator(float x, float y) {
        final ValueAnimator valueAnimator;
        // The edge is chosen by the view's horizontal centre. On a 1080-wide screen with a
        // 200-wide view, x=430 gives a centre of 530, which is at most 540, so the view snaps to
        // 0; x=450 snaps to 880. y is kept.
        if (layoutParams.x + viewWidth / 2 <= ScreenUtils.getAppScreenWidth() / 2) {
            valueAnimator = ValueAnimator.ofObject(
                    new PointEvaluator(),
                    new Point((int) x, (int) y),
                    new Point(0, (int) y)
            );
        } else {
            valueAnimator = ValueAnimator.ofObject(
                    new PointEvaluator(),
                    new Point((int) x, (int) y),
                    new Point(ScreenUtils.getAppScreenWidth() - viewWidth, (int) y)
            );
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                moveTo(point.x, point.y);
            }
        });
        // This lasts 160 ms, and each frame goes through moveTo, which skips the update once the
        // view is detached.
        valueAnimator.setDuration(160);
        return valueAnimator;
    }

    /**
     * Interpolates linearly and truncates to int; from (400,300) to (0,300) at fraction 0.25 it
     * gives (300,300).
     */
    private static class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point start = (Point) startValue;
            Point end = (Point) endValue;

            float x = start.x + fraction * (end.x - start.x);
            float y = start.y + fraction * (end.y - start.y);

            return new Point((int) x, (int) y);
        }
    }
}
