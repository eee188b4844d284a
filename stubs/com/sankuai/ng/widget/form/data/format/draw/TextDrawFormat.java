// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.utils.DrawUtils;

/** Draws a cell's text on one line in the content style, aligned as the column says. */
public class TextDrawFormat<T> implements DrawFormat<T> {

    private boolean released;

    /** Whether this format draws nothing: true once the table released it. */
    protected boolean isDrawSkipped() {
        return released;
    }

    /** Whether the table has released this format. */
    public boolean isReleased() {
        return released;
    }

    @Override
    public void release(TableConfig config) {
        released = true;
    }

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        return (int) paint.measureText(column.getCellText(position));
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        return DrawUtils.getTextHeight(config.getContentStyle(), config.getPaint());
    }

    @Override
    public void draw(Canvas canvas, Rect cellRect, CellPosition<T> pos, TableConfig config) {
        Paint paint = config.getPaint();
        setTextPaint(config, pos, paint);
        if (pos.column.getTextAlign() != null) {
            paint.setTextAlign(pos.column.getTextAlign());
        }
        int padding = (int) (config.getHorizontalPadding() * config.getZoom());
        float x = DrawUtils.getTextX(cellRect.left + padding, cellRect.right - padding, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = cellRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(pos.column.getCellText(pos.row), x, y, paint);
    }

    /** Fills the paint from the content style, scaled by the table's zoom. */
    protected void setTextPaint(TableConfig config, CellPosition<T> pos, Paint paint) {
        config.getContentStyle().fillPaint(paint);
        paint.setTextSize(paint.getTextSize() * config.getZoom());
    }
}
