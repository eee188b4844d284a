/*
 * Configures a column whose rows hold several text cells. applyPaint sets anti-aliasing and text
 * size, and measureWidth measures one row, adding dp padding and spacing converted to pixels. Each
 * measurement can only raise maxWidth, so maxWidth holds the widest row measured so far; it has no
 * generated getter.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.graphics.Paint;

import com.facebook.react.uimanager.PixelUtil;
import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.commonutils.CollectionUtils2;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
public class TextColumnConfig extends BaseCellConfig {

    public static final int widgetBrandColor = ResourceHelper.getColor(R.color.widgetBrandColor);
    public static final int defaultTextSize = ResourceHelper.getDimen(R.dimen.xn12);

    @Getter
    public static class TextCell {
        private String text;
        private int span;
    }

    private List<List<TextCell>> cells;

    private int layoutMode = 2;
    private float textSize;

    /**
     * 列固定宽度
     */
    private float width;

    /**
     * 边距，单位dp
     */
    @Getter
    private float cellPadding;

    /**
     * 最小宽度
     */
    @Getter
    private float minWidth;
    /** cell之间spacing，单位dp */
    @Getter
    private float cellSpacing;

    /**
     * 宽度，用来缓存每行的宽度，如果一行的宽度超过这个长度，会加长
     */
    @Getter(AccessLevel.NONE)
    private int maxWidth;

    @Override
    public void applyPaint(Paint paint, int rowIndex) {
        paint.setAntiAlias(true);
        // The paint's colour is left unchanged here. A textSize of 0 or below uses the resource
        // default, which is already in pixels.
        paint.setTextSize(getTextSize() > 0 ? PixelUtil.toPixelFromDIP(getTextSize()) : defaultTextSize);
    }

    /**
     * Row width is each cell's text width plus PixelUtil.toPixelFromDIP(cellPadding) on both sides, plus one
     * PixelUtil.toPixelFromDIP(cellSpacing) between neighbours. With texts 40 and 60, padding 4 and spacing 6, that is
     * 48 + 68 + 6 = 122. rowIndex must be inside cells.
     */
    @Override
    public int measureWidth(Paint paint, int rowIndex) {
        if (CollectionUtils2.isEmpty(getCells())) {
            return 0;
        }
        // rowIndex must be inside cells when cells is non-empty.
        List<TextCell> textCells = getCells().get(rowIndex);
        if (CollectionUtils2.isEmpty(textCells)) {
            return 0;
        }
        int totalWidth = 0;
        for(TextCell cell : textCells){
            int textWidth = (int) paint.measureText(cell.getText());
            // The compound assignment narrows the float sum to int, so each cell's total is
            // truncated after its padding is added.
            totalWidth += (textWidth + PixelUtil.toPixelFromDIP(cellPadding) * 2);
        }
        // A one-cell row adds no spacing, and the spacing total is also truncated on assignment.
        totalWidth += (textCells.size() - 1) * PixelUtil.toPixelFromDIP(cellSpacing);
        if(totalWidth >= maxWidth){
            maxWidth = totalWidth;
        }
        return totalWidth;
    }

}
