/*
 * A LinearLayout that passes the width measure spec for both dimensions, so the parent's height
 * constraint is ignored. With an exact width of 200px, for example, the layout and the height its
 * children see are both 200px.
 */
package com.sankuai.ngboss.ui.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 正方形LinearLayout
 */
public final class NgSquareLinearLayout extends LinearLayout {
    
    @JvmOverloads
    public NgSquareLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @JvmOverloads
    public NgSquareLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing widthMeasureSpec here is what keeps the height bound to the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
