/*
 * Draws a map scale bar: a distance label above a horizontal bar with short end ticks. The caller
 * passes updateScale the metres per pixel and the zoom level. The zoom level picks a round
 * distance from a fixed table, which becomes the label text and the bar length in pixels.
 * onMeasure sizes the view to the wider of label and bar. onDraw draws the label and the bar, each
 * as a white outline under the text colour, and shifts the bar to line up with the label according
 * to the FrameLayout gravity.
 */
package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import unnamed.StringIds;

public class ScaleControlView extends View {
    private static final float margin = DisplayUtils.dp2px(1);
    private static final float maxBarWidth = DisplayUtils.dp2px(200);
    private static final float textSize = DisplayUtils.dp2px(11);
    private static final float barBaseY = DisplayUtils.dp2px(14.67f);
    private static final float strokeUnit = DisplayUtils.dp2px(0.67f);
    private static final float bottomGap = DisplayUtils.dp2px(2);

    /**
     * Round distances in metres, one per zoom level, indexed by zoom minus minZoomLevel; the 18
     * entries match levels 2 to 19.
     */
    private static final int[] scaleLevels = new int[]
            {
                    1000000, 500000, 200000, 100000,
                    50000, 30000, 20000, 10000, 5000,
                    2000, 1000, 500, 200, 100, 50, 25,
                    10, 5};

    private Paint textPaint;
    private Paint linePaint;
    private Path barPath;
    /**
     * Empty until the first updateScale call, so onDraw draws nothing before then.
     */
    private String scaleText = "";
    private float textWidth;
    /**
     * Bar length in pixels, derived in updateScale and used by both onMeasure and onDraw.
     */
    private float barLength;

    private int measuredWidth;

    //文字和比例尺线条颜色
    private int textColor;

    /**
     * Zoom range used to clamp the level and to offset the table index.
     */
    private int minZoomLevel = 2;
    private int maxZoomLevel = 19;

    public ScaleControlView(Context context) {
        super(context);
        initPaints();
    }

