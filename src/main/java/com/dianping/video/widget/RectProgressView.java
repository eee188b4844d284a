/*
 * Draws a rectangular progress border that grows clockwise from the top-left corner as a fraction
 * of the view's perimeter. Each setProgress call queues a step that animates from the previous
 * value to the new one. The step lasts as long as the wall-clock gap since the previous call, so
 * playback follows the pace at which updates arrived. Steps run one after another through the
 * shared pendingSteps list, and each step starts the next when it ends. setLastProgress ends the
 * sequence by dropping queued steps and filling the rest of the border.
 */
package com.dianping.video.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

import java.util.List;
import java.util.Vector;

/**
 *
 * 矩形进度条
 *
 */
public class RectProgressView extends View {

    private Paint paint;

    private int viewWidth;
    private int viewHeight;

    /**
     * Sum of all four edges, cached on the first draw with a positive size; it stays 0 until then,
     * so steps animated earlier draw nothing.
     */
    private int perimeter;

    private int drawnLength = 0;

    /**
     * -1 marks that no progress has been set yet; setProgress uses this to seed the timing of the
     * first call.
     */
    private float progress = -1;

    private float lastProgress;
    private long lastTimeMillis;

    /**
     * Once true, setProgress ignores new values and running steps stop updating drawnLength.
     */
    private boolean finished = false;

    /**
     * Queue of steps; index 0 is the step currently animating.
     */
    private List<Runnable> pendingSteps = new Vector<Runnable>();

    public RectProgressView(Context context) {
        super(context);

        this.initPaint();
    }

    public RectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initPaint();
    }

    public RectProgressView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);

        this.initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Size is read lazily because getWidth and getHeight are 0 before layout.
        if (this.viewWidth <= 0 || this.viewHeight <= 0) {
            this.viewWidth = this.getWidth();
            this.viewHeight = this.getHeight();
            this.perimeter = (this.viewWidth + this.viewHeight) * 2;
        }

        // Segments are walked clockwise. With width 100 and height 50 (perimeter 300), a
        // drawnLength of 180 fills the top and right edges and 30 px of the bottom edge, ending at
        // x = 200 + 50 - 180 = 70.
        if (this.drawnLength < this.viewWidth) {
            canvas.drawLine(0, 0, this.drawnLength, 0, this.paint);
        } else if (this.drawnLength < this.viewWidth + this.viewHeight) {
            canvas.drawLine(0, 0, this.viewWidth, 0, this.paint);
            canvas.drawLine(this.viewWidth, 0, this.viewWidth, this.drawnLength - this.viewWidth, this.paint);
        } else if (this.drawnLength < 2 * this.viewWidth + this.viewHeight) {
            canvas.drawLine(0, 0, this.viewWidth, 0, this.paint);
            canvas.drawLine(this.viewWidth, 0, this.viewWidth, this.viewHeight, this.paint);
            canvas.drawLine(this.viewWidth, this.viewHeight, this.viewWidth * 2 + this.viewHeight - this.drawnLength, this.viewHeight, this.paint);
        } else {
            canvas.drawLine(0, 0, this.viewWidth, 0, this.paint);
            canvas.drawLine(this.viewWidth, 0, this.viewWidth, this.viewHeight, this.paint);
            canvas.drawLine(this.viewWidth, this.viewHeight, 0, this.viewHeight, this.paint);
            // The left edge is drawn upward, so it ends at y = perimeter - drawnLength and reaches
            // y = 0 when the border is full.
            canvas.drawLine(0, this.viewHeight, 0, this.perimeter - this.drawnLength, this.paint);
        }
    }

    /**
     * Progress is a fraction of the perimeter, so 0.5 on a 100x50 view animates toward a
     * drawnLength of 150.
     */
    public void setProgress(float progress) {
        if (progress == this.progress || this.finished)
            return;

        long nowTimeMillis = System.currentTimeMillis();

        // On the first call now equals lastTimeMillis, so no step is made and only lastProgress is
        // seeded.
        if (this.progress < 0)
            this.lastTimeMillis = nowTimeMillis;

        this.progress = progress;

        // set progress 之间的距离非常近时，不为这个progress创建动画
        if (nowTimeMillis != this.lastTimeMillis) {
            ProgressStep step = new ProgressStep();
            step.fromProgress = this.lastProgress;
            step.toProgress = progress;
            step.duration = nowTimeMillis - this.lastTimeMillis;

            if (this.pendingSteps.size() == 0) {
                // The step starts only if nothing is animating; otherwise the head step's end
                // handler starts it in turn.
                step.run();
            }

            this.pendingSteps.add(step);
        }

        // Updated even when no step was made, so the next step starts from this newer value.
        this.lastProgress = progress;
        this.lastTimeMillis = nowTimeMillis;
    }

    public void setLastProgress(long duration, final ProgressListener listener) {
        // Setting this first stops the head step's update listener from overwriting drawnLength
        // while the final fill runs.
        this.finished = true;

        if (this.pendingSteps.size() > 0) {
            ProgressStep step = (ProgressStep)this.pendingSteps.get(0);

            step.animator.cancel();

            this.pendingSteps.clear();
        }

        // Always animates from the current length to the full perimeter over 1000 ms.
        ValueAnimator animator = ValueAnimator.ofInt(this.drawnLength, this.perimeter);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Integer value = (Integer)animator.getAnimatedValue();

                RectProgressView.this.drawnLength = value;

                RectProgressView.this.invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Called only from the end callback, so the listener learns of completion after
                // the border is drawn full.
                listener.onFinished();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });

        animator.start();
    }

    public interface ProgressListener {
        void onFinished();
    }

    /**
     * One queued segment of the animation, from fromProgress to toProgress over duration
     * milliseconds.
     */
    private class ProgressStep implements Runnable {

        float fromProgress;
        float toProgress;
        long duration;

        public ValueAnimator animator;

        @Override
        public void run() {
            this.animator = ValueAnimator.ofFloat(fromProgress, toProgress);

            // A negative gap, from a system clock that moved backwards, would be rejected by
            // setDuration, so it is clamped to an instant jump.
            if (this.duration < 0) {
                this.duration = 0;
            }

            this.animator.setDuration(this.duration);

            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {

                    if (RectProgressView.this.finished)
                        return;

                    Float value = (Float)animator.getAnimatedValue();

                    RectProgressView.this.drawnLength = (int) (value.floatValue() * RectProgressView.this.perimeter);

                    RectProgressView.this.invalidate();
                }
            });

            this.animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // Dequeues this step and chains the next. Exceptions from this list handling
                    // are printed and not rethrown.
                    try {
                        // remove current step
                        RectProgressView.this.pendingSteps.remove(0);

                        // continue to animate next step
                        if (RectProgressView.this.pendingSteps.size() > 0)
                            ((Runnable)RectProgressView.this.pendingSteps.get(0)).run();

                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }
            });

            this.animator.start();
        }

    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(Color.parseColor("#FF6527"));
        this.paint.setStyle(Paint.Style.STROKE);
        // The 8 dp stroke is converted to pixels for the current screen density.
        this.paint.setStrokeWidth(DisplayUtils.dpToPx(this.getContext(), 8.0F));
    }

}
