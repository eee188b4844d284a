/*
 * Horizontal layout whose children overlap: each child after the first is pulled left by ng_px15
 * so it slides under its left neighbour. The drawing order is reversed, so the first child is
 * drawn on top. Every constructor switches custom drawing order on, and the override that could
 * switch it off does nothing.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 自定义LinearLayout，View重叠层级变序
 * 重写getChildDrawingOrder()
 */
public class CustomOrderLayout extends LinearLayout {
    public CustomOrderLayout(Context context) {
        super(context);
        // Calls super because this class's own override ignores every call.
        super.setChildrenDrawingOrderEnabled(true);
    }

    public CustomOrderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.setChildrenDrawingOrderEnabled(true);
    }

    public CustomOrderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setChildrenDrawingOrderEnabled(true);
    }

    @Override
    final protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        // 始终启用自定义绘制顺序，忽略外部设置
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingIndex) {
        // Reverses the order: with 3 children, drawing index 0 draws child 2 and index 2 draws
        // child 0 last, so child 0 covers the others.
        return childCount - 1 - drawingIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        // Starts at 1 so the first child keeps its margin. Margins are set again on every measure,
        // so children added later also get them.
        for (int i = 1; i < childCount; ++i) {
            View child = getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            layoutParams.leftMargin = -ResourceUtils.getDimensionPixelSize(R.dimen.ng_px15);
            child.setLayoutParams(layoutParams);
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
