package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StatusBarUtil2;

/*
 * 自定义状态栏
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws nothing itself, so only the background set on the view is shown.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width keeps what super measured, but height is always the status bar height, whatever the
        // height spec asks for.
        setMeasuredDimension(getMeasuredWidth(), StatusBarUtil2.getStatusBarHeight(getContext()));
    }
}
