/*
 * Builds a ViewBoundsAnimation that moves and resizes a view to the given bounds, or returns null
 * when position and size already match.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;

class MoveAnimationProvider extends AnimationBuilder {

    @Nullable
    @Override
    Animation createAnimation(View pushedView,
                              int currentLeft, int currentTop, int currentWidth, int currentHeight) {
        // getX and getY are floats compared with int targets, so a view at x 10.5 with currentLeft
        // 10 counts as moved.
        boolean locationChanged = pushedView.getX() != currentLeft || pushedView.getY() != currentTop;
        boolean sizeChanged = pushedView.getWidth() != currentWidth || pushedView.getHeight() != currentHeight;

        if (locationChanged || sizeChanged) {
            return new ViewBoundsAnimation(pushedView,
                    currentLeft, currentTop, currentWidth, currentHeight);
        }else {
            //Nothing changed
            return null;
        }
    }

    @Override
    boolean hasPendingAnimation() {
        // pendingAnimationCount is inherited from AnimationBuilder.
        return pendingAnimationCount > 0;
    }
}
