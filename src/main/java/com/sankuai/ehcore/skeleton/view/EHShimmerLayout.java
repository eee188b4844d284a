/*
 * FrameLayout that paints a moving, tilted highlight band over its children. ShimmerDrawable holds
 * a horizontal gradient shader and an endlessly repeating ValueAnimator; on each frame,
 * ShimmerUpdateListener calls back into the drawable, which invalidates itself. Because the layout
 * is the drawable's callback, that invalidation redraws the layout. dispatchDraw paints the
 * children first and then the drawable, but only while active is set; startShimmer and stopShimmer
 * run or cancel the animator, and onLayout keeps the drawable's bounds equal to the layout size.
 */
package com.sankuai.ehcore.skeleton.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EHShimmerLayout extends FrameLayout {

    /**
     * Draws the highlight band. Its gradient width depends on its bounds, so the gradient is
     * rebuilt whenever the bounds change.
     */
    static class ShimmerDrawable extends Drawable {

        /**
         * 画笔
         */
        private final Paint paint = new Paint();

        /**
         * 视图边界
         */
        private final Rect bounds = new Rect();

        /**
         * 着色器矩阵
         */
        private final Matrix matrix = new Matrix();

        /**
         * 宽度比例
         */
        private float widthRatio = .16F;

        /**
         * 动画执行的时长
         */
        private int duration = 1800;

        /**
         * 属性动画
         */
        @Nullable
        private ValueAnimator animator;

        /**
         * 动画帧监听
         */
        private final ValueAnimator.AnimatorUpdateListener updateListener = ShimmerUpdateListener.of(this);

        /**
         * 渐变色颜色列表
         */
        int[] gradientColors = {
                0x00ffffff,
                0x11ffffff,
                0x66ffffff,
                0x66ffffff,
                0x11ffffff,
                0x00ffffff,
        };

        /**
         * 渐变色的停止点位置列表
         */
        float[] gradientStops = {
                .0F, .45F, .6F, .75F, .9F, 1F
        };

        public ShimmerDrawable() {
            paint.setAntiAlias(true);
        }

        /**
         * Changing the duration rebuilds the animator, which restarts only if the previous one was
         * running.
         */
        public void setDuration(int duration) {
            this.duration = duration;
            resetAnimator();
        }

        /**
         * Called from the layout's init while the bounds are still empty, so the gradient is
         * skipped here and built later by onBoundsChange.
         */
        public void initialize() {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            updateGradient();
            resetAnimator();
            invalidateSelf();
        }

        /**
         * The band width is widthRatio times the drawable width; for example, 1000 px wide gives a
         * 160 px gradient. CLAMP repeats the zero-alpha end colours beyond the band.
         */
        private void updateGradient() {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();

            // An empty size leaves the previous shader, or none, in place; draw paints nothing
            // while no shader is set.
            if (width == 0 || height == 0) {
                return;
            }

            float widthPx = width * widthRatio;

            LinearGradient gradient = new LinearGradient(0F, 0F, widthPx, 0F,
                    gradientColors, gradientStops, Shader.TileMode.CLAMP);

            paint.setShader(gradient);
        }

        /**
         * Replaces the animator with a fresh one running from 0 to 1 and repeating forever. The
         * old one is cancelled and its listeners removed so it stops invalidating, and a negative
         * duration is clamped to 0.
         */
        private void resetAnimator() {
            boolean started = false;

            if (animator != null) {
                started = animator.isStarted();
                animator.cancel();
                animator.removeAllUpdateListeners();
            }

            animator = ValueAnimator.ofFloat(.0F, 1F);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(duration < 0 ? 0L : duration);
            animator.addUpdateListener(updateListener);

            // Restarts only if the old animator had been started, so a stopped shimmer stays
            // stopped.
            if (started) {
                animator.start();
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Shader shader = paint.getShader();

            if (shader == null) {
                return;
            }

            float angle = 20.0F;

            // tan(20°) is about 0.364. For a 1000×200 view, shrearDx is about 72.8 and
            // translateWidth about 1072.8, so the band moves from x ≈ -72.8 to x ≈ 1072.8 as the
            // fraction goes from 0 to 1.
            float shearRatio = (float) Math.tan(Math.toRadians(angle));
            float shrearDx = shearRatio * bounds.height();

            // 偏移距离
            float translateWidth = bounds.width() + bounds.height() * shearRatio;

            // 当前移动到哪一个位置了
            float translateDx = lerp(-shrearDx, translateWidth, animator != null ? animator.getAnimatedFraction() : .0F);

            float dx = (float) bounds.width() / 2F;
            float dy = (float) bounds.height() / 2F;

            matrix.reset();
            // Tilts the gradient by 30 degrees (angle + 10) about the centre, then shifts it by
            // the current offset.
            matrix.setRotate(angle + 10, dx, dy);
            matrix.postTranslate(translateDx, .0F);

            shader.setLocalMatrix(matrix);
            canvas.drawRect(bounds, paint);
        }

        /**
         * Starts only when the animator is idle and a callback is set, because without a callback
         * invalidateSelf reaches no view.
         */
        public void start() {
            if (animator != null && !isAnimating() && getCallback() != null) {
                animator.start();
            }
        }

        public void stop() {
            if (animator != null && isAnimating()) {
                animator.cancel();
            }
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            int width = bounds.width();
            int height = bounds.height();
            // Stored at the origin, so draw fills local coordinates whatever offset setBounds was
            // given.
            this.bounds.set(0, 0, width, height);
            updateGradient();
        }

        /**
         * Runs on every animator frame; the redraw is what moves the band, because draw reads the
         * current animated fraction.
         */
        final void onAnimationFrame(ValueAnimator animator) {
            invalidateSelf();
        }

        private float lerp(float start, float stop, float amount) {
            return start + (stop - start) * amount;
        }

        /**
         * Alpha and colour filters have no effect on this drawable, and getOpacity always reports
         * TRANSLUCENT.
         */
        @Override
        public void setAlpha(int alpha) {
            // ignore
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            // ignore
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        public boolean isAnimating() {
            return animator != null && animator.isStarted();
        }
    }

    /**
     * 画笔
     */
    private final Paint paint = new Paint();

    /**
     * Shimmer 特效描绘 Drawable
     */
    private final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();

    /**
     * 特效开启状态
     */
    private boolean active;

    public EHShimmerLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public EHShimmerLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public EHShimmerLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        init();
    }

    /**
     * Registering this layout as the drawable's callback lets invalidateSelf redraw it. Every
     * constructor calls init before any layout pass, which is why the gradient is deferred to
     * onBoundsChange.
     */
    void init() {
        setWillNotDraw(false);
        shimmerDrawable.setCallback(this);
        shimmerDrawable.initialize();
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            setTransitionGroup(true);
        }
    }

    /**
     * @param active 为 true 的时候绘制 Shimmer 特效
     */
    public void setActive(boolean active) {
        // Only controls whether the band is painted. It neither starts the animator nor
        // invalidates the view.
        this.active = active;
    }

    public void startShimmer() {
        shimmerDrawable.start();
    }

    public void stopShimmer() {
        shimmerDrawable.stop();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after the children so the band overlays them.
        if (active) {
            shimmerDrawable.draw(canvas);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the animator on detach so frames stop invalidating a view that is off screen.
        super.onDetachedFromWindow();
        stopShimmer();
    }

    public void setShimmerDuration(int duration) {
        shimmerDrawable.setDuration(duration);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Matches the drawable to the layout size on each layout pass; a size change triggers
        // onBoundsChange and rebuilds the gradient.
        shimmerDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting shimmerDrawable is what lets its invalidateSelf calls invalidate this view.
        return super.verifyDrawable(who) || who == shimmerDrawable;
    }
}
