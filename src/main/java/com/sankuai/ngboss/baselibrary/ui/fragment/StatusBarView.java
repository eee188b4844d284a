/*
 * Blank view that is as wide as its layout allows and always as tall as the system status bar, so
 * only its background shows.
 */
package com.sankuai.ngboss.baselibrary.ui.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StatusBarUtil2;

public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure resolves the width from the parent's spec, and the height is then
        // replaced by StatusBarUtil2's status bar height whatever layout_height says.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = StatusBarUtil2.getStatusBarHeight(getContext());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }
}
