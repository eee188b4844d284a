/*
 * Drives scroll motion with three ValueAnimators (fling, decelerate and spring-back), and this one
 * object listens to all of them for updates and lifecycle events. fling() and decelerate() work
 * out an offset and a duration in advance by applying friction to the velocity once per
 * millisecond step, then animate over that span. A fling with snapping hands off to springBack()
 * instead. Each frame reaches the ScrollCallback as an absolute position, and each animator's end
 * raises its own end callback. All three animators share the running and cancelling flags, so
 * cancelAll() can stop them without raising end callbacks or positions.
 */
package com.sankuai.ng.business.common.mrn.ui.springscrollview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public class SpringScrollAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * True from any animator's start until an end or cancel; this one flag covers all three
     * animators.
     */
    public boolean running;
    /**
     * Set only for the span of cancelAll(), so the end listener stays silent while cancel()
     * synchronously delivers its cancel and end events.
     */
    public boolean cancelling;
    protected ValueAnimator flingAnimator = new ValueAnimator();
    protected ValueAnimator decelerateAnimator;
    protected ValueAnimator springBackAnimator;
    /**
     * Kept from the last fling() or decelerate() call, so onAnimationUpdate can replay the fling
     * decay from startPosition, velocity and friction.
     */
    protected float startPosition;
    /**
     * Velocity left when the fling loop stopped; it is above 0.1 in size when a bound cut the loop
     * short, and it is passed to onFlingEnd.
     */
    protected float endVelocity;
    protected float velocity;
    protected float friction;

    private ScrollCallback callback;

    public SpringScrollAnimator(ScrollCallback callback) {
        super();
        this.callback = callback;

        flingAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        flingAnimator.addUpdateListener(this);
        flingAnimator.addListener(this);

        decelerateAnimator = new ValueAnimator();
        decelerateAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        decelerateAnimator.addUpdateListener(this);
        decelerateAnimator.addListener(this);

        springBackAnimator = new ValueAnimator();
        springBackAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        springBackAnimator.addUpdateListener(this);
        springBackAnimator.addListener(this);
    }

    /**
     * Returns whether an animation was running before the call, so callers can tell whether they
     * interrupted motion.
     */
    public boolean cancelAll() {
        boolean animated = running;
        cancelling = true;
        if (flingAnimator.isRunning()) {
            flingAnimator.cancel();
        }
        if (decelerateAnimator.isRunning()) {
            decelerateAnimator.cancel();
        }
        if (springBackAnimator.isRunning()) {
            springBackAnimator.cancel();
        }
        cancelling = false;
        return animated;
    }

    /**
     * Each loop pass is one millisecond. With velocity 1 and friction 0.5 the offset goes 0.5,
     * 0.75, 0.875, 0.9375, then velocity 0.0625 is not above 0.1, so the offset is 0.9375 over 4
     * ms.
     */
    void fling(float startPosition, float velocity, float friction, float minPosition, float maxPosition, boolean snap, float snapInterval) {
        this.startPosition = startPosition;
        this.velocity = velocity;
        this.friction = friction;

        // Decay the velocity step by step until it fades out or the position reaches a bound
        float offset = 0;
        int duration = 0;
        while (Math.abs(velocity) > 0.1f) {
            velocity *= this.friction;
            offset += velocity;

            ++duration;

            // Reaching a bound clamps the offset to that bound and stops early, leaving the
            // remaining velocity for endVelocity.
            if(startPosition + offset >= maxPosition){
                offset = maxPosition - startPosition;
                break;
            }
            if(startPosition + offset <= minPosition){
                offset = minPosition - startPosition;
                break;
            }
        }

        endVelocity = velocity;

        if (snap) {
            // Snap example: start 0, offset 130 and interval 100 give 1.3, which rounds to 1, so
            // the target is 100 before it is clamped into the bounds.
            float snapTo = (startPosition + offset) / snapInterval;
            snapTo = Math.round(snapTo) * snapInterval;

            if (snapTo > maxPosition) {
                snapTo = maxPosition;
            }
            if (snapTo < minPosition) {
                snapTo = minPosition;
            }

            // Snapping animates from startPosition over a fixed 500 ms, so the caller gets
            // onSpringBackEnd rather than onFlingEnd.
            springBack(startPosition, snapTo, 500);
        } else {
            // The fling animator runs over the relative offset, not absolute positions;
            // onAnimationUpdate adds startPosition back.
            flingAnimator.setFloatValues(0, offset);
            flingAnimator.setDuration(duration);
            if (duration > 0) {
                flingAnimator.start();
            } else {
                // With no steps the velocity was already at or below 0.1 in size, so the fling
                // ends at once with the velocity it was given.
                callback.onFlingEnd(this, velocity);
            }
        }
    }

    /**
     * Same decay as fling() but with no bounds or snapping; it animates absolute positions from
     * startPosition to startPosition plus the offset.
     */
    void decelerate(float startPosition, float velocity, float friction) {
        this.startPosition = startPosition;
        this.velocity = velocity;
        this.friction = friction;

        float offset = 0;
        int duration = 0;
        while (Math.abs(velocity) > 0.1f) {
            velocity *= this.friction;
            offset += velocity;
            ++duration;
        }

        decelerateAnimator.setFloatValues(this.startPosition, this.startPosition + offset);
        decelerateAnimator.setDuration(duration);
        decelerateAnimator.start();
    }

    void springBack(float startPosition, float endPosition, long duration) {
        springBackAnimator.setFloatValues(startPosition, endPosition);
        springBackAnimator.setDuration(duration);
        springBackAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        running = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        running = false;
        if (animation == flingAnimator) {
            // Ends caused by cancelAll() raise no callback.
            if (!cancelling) {
                callback.onFlingEnd(this, endVelocity);
            }
        } else if (animation == decelerateAnimator) {
            if (!cancelling) {
                callback.onDecelerateEnd(this);
            }
        } else if (animation == springBackAnimator) {
            if (!cancelling) {
                callback.onSpringBackEnd(this);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android follows this with onAnimationEnd, which clears running again and checks
        // cancelling.
        running = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == flingAnimator) {
            // Replay the velocity decay for the elapsed play time to get the travelled distance
            float ds = 0;
            long duration = animation.getCurrentPlayTime();

            // Starts from the stored initial velocity, so each frame recomputes the distance from
            // zero rather than adding to the last frame.
            float velocity = this.velocity;

            while (duration > 0) {
                velocity *= friction;
                ds += velocity;
                --duration;
            }
            // From the last step on, the position is the animator's end value, the offset that
            // fling() computed and clamped to the bound it met.
            if (animation.getCurrentPlayTime() >= animation.getDuration()) {
                ds = (float) animation.getAnimatedValue();
            }

            if (!cancelling) {
                callback.onPositionChanged(this, startPosition + ds);
            }
        } else if (!cancelling) {
            // Decelerate and spring-back animators already carry absolute positions.
            callback.onPositionChanged(this, (float) animation.getAnimatedValue());
        }
    }
}
