/*
 * Snaps a scroll delta dx onto whole pages of four items. F1 scales dx to a fraction of the padded
 * page width. getTargetPage adds ru7.a of that fraction to the page from getPageIndex and passes
 * the sum to sjc.i with 0 and the last page index from getPageCount. F1 then passes the target
 * page's first item index to G1 and returns the offset from C(state) to that page's start.
 */
package com.sankuai.ngboss.mainfeature.main.home.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ru7;
import unnamed.sjc;

/**
 * Special GridLayoutManager for implementing Paged Multi-Column RecyclerView.
 */
public final class PagerGridLayoutManager extends GridLayoutManager {

    /**
     * Integer division drops the remainder, so a page width of 300 and a C(state) of 650 give page
     * 2.
     */
    private int getPageIndex(RecyclerView.State state) {
        int pageWidth = v0() - getPaddingStart() - getPaddingEnd();
        return C(state) / pageWidth;
    }

    private int getTargetPage(float deltaX, RecyclerView.State state) {
        return sjc.i(getPageIndex(state) + ru7.a(deltaX), 0, getPageCount() - 1);
    }

    @Override
    public int F1(int dx, @NotNull RecyclerView.Recycler recycler, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");

        int pageWidth = v0() - getPaddingStart() - getPaddingEnd();
        float deltaX = (float) dx / pageWidth;
        int targetPage = getTargetPage(deltaX, state);

        G1(targetPage * 4);

        // With page width 300, target page 2 and C(state) 650, this returns 600 - 650 = -50.
        return targetPage * pageWidth - C(state);
    }

    // 每页 4 个条目
    private int getPageCount() {
        // Rounds up so a trailing partial page counts, so 7 items give 2 pages and fewer than 4
        // give 1.
        return Math.max(1, (j0() + 3) / 4);
    }

    @Override
    public boolean v() {
        return true;
    }

    protected PagerGridLayoutManager() {
        super(null, 0);
    }
}
