/*
 * A NGSwitchLineView that only changes the layout resource returned by getLayoutId; all other
 * behaviour comes from NGSwitchLineView.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.LayoutRes7;

public final class NGLineMoreDesView extends NGSwitchLineView {
    public NGLineMoreDesView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes7.ng_line_mare_des_view;
    }
}
