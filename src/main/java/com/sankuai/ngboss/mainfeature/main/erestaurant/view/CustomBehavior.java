/*
 * Changes app bar scrolling in a CoordinatorLayout so that a fling-driven nested scroll stops once
 * the bar is fully expanded or fully collapsed. Both nested-scroll callbacks first let the base
 * behavior move the bar, then check the new offset. The two-argument constructor lets the behavior
 * be set from layout XML.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class CustomBehavior extends AppBarLayout.Behavior {
    public CustomBehavior() {
    }

    // Stops a non-touch (fling) nested scroll once the app bar has reached either end.
    private void stopNestedScrollAtEdge(int dy, AppBarLayout appBarLayout, View child, int type) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, so finger-driven scrolls are never stopped.
        if (type != 1) {
            return;
        }
        int currentOffset = getTopAndBottomOffset();
        // Offset 0 means fully expanded and -totalScrollRange means fully collapsed. With a range
        // of 300 and an offset of -300, a dy of 10 that keeps collapsing stops the fling.
        if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == (-appBarLayout.getTotalScrollRange()))) {
            ViewCompat.stopNestedScroll(child, 1);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only the distance the content did not consume is passed on, unlike the pre-scroll, which
        // passes the full dy.
        stopNestedScrollAtEdge(dyUnconsumed, abl, target, type);
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
