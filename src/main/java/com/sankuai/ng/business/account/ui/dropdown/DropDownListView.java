/*
 * A ListView whose measured height depends on the theme. Scrollable themes cap it at 280dp, beyond
 * which it scrolls; other themes measure tall enough to show every row.
 */
package com.sankuai.ng.business.account.ui.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import unnamed.LoginThemeHolder;

/**
 * 下拉框使用的列表
 */

public class DropDownListView extends ListView {

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size it can carry. AT_MOST with that size lets the list grow to its full content. In the
     * other branch, 280dp at density 2 gives 560 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 可滚动时最大高度为280dp，超出部分可以滚动；否则按内容高度展开
        heightMeasureSpec = LoginThemeHolder.getTheme().dropDownScrollable ?
                MeasureSpec.makeMeasureSpec((int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics()),
                MeasureSpec.AT_MOST) :
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
