/*
 * Abstract base for animations drawn on a View. The constructor asks the subclass for its
 * ValueAnimator through createAnimator and forwards every frame to onUpdate. draw then renders the
 * current state onto a Canvas.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Description: 绘制动画渲染器
 */
public abstract class BaseAnimator {

    protected ValueAnimator animator;
    protected View view;

    protected BaseAnimator(View view) {
        this.view = view;
        // createAnimator runs inside this constructor, before subclass field initializers have
        // run, so it cannot rely on them.
        animator = createAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                onUpdate(valueAnimator);
            }
        });
    }

    public void start(long duration) {
        if (animator == null || animator.isRunning()) {
            return;
        }
        // The argument becomes the start delay, not the run length; the animator's own duration
        // comes from createAnimator.
        animator.setStartDelay(duration);
        animator.start();
    }

    public void cancel() {
        if (animator == null) {
            return;
        }
        animator.cancel();
    }

    protected abstract ValueAnimator createAnimator();

    protected abstract void onUpdate(ValueAnimator valueAnimator);


    public abstract void draw(Canvas canvas, RectF rect, Paint paint);
}
