/*
 * Scrolls its content while capping its own height at the ng_maxHeight attribute, read once in the
 * constructors that receive attributes.
 */
package com.sankuai.ngboss.mainfeature.dish.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.sankuai.ngboss.R;

public class NgWithMaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public NgWithMaxHeightScrollView(Context context) {
        super(context);
    }

    public NgWithMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NgWithMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NgWithMaxHeightScrollView);
        // Defaults to the current value, 0. MATCH_PARENT and WRAP_CONTENT come back negative, so
        // like 0 they leave the height uncapped.
        maxHeight = arr.getLayoutDimension(R.styleable.NgWithMaxHeightScrollView_ng_maxHeight, maxHeight);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST maxHeight. With a 300px
        // cap, 500px of content measures 300 and 100px measures 100.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

}
