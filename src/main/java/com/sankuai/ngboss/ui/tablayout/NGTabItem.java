/*
 * A view that only carries the text, icon and layout resource declared on it in XML, read through
 * the support design TabItem attributes. It draws nothing of its own. The package-private final
 * fields let code in this package read those values after inflation.
 */
package com.sankuai.ngboss.ui.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.View;

import android.support.design.R;

/**
 * NG Tab item stub view.
 */
public final class NGTabItem extends View {
    final CharSequence text;
    final Drawable icon;
    final int layoutResId;

    public NGTabItem(Context context) {
        this(context, null);
    }

    @SuppressLint("RestrictedApi")
    public NGTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // TintTypedArray resolves the attributes with tint support. It must be recycled after the
        // reads. If no layout attribute is given, layoutResId falls back to 0.
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TabItem);
        text = typedArray.getText(R.styleable.TabItem_android_text);
        icon = typedArray.getDrawable(R.styleable.TabItem_android_icon);
        layoutResId = typedArray.getResourceId(R.styleable.TabItem_android_layout, 0);
        typedArray.recycle();
    }

}
