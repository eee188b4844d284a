/*
 * Builds state-driven drawables and color lists for views that are selected, and optionally also
 * activated. Each state set is added from most to least specific, because Android uses the first
 * entry whose states all match the view. The empty set matches everything, so it sits last as the
 * fallback.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorDrawables {

    public static Drawable createSelectorDrawable(Drawable drawableN,
                                                  Drawable drawableSNCS,
                                                  Drawable drawableCS) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] state_SNCS = new int[]{
                android.R.attr.state_selected,
                android.R.attr.state_activated};

        int state_CS[] = new int[]{android.R.attr.state_selected};

        int state_N[] = new int[]{};

        // A view that is both selected and activated gets drawableSNCS, a view that is only
        // selected falls to drawableCS, and any other view gets drawableN.
        stateListDrawable.addState(state_SNCS, drawableSNCS);
        stateListDrawable.addState(state_CS, drawableCS);
        stateListDrawable.addState(state_N, drawableN);

        return stateListDrawable;
    }

    public static ColorStateList createSelectorColorList(int colorN,
                                                         int colorSCS,
                                                         int colorCS) {
        int[] colors = new int[]{
                colorSCS,
                colorCS,
                colorN,
        };
        // The rows line up with colors: index 0 needs activated and selected, index 1 needs
        // selected, and index 2 matches any state.
        int[][] state = new int[3][1];
        state[0] = new int[]{android.R.attr.state_activated, android.R.attr.state_selected};
        state[1] = new int[]{android.R.attr.state_selected};
        state[2] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(state, colors);
        return colorStateList;
    }

    public static Drawable createSelectorColorDrawable(int color1, int color2) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        int state_CS[] = new int[]{android.R.attr.state_selected};

        int state_N[] = new int[]{};
        // color2 shows while the view is selected, and color1 shows otherwise.
        stateListDrawable.addState(state_CS, new ColorDrawable(color2));
        stateListDrawable.addState(state_N, new ColorDrawable(color1));
        return stateListDrawable;
    }
}
