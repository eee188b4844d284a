/*
 * Adds to the support library's NestedScrollView a method that scrolls vertically just far enough
 * to bring a descendant view into sight.
 */
package com.sankuai.ngboss.ui.scroll;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class NgScrollView extends NestedScrollView {
    public NgScrollView(Context context) {
        super(context);
    }

    public NgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NgScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 滚动到指定的视图
     *
     * @param view 需要滚动到的视图
     */
    public void scrollToView(View view) {
        Rect offset = new Rect();
        view.getDrawingRect(offset);

        // The rect must be in this view's coordinates, so the view has to be a descendant; a delta
        // of zero means it is already visible.
        offsetDescendantRectToMyCoords(view, offset);

        int delta = computeScrollDeltaToGetChildRectOnScreen(offset);
        if (delta != 0) {
            scrollBy(0, delta);
        }
    }

}
