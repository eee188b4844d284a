/*
 * Connects the refresh layout's load-more logic to the first RecyclerView found among its
 * descendants. The search runs after each layout until a RecyclerView turns up. At that point the
 * shared footer view goes to the RecyclerView's adapter if that adapter is a LoadMoreAdapter, and
 * a scroll listener starts calling tryLoadMore while autoLoad is set. The base class's three hooks
 * then read the last visible position from the layout manager and set the adapter's footer state.
 */
package com.meituan.epassport.base.widgets.loadrefreshlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EpassportRecyclerRefreshLayout extends EpassportRefreshLayout {

    private RecyclerView recyclerView;


    public EpassportRecyclerRefreshLayout(Context context) {
        this(context,null);
    }

    public EpassportRecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // Depth-first search for the first RecyclerView among the descendants
    private void findRecyclerView(View view){
        // Views that are not containers, and empty groups, end this branch of the search.
        if(!(view instanceof ViewGroup)){
            return;
        }

        ViewGroup vp = (ViewGroup) view;
        if (vp.getChildCount() <= 0) {
            return;
        }

        // The field is set as soon as a match is seen, and the check after each recursive call
        // stops the loop once a deeper branch found one, so only the first match in child order is
        // used.
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            if (child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
                // The footer is handed over only if a LoadMoreAdapter is already set when the
                // match is found; an adapter set later does not get the footer here.
                if(recyclerView.getAdapter()!=null&&recyclerView.getAdapter() instanceof LoadMoreAdapter){
                    LoadMoreAdapter adapter = (LoadMoreAdapter) recyclerView.getAdapter();
                    adapter.setFooterView(footerView);
                }
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Every scroll event retries; tryLoadMore's own checks keep one load from
                        // starting again while it runs.
                        if (autoLoad) {
                            tryLoadMore();
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });
                break;
            } else {
                findRecyclerView(child);
                if (recyclerView != null) {
                    break;
                }
            }
        }
    }


    @Override
    protected boolean isNearBottom() {
        if(recyclerView==null){
            return false;
        }
        // The cast requires a LinearLayoutManager or a subclass of it, such as GridLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        // True only when the final position is visible: with 10 items the bound is 8, so only
        // position 9 passes.
        return lastVisibleItemPosition > ((LinearLayoutManager)recyclerView.getLayoutManager()).getItemCount() - 2;
    }

    @Override
    protected void setFooterLoading(boolean loading) {
        if (recyclerView == null || recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof LoadMoreAdapter)) {
            return;
        }
        LoadMoreAdapter adapter = (LoadMoreAdapter) recyclerView.getAdapter();
        // While loading, the footer row shows the load-more text; when not loading, the footer row
        // is removed and hasMore is set back to true.
        if (loading) {
            adapter.setFooterState(true, true);
        } else {
            adapter.setFooterState(false, true);
        }
    }

    @Override
    protected void showNoMoreState() {
        if (recyclerView == null || recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof LoadMoreAdapter)) {
            return;
        }
        LoadMoreAdapter adapter = (LoadMoreAdapter) recyclerView.getAdapter();
        // Keeps the footer row but switches it to the no-more text.
        adapter.setFooterState(true, false);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Searching only while nothing has been found stops later layouts from adding more scroll
        // listeners.
        if(recyclerView==null){
            findRecyclerView(this);
        }
    }
}
