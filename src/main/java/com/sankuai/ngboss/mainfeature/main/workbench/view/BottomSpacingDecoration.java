/*
 * Item decoration that adds bottomSpacing below the last item of the RecyclerView's adapter and
 * gives every other item no extra bottom offset.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

    final int bottomSpacing;

    BottomSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();

        if (adapter != null) {
            // Compares adapter positions: with 10 items only position 9 gets the spacing, and
            // without an adapter nothing is added.
            int currentPosition = parent.getChildViewHolder(view).getAdapterPosition();
            int lastPosition = adapter.getItemCount() - 1;

            if (currentPosition == lastPosition) {
                outRect.bottom = bottomSpacing;
            }
        }
    }
}
