package com.sankuai.ng.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelChangedListener;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import unnamed.ArrayWheelAdapter;
import unnamed.WheelChangeListener;

/**
 * 滚轮选择控件：在 WheelView 的滚动与绘制之上，以列表适配器（ArrayWheelAdapter）提供数据，
 * 按数据项定位，并把选中项的变化以本控件为来源通知 WheelChangeListener。
 */
public class RMSWheelView extends WheelView {

    public RMSWheelView(Context context) {
        super(context);
    }

    public RMSWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RMSWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        super.setViewAdapter(adapter);
    }

    /**
     * The list adapter set through setViewAdapter, or null when none (or another kind) is set.
     */
    @Override
    public ArrayWheelAdapter getViewAdapter() {
        com.sankuai.ngboss.ui.wheel.wheelview.adapter.WheelAdapter adapter = super.getViewAdapter();
        return adapter instanceof ArrayWheelAdapter ? (ArrayWheelAdapter) adapter : null;
    }

    /**
     * Adds a listener; it receives this view and the old and new items after each change of the
     * current item.
     */
    public <T> void addChangingListener(final WheelChangeListener<T> listener) {
        addChangedListener(new WheelChangedListener<T>() {
            @Override
            public void onChanged(WheelView wheel, T oldValue, T newValue) {
                listener.onChanged(RMSWheelView.this, oldValue, newValue);
            }
        });
    }

    /**
     * Replaces all listeners by this one; null only removes them.
     */
    public <T> void setChangingListener(WheelChangeListener<T> listener) {
        removeChangedListener(null);
        if (listener != null) {
            addChangingListener(listener);
        }
    }

    /**
     * Moves to the item equal to the given one (the first item when none is equal).
     */
    @SuppressWarnings("unchecked")
    public void setCurrentItem(Object item) {
        ArrayWheelAdapter adapter = getViewAdapter();
        if (adapter != null) {
            setCurrentItem(adapter.indexOf(item));
        }
    }

    /**
     * Back to the first item, without animation.
     */
    public void reset() {
        setCurrentItem(0, false);
    }
}
