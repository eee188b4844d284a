/*
 * Wraps a vertical RecyclerViewCompat in pull-to-refresh handling and puts a second set of loading
 * views inside the list: a header copy in a FrameLayout registered as a list header, and a footer
 * copy in footerContainer. The pull-readiness checks look at the first and last laid-out children.
 * While refreshing a non-empty list with show-view-while-refreshing on, setRefreshingInternal
 * hides the outer loading layout and shows the embedded one; resetHeader swaps them back. The
 * appearance setters write to both the outer header layout and the embedded header view, so they
 * assume createRefreshableView has already run.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.internal.LoadingView;
import com.handmark.pulltorefresh.library.view.RecyclerViewCompat;

import com.sankuai.ngboss.R;

public class PullToRefreshRecyclerViewV2 extends PullToRefreshBase<RecyclerViewCompat> {

    /**
     * Embedded pull-down loading view, kept GONE except while a refresh shows it inside the list.
     */
    private LoadingView headerLoadingView;
    /**
     * Embedded pull-up loading view, held in footerContainer and likewise GONE until a refresh
     * shows it.
     */
    private LoadingView footerLoadingView;
    /**
     * Set by createRefreshableView; the methods below read it with no null check.
     */
    private RecyclerViewCompat refreshableList;
    protected FrameLayout footerContainer;

    public PullToRefreshRecyclerViewV2(Context context) {
        super(context);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshRecyclerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    /**
     * With no laid-out children this returns true; otherwise child 0 must be adapter position 0
     * with its top exactly at 0, so a list scrolled by even 1px (top -1) is not ready.
     */
    @Override
    protected boolean isReadyForPullDown() {
        // Despite the name, this counts laid-out children, not adapter items.
        int itemCount = refreshableList.getChildCount();
        if (itemCount <= 0) {
            return true;
        }
        boolean first = refreshableList.getChildAdapterPosition(refreshableList.getChildAt(0)) == 0;
        return first && (refreshableList.getChildAt(0).getTop() == 0);
    }

    @Override
    protected boolean isReadyForPullUp() {
        RecyclerViewCompat refreshView = this.refreshableList;
        int childCount = refreshView.getChildCount();
        if (childCount <= 0 || refreshView.getAdapter() == null) {
            return true;
        }
        // Otherwise true when the last laid-out child gives q0 at least the adapter's last index (item count
        // minus one, e.g. 19 for 20 items) and its bottom does not extend past the list's bottom.
        boolean end = refreshView.getChildAdapterPosition(refreshView.getChildAt(childCount - 1)) >= refreshView.getAdapter().getItemCount() - 1;
        return end && (refreshView.getChildAt(refreshView.getChildCount() - 1).getBottom() <= refreshView.getBottom());
    }

    /**
     * Drawable setters like this one call refreshLoadingViewsHeight() afterwards; the visibility
     * and color setters do not.
     */
    public void setFrameImageBackground(Drawable background) {
        getHeaderLayout().setFrameImageBackground(background);
        headerLoadingView.setFrameImageBackground(background);
        refreshLoadingViewsHeight();
    }

    public void setFrameImageVisibility(int visibility) {
        getHeaderLayout().setFrameImageVisibility(visibility);
        headerLoadingView.setFrameImageVisibility(visibility);
    }


    public void setHeaderTextVisibility(int visibility) {
        getHeaderLayout().setHeaderTextVisibility(visibility);
        headerLoadingView.setHeaderTextVisibility(visibility);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        getHeaderLayout().setLoadingDrawable(drawable);
        headerLoadingView.setLoadingDrawable(drawable);
        refreshLoadingViewsHeight();
    }

    /**
     * 显示或隐藏刷新时的轮子动画
     */
    public void setLoadingVisibility(int visibility) {
        getHeaderLayout().setLoadingVisibility(visibility);
        headerLoadingView.setLoadingVisibility(visibility);
    }


    public void setPullImageDrawable(Drawable drawable) {
        getHeaderLayout().setPullImageDrawable(drawable);
        headerLoadingView.setPullImageDrawable(drawable);
        refreshLoadingViewsHeight();
    }

    public void setPullImageVisibility(int visibility) {
        getHeaderLayout().setPullImageVisibility(visibility);
        headerLoadingView.setPullImageVisibility(visibility);
    }

    /**
     * Label setters call the base first, then update only the embedded views whose direction the
     * mode allows; the null checks let them run before createRefreshableView.
     */
    @Override
    public void setPullLabel(String pullLabel, Mode mode) {
        super.setPullLabel(pullLabel, mode);

        if (null != headerLoadingView && mode.canPullDown()) {
            headerLoadingView.setPullLabel(pullLabel);
        }

        if (null != footerLoadingView && mode.canPullUp()) {
            footerLoadingView.setPullLabel(pullLabel);
        }
    }

    /**
     * Falls back to the base behaviour when embedding is off or the list is empty; otherwise it
     * picks the outer and embedded views for the current mode and does the scrolling itself.
     */
    @Override
    protected void setRefreshingInternal(boolean doScroll) {

        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> listAdapter = refreshableList.getAdapter();
        if (!getShowViewWhileRefreshing() || listAdapter == null || listAdapter.getItemCount() == 0) {
            super.setRefreshingInternal(doScroll);
            return;
        }

        // Passes false so the base does no scroll of its own; the scroll is done below.
        super.setRefreshingInternal(false);
        FrameLayout originalLoadingView;
        LoadingView listViewLoadingView;
        int selection, scrollToY;

        switch (getCurrentMode()) {
            case PULL_UP_TO_REFRESH:

                originalLoadingView = getFooterLayout();
                listViewLoadingView = this.footerLoadingView;
                // Last adapter index, e.g. 19 for 20 items, so the list lands on the bottom row.
                selection = listAdapter.getItemCount() - 1;
                scrollToY = getScrollY() - getHeaderHeight();
                break;
            case PULL_DOWN_TO_REFRESH:
            default:
                originalLoadingView = getHeaderLayout();
                listViewLoadingView = this.headerLoadingView;
                // E.g. scrollY 0 and header height 100 give 100; the pull-up case subtracts,
                // giving -100.
                scrollToY = getScrollY() + getHeaderHeight();
                selection = 0;
                break;
        }

        // The outer offset is applied before the views are swapped; the later smoothScrollTo(0)
        // animates it back to 0.
        if (doScroll) {
            setHeaderScroll(scrollToY);
        }

        // hide the original loading view and show the one inside the list
        originalLoadingView.setVisibility(View.INVISIBLE);
        listViewLoadingView.setVisibility(View.VISIBLE);
        listViewLoadingView.refreshing();

        if (doScroll) {
            // Jumps the list to the end being refreshed before animating the container offset
            // back.
            refreshableList.scrollToPosition(selection);
            smoothScrollTo(0);
        }

    }

    @Override
    public void setRefreshingLabel(String refreshingLabel, Mode mode) {
        super.setRefreshingLabel(refreshingLabel, mode);

        if (null != headerLoadingView && mode.canPullDown()) {
            headerLoadingView.setRefreshingLabel(refreshingLabel);
        }

        if (null != footerLoadingView && mode.canPullUp()) {
            footerLoadingView.setRefreshingLabel(refreshingLabel);
        }
    }


    @Override
    public void setReleaseLabel(String releaseLabel, Mode mode) {
        super.setReleaseLabel(releaseLabel, mode);
        if (null != headerLoadingView && mode.canPullDown()) {
            headerLoadingView.setReleaseLabel(releaseLabel);
        }

        if (null != footerLoadingView && mode.canPullUp()) {
            footerLoadingView.setReleaseLabel(releaseLabel);
        }
    }

    /**
     * Only header views get the color; footer views are left unchanged.
     */
    public void setTextColor(int color){
        getHeaderLayout().setTextColor(color);
        headerLoadingView.setTextColor(color);
    }

    // 没有数据时使用默认处理
    @Override   
    protected void resetHeader() {

    	   RecyclerView.Adapter<? extends RecyclerView.ViewHolder> listAdapter = refreshableList.getAdapter();
           // This is the same fallback as in setRefreshingInternal. The base resetHeader() alone handles
           // lists with no adapter or no items.
           if(!getShowViewWhileRefreshing() || listAdapter == null || listAdapter.getItemCount() == 0) {
               super.resetHeader();
               return;
           }

           // Pull-up uses the header height as is; pull-down negates it, e.g. 100 becomes -100.
           int scrollToHeight = getHeaderHeight();
           FrameLayout originalLoadingView;
           LoadingView listViewLoadingView;
           boolean selectFirst;
           int selection;
           switch (getCurrentMode()) {
               case PULL_UP_TO_REFRESH:
                   originalLoadingView = getFooterLayout();
                   listViewLoadingView = this.footerLoadingView;
                   // selectFirst is true only when the last adapter item is the last visible
                   // position, i.e. the list's bottom is showing.
                   selectFirst = refreshableList.getLastVisiblePosition() == listAdapter.getItemCount() - 1;
                   selection = listAdapter.getItemCount() - 1;
                   break;
               case PULL_DOWN_TO_REFRESH:
               default:
                   originalLoadingView = getHeaderLayout();
                   listViewLoadingView = this.headerLoadingView;
                   scrollToHeight *= -1;
                   selection = 0;
                   selectFirst = refreshableList.getFirstVisiblePosition() == 0;
                   break;
           }

           // The outer view becomes visible before the embedded one is hidden, so one loading view
           // is always showing during the swap.
           originalLoadingView.setVisibility(View.VISIBLE);


           // Only when the refreshed end is visible and getState() is not 3 does the list jump to
           // that end and the container take scrollToHeight as its offset.
           if (selectFirst && getState() != 3) {
               refreshableList.scrollToPosition(selection);
               setHeaderScroll(scrollToHeight);
           }

           // The embedded view is hidden and reset() is called before super.resetHeader(), so the base reset
           // runs with only the outer loading view showing.
           listViewLoadingView.setVisibility(View.GONE);
           listViewLoadingView.reset();

           super.resetHeader();
        
    }

    @Override
    protected RecyclerViewCompat createRefreshableView(Context context, AttributeSet attrs) {
        refreshableList = new RecyclerViewCompat(context, attrs);
        // The layout is vertical and not reversed, so child 0 is the topmost row and the last
        // child the bottom row, which isReadyForPullDown() and isReadyForPullUp() rely on.
        refreshableList.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        refreshableList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Both loading layouts are built from this one PullToRefresh styled-attribute set.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PullToRefresh);
        FrameLayout framelayout = new FrameLayout(context);
        // The embedded header is wrapped in a FrameLayout so the list gets one full-width,
        // wrap-content header item.
        headerLoadingView = createLoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH, a);
        framelayout.addView(headerLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLoadingView.setVisibility(View.GONE);
        framelayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header is registered under a string key rather than by position.
        refreshableList.addHeaderView("PullToRefreshRecyclerViewV2-loading-view", framelayout);

        footerContainer = new FrameLayout(context);

        // Built in the pull-up mode so it gets the pull-up styling, then hidden like the header
        // copy.
        footerLoadingView = createLoadingLayout(context, Mode.PULL_UP_TO_REFRESH, a);
        footerContainer.addView(footerLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLoadingView.setVisibility(GONE);

        // Recycled only after both createLoadingLayout() calls, since both read from the same TypedArray.
        a.recycle();

        refreshableList.setId(android.R.id.list);
        return refreshableList;
    }


    /**
     * Same as the one-argument overload but passes enableAnim through to both header views.
     */
    public void setPullImageDrawable(Drawable drawable, boolean enableAnim) {
        getHeaderLayout().setPullImageDrawable(drawable, enableAnim);
        headerLoadingView.setPullImageDrawable(drawable, enableAnim);
        refreshLoadingViewsHeight();
    }

    /**
     * Unlike the other setters, this changes only the embedded header view, not the outer header
     * layout.
     */
    public void setHeaderBackground(Drawable background){
        headerLoadingView.setBackgroundDrawable(background);
    }
}
