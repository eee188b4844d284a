/*
 * Item decoration that sets the same bottomSpacing under every item, including the last, and no
 * other offset.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    final int bottomSpacing;

    ItemSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        outRect.bottom = bottomSpacing;
    }
}
