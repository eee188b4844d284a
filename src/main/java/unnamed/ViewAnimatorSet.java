package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Starts a group of view property animators together. Setters, add and setListener are ignored
 * while the set is running.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ViewAnimatorSet {

    private  long duration = -1;
    private Interpolator interpolator;
    ViewAnimationListener listener;
    /**
     * One adapter is shared by every animator in the set, so it counts end events across all of
     * them.
     */
    private final NoOpViewListener listenerAdapter = new NoOpViewListener() {
        private int endedCount = 0;
        private boolean notified = false;

        @Override
        public void onEnd(View view) {
            endedCount++;
            // The listener's onEnd fires once, with a null view, when the end count reaches the
            // list size. Resetting then lets start() run again.
            if (endedCount == animators.size()) {
                if (listener != null) {
                    listener.onEnd(null);
                }
                resetState();
            }
        }

        @Override
        public void onViewDetached(View view) {
            // Detachment is reported at most once per run, until resetState clears the flag.
            if (notified) {
                return;
            }
            notified = true;
            if (listener != null) {
                listener.onViewDetached(null);
            }
        }

        void resetState() {
            endedCount = 0;
            notified = false;
            ViewAnimatorSet.this.reset();
        }
    };
    final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();
    private boolean started;


    /**
     * Cancels all animations that this set has started.
     */
    public void cancel() {
        if (!started) {
            return;
        }
        for (ViewPropertyAnimatorCompat animator : animators) {
            animator.b();
        }
        // Clearing started lets setters and add take effect again.
        started = false;
    }

    /**
     * Adds the animator to this animator set. All added animators are started together.
     *
     * @param animator The animator to be played together with the others.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewAnimatorSet add(ViewPropertyAnimatorCompat animator) {
        if (!started) {
            animators.add(animator);
        }
        return this;
    }

    public ViewAnimatorSet addChained(ViewPropertyAnimatorCompat animator1, ViewPropertyAnimatorCompat animator2) {

        // Both animators are added even while the set is running, unlike add().
        animators.add(animator1);
        animator2.h(animator1.c());
        animators.add(animator2);
        return this;
    }

    /**
     * Sets the duration to each view property animator in this {@link ViewAnimatorSet}.
     *
     * @param duration the time in milliseconds. A negative value leaves the animators' own durations.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewAnimatorSet setDuration(long duration) {
        if (!started) {
            this.duration = duration;
        }
        return this;
    }

    /**
     * Sets the interpolator to the view property animators under this {@link ViewAnimatorSet}
     * group.
     *
     * @param interpolator The interpolator to be sent to each view property animator.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    /**
     * Sets the listener to this ViewAnimatorSet. Its {@link ViewAnimationListener#onEnd(View)}
     * is called once all the view property animators have finished.
     *
     * @param listener The listener to be called on the end and cancellation of the animation.
     * @return This object, allowing calls to methods in this class to be chained.
     * @see ViewAnimationListener
     */
    public ViewAnimatorSet setListener(ViewAnimationListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }

    /**
     * Starts animating all the animations under this ViewAnimatorSet.  Individual view animators
     * will start animating. Animation callbacks will be called upon view property animator events,
     * see {@link ViewAnimatorSet#setListener(ViewAnimationListener)}.
     */
    public void start() {
        if (started) {
            return;
        }
        for (ViewPropertyAnimatorCompat animator : animators) {
            // The default of -1, or any negative value, keeps each animator's own duration. Zero
            // is applied.
            if (duration >= 0) {
                animator.d(duration);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            // The adapter is attached only when a listener is set. Without one, nothing calls
            // reset(), so started stays true until cancel().
            if (listener != null) {
                animator.setListener(listenerAdapter);
            }
            animator.j();
        }
        started = true;
    }

    /**
     * Called from the adapter once every animator has ended, so the set can be started again.
     */
    void reset() {
        started = false;
    }

}
