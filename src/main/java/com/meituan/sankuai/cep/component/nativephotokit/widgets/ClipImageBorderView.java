/*
 * Overlays a crop frame on a view: it darkens everything outside a centred rectangle and outlines
 * that rectangle. The rectangle is computed on the first draw from the view size, the horizontal
 * padding and the height-to-width ratio. Its resulting size and paddings are exposed through
 * getters. A registered listener is told once when they are ready, so another view can align with
 * the frame.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
    private int horizontalPadding;
    private int verticalPadding;

    /**
     * Height divided by width of the frame; 1 gives a square.
     */
    private float ratio = 1;

    private int borderColor = Color.parseColor("#FFFFFF");
    private int borderStrokeWidth = 1;

    private int borderWidth;
    private int borderHeight;

    private Paint paint;

    /**
     * Set after the first layout of the frame. Later ratio, padding or size changes redraw but do
     * not recompute the rectangle.
     */
    boolean laidOut = false;
    private OnComputePaddingListener listener;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void updateBorderRect() {
        // Runs only once, from the first onDraw, because getWidth/getHeight are only meaningful
        // after layout.
        if (laidOut) return;
        int w = this.getWidth();
        int h = this.getHeight();

        // 计算矩形区域的宽度
        borderWidth = w - horizontalPadding * 2;
        borderHeight = (int) (borderWidth * ratio);
        // If the frame is too tall for the view, it is shrunk to fit with a 25dp margin top and
        // bottom. For w=1080, horizontal padding 300, ratio 1, h=630, density 3: width 480 and
        // height 480 first; the margin is 75, so hRatio=(630-150)/480 gives a scale of 1.
        // Horizontal padding becomes (1080-480)/2=300 and height becomes 630-150=480.
        if (h < borderHeight) {
            int minVpading = (int) (25 * getContext().getResources().getDisplayMetrics().density);
            verticalPadding = minVpading;
            float hRatio = (h - 2 * minVpading + 0.0f) / borderHeight;
            borderWidth = (int) (borderWidth * hRatio);
            horizontalPadding = (w - borderWidth) / 2;
            borderHeight = h - 2 * minVpading;
        } else{
            verticalPadding = (h - borderHeight) / 2;
        }

        // Marked before notifying, so a listener that triggers a redraw does not cause a second
        // computation.
        laidOut = true;
        if (listener != null) {
            listener.onComputePadding();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateBorderRect();

        // 绘制左边1
        paint.setColor(Color.parseColor("#aa000000"));
        // The four filled bands above, below, left and right of the frame together cover
        // everything outside it with translucent black.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        // 绘制右边2
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
        // 绘制上边3
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, paint);
        // 绘制下边4
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth()
                - horizontalPadding, getHeight(), paint);

        // 绘制外层的边框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The outline uses the same padding values, so it matches the inner edge of the darkened
        // bands.
        canvas.drawRect(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding, paint);
    }

    public void setRatio(float r) {
        this.ratio = r;
        invalidate();
    }

    public int getmHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getmVerticalPadding() {
        return verticalPadding;
    }

    public void setmVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderHeight() {
        return borderHeight;
    }

    public OnComputePaddingListener getOnComputePaddingListener() {
        return listener;
    }

    public void setOnComputePaddingListener(OnComputePaddingListener listener) {
        this.listener = listener;
    }

    public static interface OnComputePaddingListener {
        void onComputePadding();
    }
}
