/*
 * Holds two vertical lists from an inflated layout: groups on the left and detail rows on the
 * right, each driven by its own LinkedAdapter. When the user scrolls the right list, the group of
 * its first visible row becomes the selection in the left adapter. setAdapter must be called
 * before scrolling can update the left list. scrollRightTo jumps the right list so the given
 * position sits at its top.
 */
package com.sankuai.ngboss.ui.linkedrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sankuai.ngboss.widgets.WidgetResources;

public class LinkedRecyclerView extends FrameLayout {
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;

    private LinearLayoutManager leftLayoutManager;
    private LinearLayoutManager rightLayoutManager;

    private LinkedAdapter groupAdapter;
    private LinkedAdapter childAdapter;


    public LinkedRecyclerView(Context context) {
        this(context,null);
    }

    public LinkedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LinkedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(WidgetResources.LayoutRes.ng_linked_recyclerview_layout,this,true);
        leftRecyclerView = (RecyclerView) findViewById(WidgetResources.IdRes.left_recycler_view);
        rightRecyclerView = (RecyclerView) findViewById(WidgetResources.IdRes.right_recycler_view);

        leftLayoutManager = new LinearLayoutManager(context);
        rightLayoutManager = new LinearLayoutManager(context);

        // Without item animators, the notifyItemChanged calls from selectPosition redraw rows
        // right away, with no change animation.
        leftRecyclerView.setItemAnimator(null);
        leftRecyclerView.setLayoutManager(leftLayoutManager);
        rightRecyclerView.setItemAnimator(null);
        rightRecyclerView.setLayoutManager(rightLayoutManager);

        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Callbacks that arrive while the list is idle, such as after a layout or a
                // scrollRightTo jump, are skipped, so only drags and flings move the left
                // selection.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (groupAdapter != null) {
                    //滚动时 设置左边 位置选中状态
                    int i = rightLayoutManager.findFirstVisibleItemPosition();
                    LinkedAdapter.FlatItem childFlatItem = childAdapter.getFlatItem(i);
                    if (childFlatItem == null) {
                        return;
                    }
                    // The group index of the right list's first visible row is passed as the
                    // position to select in the left adapter.
                    groupAdapter.selectPosition(childFlatItem.groupIndex);
                }
            }
        });
    }

    public void setAdapter(LinkedAdapter groupAdapter, LinkedAdapter childAdapter) {
        this.groupAdapter = groupAdapter;
        this.childAdapter = childAdapter;
        leftRecyclerView.setAdapter(groupAdapter);
        rightRecyclerView.setAdapter(this.childAdapter);
    }

    public void scrollRightTo(int to) {
        rightLayoutManager.scrollToPositionWithOffset(to, 0);
    }
}
