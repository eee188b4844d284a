/*
 * Formats cell text that wraps at a fixed maximum width: a cell is measured as at most maxWidth
 * wide and as tall as its wrapped text, and draw wraps the text to the cell width minus padding
 * and centers the block vertically. The bridge's content style fills both the table paint used for
 * width and the class's own TextPaint used for layout and drawing.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.draw.TextDrawFormat;
import com.sankuai.ng.widget.form.data.style.TextStyle;
import com.sankuai.ng.widget.form.utils.DrawUtils;

// 备注：该文本是需要处理自动换行，固定最大宽度，然后大于最大宽度需要自动换行，所以需要指定最大换行宽度
public class WrappedTextFormat<T> extends TextDrawFormat<T> {

    protected int maxWidth;

    /**
     * 0 by default, so without setMinHeight there is no lower limit.
     */
    protected int minHeight;

    protected TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public WrappedTextFormat(int maxWidth) {
        this.maxWidth = maxWidth;
    }


    /**
     * 设置最小高度
     *
     * @param minHeight 最小高度
     * @return WrappedTextFormat
     */
    public WrappedTextFormat<T> setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }


    @Override
    public int measureWidth(Column<T> column, int row, TableConfig bridge) {
        Paint paint = bridge.getPaint();
        TextStyle fontStyle = bridge.getContentStyle();
        fontStyle.fillPaint(paint);
        // Short text keeps its own width; longer text is capped at maxWidth and wraps in
        // measureHeight.
        return Math.min(DrawUtils.getTextWidth(paint, column.getCellText(row)), maxWidth);
    }

    @Override
    public int measureHeight(Column<T> column, int row, TableConfig bridge) {
        TextStyle fontStyle = bridge.getContentStyle();
        fontStyle.fillPaint(textPaint);
        // The wrapped height at maxWidth, with no extra line spacing, is the line count times the
        // line height. Example: 3 lines of 20 px give 60, raised to 80 if minHeight is 80.
        StaticLayout staticLayout = new StaticLayout(column.getCellText(row), textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0F, false);
        int lineHeight = staticLayout.getHeight();
        return Math.max(lineHeight, minHeight);
    }

    @Override
    public void draw(Canvas c, Rect positionRect, CellPosition<T> cellPosition, TableConfig bridge) {
        if (isDrawSkipped()) {
            return;
        }

        setTextPaint(bridge, cellPosition, textPaint);
        // A column text alignment overrides the one setTextPaint chose; getTextX reads the paint's
        // alignment to place x.
        if (cellPosition.column.getTextAlign() != null) {
            // 自定义对齐方式，优先使用
            textPaint.setTextAlign(cellPosition.column.getTextAlign());
        }
        int paddingAll = (int) (bridge.getHorizontalPadding() * bridge.getZoom());
        // The layout width uses the actual cell width less padding on both sides, not maxWidth.
        int staticLayoutWidth = positionRect.width() - paddingAll * 2;
        StaticLayout staticLayout = new StaticLayout(cellPosition.column.getCellText(cellPosition.row), textPaint, staticLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0F, false);
        c.save();
        int textX = DrawUtils.getTextX(positionRect.left + paddingAll, positionRect.right - paddingAll, textPaint);
        // Centers the wrapped block: a cell 100 tall with a layout 60 tall starts the text 20
        // below the top.
        int textY = positionRect.top + (positionRect.height() - staticLayout.getHeight()) / 2;
        c.translate(textX, textY);
        staticLayout.draw(c);
        c.restore();
    }
}
