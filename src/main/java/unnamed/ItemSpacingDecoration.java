/*
 * Adds 8dp of space to the left of a RecyclerView's first item and to the right of its last item;
 * other items get no offset.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With a single item, position 0 takes the first branch, so that item gets only the left
        // gap and no right gap.
        if (position == 0) {
            outRect.left = ImageSaver.dpToPx(view.getContext(), 8.0F);
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = ImageSaver.dpToPx(view.getContext(), 8.0F);
        }

    }
}
