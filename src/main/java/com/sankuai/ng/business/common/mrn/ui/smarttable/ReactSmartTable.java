/*
 * Wraps SmartTable as the native view behind a React Native table. It adds mouse-wheel scrolling,
 * an AT_MOST measure that shrinks to content, and touch handling that keeps parents from taking
 * gestures. Each constructor binds a SmartTableFlipStrategy to this view; the view manager drives
 * it through commands, and it is released on detach.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.sankuai.ng.common.posui.widgets.flip.SmartTableFlipStrategy;
import com.sankuai.ng.widget.form.core.SmartTable;

public class ReactSmartTable<T> extends SmartTable<T> {
    /**
     * Kept so SmartTableViewManager can remove this same listener from the view tree observer in
     * onDropViewInstance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private SmartTableFlipStrategy flipStrategy;

    public ReactSmartTable(Context context) {
        super(context);
        initFlipStrategy();
    }

    public ReactSmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlipStrategy();
    }

    public ReactSmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlipStrategy();
    }

    private void initFlipStrategy() {
        flipStrategy = new SmartTableFlipStrategy(this);
    }

    public SmartTableFlipStrategy getFlipStrategy() {
        return flipStrategy;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The strategy is created only in the constructors, so a reattached view keeps this same
        // object.
        flipStrategy.release();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_SCROLL) && ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0)) {
            float vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            // A wheel value of 1.0 gives delta -12, moving the table back by 12 pixels, and -1.0
            // gives +12. Fractions are truncated, so 0.05 becomes 0.
            int delta = (int) (-vscroll * 12.0);
            getMatrixHelper().scrollBy(0, delta);
        }
        // Returns false even after scrolling, so the event is still reported as unhandled.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度为 AT_MOST 时，取约束高度与内容高度中的较小者
        if (MeasureSpec.AT_MOST == MeasureSpec.getMode(heightMeasureSpec)) {
            int heightByContent = measureContentHeight(heightMeasureSpec);
            // For example, an AT_MOST limit of 500 with content 320 tall measures 320, while
            // content 800 tall is capped at 500.
            int height = Math.min(MeasureSpec.getSize(heightMeasureSpec), heightByContent);
            setMeasuredDimension(measureContentWidth(widthMeasureSpec), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        // Sent on every touch event, including ACTION_DOWN, so an enclosing scroll container does
        // not intercept drags meant for the table.
        parent.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    public ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener() {
        return globalLayoutListener;
    }

    public void setGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        this.globalLayoutListener = globalLayoutListener;
    }

}
