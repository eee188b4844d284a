/*
 * Puts a fixed gap below each item of a RecyclerView by setting only the bottom offset of every
 * item.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpacing;

    /**
     * Callers pass a value already converted to pixels with ResourceUtils.getDimenPx.
     */
    ItemSpacingDecoration(int bottomSpacing) {
        super();
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The last item gets the gap as well, so the list also ends with the same space below it.
        outRect.bottom = bottomSpacing;
    }
}
