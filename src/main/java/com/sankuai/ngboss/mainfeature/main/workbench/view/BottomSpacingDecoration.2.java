/*
 * Adds extra space below only the final adapter item of a RecyclerView, leaving every other item
 * with the offsets the base decoration gives.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 为列表最后一项添加底部间距
 */
public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Bottom gap in pixels for the last item, fixed at construction.
     */
    final int bottomPx;

    /**
     * 初始化 BottomSpacingDecoration
     * @param bottomPx 底部边距像素
     */
    BottomSpacingDecoration(int bottomPx) {
        this.bottomPx = bottomPx;
    }

    /**
     * 设置项目偏移量
     * @param outRect 输出矩形
     * @param view 视图
     * @param parent 父 RecyclerView
     * @param state 状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = parent.getAdapter();
        if (adapter != null) {
            // Example: with five items, only the view at adapter position 4 (5 - 1) gets
            // outRect.bottom = bottomPx, while positions 0 to 3 keep their offsets unchanged. With
            // no adapter attached, no gap is added.
            if (parent.m0(view).getAdapterPosition() == adapter.getItemCount() - 1) {
                outRect.bottom = this.bottomPx;
            }
        }
    }
}
