/*
 * Callbacks for a swipe helper on a RecyclerView. They cover a child being selected or cleared,
 * and drawing it under and over the list with its current offsets, action state and whether the
 * user is still touching.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface SwipeCallbacks {

    void onSelected(View viewHolder);

    void onClear(View viewHolder);

    void onChildDraw(Canvas c, RecyclerView parent, View child, float dX, float dY,
                     int actionState, boolean isCurrentlyActive);

    void onChildDrawOver(Canvas c, RecyclerView recyclerView, View viewHolder,
                         float dX, float dY, int actionState, boolean isCurrentlyActive);
}
