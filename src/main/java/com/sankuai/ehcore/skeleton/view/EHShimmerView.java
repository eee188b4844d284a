/*
 * Draws skeleton placeholder blocks as filled rounded rectangles. Each block comes from an integer
 * row of x, y, width, height and corner radius, shifted down by the status-bar height when
 * useStatusBar is set. setShimmerValues swaps in new rows and optional per-row colours, requests a
 * redraw and notifies the invalidate listener.
 */
package com.sankuai.ehcore.skeleton.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EhLogger;
import unnamed.ShimmerPalette;
import unnamed.StatusBarUtil2;

/**
 * <h3>骨架屏幕的着色视图</h3>
 */
public class EHShimmerView extends View {

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 图形框
     */
    private RectF rect;

    /**
     * 矩形框列表
     */
    private List<ArrayList<Integer>> rects;

    /**
     * 每个框的颜色
     */
    private HashMap<Integer, ShimmerPalette> colors;

    private boolean enabled = true;

    /**
     * 默认的颜色
     */
    private int color;

    private boolean useStatusBar;

    /**
     * Stays 0 unless useStatusBar was set; it is computed once in init.
     */
    private int statusBarOffset;

    private OnInvalidateListener invalidateListener;

    public EHShimmerView(Context context, int color, boolean useStatusBar) {
        super(context);
        this.color = color;
        this.useStatusBar = useStatusBar;
        init();
    }

    void init() {
        rect = new RectF();
        paint = new Paint();

        setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        paint.setAntiAlias(true);
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);

        if (useStatusBar)
            statusBarOffset = StatusBarUtil2.getStatusBarHeight(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; rects != null && i < rects.size(); i++) {
            ArrayList<Integer> rect = rects.get(i);
            // The default colour is reset for each row, so a per-row colour does not carry over to
            // later rows.
            paint.setColor(color);

            // Rows without exactly five values are skipped. For example, [10, 20, 100, 40, 8] with
            // an offset of 0 fills (10,20) to (110,60) with corner radius 8.
            if (rect != null && rect.size() == 5) {
                this.rect.set(rect.get(0), rect.get(1) + statusBarOffset, rect.get(0) + rect.get(2), rect.get(1) + rect.get(3) + statusBarOffset);

                // Colours are keyed by the row's index in the list; rows with no entry keep the
                // default colour.
                if (colors != null && (colors.get(i) != null)) {
                    paint.setColor(colors.get(i).getColor());
                }

                canvas.drawRoundRect(this.rect, rect.get(4), rect.get(4), paint);
            }
        }
    }

    public void setShimmerValues(List<ArrayList<Integer>> rects, HashMap<Integer, ShimmerPalette> colors) {
        this.rects = rects;
        this.colors = colors;
        invalidate();

        // The listener is called right after the redraw is requested, before the view has actually
        // redrawn.
        if (this.invalidateListener != null) this.invalidateListener.onInvalidate();

        EhLogger.info("触发 Shimmer 重绘");
    }

    public interface OnInvalidateListener {

        /**
         * 该方法在骨架屏重绘的时候调用
         */
        void onInvalidate();
    }

    public void setOnInvalidateListener(OnInvalidateListener listener) {
        this.invalidateListener = listener;
    }
}
