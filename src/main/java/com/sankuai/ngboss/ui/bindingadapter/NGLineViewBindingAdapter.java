/*
 * Static setters that copy text, hint and icon values onto an NGLineView.
 */
package com.sankuai.ngboss.ui.bindingadapter;

import android.graphics.drawable.Drawable;

import com.sankuai.ngboss.ui.line.NGLineView;

public class NGLineViewBindingAdapter {

    public static void setLineText(NGLineView lineView, String text) {
        // Null leaves the view's current text untouched rather than being passed on.
        if (text == null) {
            return;
        }
        lineView.setText(text);
    }

    public static void setLineHint(NGLineView lineView, String text) {
        if (text == null) {
            return;
        }
        lineView.setHint(text);
    }

    public static void setLineIcon(NGLineView lineView, Drawable text) {
        // No null check here, so a null drawable reaches setIcon.
        lineView.setIcon(text);
    }

}
