/*
 * Measures and draws plain cell text with a TextPaint built from a Builder. Measured width is
 * capped at maxWidth and height is always padding. Text colour and size are copied from the
 * table's content style on the first draw, unless init was called earlier, and the builder's
 * alignment is kept. Measuring uses the table's own paint, not textPaint.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.draw.TextDrawFormat;
import com.sankuai.ng.widget.form.utils.DrawUtils;

public class TextFormat<T> extends TextDrawFormat<T> {

    /**
     * Cap on measured width. It stays 0 unless setMaxWidth is called, in which case measureWidth
     * returns 0.
     */
    protected int maxWidth;
    protected int padding;
    protected TextPaint textPaint;
    /**
     * Set by init. draw checks it so the content style is applied only once per instance.
     */
    protected boolean initialized;

    /**
     * The text paint is set up here. Its colour and size are taken from the table's
     * content style once, on init or the first draw.
     */
    private TextFormat(Builder builder) {
        maxWidth = builder.maxWidth;
        padding = builder.padding;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(builder.align);
        textPaint.setColor(builder.textColor);
        textPaint.setTextSize(builder.textSize);
    }

    @Override
    public int measureWidth(Column<T> column, int countOfRecords, TableConfig table) {
        // The table's shared paint is refilled with the content style before the cell text is
        // measured.
        Paint defPaint = table.getPaint();
        table.getContentStyle().fillPaint(defPaint);
        return Math.min(DrawUtils.getTextWidth(defPaint, column.getCellText(countOfRecords)), maxWidth);
    }

    @Override
    public int measureHeight(Column<T> column, int countOfRecords, TableConfig table) {
        // Height ignores the text and is just the configured padding.
        return padding;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds, CellPosition<T> cellPosition, TableConfig table) {
        if (isDrawSkipped()) return;
        if (!initialized) init(table);
        //绘制文字
        String textStr = cellPosition.value;
        // Text is placed inside bounds using the table's horizontal padding.
        DrawUtils.drawText(canvas, textPaint, bounds, table.getHorizontalPadding(), textStr);
    }

    public void init(TableConfig table) {
        // Takes colour and size from the table's content style, keeping the builder's alignment.
        Paint.Align align = textPaint.getTextAlign();
        table.getContentStyle().fillPaint(textPaint);
        textPaint.setTextAlign(align);
        initialized = true;
    }

    public static <T> Builder<T> builder(Context context) {
        return new Builder<>(context);
    }

    public static class Builder<T> {
        private int maxWidth;
        private int padding;
        private int textColor;
        private float textSize;
        /**
         * Alignment stays LEFT unless setAlign is called.
         */
        private Paint.Align align = Paint.Align.LEFT;
        private Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder<T> setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder<T> setAlign(Paint.Align align) {
            this.align = align;
            return this;
        }

        public TextFormat<T> build() {
            return new TextFormat<>(this);
        }
    }
}
