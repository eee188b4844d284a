/*
 * NestedScrollView that can cap its own measured width and height. onMeasure rewrites the incoming
 * measure specs before passing them to the parent class: a positive maxHeight or maxWidth turns an
 * UNSPECIFIED spec, or an AT_MOST spec larger than the cap, into AT_MOST of the cap, while EXACTLY
 * specs pass through unchanged. A limit of zero or less leaves that axis uncapped.
 */
package com.sankuai.ng.ui.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MaxHeightNestScrollView extends NestedScrollView {

    private int maxHeight = 0;
    private int maxWidth = 0;

    /**
     * Scratch slots for the width and height specs; both are reset from the arguments at the start
     * of every measure pass, so values never carry over between passes.
     */
    private final int[] measureSpecs = new int[2];

    public MaxHeightNestScrollView(Context context) {
        super(context);
    }

    public MaxHeightNestScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightNestScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * A new limit is only read in the next onMeasure; this setter does not request a layout by
     * itself.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureSpecs[0] = widthMeasureSpec;
        measureSpecs[1] = heightMeasureSpec;
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
                if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                    // The cap applies when the offered size is unbounded or exceeds it. For
                    // example, AT_MOST 800 with maxHeight 500 becomes AT_MOST 500.
                    measureSpecs[1] = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
            }
        }

        if (maxWidth > 0) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int size = MeasureSpec.getSize(widthMeasureSpec);
            if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
                if (mode == MeasureSpec.UNSPECIFIED || size > maxWidth) {
                    measureSpecs[0] = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
            }
        }

        super.onMeasure(measureSpecs[0], measureSpecs[1]);
    }
}
