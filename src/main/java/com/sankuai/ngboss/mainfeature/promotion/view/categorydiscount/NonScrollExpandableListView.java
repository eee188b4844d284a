/*
 * An expandable list that opens every group and measures to its full content height, so all rows
 * are laid out at once. The groups it opens come from the adapter stored through setMAdapter or
 * setExpandableAdapter.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class NonScrollExpandableListView extends ExpandableListView {

    public NonScrollExpandableListView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Nullable
    private BaseExpandableListAdapter mAdapter;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先展开数据
        if (mAdapter != null) {
            int count = mAdapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                expandGroup(i);
            }
        }
        // Shifting by 2 keeps the size within the spec's 30 size bits. Measuring with AT_MOST then
        // lets the list take its whole content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }

    @Nullable
    public final BaseExpandableListAdapter getMAdapter() {
        return mAdapter;
    }

    public final void setMAdapter(@Nullable BaseExpandableListAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Only stores the adapter used for expanding groups in onMeasure. It does not call setAdapter.
     */
    public final void setExpandableAdapter(@NotNull BaseExpandableListAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.mAdapter = adapter;
    }
}
