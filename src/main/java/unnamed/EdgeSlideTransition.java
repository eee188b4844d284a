/*
 * Returns a start delay for each view so that views animate in order of their distance from a
 * chosen edge of the scene root. createAnimator picks the start or end values and locates the root
 * on screen. It then measures the view center's distance from the far side of the slide axis, plus
 * its sideways offset from the epicenter. Finally it scales the transition duration by that
 * distance over the root's width or height.
 */
package unnamed;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按滑动边缘计算动画延迟的传播方式
 * 速度因子越大，表示动画速度越快
 */
public class EdgeSlideTransition extends VisibilityPropagation {



    /**
     * Divides the delay: with 3.0, a view at the full slide size starts a third of the duration
     * late.
     */
    private float speedFactor = 3.0f;
    private int slideEdge = Gravity.BOTTOM;


    private int getSlideDistance(View sceneRoot, int viewPosX, int viewPosY, int epicenterX, int epicenterY,
                                  int left, int top, int right, int bottom) {
        int distance = 0;
        int edge = slideEdge;
        // START and END become LEFT or RIGHT according to the root's layout direction. Any edge
        // other than the four sides leaves the distance at 0.
        if (edge == Gravity.START) {
            edge = ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL ?
                    Gravity.RIGHT : Gravity.LEFT;
        } else if (edge == Gravity.END) {
            edge = ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL ?
                    Gravity.LEFT : Gravity.RIGHT;
        }
        switch (edge) {
            case Gravity.LEFT: {
                distance = right - viewPosX + Math.abs(epicenterY - viewPosY);
                break;
            }
            case Gravity.RIGHT: {
                distance = viewPosX - left + Math.abs(epicenterY - viewPosY);
                break;
            }
            case Gravity.TOP: {
                distance = bottom - viewPosY + Math.abs(epicenterX - viewPosX);
                break;
            }
            case Gravity.BOTTOM: {
                // Example for BOTTOM: with top 0, view center (240, 800) and epicenter x 540, the
                // distance is 800 + 300 = 1100.
                distance = viewPosY - top + Math.abs(epicenterX - viewPosX);
                break;
            }
        }

        return distance;
    }

    private int getSlideSize(ViewGroup sceneRoot) {
        // Tests the raw edge, so START and END count as horizontal without any RTL mapping.
        if (slideEdge == Gravity.LEFT || slideEdge == Gravity.RIGHT
                || slideEdge == Gravity.START || slideEdge == Gravity.END) {
            return sceneRoot.getWidth();
        }
        return sceneRoot.getHeight();
    }

    @Override
    public long createAnimator(ViewGroup sceneRoot, Transition transition,
                               TransitionValues startValues, TransitionValues endValues) {

        if (startValues == null && endValues == null) {
            return 0L;
        }

        // direction代表的意思是进入还是退出，值为1表示进入，值为-1表示退出
        int direction = 1;
        TransitionValues valuesToUse = endValues;
        // A view that is visible at the start is treated as leaving, so its start values are used
        // and the delay is negated.
        if (endValues == null || getPropagatedVisibility(startValues) == View.VISIBLE) {
            direction = -1;
            valuesToUse = startValues;
        }

        int viewPosX = getCenterX(valuesToUse);
        int viewPosY = getCenterY(valuesToUse);

        int[] position = new int[2];
        sceneRoot.getLocationOnScreen(position);
        // The bounds add the root's current translation to its on-screen position.
        int left = position[0] + Math.round(sceneRoot.getTranslationX());
        int top = position[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();


        Rect epicenter = transition.getEpicenter();
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }

        int distance = getSlideDistance(sceneRoot, viewPosX, viewPosY, epicenterX, epicenterY,
                left, top, right, bottom);
        float fraction = distance / (float) getSlideSize(sceneRoot);

        long duration = transition.getDuration();
        // A negative duration means none was set, so 300 ms is assumed.
        if (duration < 0) {
            duration = 300;
        }

        // With duration 300, factor 3 and distance 1100 over a height of 1920, the delay is 100 ×
        // 0.573 ≈ 57 ms, or -57 for a leaving view.
        return Math.round((duration * direction / speedFactor) * fraction);
    }

    public void setSlideEdge(int slideEdge) {
        this.slideEdge = slideEdge;
    }
}
