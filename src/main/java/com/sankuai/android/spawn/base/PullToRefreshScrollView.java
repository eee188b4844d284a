/*
 * Extends the pull-to-refresh ScrollView so one listener receives the inner ScrollView's vertical
 * scroll offset whenever the view tree reports a scroll change.
 */
package com.sankuai.android.spawn.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends com.handmark.pulltorefresh.library.PullToRefreshScrollView {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        final ScrollView scrollView = super.createRefreshableView(context, attrs);
        if (scrollView != null) {
            // Registered on the inner view's tree observer. Each callback reads this ScrollView's
            // current scrollY.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (scrollListener != null) {
                        scrollListener.onScrolled(scrollView.getScrollY());
                    }
                }
            });
        }
        return scrollView;
    }

    /**
     * Can be set or replaced at any time. Null turns callbacks off, because it is checked on each
     * scroll change.
     */
    private OnScrollListener scrollListener;

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public static interface OnScrollListener {
        public void onScrolled(int scrollY);
    }
}
