/*
 * Abstract base for map animation descriptions, holding the settings every kind shares: duration,
 * interpolator, repeat count and mode, and a listener. Subclasses add their own targets and expose
 * everything through getters. The nested enums name the animation kinds and repeat behaviours. The
 * listener interface receives start, per-frame update, end and cancel callbacks; update and end
 * carry the Android animator objects.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public abstract class Animation2 {
    protected Interpolator interpolator;

    /**
     * Starts at 1 and is set to 1 again by the constructor; nothing here changes it.
     */
    protected long duration = 1L;

    private int repeatCount = 0;//重复次数，默认为0

    private RepeatMode repeatMode = RepeatMode.RESTART;

    private AnimationListener listener;


    /**
     * Each instance reports ALPHA unless a subclass assigns another kind.
     */
    protected AnimationType type = AnimationType.ALPHA;


    public Animation2() {
        duration = 1l;
    }

    public AnimationType getType() {
        return type;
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

    public AnimationListener getListener() {
        return listener;
    }


    public enum AnimationType {
        SET, ALPHA, ROTATE, SCALE, TRANSLATE, EMERGE
    }

    public enum RepeatMode {
        RESTART, REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd(Animator animator);

        void onAnimationUpdate(ValueAnimator animator);

        void onAnimationCancel();
    }
}
