// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.title;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.bg.IBackgroundFormat;
import com.sankuai.ng.widget.form.utils.DrawUtils;

/** Draws a column title on one line in the column title style over its background. */
public class TitleDrawFormat implements ITitleDrawFormat {
    private boolean drawDecoration = true;

    /** Sets whether the title background is drawn (true by default). */
    public void setDrawDecoration(boolean drawDecoration) {
        this.drawDecoration = drawDecoration;
    }

    @Override
    public int measureWidth(Column column, TableConfig config) {
        Paint paint = config.getPaint();
        config.getColumnTitleStyle().fillPaint(paint);
        return (int) paint.measureText(column.getColumnName() == null ? "" : column.getColumnName());
    }

    @Override
    public int measureHeight(TableConfig config) {
        return DrawUtils.getTextHeight(config.getColumnTitleStyle(), config.getPaint());
    }

    @Override
    public void draw(Canvas canvas, Column column, Rect cellRect, TableConfig config) {
        boolean drawn = drawBackground(canvas, column, cellRect, config);
        Paint paint = config.getPaint();
        config.getColumnTitleStyle().fillPaint(paint);
        paint.setTextSize(paint.getTextSize() * config.getZoom());
        IBackgroundFormat<Column> bg = config.getColumnCellBackgroundFormat();
        if (drawn && bg.getTextColor(column) != Color.TRANSPARENT) {
            paint.setColor(bg.getTextColor(column));
        }
        if (column.getTitleAlign() != null) {
            paint.setTextAlign(column.getTitleAlign());
        }
        int padding = (int) (config.getHorizontalPadding() * config.getZoom());
        float x = DrawUtils.getTextX(cellRect.left + padding, cellRect.right - padding, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(column.getColumnName() == null ? "" : column.getColumnName(), x,
                cellRect.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }

    /** Draws the title background when the config has one; returns whether it drew. */
    public boolean drawBackground(Canvas canvas, Column column, Rect rect, TableConfig config) {
        IBackgroundFormat<Column> bg = config.getColumnCellBackgroundFormat();
        if (!drawDecoration || bg == null || !bg.isDraw(column)) {
            return false;
        }
        bg.drawBackground(canvas, rect, column, config.getPaint());
        return true;
    }
}
