/*
 * An image view that passes the width measure spec for both width and height, so the height spec
 * is ignored. With an exact width of 120px, for example, the view measures 120 by 120 pixels.
 */
package com.sankuai.ngboss.ui.square;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 正方形ImageView
 */
public final class NgSquareImageView extends AppCompatImageView {
    @JvmOverloads
    public NgSquareImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @JvmOverloads
    public NgSquareImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is given the width spec, so both sides are measured under the same
        // constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
