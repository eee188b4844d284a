/*
 * Transition base that records each view's visibility and on-screen centre in TransitionValues and
 * reads them back for subclasses. captureValues reuses a visibility already captured under the
 * "android:visibility:visibility" key and otherwise reads the view's own. It computes the centre
 * as screen location plus rounded translation plus half the size. The getters fall back to
 * defaults when values are missing: visibility becomes 8, the value of View.GONE, and each centre
 * coordinate becomes -1.
 */
package unnamed;

import android.support.transition.TransitionValues;
import android.view.View;

public abstract class VisibilityPropagation extends TransitionAnimatorBase {
    private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";
    private static final String PROPNAME_CENTER = "android:visibilityPropagation:center";
    /**
     * Returned by getTransitionProperties as the keys this transition records and compares.
     */
    private static final String[] propagationKeys = {PROPNAME_VISIBILITY, PROPNAME_CENTER};

    private static int getCenter(TransitionValues transitionValues, int axis) {
        if (transitionValues == null) {
            return -1;
        }
        int[] center = (int[]) transitionValues.values.get(PROPNAME_CENTER);
        if (center == null) {
            return -1;
        }
        // Axis 0 is x and axis 1 is y, as getCenterX and getCenterY pass them.
        return center[axis];
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = Integer.valueOf(view.getVisibility());
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        int[] center = new int[2];
        view.getLocationOnScreen(center);
        // Example: a 100×40 view at screen position (10, 20) with translationX 5.4 and
        // translationY 0 gives x = 10+5+50 = 65 and y = 20+0+20 = 40.
        center[0] = center[0] + Math.round(view.getTranslationX());
        center[0] = center[0] + (view.getWidth() / 2);
        center[1] = center[1] + Math.round(view.getTranslationY());
        center[1] = center[1] + (view.getHeight() / 2);
        transitionValues.values.put(PROPNAME_CENTER, center);
    }

    public int getPropagatedVisibility(TransitionValues transitionValues) {
        Integer result;
        if (transitionValues == null) {
            // A missing TransitionValues, or one with no recorded visibility, reports 8
            // (View.GONE).
            return 8;
        }
        Integer visibility = (Integer) transitionValues.values.get(PROPNAME_VISIBILITY);
        if (visibility == null) {
            result = 8;
        } else {
            result = visibility;
        }
        return result;
    }

    @Override
    public String[] getTransitionProperties() {
        return propagationKeys;
    }

    public int getCenterX(TransitionValues transitionValues) {
        return getCenter(transitionValues, 0);
    }

    public int getCenterY(TransitionValues transitionValues) {
        return getCenter(transitionValues, 1);
    }
}
