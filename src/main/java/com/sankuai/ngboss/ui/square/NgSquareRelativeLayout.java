/*
 * A RelativeLayout measured with the width spec for both dimensions, so its height follows the
 * width constraint instead of its own. With an exact width of 90px, for example, the children are
 * laid out inside a 90 by 90 area.
 */
package com.sankuai.ngboss.ui.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 正方形RelativeLayout
 */
public final class NgSquareRelativeLayout extends RelativeLayout {
    
    @JvmOverloads
    public NgSquareRelativeLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @JvmOverloads
    public NgSquareRelativeLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by the width spec before RelativeLayout measures its
        // children.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
