// Stand-in for PullToRefreshBase of a fork of the handmark pull-to-refresh library
// (com.handmark.pulltorefresh, never published to a registry): a vertical layout that wraps a
// refreshable view between a loading header and footer. Pulling the view past its top (or bottom)
// reveals the header (or footer); letting go once it is fully shown starts a refresh and tells the
// listener, and onRefreshComplete() hides it again.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends of the view can be pulled.
     */
    public enum Mode {
        PULL_DOWN_TO_REFRESH,
        PULL_UP_TO_REFRESH,
        BOTH;

        public boolean canPullDown() {
            return this == PULL_DOWN_TO_REFRESH || this == BOTH;
        }

        public boolean canPullUp() {
            return this == PULL_UP_TO_REFRESH || this == BOTH;
        }
    }

    /**
     * Told when a pull starts a refresh.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Told which end was pulled to start a refresh.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public static final int PULL_TO_REFRESH = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int MANUAL_REFRESHING = 3;

    private static final float FRICTION = 2.0f;

    private final int touchSlop;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private Mode currentMode = Mode.PULL_DOWN_TO_REFRESH;
    private int state = PULL_TO_REFRESH;
    private boolean disableScrollingWhileRefreshing = true;
    private boolean showViewWhileRefreshing = true;
    private boolean beingDragged;
    private float initialY;
    private float lastY;
    private int headerHeight;
    private int footerHeight;
    private ValueAnimator scrollAnimator;

    private final T refreshableView;
    private final LoadingView headerLayout;
    private final LoadingView footerLayout;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = createLoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH, null);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        footerLayout = createLoadingLayout(context, Mode.PULL_UP_TO_REFRESH, null);
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateUIForMode();
        refreshLoadingViewsHeight();
    }

    /**
     * Makes the view that is wrapped and pulled.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the view shows its top, so a pull down may start.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * True when the view shows its bottom, so a pull up may start.
     */
    protected abstract boolean isReadyForPullUp();

    /**
     * Makes the loading header (PULL_DOWN_TO_REFRESH) or footer (PULL_UP_TO_REFRESH).
     */
    protected LoadingView createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        return new LoadingView(context, mode, attrs);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final LoadingView getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingView getFooterLayout() {
        return footerLayout;
    }

    protected final int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * The end that was pulled last.
     */
    protected final Mode getCurrentMode() {
        return currentMode;
    }

    /**
     * One of PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING and MANUAL_REFRESHING.
     */
    protected final int getState() {
        return state;
    }

    public final boolean getShowViewWhileRefreshing() {
        return showViewWhileRefreshing;
    }

    public final void setShowViewWhileRefreshing(boolean showView) {
        showViewWhileRefreshing = showView;
    }

    /**
     * Whether the wrapped view's own scrolling is blocked while a refresh runs.
     */
    public final void setDisableScrollingWhileRefreshing(boolean disable) {
        disableScrollingWhileRefreshing = disable;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING || state == MANUAL_REFRESHING;
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * Which ends can be pulled.
     */
    public final void setMode(Mode mode) {
        this.mode = mode;
        updateUIForMode();
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public void setPullLabel(String pullLabel, Mode mode) {
        if (mode.canPullDown()) {
            headerLayout.setPullLabel(pullLabel);
        }
        if (mode.canPullUp()) {
            footerLayout.setPullLabel(pullLabel);
        }
    }

    public void setReleaseLabel(String releaseLabel, Mode mode) {
        if (mode.canPullDown()) {
            headerLayout.setReleaseLabel(releaseLabel);
        }
        if (mode.canPullUp()) {
            footerLayout.setReleaseLabel(releaseLabel);
        }
    }

    public void setRefreshingLabel(String refreshingLabel, Mode mode) {
        if (mode.canPullDown()) {
            headerLayout.setRefreshingLabel(refreshingLabel);
        }
        if (mode.canPullUp()) {
            footerLayout.setRefreshingLabel(refreshingLabel);
        }
    }

    /**
     * The spinner of both loading rows.
     */
    public void setLoadingDrawable(Drawable drawable) {
        headerLayout.setLoadingDrawable(drawable);
        footerLayout.setLoadingDrawable(drawable);
        refreshLoadingViewsHeight();
    }

    /**
     * Shows the refresh as running, without telling the listener.
     */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            setRefreshingInternal(true);
            state = MANUAL_REFRESHING;
        }
    }

    /**
     * Ends a running refresh and hides the loading row.
     */
    public final void onRefreshComplete() {
        if (state != PULL_TO_REFRESH) {
            resetHeader();
        }
    }

    /**
     * Enters the refreshing state; with doScroll the loading row is scrolled fully into view.
     */
    protected void setRefreshingInternal(boolean doScroll) {
        state = REFRESHING;
        if (mode.canPullDown()) {
            headerLayout.refreshing();
        }
        if (mode.canPullUp()) {
            footerLayout.refreshing();
        }
        if (doScroll && showViewWhileRefreshing) {
            smoothScrollTo(currentMode == Mode.PULL_UP_TO_REFRESH ? footerHeight : -headerHeight);
        }
    }

    /**
     * Back to the idle state: loading rows reset and scrolled out of view.
     */
    protected void resetHeader() {
        state = PULL_TO_REFRESH;
        beingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    /**
     * Measures the loading rows again and hides them behind the edges.
     */
    protected final void refreshLoadingViewsHeight() {
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerLayout.measure(widthSpec, heightSpec);
        footerLayout.measure(widthSpec, heightSpec);
        headerHeight = mode.canPullDown() ? headerLayout.getMeasuredHeight() : 0;
        footerHeight = mode.canPullUp() ? footerLayout.getMeasuredHeight() : 0;
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
    }

    private void updateUIForMode() {
        headerLayout.setVisibility(mode.canPullDown() ? View.VISIBLE : View.GONE);
        footerLayout.setVisibility(mode.canPullUp() ? View.VISIBLE : View.GONE);
        currentMode = mode == Mode.PULL_UP_TO_REFRESH ? Mode.PULL_UP_TO_REFRESH : Mode.PULL_DOWN_TO_REFRESH;
        refreshLoadingViewsHeight();
    }

    /**
     * Scrolls the layout to y at once (negative shows the header, positive the footer).
     */
    protected final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /**
     * Scrolls the layout to y over a short animation.
     */
    protected final void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(animation -> setHeaderScroll((Integer) animation.getAnimatedValue()));
        scrollAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = lastY = event.getY();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isRefreshing()) {
            float dy = event.getY() - lastY;
            if (Math.abs(dy) > touchSlop) {
                if (dy > 0 && mode.canPullDown() && isReadyForPullDown()) {
                    currentMode = Mode.PULL_DOWN_TO_REFRESH;
                    beingDragged = true;
                    lastY = event.getY();
                } else if (dy < 0 && mode.canPullUp() && isReadyForPullUp()) {
                    currentMode = Mode.PULL_UP_TO_REFRESH;
                    beingDragged = true;
                    lastY = event.getY();
                }
            }
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return mode.canPullDown() && isReadyForPullDown() || mode.canPullUp() && isReadyForPullUp();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == RELEASE_TO_REFRESH) {
                        setRefreshingInternal(true);
                        notifyRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Follows the finger (at half its distance) and switches between the pull and release labels.
     */
    private void pullEvent() {
        int scroll;
        int size;
        LoadingView row;
        if (currentMode == Mode.PULL_UP_TO_REFRESH) {
            scroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
            size = footerHeight;
            row = footerLayout;
        } else {
            scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
            size = headerHeight;
            row = headerLayout;
        }
        setHeaderScroll(scroll);
        if (scroll == 0) {
            return;
        }
        if (state == PULL_TO_REFRESH && size < Math.abs(scroll)) {
            state = RELEASE_TO_REFRESH;
            row.releaseToRefresh();
        } else if (state == RELEASE_TO_REFRESH && size >= Math.abs(scroll)) {
            state = PULL_TO_REFRESH;
            row.pullToRefresh();
        }
    }

    private void notifyRefresh() {
        if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_UP_TO_REFRESH) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }
}
