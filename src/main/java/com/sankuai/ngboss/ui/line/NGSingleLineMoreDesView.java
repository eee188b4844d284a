/*
 * A variant of NGSingleLineView whose only change is that getLayoutId returns a different layout
 * resource; all other behaviour is inherited.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import unnamed.LayoutRes7;

public class NGSingleLineMoreDesView extends NGSingleLineView {

    public NGSingleLineMoreDesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes7.ng_single_line_more_des_view;
    }
}
