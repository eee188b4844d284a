package com.sankuai.ngboss.mainfeature.dish.view.widget;

import android.graphics.drawable.Drawable;

/**
 * One tag shown on a dish row: its text, its text colour (0 for the default colour) and its
 * background (null for the default background).
 */
public class DishLabel {

    private final String text;
    private final int textColor;
    private final Drawable background;

    public DishLabel(String text, int textColor, Drawable background) {
        this.text = text;
        this.textColor = textColor;
        this.background = background;
    }

    /** Returns the text of the tag. */
    public String getText() {
        return text;
    }
}
