/*
 * Draws a cell's text within a fixed column width, wrapped to at most maxLines lines and ending in
 * an ellipsis when cut short. measureWidth reports the fixed width. measureHeight builds a layout
 * of the cell's text to report its wrapped height. draw fits the shared paint to the cell, lays
 * the text out inside horizontal padding and centres it vertically.
 */
package com.sankuai.ngboss.mainfeature.smart.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.draw.TextDrawFormat;

public class WrapTextDrawFormat<T> extends TextDrawFormat<T> {

    /**
     * This paint is shared by measuring and drawing: measureHeight fills it from the content
     * style, and draw sets it through setTextPaint.
     */
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int width;

    //默认最大行数为1
    private int maxLines = 1;


    public WrapTextDrawFormat(int width, int maxLines) {
        this.width = width;
        this.maxLines = maxLines;
    }

    @Override
    public int measureWidth(Column<T> column, int columnPosition, TableConfig config) {
        return width;
    }

    @Override
    public int measureHeight(Column<T> column, int columnPosition, TableConfig config) {
        config.getContentStyle().fillPaint(paint);
        CharSequence text = column.getCellText(columnPosition);
        // Height follows the actual wrapped line count, capped at maxLines. It is measured over
        // the full width with font padding included, while draw uses the padded width.
        StaticLayout layout = com.sankuai.ng.widget.form.utils.DrawUtils.createStaticLayout(text, 0, text.length(), paint,
                width , Layout.Alignment.ALIGN_NORMAL,
                TextDirectionHeuristics.FIRSTSTRONG_LTR,
                1.0F, 0.0F, true,
                TextUtils.TruncateAt.END, width , maxLines);
        return layout.getHeight();
    }

    /**
     * 绘制文本
     */
    @Override
    public void draw(Canvas canvas, Rect cellRect, CellPosition<T> pos, TableConfig config) {
        setTextPaint(config, pos, paint);
        if (pos.column.getTextAlign() != null){
            paint.setTextAlign(pos.column.getTextAlign());
        }
        //文本内容距离边的间距
        int padding = (int) (config.getHorizontalPadding() * config.getZoom());
        int contentWidth = cellRect.width() - (2 * padding);
        CharSequence text = pos.column.getCellText(pos.row);
        StaticLayout layout = com.sankuai.ng.widget.form.utils.DrawUtils.createStaticLayout(text, 0, text.length(), paint,
                contentWidth, Layout.Alignment.ALIGN_NORMAL,
                TextDirectionHeuristics.FIRSTSTRONG_LTR,
                1.0F, 0.0F, false,
                TextUtils.TruncateAt.END, contentWidth, maxLines);
        canvas.save();
        float dx = com.sankuai.ng.widget.form.utils.DrawUtils.getTextX(cellRect.left + padding, cellRect.right - padding, paint);
        // Integer division drops any odd pixel of spare height, so that pixel ends up below the
        // text.
        float dy = cellRect.top + (cellRect.height() - layout.getHeight()) / 2;
        canvas.translate(dx, dy);
        layout.draw(canvas);
        canvas.restore();
    }
}
