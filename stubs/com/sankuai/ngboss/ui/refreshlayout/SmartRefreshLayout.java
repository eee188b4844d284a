// Stand-in for SmartRefreshLayout, the pull-to-refresh layout of the SmartRefreshLayout library
// (com.scwang.smart.refresh), kept in the tree under com.sankuai.ngboss.ui.refreshlayout as a
// support-library copy of which only pieces remain; no registry here serves a support-library build
// of it. A vertical layout that holds a refresh header above its content: pulling the content down
// past its top, or autoRefresh(), shows the header and tells the refresh listener;
// finishRefresh(...) hides the header again; a multi-purpose listener hears of header moves during
// a pull and of each state change. Only the members the code calls are here.
package com.sankuai.ngboss.ui.refreshlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sankuai.ngboss.ui.refreshlayout.api.RefreshHeader;
import com.sankuai.ngboss.ui.refreshlayout.api.RefreshLayout;
import com.sankuai.ngboss.ui.refreshlayout.constant.RefreshState;
import com.sankuai.ngboss.ui.refreshlayout.simple.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /**
     * Told when a refresh starts, by a pull or by autoRefresh().
     */
    public interface OnRefreshListener {
        void onRefresh(@NonNull SmartRefreshLayout refreshLayout);
    }

    private final ProgressBar refreshHeader;
    private final RefreshHeader header = new RefreshHeader() {
        @NonNull
        @Override
        public View getView() {
            return refreshHeader;
        }
    };
    private final int touchSlop;
    /**
     * How far (px) the content has to be pulled down before letting go starts a refresh.
     */
    private final int triggerDistance;

    @Nullable
    private OnRefreshListener onRefreshListener;
    @Nullable
    private SimpleMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshHeader = new ProgressBar(context);
        refreshHeader.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(refreshHeader, 0, lp);
    }

    public SmartRefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    /**
     * Told of header moves during a pull and of every state change.
     */
    public SmartRefreshLayout setOnMultiPurposeListener(@Nullable SimpleMultiPurposeListener listener) {
        this.multiPurposeListener = listener;
        return this;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the header and starts a refresh at once, as a finished pull would.
     */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Ends the refresh after {@code delayed} ms and hides the header. The stand-in shows no
     * success/failure or no-more-data state, so those two arguments change nothing here.
     */
    public SmartRefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                refreshHeader.setVisibility(GONE);
                setState(RefreshState.None);
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        refreshHeader.setVisibility(VISIBLE);
        setState(RefreshState.Refreshing);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    /**
     * The content is the first child after the header; a pull is only taken while it is at its top.
     */
    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    pulling = true;
                    setState(RefreshState.PullDownToRefresh);
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (multiPurposeListener != null) {
                    int offset = (int) Math.max(0, ev.getY() - downY);
                    multiPurposeListener.onHeaderMoving(header, true, offset / (float) triggerDistance, offset,
                            triggerDistance, getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (ev.getY() - downY >= triggerDistance && !refreshing) {
                    startRefresh();
                } else {
                    setState(RefreshState.None);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                setState(RefreshState.None);
                break;
            default:
                break;
        }
        return true;
    }
}
