/*
 * Extends the support-library AppBarLayout behavior so that a fling from a nested scrolling child
 * stops once the app bar is fully expanded or fully collapsed. Both nested-scroll hooks first let
 * the superclass move the bar and then run the same edge check on the vertical delta. At an edge,
 * the check stops the child's non-touch nested scroll; touch scrolls are left unchanged.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * During a non-touch (fling) scroll, stops the nested scroll once the
     * app bar has reached its top or bottom edge in the scroll direction.
     */
    private void stopNestedScrollAtEdge(int dy, AppBarLayout appBarLayout, View child, int type) {
        // Only fling-type scrolls are stopped, and finger drags keep their default handling.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            boolean isAtEdge;
            int n = getTopAndBottomOffset();
            // An offset of 0 means fully expanded and -totalScrollRange means fully collapsed;
            // with a range of 300, offset -300 with dy 20 hits the collapsed edge, and offset 0
            // with dy -20 hits the expanded edge.
            if ((dy < 0 && n == 0) || (dy > 0 && n == -appBarLayout.getTotalScrollRange())) {
                isAtEdge = true;
            } else {
                isAtEdge = false;
            }

            if (isAtEdge) {
                ViewCompat.stopNestedScroll(child, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View child, int dx, int dy, int[] consumed, int type) {
        // super runs first, so the offset read by the edge check already reflects this step's
        // movement.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, child, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, appBarLayout, child, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View child, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, appBarLayout, child, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Uses the unconsumed remainder, the part of the scroll that the child could not absorb
        // itself.
        stopNestedScrollAtEdge(dyUnconsumed, appBarLayout, child, type);
    }
}
