/*
 * Holds X and Y scale factors, both starting at 1, and animates the Y factor from 0 to 1 with a
 * chosen duration and easing, notifying the listener given at construction on each frame.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.RequiresApi;

public class ChartAnimator {

    protected float scaleY = 1f;

    protected float scaleX = 1f;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    
    @RequiresApi(11)
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener ul) {
        this.updateListener = ul;
    }

    @RequiresApi(11)
    private ObjectAnimator createAnimator(int duration, Easing.EasingFunction animatorEasing) {

            // ObjectAnimator finds setPhaseY by reflection from the property name phaseY, so
            // renaming that setter breaks the animation; a new animator is built on every call.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
            animatorY.setInterpolator(animatorEasing);
            animatorY.setDuration(duration);
            return animatorY;

    }

    @RequiresApi(11)
    public void animate(int duration, Easing.EasingFunction animatorEasing) {

        ObjectAnimator anim = this.createAnimator(duration, animatorEasing);
        anim.addUpdateListener(updateListener);
        anim.start();

    }

    public void setPhaseY(float phase) {
        scaleY = phase;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
