// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.utils.DrawUtils;

/** Draws a cell's text wrapped at a fixed width and cut to at most maxLines lines, ending in "…". */
public class MultiLineDrawFormat<T> extends TextDrawFormat<T> {
    private final int width;
    private final int maxLines;
    private final TextPaint textPaint = new TextPaint();

    public MultiLineDrawFormat(int width, int maxLines) {
        this.width = width;
        this.maxLines = maxLines;
    }

    private StaticLayout layout(Column<T> column, int position, TableConfig config) {
        config.getContentStyle().fillPaint(textPaint);
        textPaint.setTextSize(textPaint.getTextSize() * config.getZoom());
        String text = column.getCellText(position);
        return DrawUtils.createStaticLayout(text, 0, text.length(), textPaint, width, Layout.Alignment.ALIGN_NORMAL,
                TextDirectionHeuristics.LOCALE, 1f, 0f, false, TextUtils.TruncateAt.END, width, maxLines);
    }

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        return width;
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        return layout(column, position, config).getHeight();
    }

    @Override
    public void draw(Canvas canvas, Rect cellRect, CellPosition<T> pos, TableConfig config) {
        if (isDrawSkipped()) {
            return;
        }
        StaticLayout layout = layout(pos.column, pos.row, config);
        canvas.save();
        canvas.translate(cellRect.left + config.getHorizontalPadding() * config.getZoom(),
                cellRect.centerY() - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
