/*
 * Text view that paints a solid line along its bottom edge, in a color picked by the view's
 * current drawable state. The constructor reads the line thickness, defaulting to a resource size,
 * and an optional ColorStateList, and onDraw draws the line after the text so it lies on top.
 */
package com.sankuai.ng.common.posui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import unnamed.ResourceIds;
import unnamed.StyleableIds;

/**
 * 带下方线的view
 */
public class BottomLineTextView extends AppCompatTextView {

    private int bottomLineSize;                       // 下划线宽度
    private ColorStateList bottomLineColor;           // 下划线颜色
    private Paint linePaint;

    public BottomLineTextView(Context context) {
        this(context, null);
    }

    public BottomLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.BottomLineTextView);

        bottomLineSize = attributes.getDimensionPixelSize(StyleableIds.BottomLineTextView_goods_bottomLineSize,
                getResources().getDimensionPixelSize(ResourceIds.yn4));
        // Null when the attribute is not set; onDraw then never draws a line.
        bottomLineColor = attributes.getColorStateList(StyleableIds.BottomLineTextView_goods_bottomLineColor);
        attributes.recycle();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(null == bottomLineColor) {
            return;
        }
        // 0 is both the fallback for an unmatched state and fully transparent, so an unmapped
        // state or one mapped to transparent skips the line.
        int stateColor = bottomLineColor.getColorForState(getDrawableState(),0);
        if(stateColor == 0){
            return;
        }

        linePaint.setColor(stateColor);
        // Full-width strip from getHeight() - bottomLineSize down to getHeight(): a 4 px line on a
        // 48 px tall view covers rows 44 to 48.
        canvas.drawRect(0,getHeight()-bottomLineSize,getWidth(),getHeight(),linePaint);
    }
}
