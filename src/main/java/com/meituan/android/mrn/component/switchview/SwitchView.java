/*
 * Draws an on/off toggle switch for React Native and reports each user toggle to JavaScript. A
 * touch-down runs a press animation that drives pressProgress and thumbStretch. A touch-up runs a
 * toggle animation that moves progress toward the opposite state; when it ends, setValue flips
 * checked and snaps every animation field to 0 or 1, then a "topChange" event carries the new
 * value. onDraw reads these fields each frame: it blends the track color by progress, shrinks an
 * inner white shape and slides and stretches the thumb. The public setters are driven from outside
 * and trigger a redraw.
 */
package com.meituan.android.mrn.component.switchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class SwitchView extends View {
    private boolean checked;
    private boolean disabled;
    private int tintColor = Color.parseColor("#E5E5E5");
    private int onTintColor = Color.parseColor("#2A99F1");
    private int thumbTintColor = Color.parseColor("#FFFFFF");

    /**
     * Ranges from 0 (off) to 1 (on); it sets the track color and thumb position, and the inner
     * shape's scale while checked.
     */
    private float progress = 0;
    /**
     * Sets the inner shape's scale while unchecked; the press animation writes it.
     */
    private float pressProgress = 0;
    /**
     * Widens the thumb toward the side it will travel to; the press animation keeps it equal to
     * pressProgress.
     */
    private float thumbStretch = 0;
    /**
     * Pixel sizes are computed once, at construction, from the 51 x 31 dp design using the display
     * density.
     */
    private int width = dpToPx(51);
    private int height = dpToPx(31);
    private int inset = dpToPx(2);
    private int thumbRadius = dpToPx((float) 27 / 2);
    private int strokeWidth = dpToPx(0.5f);

    private ValueAnimator toggleAnimator;
    private ValueAnimator pressAnimator;

    private Paint paint = new Paint();
    private RectF rect = new RectF();
    private Path path = new Path();

    public SwitchView(Context context) {
        super(context);

        // Software rendering is used because setShadowLayer on shapes other than text is not drawn
        // by hardware-accelerated canvases on older Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always reports a fixed 51 x 31 dp, whatever
        // layout it is given.
        setMeasuredDimension(dpToPx(51), dpToPx(31));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(blendColor(tintColor, onTintColor, progress));
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        // A 15.5 dp corner radius is half the 31 dp height, which makes both ends fully round.
        canvas.drawRoundRect(rect, dpToPx(15.5f), dpToPx(15.5f), paint);
        canvas.save();
        // Scales about a point at 66% of the width and half the height; when checked and progress
        // is 1, x becomes 1 - 1/1.5 ≈ 0.33 and y becomes 0, so the shape collapses.
        canvas.scale(
                1 - (checked ? progress : pressProgress) / 1.5f,
                1 - (checked ? progress : pressProgress),
                width * 0.66f,
                height * 0.5f
        );
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo(dpToPx(15.5f), inset);
        path.lineTo(dpToPx(35.5f), inset);
        rect.left = dpToPx(22);
        rect.top = inset;
        rect.right = dpToPx(49);
        rect.bottom = dpToPx(29);
        path.addArc(rect, -90, 180);
        path.lineTo(dpToPx(15.5f), dpToPx(29));
        path.lineTo(dpToPx(15.5f), inset);
        path.close();
        canvas.drawPath(path, paint);
        canvas.restore();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(thumbTintColor);
        paint.setStyle(Paint.Style.FILL);
        // With progress 0 the thumb spans 2 to 29 dp, and with progress 1 it spans 22 to 49 dp;
        // when checked with progress 1 and thumbStretch 0, left becomes 22 - 6.75 = 15.25 dp.
        rect.left = dpToPx(2 + progress * 20 - (checked ? progress * (1f - thumbStretch) * 13.5f / 2 : 0));
        rect.top = inset;
        rect.right = dpToPx(29 + progress * 20 + (checked ? 0 : (1 - progress) * thumbStretch * 13.5f / 2));
        rect.bottom = dpToPx(29);
        // The shadow's blur and downward offset both equal inset (2 dp).
        paint.setShadowLayer(inset, 0, inset, Color.parseColor("#4c000000"));
        canvas.drawRoundRect(rect, thumbRadius, thumbRadius, paint);
        // The light outline is added only for the default white thumb, so its edge stays visible
        // against a light track.
        if (thumbTintColor == Color.parseColor("#FFFFFF")) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#E5E5E5"));
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, thumbRadius, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (disabled) {
            // Returning false leaves the gesture unconsumed, so taps on a disabled switch do
            // nothing.
            return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Taps that arrive while a toggle is animating are ignored instead of restarting
                // it.
                if (toggleAnimator == null || !toggleAnimator.isRunning()) {
                    animateToggle();
                }
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                if (pressAnimator == null || !pressAnimator.isRunning()) {
                    animatePress();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            default:
                // Cancel, move and other actions fall through to the default View handling.
                return super.onTouchEvent(e);
        }
    }

    private void animateToggle() {
        if (toggleAnimator != null) {
            toggleAnimator.cancel();
        }
        // Starting from the current progress instead of 0 or 1 means a cancelled animation
        // continues from the frame it had reached.
        toggleAnimator = ValueAnimator.ofFloat(progress, checked ? 0 : 1);
        toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        toggleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // checked flips only here, so it keeps its old value during the animation, and
                // onDraw's branches depend on that.
                setValue(!checked);
                sendChangeEvent();
            }
        });
        toggleAnimator.setDuration(220);
        toggleAnimator.setInterpolator(new DecelerateInterpolator());
        toggleAnimator.start();
    }

    private void animatePress() {
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        // The target depends on checked: an unchecked switch animates toward 1, a checked one
        // toward 0.
        pressAnimator = ValueAnimator.ofFloat(pressProgress, checked ? 0 : 1);
        pressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pressProgress = (float) animation.getAnimatedValue();
                thumbStretch = pressProgress;
                invalidate();
            }
        });
        pressAnimator.setDuration(215);
        pressAnimator.setInterpolator(new DecelerateInterpolator());
        pressAnimator.start();
    }

    private int dpToPx(float dp) {
        // The cast truncates; for example, 0.5 dp at density 2.75 is 1.375, which gives 1 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Each channel is interpolated linearly and alpha is dropped; for example, red at progress 0.5
     * goes from 229 to 42, giving 229 - 93.5 = 135.5, which truncates to 135.
     */
    private int blendColor(int fromColor, int toColor, float progress) {
        return Color.rgb((int) (Color.red(fromColor) + (Color.red(toColor) - Color.red(fromColor)) * progress),
                (int) (Color.green(fromColor) + (Color.green(toColor) - Color.green(fromColor)) * progress),
                (int) (Color.blue(fromColor) + (Color.blue(toColor) - Color.blue(fromColor)) * progress));
    }

    private void sendChangeEvent() {
        WritableMap event = Arguments.createMap();
        event.putBoolean("value", checked);
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event);
    }

    /**
     * @description 设置开关的值
     * @pmparam value: boolean
     */
    public void setValue(boolean value) {
        // The running animators are not touched here, so one that is still running overwrites
        // progress on its next update.
        this.checked = value;
        progress = value ? 1 : 0;
        pressProgress = value ? 1 : 0;
        thumbStretch = value ? 1 : 0;
        invalidate();
    }

    /**
     * @description 禁用或启用开关
     * @pmparam disabled: boolean
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        // Alpha 0.3 dims the switch as the visual cue for the disabled state.
        setAlpha(disabled ? 0.3f : 1f);
    }

    /**
     * @description 背景颜色
     * @pmparam rgb color tintColor: 开关断开时的背景颜色
     */
    public void setTintColor(Integer tintColor) {
        // A null color keeps the previous color instead of resetting it.
        if (tintColor == null) {
            return;
        }
        this.tintColor = tintColor;
        invalidate();
    }

    /**
     * @description 背景颜色
     * @pmparam rgb color onTintColor: 开关连接时的背景颜色
     */
    public void setOnTintColor(Integer onTintColor) {
        if (onTintColor == null) {
            return;
        }
        this.onTintColor = onTintColor;
        invalidate();
    }

    /**
     * @description 大按钮背景颜色
     * @pmparam rgb color thumbTintColor: 大按钮背景颜色
     */
    public void setThumbTintColor(Integer thumbTintColor) {
        if (thumbTintColor == null) {
            return;
        }
        this.thumbTintColor = thumbTintColor;
        invalidate();
    }
}
