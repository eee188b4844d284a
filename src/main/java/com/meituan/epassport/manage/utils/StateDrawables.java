/*
 * Builds selectors in code from colors or drawables. Android uses the first entry whose state set
 * matches the view's current state. That is why the combined activated-plus-selected entry comes
 * before the selected-only entry, and the empty state set comes last as the fallback.
 */
package com.meituan.epassport.manage.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawables {

    public static ColorStateList createColorStateList(int enabled, int checked, int disabled) {
        // The colors are matched to states by index. Example: a view that is selected but not
        // activated matches states[1] and gets the disabled color; a view that is neither selected
        // nor activated gets the enabled color.
        int[] colors = {checked, disabled, enabled};
        int[][] states = new int[3][];
        states[0] = new int[] { android.R.attr.state_activated, android.R.attr.state_selected};// activated + selected
        states[1] = new int[] { android.R.attr.state_selected };// selected
        states[2] = new int[] {};// default

        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    public static Drawable createStateDrawable(Drawable defaultColor, Drawable checked, Drawable disabled) {

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]
                {android.R.attr.state_selected, android.R.attr.state_activated}, checked);
        // Added after the two-state entry so a view that is both selected and activated shows
        // checked, not disabled.
        stateDrawable.addState(new int[] {android.R.attr.state_selected}, disabled);
        stateDrawable.addState(new int[]{}, defaultColor);
        return stateDrawable;
    }

    /**
     * Shows checkColor while selected and defaultColor otherwise.
     */
    public static Drawable createColorStateDrawable(int defaultColor, int checkColor) {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(checkColor));
        listDrawable.addState(new int[] {}, new ColorDrawable(defaultColor));
        return listDrawable;
    }
}
