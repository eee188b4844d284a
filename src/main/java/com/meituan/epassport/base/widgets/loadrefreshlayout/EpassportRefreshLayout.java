/*
 * Adds pull-up loading to SwipeRefreshLayout. Touch moves and subclass scroll callbacks both call
 * tryLoadMore. It fires the OnLoadListener once the content is near its bottom, the finger has
 * moved up, loading is enabled and no load is running. The loading flag stays set until
 * setLoading(false) is called, so each load must end that way. Subclasses supply the bottom check
 * and footer display through the three abstract hooks.
 */
package com.meituan.epassport.base.widgets.loadrefreshlayout;

import com.meituan.epassport.R;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.OnLoadListener;

public abstract class EpassportRefreshLayout extends SwipeRefreshLayout {

    protected boolean autoLoad = true;
    protected View footerView;
    private int touchSlop;
    private boolean loading;
    private int downY, moveY;
    private float downX;

    private boolean loadEnabled;
    private OnLoadListener loadListener;

    public EpassportRefreshLayout(Context context) {
        this(context,null);
    }

    public EpassportRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop= ViewConfiguration.get(context).getScaledTouchSlop();
        // Inflated without a parent; subclasses pass it to the list's adapter as the footer row.
        footerView=LayoutInflater.from(context).inflate(R.layout.epassport_refresh_layout_food,null);
    }

    protected abstract boolean isNearBottom();

    protected abstract void setFooterLoading(boolean loading);

    protected abstract void showNoMoreState();

    protected boolean isScrollingUp() {
        // True when the finger is now higher on screen than at the down event; after both values
        // are reset to 0 this is false until a new down is recorded.
        return downY > moveY;
    }

    protected void tryLoadMore() {
        if (isNearBottom() && !loading && isScrollingUp() && loadEnabled) {
            // Setting loading before calling the listener stops later move or scroll events from
            // starting a second load.
            setLoading(true);
            if (loadListener != null) {
                loadListener.onLoad();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getRawY();
                // Each move checks for load-more, so an upward drag at the bottom can start a load
                // even when the list no longer scrolls.
                tryLoadMore();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Leave horizontal drags to the children
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    // Only the X distance from the down position is measured; vertical moves
                    // within the slop still go to SwipeRefreshLayout's own check.
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            setFooterLoading(true);
        } else {
            setFooterLoading(false);
            // Clearing the recorded positions means the next load needs a fresh upward drag.
            downY = 0;
            moveY = 0;
        }
    }

    public void setLoadEnable(boolean loadEnable) {
        // Loading stays disabled until this or setOnLoadListener is called.
        this.loadEnabled = loadEnable;
    }

    public void setNoMore() {
        showNoMoreState();
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
        // Registering a listener also enables loading.
        setLoadEnable(true);
    }
}
