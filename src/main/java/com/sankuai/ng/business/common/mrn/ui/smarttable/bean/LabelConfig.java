/*
 * Configures a single text label. applyPaint styles the paint and measureWidth measures the text
 * regardless of rowIndex. containsPoint hit-tests a tap against bounds, which stays null, so every
 * test fails, until setBounds is called.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.uimanager.PixelUtil;
import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;

import lombok.Getter;
import lombok.Setter;

@Getter
public class LabelConfig extends BaseCellConfig {

    public static final int brandColor = ResourceHelper.getColor(R.color.widgetBrandColor);
    public static final int defaultTextSize = ResourceHelper.getDimen(R.dimen.xn14);

    private String text;
    private float textSize;
    private Integer color;
    @Setter
    private Rect bounds;

    @Override
    public void applyPaint(Paint paint, int rowIndex) {
        paint.setAntiAlias(true);
        paint.setColor(getColor() != null ? getColor() : brandColor);
        // textSize is in dp and is converted; 0 or below uses the resource default, which is
        // already in pixels.
        paint.setTextSize(getTextSize() > 0 ? PixelUtil.toPixelFromDIP(getTextSize()) : defaultTextSize);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int measureWidth(Paint paint, int rowIndex) {
        return getText() == null ? 0 : (int) paint.measureText(getText());
    }

    /**
     * 检查给定的点是否在标签边界内
     *
     * @param p 要检查的点
     * @return 如果点在边界内返回 true，否则返回 false
     */
    public boolean containsPoint(PointF p) {
        if (bounds == null || p == null) {
            return false;
        }
        // Coordinates are truncated to int, so x 10.9 against a left edge of 10 counts as inside.
        return bounds.contains((int) p.x, (int) p.y);
    }
}
