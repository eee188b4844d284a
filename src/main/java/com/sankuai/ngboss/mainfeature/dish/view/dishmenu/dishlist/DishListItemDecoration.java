/*
 * Gives rows a vertical gap based on their view tag: a top gap for "title_item" rows other than
 * the first adapter position, and a bottom gap for "last_item" rows, which binders such as the
 * empty-item binder tag.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.ngboss.R;

/**
 * 带 title_item 标签的标题（非首项）加上边距，
 * 带 last_item 标签的最后一项加下边距
 */
public class DishListItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These hold resource ids, not pixels; each offset call converts them with
     * getDimensionPixelSize.
     */
    private int titleSpacing = R.dimen.ng_px30;
    private int lastItemSpacing = R.dimen.ng_px80;

    @Override
    public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0
                && view.getTag() != null
                && TextUtils.equals(view.getTag().toString(), "title_item")) {
            outRect.top = view.getResources().getDimensionPixelSize(titleSpacing);
        }
        if (view.getTag() != null && TextUtils.equals(view.getTag().toString(), "last_item")) {
            outRect.bottom = view.getResources().getDimensionPixelSize(lastItemSpacing);
        }
    }

}