    public ScaleControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ScaleControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeWidth(DisplayUtils.dp2px(1));


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.STROKE);

        textColor = Color.parseColor("#202020");

        barPath = new Path();
    }

    //根据真实的单位像素距离来更新文字距离和比例尺
    public void updateScale(double pixelMetres, double currentZoomLevel) {
        // Clamping keeps the index at zero or above, and at the default range it stays within the
        // table.
        if (currentZoomLevel < minZoomLevel) {
            currentZoomLevel = minZoomLevel;
        }
        if (currentZoomLevel > maxZoomLevel) {
            currentZoomLevel = maxZoomLevel;
        }
        //边界处理，避免浮点误差
        currentZoomLevel += 0.0001;
        // For example, zoom 15.7 becomes 15.7001, truncates to 15, and gives index 13, which is
        // 100 metres; a value like 14.99999 also lands on 15.
        int level = (int) currentZoomLevel - minZoomLevel;
        // Reached only when maxZoomLevel is set above the table's range.
        if (level > scaleLevels.length - 1) {
            level = scaleLevels.length - 1;
        }
        int meters = scaleLevels[level];

        //小于1000米时以米为单位，否则以公里为单位
        if (meters < 1000) {
            final String unit = getResources().getString(StringIds.mtmapsdk_scale_unit_meter);
            scaleText = meters + unit;
        } else {
            final String unit = getResources().getString(StringIds.mtmapsdk_scale_unit_kilometer);
            // Integer division, so 5000 metres shows as 5 with the kilometre unit.
            scaleText = meters / 1000 + unit;
        }
        // Divides metres by metres per pixel: 100 metres at 2 metres per pixel gives a 50-pixel
        // bar.
        barLength = (float) (meters / pixelMetres);

        //重新layout与invalidate
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing until updateScale has set a label.
        if (TextUtils.isEmpty(this.scaleText)) {
            return;
        }
        textWidth = textPaint.measureText(scaleText);
        float startXOfText = 0;
        // The label is centred over the bar when the bar is wider, and starts at the left edge
        // otherwise.
        if (textWidth > barLength) {
            startXOfText = 0;
        } else {
            startXOfText = (barLength - textWidth) / 2;
        }
        if (barLength > textWidth) {
            //画文字的描边
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.STROKE);
            // The white stroke is drawn first and the filled text over it, which leaves a white
            // halo around the text.
            canvas.drawText(scaleText, margin + startXOfText, barBaseY - bottomGap - strokeUnit * 2, textPaint);
            //画文字
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(scaleText, margin + startXOfText, barBaseY - bottomGap - strokeUnit * 2, textPaint);
        } else {
            //画文字的描边
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.STROKE);
            canvas.drawText(scaleText, margin + startXOfText, barBaseY - bottomGap - strokeUnit * 2, textPaint);
            //画文字
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(scaleText, margin + startXOfText, barBaseY - bottomGap - strokeUnit * 2, textPaint);
        }
        // Assumes the view sits in a FrameLayout; its gravity decides where a bar shorter than the
        // label goes.
        int gravity = ((FrameLayout.LayoutParams) getLayoutParams()).gravity;
        float startXofBar;
        switch (gravity) {
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                // With text 60 and bar 40 px, centred gravity starts the bar at 10 and end gravity
                // at 20.
                startXofBar = barLength > textWidth ? 0 : (textWidth - barLength) / 2;
                break;
            case Gravity.END | Gravity.BOTTOM:
                startXofBar = barLength > textWidth ? 0 : textWidth - barLength;
                break;
            default:
                startXofBar = 0;
                break;
        }
        barPath.reset();
        // Path runs from the top of the left tick down to the base, across by barLength, and up
        // the right tick, each tick bottomGap tall.
        barPath.moveTo(margin + startXofBar, barBaseY + margin - bottomGap);
        barPath.lineTo(margin + startXofBar, barBaseY + margin);
        barPath.lineTo(margin + startXofBar + barLength, barBaseY + margin);
        barPath.lineTo(margin + startXofBar + barLength, barBaseY + margin - bottomGap);

        linePaint.setColor(Color.WHITE);
        // The three-unit white stroke under the one-unit coloured stroke gives the bar an outline.
        linePaint.setStrokeWidth(strokeUnit * 3);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawPath(barPath, linePaint);

        linePaint.setColor(textColor);
        linePaint.setStrokeWidth(strokeUnit);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawPath(barPath, linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleText == null) {
            scaleText = "";
        }
        textWidth = textPaint.measureText(scaleText);
        // Height is fixed by the bar's baseline plus a margin on each side.
        int measureHeight = (int) (barBaseY + margin * 2);
        measureHeight = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Width fits the wider of bar and label plus both margins.
        int measuredWidth = (int) (Math.max(barLength, textWidth) + margin * 2);
        measuredWidth = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        this.measuredWidth = measuredWidth;
        setMeasuredDimension(measuredWidth, measureHeight);
    }

    @Override
    public void requestLayout() {
        // Posts the layout request to the view's message queue, so it takes effect after the
        // current call returns rather than at once.
        post(new Runnable() {
            @Override
            public void run() {
                ScaleControlView.super.requestLayout();
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling hides the view with GONE, which also removes it from layout.
        setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // On becoming visible, the view is measured and drawn again from the current label and bar
        // length.
        if (visibility == VISIBLE) {
            requestLayout();
            invalidate();
        }
    }

    /**
     * Takes effect only at the next updateScale call; nothing is redrawn here.
     */
    public void setMaxZoomLevel(int zoomLevel) {
        this.maxZoomLevel = zoomLevel;
    }

    public void setMinZoomLevel(int zoomLevel) {
        this.minZoomLevel = zoomLevel;
    }
}
