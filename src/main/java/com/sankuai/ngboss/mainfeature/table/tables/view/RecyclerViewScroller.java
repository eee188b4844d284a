/*
 * Scrolls a RecyclerView with a LinearLayoutManager so a target item moves towards the middle of
 * the visible range, jumping instantly for short moves and smooth-scrolling for longer ones.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewScroller {

    public static void scrollToPosition(RecyclerView recyclerView, int targetIndex) {
        int top = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int bottom = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // For example, visible 4 to 10 gives midpoint 7, and target 9 gives distance 2.
        int layoutPosition = (top + bottom) / 2;

        int distance = targetIndex - layoutPosition;
        if (distance < 0) {
            distance = -distance;
        }

        // Moves of at least the attached child count fall back to smooth scrolling.
        if (distance >= recyclerView.getChildCount()) {
            recyclerView.smoothScrollToPosition(targetIndex);
            return;
        }

        // Scrolls by the top offset of the child at index distance, shifting content about
        // distance rows up or down.
        if (targetIndex < layoutPosition) {
            int dTop =  -recyclerView.getChildAt(distance).getTop();
            recyclerView.scrollBy(0, dTop);
        } else {
            int dTop = recyclerView.getChildAt(distance).getTop();
            recyclerView.scrollBy(0, dTop);
        }
    }
}
