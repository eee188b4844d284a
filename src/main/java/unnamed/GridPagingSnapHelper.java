/*
 * Snaps a RecyclerView grid page by page, where a page is row × column items. On a fling,
 * findTargetSnapPosition takes the child with the smallest start, turns its position into a
 * page-start index, and picks the next or previous page from the fling and layout direction. The
 * smooth scroller from createScroller then aligns the target using calculateDistanceToFinalSnap.
 * When scrolling settles, findSnapView picks the child nearest a fixed offset. pageSize, rowCount,
 * columnCount and spacing drive all of this arithmetic.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.view.View;

public class GridPagingSnapHelper extends SnapHelper {
    // Orientation helpers are lazily created per LayoutManager.
    @Nullable
    private android.support.v7.widget.OrientationHelper verticalHelper;
    @Nullable
    private android.support.v7.widget.OrientationHelper horizontalHelper;

    private Context context;
    /**
     * Pixel step per grid row, used both for a row's offset within a page and for the snap center.
     */
    private int spacing;
    private int columnCount;
    private int rowCount;
    /**
     * Items per page; the constructor and setGridSize both keep it equal to row × column.
     */
    private int pageSize;

    public GridPagingSnapHelper(Context context, @IntRange(from = 1) int column,
                                @IntRange(from = 1) int row, @Px int spacing) {
        this.context = context;
        this.rowCount = row;
        this.columnCount = column;
        this.spacing = spacing;
        this.pageSize = row * column;
    }

    /**
     * Integer division: with 3 columns and 2 rows (pageSize 6), position 13 is on page 2.
     */
    private int pageOf(int position) {
        return position / pageSize;
    }

    private int distanceFromPageStart(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView,
                                      android.support.v7.widget.OrientationHelper helper) {
        int start = helper.getDecoratedStart(targetView);
        int position = layoutManager.getPosition(targetView);
        int pos = position % pageSize;
        // The offset is top padding plus the row index within the page times spacing. With 3
        // columns and pageSize 6, position 10 has pos 4 and row 1, so the expected start is
        // paddingTop + spacing. Top padding is used for both axes.
        int height = layoutManager.getPaddingTop() + (pos / columnCount) * spacing;
        return start - height;
    }

    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager, android.support.v7.widget.OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        // The reference point is half of rowCount × spacing from the start, not the RecyclerView's
        // center; e.g. spacing 100 with 2 rows gives 100.
        int center = (int) (spacing * rowCount * .5f);
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            // Strict comparison keeps the earliest child on a tie.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Nullable
    private View findStartView(RecyclerView.LayoutManager layoutManager, android.support.v7.widget.OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int start = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);

            // Keeps the child with the smallest decorated start, the earliest one on ties; its
            // position anchors the page computation.
            if (childStart < start) {
                start = childStart;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @NonNull
    private android.support.v7.widget.OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        // Recreated only when the layout manager changes; otherwise the cached helper is reused.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = android.support.v7.widget.OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private android.support.v7.widget.OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = android.support.v7.widget.OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Each axis gets a page-aligned distance only when the layout can scroll along it, and 0
        // otherwise.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceFromPageStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceFromPageStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is checked first, so a layout scrolling both ways snaps by its vertical helper.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            // -1 tells the SnapHelper there is no target position.
            return -1;
        }
        final int centeredPos;

        final View topView;
        if (layoutManager.canScrollVertically()) {
            topView = findStartView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            topView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        }
        else {
            topView = null;
        }

        if (topView == null) {
            return -1;
        }

        int topPosition = layoutManager.getPosition(topView);

        final boolean forwardDirection;
        // Direction follows the horizontal velocity whenever horizontal scrolling is possible,
        // although the start view above prefers the vertical helper.
        if (layoutManager.canScrollHorizontally()) {
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }

        if (topPosition == -1) {
            return -1;
        }

        centeredPos = topPosition;

        boolean reverseLayout = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            // A negative scroll vector toward the last item means items run backward, so the page
            // moves are mirrored.
            if (vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0)) {
                reverseLayout = true;
            }
        }
        int page = pageOf(centeredPos);
        // Converts the page number to its first item index: top position 8 with pageSize 6 gives
        // 6.
        page *= pageSize;
        if (reverseLayout) {
            if (forwardDirection) {
                page -= pageSize;
            }
        } else {
            if (forwardDirection) {
                // Forward in normal layout targets the next page start: 6 becomes 12.
                page += pageSize;
            } else {
                page += pageSize;
                // Backward in normal layout targets the last item of the current page: 6 becomes
                // 11.
                page -= 1;
            }
        }

        return page;
    }

    /**
     * Updates the grid shape later, keeping pageSize equal to row × column; snaps after this call
     * use the new values.
     */
    public void setGridSize(@IntRange(from = 1) int column,
                            @IntRange(from = 1) int row,
                            @Px int spacing) {
        this.columnCount = column;
        this.rowCount = row;
        this.pageSize = row * column;
        this.spacing = spacing;
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(final RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            // Without a ScrollVectorProvider no smooth scroller is created.
            return null;
        }
        return new android.support.v7.widget.LinearSmoothScroller(context) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; at 480 dpi this is about 0.21 ms per pixel.
                return 100.0F / displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Caps each scroll step at 100 ms, however long the distance.
                return Math.min(100, super.calculateTimeForScrolling(dx));
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                int[] snapDistances = GridPagingSnapHelper.this.calculateDistanceToFinalSnap(layoutManager, targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // Deceleration time comes from the longer of the two snap distances, so both axes
                // finish together.
                final int time =
                        calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero time means nothing to move, so the action is left unchanged.
                if (time > 0) {
                    // interpolator inherited from the scroller
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }
        };
    }
}
