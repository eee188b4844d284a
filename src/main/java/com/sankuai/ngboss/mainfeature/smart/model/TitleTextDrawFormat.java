/*
 * Draws a column title as text inside a fixed-width header cell, wrapped to at most maxLines lines
 * and cut with an ellipsis past that. The table sizes the cell through measureWidth and
 * measureHeight, then calls draw. draw paints the background, fits the shared paint to the title
 * style, zoom and color, and hands off to drawText, which lays the text out within padding and
 * centres it.
 */
package com.sankuai.ngboss.mainfeature.smart.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.bg.IBackgroundFormat;
import com.sankuai.ng.widget.form.data.format.title.TitleDrawFormat;

public class TitleTextDrawFormat extends TitleDrawFormat {

    /**
     * One paint is reused across draw calls, and each call refills it from the title style before
     * it changes the size, color or alignment.
     */
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int width;

    private int maxLines;


    public TitleTextDrawFormat(int width, int maxLines) {
        this.width = width;
        this.maxLines = maxLines;
    }


    @Override
    public int measureWidth(Column column, TableConfig config) {
        return width;
    }

    @Override
    public int measureHeight(TableConfig config) {
        config.getColumnTitleStyle().fillPaint(paint);
        // The height reserves maxLines full text lines whatever the title's length; for example, a
        // 20-pixel line with maxLines 2 gives 40.
        return com.sankuai.ng.widget.form.utils.DrawUtils.getTextHeight(config.getColumnTitleStyle(), config.getPaint()) * maxLines;
    }

    @Override
    public void draw(Canvas canvas, Column column, Rect cellRect, TableConfig config) {
        boolean needDrawBackground = drawBackground(canvas, column, cellRect, config);
        config.getColumnTitleStyle().fillPaint(paint);
        IBackgroundFormat<Column> colBF = config.getColumnCellBackgroundFormat();
        paint.setTextSize(paint.getTextSize() * config.getZoom());
        // The column background's text color is used only when a background was drawn and that
        // color is not transparent; otherwise the style's color stays.
        if (needDrawBackground && colBF.getTextColor(column) != Color.TRANSPARENT) {
            paint.setColor(colBF.getTextColor(column));
        }
        drawText(canvas, column, cellRect, config);
    }

    private void drawText(Canvas canvas, Column column, Rect cellRect, TableConfig config) {
        if (column.getTitleAlign() != null){
            paint.setTextAlign(column.getTitleAlign());
        }
        // Padding scales with zoom and comes off both sides, so a 100-wide cell with padding 8
        // lays the text out in 84 pixels.
        int padding = Math.round(config.getHorizontalPadding() * config.getZoom());
        int contentWidth = cellRect.width() - (2 * padding);
        CharSequence text = column.getColumnName();
        StaticLayout layout = com.sankuai.ng.widget.form.utils.DrawUtils.createStaticLayout(text, 0, text.length(), paint,
                contentWidth, Layout.Alignment.ALIGN_NORMAL,
                TextDirectionHeuristics.FIRSTSTRONG_LTR,
                1.0F, 0.0F, false,
                TextUtils.TruncateAt.END, contentWidth, maxLines);
        canvas.save();
        float dx = com.sankuai.ng.widget.form.utils.DrawUtils.getTextX(cellRect.left + padding, cellRect.right - padding, paint);
        // Vertical centring uses integer division; a 50-high cell with a 33-high layout puts the
        // text 8 pixels below the top.
        float dy = cellRect.top + (cellRect.height() - layout.getHeight()) / 2;
        // Translating between save and restore keeps the shifted origin from affecting later
        // drawing on the same canvas.
        canvas.translate(dx, dy);
        layout.draw(canvas);
        canvas.restore();
    }
}
