/*
 * Measures and places children row by row at their natural size, with itemSpace pixels between
 * neighbours in a row. onLayout repeats the wrap rule used in onMeasure and reads the sizes
 * onMeasure produced, so a change to one needs the same change in the other. The gap comes from
 * the ngItemSpace attribute and defaults to ng_px80.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * RadioGroup that lays its children out left to right and wraps to a new line when a row is full.
 */
public class FlowRadioGroup extends RadioGroup {

    private static final int defaultItemSpace = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px80);
    private int itemSpace = defaultItemSpace;

    public FlowRadioGroup(Context context) {
        this(context,null);
    }

    public FlowRadioGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(final Context context, final AttributeSet attrs) {
        // Instances created in code have no attributes and keep the default spacing.
        if (attrs == null) return;
        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.NgFlowRadioGroup);
        itemSpace = array.getDimensionPixelOffset(R.styleable.NgFlowRadioGroup_ngItemSpace, defaultItemSpace);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = 0;
        int measureWidth = 0;
        int usedWidth = 0;
        int line = 1;
        int lineHeight = 0;
        int measureSize = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            // A spec of 0 means UNSPECIFIED, so each child takes its natural size whatever the
            // group's width.
            v.measure(0, 0);
            if (i != 0) {
                usedWidth += v.getMeasuredWidth() + itemSpace;
            } else {
                usedWidth += v.getMeasuredWidth();
            }
            if (usedWidth > measureSize) {
                line++;
                usedWidth = v.getMeasuredWidth();
            }
            // Total height is the line count times the last child's height, which assumes all
            // children share one height.
            lineHeight = line * v.getMeasuredHeight();
        }
        measureHeight = lineHeight;
        // Always takes the full width given by the spec.
        measureWidth = measureSize;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int measureWidth = 0;
        int line = 1;
        int lineHeight = 0;
        int count = getChildCount();
        int measureSize = r - l;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            // childW holds the child's measured height and childH its measured width.
            int childW = v.getMeasuredHeight();
            int childH = v.getMeasuredWidth();
            // A running width of 0 marks an empty row, so no gap is added before its first child.
            if (measureWidth != 0) {
                measureWidth = measureWidth + childH + itemSpace;
            } else {
                measureWidth = measureWidth + childH;
            }
            if (measureWidth > measureSize) {
                line++;
                measureWidth = childH;
            }
            lineHeight = line * childW;
            // measureWidth is the child's right edge and lineHeight its bottom edge; left and top
            // subtract the child's size from them.
            v.layout(measureWidth - childH, lineHeight - childW, measureWidth, lineHeight);
        }
    }
}
