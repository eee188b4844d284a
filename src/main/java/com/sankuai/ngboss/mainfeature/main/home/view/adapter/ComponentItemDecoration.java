/*
 * Adds a right gap after each element of a multi-element carousel so neighbouring cards are spaced
 * apart. It adds nothing for a single element, or when the RecyclerView's adapter is not an
 * ElementAdapter2.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.DimenRes2;
import unnamed.ElementAdapter2;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.Adapter adapter = parent.getAdapter();
        ElementAdapter2 elementAdapter2 = adapter instanceof ElementAdapter2 ? (ElementAdapter2) adapter : null;
        if (elementAdapter2 == null) {
            return;
        }
        // The gap is the ng_px12 dimension as a whole pixel offset; otherwise outRect is left
        // untouched, so a lone element keeps zero offsets.
        if (elementAdapter2.getElements().size() > 1) {
            outRect.right = parent.getResources().getDimensionPixelOffset(DimenRes2.ng_px12);
        }
    }

    ComponentItemDecoration() {}
}
