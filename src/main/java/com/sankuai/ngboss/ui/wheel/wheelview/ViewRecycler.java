/*
 * Keeps two pools of views detached from a WheelView's item layout. Views at data positions go to
 * the item pool. Views at out-of-range positions of a non-cyclic wheel go to the empty pool.
 * recycleItems strips the children that fall outside a range and reports the data index of the new
 * first child. getItemView and getEmptyView hand pooled views back oldest first, or null when a
 * pool is empty.
 */
package com.sankuai.ngboss.ui.wheel.wheelview;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 用于控件视图的复用处理
 */
public class ViewRecycler {
    private WheelView wheelView;
    private List<View> itemViews;
    private List<View> emptyViews;

    public ViewRecycler(WheelView wheel) {
        this.wheelView = wheel;
    }


    /**
     * Child i stands for data index index. After a removal i stays put because the next child
     * shifts into its slot. firstItemIndex advances only while the head is removed. Example: first
     * 5, children 5..9, range 7..9 removes 5 and 6 and returns 7. An empty ItemsRange contains
     * nothing, so every child is pooled.
     */
    public int recycleItems(LinearLayout itemsLayout, int firstItemIndex, ItemsRange range) {
        int index = firstItemIndex;
        int i = 0;
        while (i < itemsLayout.getChildCount()) {
            if (!range.contains(index)) {
                this.recycleView(itemsLayout.getChildAt(i), index);
                itemsLayout.removeViewAt(i);
                if (i == 0) {
                    firstItemIndex++;
                }
            } else {
                i++;
            }
            index++;
        }

        return firstItemIndex;
    }

    public View getItemView() {
        return this.pollView(this.itemViews);
    }

    public View getEmptyView() {
        return this.pollView(this.emptyViews);
    }

    public void clearAll() {
        if (this.itemViews != null) {
            this.itemViews.clear();
        }

        if (this.emptyViews != null) {
            this.emptyViews.clear();
        }

    }

    private List<View> addToList(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList<>();
        }

        list.add(view);
        return list;
    }

    /**
     * A non-cyclic wheel sends positions outside 0..itemCount-1 to the empty pool. Every other
     * position goes to the item pool.
     */
    private void recycleView(View view, int firstItemIndex) {
        int itemCount = this.wheelView.getViewAdapter().getItemCount();
        if ((firstItemIndex < 0 || firstItemIndex >= itemCount) && !this.wheelView.isCyclic()) {
            this.emptyViews = this.addToList(view, this.emptyViews);
        } else {
            while (firstItemIndex < 0) {
                firstItemIndex += itemCount;
            }

            firstItemIndex %= itemCount;
            this.itemViews = this.addToList(view, this.itemViews);
        }

    }

    /**
     * Takes from the head, so pooled views are reused in the order they were recycled.
     */
    private View pollView(List<View> list) {
        View view = null;
        if (list != null && list.size() > 0) {
            view = list.get(0);
            list.remove(0);
        }

        return view;
    }
}
