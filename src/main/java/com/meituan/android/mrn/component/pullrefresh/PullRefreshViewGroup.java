package com.meituan.android.mrn.component.pullrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.views.view.ReactViewGroup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingView;

import unnamed.TouchEventHelper;

public class PullRefreshViewGroup extends PullToRefreshBase<ReactViewGroup> {

    public PullRefreshViewGroup(Context context) {
        super(context);
        // Scrolling stays enabled while a refresh is in progress.
        this.setDisableScrollingWhileRefreshing(false);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return false;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // With no child there is nothing to test, so the answer is false. For a RecyclerView, the adapter position
        // of its first child must be 0 and that child's top must be 0; for any other view, scrollY
        // must be 0.
        if (getRefreshableView().getChildCount() == 0) {
            return false;
        }
        final View current = getRefreshableView().getChildAt(0);
        if (current instanceof RecyclerView) {  // the first item must be at the very top
            RecyclerView recyclerView = (RecyclerView) current;
            return recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0 && recyclerView.getChildAt(0).getTop() == 0;
        } else {
            return current.getScrollY() == 0;
        }
    }

    @Override
    protected ReactViewGroup createRefreshableView(Context context, AttributeSet attrs) {
        // A plain ReactViewGroup wraps the content; isReadyForPullDown() inspects its first child.
        ReactViewGroup scrollView = new ReactViewGroup(context);
        return scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An IllegalArgumentException from super is logged and treated as not intercepting. When
        // the gesture is intercepted, TouchEventHelper is notified before returning true.
        try {
            if (super.onInterceptTouchEvent(event)) {
                TouchEventHelper.notifyGestureStarted(this, event);
                return true;
            }
        } catch (IllegalArgumentException e) {
            Log.w("ReactNative", "Error intercepting touch event.", e);
        }
        return false;
    }

    LoadingView getLoadingView() {
        return getHeaderLayout();
    }
}
