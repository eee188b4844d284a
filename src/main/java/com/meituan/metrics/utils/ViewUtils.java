/*
 * Static helpers that measure views for scroll tracking: screen bounds, scroll offsets for
 * ListView, nested-scrolling views and plain views, whether a container counts as scrollable, and
 * the clipped overlap of two rectangles. getScrollInfo builds on getScrollOffset, which picks the
 * offset routine by view type, and adds the first visible item for a RecyclerView with a linear
 * layout manager.
 */
package com.meituan.metrics.utils;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.meituan.metrics.fsp.ScrollState;

public class ViewUtils {

    /**
     * 获取view在屏幕上的区域
     */
    public static Rect getScreenRect(View view) {
        // For a null view, or when called off the main thread, an empty Rect (all zeros) is
        // returned instead of reading layout state.
        if (view == null || Looper.getMainLooper() != Looper.myLooper()) {
            return new Rect();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The size comes from the view itself, so a view at screen (10, 200) sized 300x50 yields
        // Rect(10, 200, 310, 250).
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static int getListScrollY(ListView listView) {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();

        // Estimates the offset by treating every row as tall as the first visible child: with
        // position 3, row height 100 and top -40, the result is 40 + 300 = 340.
        return -top + firstVisiblePosition * c.getHeight();
    }

    public static int getListScrollX(ListView listView) {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int left = c.getLeft();

        // A ListView only scrolls vertically, so the first visible position does not add to the horizontal offset.
        return -left;
    }

    public static Pair<Integer, Integer> getScrollOffset(View view) {
        Pair<Integer, Integer> scrollInfo;
        // ScrollingView is tested first, so a RecyclerView reports offsets computed by the view
        // itself rather than its scrollX/scrollY.
        if (view instanceof ScrollingView) {
            ScrollingView svNestedScrollView = (ScrollingView) view;
            scrollInfo = new Pair<>(svNestedScrollView.computeHorizontalScrollOffset(), svNestedScrollView.computeVerticalScrollOffset());
        } else if (view instanceof ListView) {
            final ListView listView = (ListView) view;
            scrollInfo = new Pair<>(getListScrollX(listView), getListScrollY(listView));
        } else {
            // Other views, ScrollView included, report their own scroll position; each branch
            // builds the pair as (horizontal, vertical).
            scrollInfo = new Pair<>(view.getScrollX(), view.getScrollY());
        }
        return scrollInfo;
    }

    public static ScrollState getScrollInfo(View scrollableView) {
        Pair<Integer, Integer> position = getScrollOffset(scrollableView);
        ScrollState scrollInfo = new ScrollState(position);

        if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                scrollInfo.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition gives -1 when no item is visible, and that is
                // stored as 0.
                if (scrollInfo.firstVisiblePosition == -1) {
                    scrollInfo.firstVisiblePosition = 0;
                }
            }
        }

        return scrollInfo;
    }

    public static boolean isScrollable(View view) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        // Only ViewGroups of these container types qualify; a RecyclerView is matched through
        // ScrollingView.
        return view instanceof ScrollingView ||
                view instanceof ListView ||
                view instanceof ScrollView ||
                view instanceof ViewPager ||
                view instanceof HorizontalScrollView;
    }


    public static Rect intersect(Rect rect1, Rect rect2) {
        // When rect1 lies wholly inside rect2, the same rect1 instance is returned rather than a
        // copy, and no overlap yields null. Example: (0,0,100,100) against (50,-20,200,80) gives
        // (50,0,100,80).
        if (rect2.contains(rect1)) {
            return rect1;
        } else if (Rect.intersects(rect1, rect2)) {
            Rect rect = new Rect();
            rect.bottom = Math.min(rect1.bottom, rect2.bottom);
            rect.right = Math.min(rect1.right, rect2.right);
            //left & top may < 0 when offset of rect is negative (e.g. rect(-100, 0, 0, 0)
            rect.top = Math.max(Math.max(rect1.top, rect2.top), 0);
            rect.left = Math.max(Math.max(rect1.left, rect2.left), 0);
            return rect;
        } else {
            return null;
        }
    }
}
