/*
 * Holds the settings an animation is built from: duration, interpolator, repeat count and mode,
 * animation kind, and a listener for start, end, cancel and per-frame update callbacks. Duration,
 * interpolator and type are protected, so subclasses write them directly. Repeat count, repeat
 * mode and listener are private and have only getters here, so they keep their defaults unless
 * this class sets them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public abstract class AnimationConfig {
    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
        void onAnimationCancel(Animator animator);
        void onAnimationUpdate(ValueAnimator valueAnimator);
    }

    protected long duration = 1L;

    /**
     * Null until a subclass assigns it, so getInterpolator returns null by default.
     */
    protected Interpolator interpolator;

    private int repeatCount = 0;

    private RepeatMode repeatMode = RepeatMode.RESTART;

    /**
     * Defaults to ALPHA, so a subclass that never sets it reports an alpha animation.
     */
    protected AnimationType animationType = AnimationType.ALPHA;

    private AnimationListener listener;

    public AnimationConfig() {
        duration = 1L;
    }

    public AnimationListener getListener() {
        return listener;
    }

    public long getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public RepeatMode getRepeatMode() {
        return repeatMode;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public enum AnimationType {

        /**
         * animation set
         */
        SET,
        /**
         * alpha animation
         */
        ALPHA,
        /**
         * rotate animation
         */
        ROTATE,
        /**
         * scale animation
         */
        SCALE,
        /**
         * translate animation
         */
        TRANSLATE,
        /**
         * emerge animation
         */
        EMERGE
    }

    public enum RepeatMode {
        /**
         * restart from start to end
         */
        RESTART,
        /**
         * restart from end to start
         */
        REVERSE
    }
}
