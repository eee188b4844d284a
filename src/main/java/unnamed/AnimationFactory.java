/*
 * Builds an Android view animation for the configured animated property, and the subclass's
 * isEntering picks the direction. Opacity becomes a FadeAnimation on the target view. The three
 * scale properties become ScaleAnimation instances whose pivots are relative to the view itself.
 * isValid accepts a config only if it has a positive duration and a property.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

abstract class AnimationFactory extends AnimationBuilder {
    abstract boolean isEntering();

    @Override
    Animation createAnimation(View target, int startXType, int startXDelta, int startYType, int startYDelta) {
        float fromY = 0.0f;
        if (this.animatedProperty == null) {
            throw new AnimationConfigException("Missing animated property from animation config");
        }
        float toX;
        float fromX;
        float toY;
        // When isEntering is true, each branch runs from the visible value to zero: alpha goes
        // from the view's current alpha to 0, and scale goes from 1 to 0. When it is false, the
        // same values run in reverse.
        switch (this.animatedProperty) {
            case OPACITY:
                fromX = 0.0f;
                toX = 0.0f;
                if (isEntering()) {
                    fromX = target.getAlpha();
                } else {
                    toX = target.getAlpha();
                }
                return new FadeAnimation(target, fromX, toX);
            case SCALE_X:
                fromX = 0.0f;
                toX = 0.0f;
                if (isEntering()) {
                    fromX = 1.0f;
                } else {
                    toX = 1.0f;
                }
                // A pivot type of 1 is Animation.RELATIVE_TO_SELF. X therefore scales about the
                // horizontal centre with the pivot on the top edge, and SCALE_Y below scales about
                // the vertical centre from the left edge.
                return new ScaleAnimation(fromX, toX, 1.0f, 1.0f, 1, 0.5f, 1, 0.0f);
            case SCALE_Y:
                fromY = 0.0f;
                toY = 0.0f;
                if (isEntering()) {
                    fromY = 1.0f;
                } else {
                    toY = 1.0f;
                }
                return new ScaleAnimation(1.0f, 1.0f, fromY, toY, 1, 0.0f, 1, 0.5f);
            case SCALE_XY:
                fromX = isEntering() ? 1.0f : 0.0f;
                toX = isEntering() ? 0.0f : 1.0f;
                return new ScaleAnimation(fromX, toX, fromX, toX, 1, 0.5f, 1, 0.5f);
            default:
                // Handles any property the cases above don't cover; a null property is rejected
                // before the switch.
                throw new AnimationConfigException("Missing animation for property : " + this.animatedProperty);
        }
    }

    @Override
    boolean isValid() {
        return this.duration > 0 && this.animatedProperty != null;
    }
}
