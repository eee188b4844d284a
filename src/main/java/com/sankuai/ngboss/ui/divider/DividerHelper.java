/*
 * Builds RecyclerView divider decorations, each drawing a resource drawable between items; every
 * call returns a new decoration.
 */
package com.sankuai.ngboss.ui.divider;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.widget.DividerItemDecoration;

import com.sankuai.ngboss.widgets.WidgetResources;

public class DividerHelper {

    /**
     * The orientation value is passed straight through, so it should be HORIZONTAL or VERTICAL;
     * divider is a drawable resource id.
     */
    public static DividerItemDecoration createDivider(Context context, int orientation, int divider) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, orientation);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(divider));
        return dividerItemDecoration;
    }
    public static DividerItemDecoration createInsetDivider(Context context,int left, int right) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // InsetDrawable shortens the shared divider line by left and right pixels, e.g. left 16,
        // right 0 indents only the start edge.
        dividerItemDecoration.setDrawable(new InsetDrawable(context.getResources().getDrawable(WidgetResources.DrawableRes.ng_recycler_divider), left, 0, right, 0));
        return dividerItemDecoration;
    }


}
