/*
 * A toolbar whose title can be redirected into a supplied text view. After setTitleView is given a
 * non-null item, getTitle and setTitle read and write that view's text instead of the toolbar's
 * built-in title.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.TypedValueItem;

public class YodaToolbar extends Toolbar {

    private TypedValueItem<TextView> titleView;


    public YodaToolbar(Context context) {
        super(context);
    }

    public YodaToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YodaToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this so the call can be chained. Passing null restores the built-in title behaviour.
     */
    public YodaToolbar setTitleView(TypedValueItem<TextView> titleView) {
        this.titleView = titleView;
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return titleView != null ? titleView.getValue().getText() : super.getTitle();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            // The title is converted to a String first, so spans or styling in it are not carried
            // into the text view.
            titleView.getValue().setText(title.toString());
        } else {
            super.setTitle(title);
        }
    }
}
