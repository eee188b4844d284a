/*
 * Text view that paints a half-transparent gray filled circle behind white text. onMeasure makes
 * the view square using its larger measured side, and onDraw then fills that square with the
 * circle before the text is drawn.
 */
package com.sankuai.meituan.dev.horn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CircleTextView extends AppCompatTextView {
    private Paint paint;
    private Rect bounds;

    @Override
    protected void onDraw(Canvas canvas) {
        // The view is square after onMeasure, so this is the side length; halving it gives a
        // circle that touches all four edges, e.g. 40x40 gives radius 20 at (20, 20).
        int radius = Math.max(getHeight(), getWidth());

        // 语法: drawCircle(float cx, float cy, float radius, Paint paint)
        // 画一个圆(坐标x,坐标y,半径,画笔)
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius/2, paint);

        // Called after the circle so the text is painted on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // For example, a measured 30x50 becomes 50x50; the larger side is used without checking
        // the measure specs again.
        int max = Math.max(measuredHeight, measuredWidth);
        setMeasuredDimension(max,max);
    }


    public CircleTextView(Context context){
        this(context,null);
    }

    public CircleTextView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr ){
        super(context,attrs,defStyleAttr);
        bounds = new Rect();
        paint = new Paint();
        paint.setColor(Color.parseColor("#808080"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Set after setColor because setColor replaces the alpha too; 125 of 255 makes the gray
        // about half transparent.
        paint.setAlpha(125);
        setTextColor(Color.WHITE);
    }
}
