/*
 * Lays out visible children in rows, left to right, and starts a new row whenever the next child
 * would pass the container's width. onMeasure and onLayout follow the same rule, and each row is
 * as tall as its tallest child. The measured width is always the width from the spec. The data
 * getters return empty lists and setAdapter stores nothing.
 */
package com.sankuai.ng.common.posui.widgets.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelContainer extends ViewGroup {


    public LabelContainer(Context context) {
        super(context);
    }

    public LabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<LabelItemView.TagData> getSelectedData() {
        List<LabelItemView.TagData> tagDataList = new ArrayList<>();
        return Collections.unmodifiableList(tagDataList);
    }

    public List<LabelItemView.TagData> getAllData() {
        return Collections.emptyList();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        final int containerWidth = getMeasuredWidth();

        int width;
        int height;

        int right = 0;
        int lineHeight = 0;
        int bottom = 0;
        View childView;
        for (int i = 0; i < count; i++) {
            childView = getChildAt(i);
            if (childView.getVisibility() == GONE)
                continue;
            width = childView.getMeasuredWidth();
            height = childView.getMeasuredHeight();

            // right becomes the row's end after this child; on a wrap it restarts at the child's
            // width.
            right = right + width;
            // start a new line when the child does not fit
            if (right > containerWidth || i == 0) {
                bottom = bottom + height;
                right = width;
                lineHeight = height;
            }

            // A taller child deepens the row by the difference, matching onMeasure.
            if (height > lineHeight) {
                bottom = bottom + height - lineHeight;
                lineHeight = height;
            }

            // Children share the row's top, and each gets the row height reached so far, so a
            // short child placed after a tall one gets the taller box.
            childView.layout(right - width, bottom - lineHeight, right, bottom);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);


        int count = getChildCount();

        int totalHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        View childView;
        for (int i = 0; i < count; i++) {
            childView = getChildAt(i);
            if (childView.getVisibility() == GONE)
                continue;

            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();

            int newLineWidth = lineWidth + width;
            // The first child always opens a row. With width 300 and a row at 200, a 120-wide
            // child makes 320, so it opens a new row and adds its height.
            if (newLineWidth <= containerWidth && i != 0) {
                width = newLineWidth;
            } else {
                totalHeight = totalHeight + height;
                lineHeight = height;
            }

            if (height > lineHeight) {
                totalHeight = totalHeight + height - lineHeight;
                lineHeight = height;
            }
            lineWidth = width;

        }

        setMeasuredDimension(containerWidth, totalHeight);

    }

    public void setAdapter(LabelContainerAdapter adapter) {

    }


}
