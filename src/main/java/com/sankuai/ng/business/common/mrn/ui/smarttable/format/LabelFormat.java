/*
 * Draws a cell's value text left-aligned, then a rounded outlined box just to its right holding a
 * per-row label taken from the column's ListColumnConfig. measureWidth adds the label width and
 * paddings to the plain text width, and measureHeight makes room for the box's vertical padding.
 * All drawing and measuring runs on the table's shared Paint, which is restyled in place.
 * applyTextStyle sets colour, size and STROKE style, so draw calls it before the box outline and
 * then switches to FILL for the label text.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ListColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.draw.TextDrawFormat;
import com.sankuai.ng.widget.form.utils.DrawUtils;

public class LabelFormat extends TextDrawFormat<String> {


    /**
     * 文本和框框之间的间距
     */
    private final int horizontalPadding = ResourceHelper.getDimen(R.dimen.xn4);
    /**
     * 文本本身测量出的宽度
     */
    private int baseWidth;
    /**
     * 框框实际的文本和框框之间的间距
     */
    private final int textPadding = ResourceHelper.getDimen(R.dimen.xn8);
    /**
     * 框框实际的上下间距
     */
    private final int verticalPadding = ResourceHelper.getDimen(R.dimen.yn4);
    /**
     * 圆角
     */
    private final int cornerRadius = ResourceHelper.getDimen(R.dimen.xn4);


    @Override
    public int measureWidth(Column<String> column, int row, TableConfig table) {

        // Width of the value text alone; draw() measures each row's own value to place the box.
        baseWidth = super.measureWidth(column, row, table);
        if (!(column instanceof ReactColumn)) {
            return baseWidth;
        }

        ReactColumn<String> reactColumn = (ReactColumn<String>) column;
        if (reactColumn.getCellElement() == null) {
            return baseWidth;
        }
        // The cell element measures with the row's own style, so the shared paint must be styled
        // for this row before measuring.
        applyTextStyle(column, table.getPaint(), row);

        int width = reactColumn.getCellElement().measureWidth(table.getPaint(), row);

        // For example, a value width of 80, a label of 40, horizontalPadding 4 and textPadding 8
        // give 80 + 40 + 4 + 16 = 140.
        return baseWidth + width + horizontalPadding + textPadding * 2;
    }

    @Override
    public int measureHeight(Column<String> column, int index, TableConfig table) {

        int baseHeight = super.measureHeight(column, index, table);

        applyTextStyle(column, table.getPaint(), index);

        int textHeight = DrawUtils.getTextHeight(table.getPaint());

        // The box needs the text height plus verticalPadding above and below, and the larger base
        // height is kept when that is taller.
        return Math.max(baseHeight, textHeight + verticalPadding * 2);
    }


    @Override
    public void draw(Canvas canvas, Rect bound, CellPosition<String> cellPosition, TableConfig table) {
        // After release, drawing does nothing.
        if (isReleased()) {
            return;
        }
        // A row with null data draws nothing, not even its value text.
        if (cellPosition.data == null) {
            return;
        }

        final Paint paint = table.getPaint();


        setTextPaint(table, cellPosition, paint);


        // Turns the table's horizontal padding into zoomed pixels, rounded, as the value's start
        // offset.
        final int offset = Math.round(table.getHorizontalPadding() * table.getZoom());

        paint.setTextAlign(Paint.Align.LEFT);


        // The width must be measured now, with the value style, because applyTextStyle below
        // changes the text size before the box is placed.
        DrawUtils.drawText(canvas, paint, bound, offset, cellPosition.value);
        int valueWidth = (int) paint.measureText(cellPosition.value);


        if (!(cellPosition.column instanceof ReactColumn)) {
            return;
        }
        ReactColumn reactColumn = (ReactColumn) cellPosition.column;
        if (!(reactColumn.getCellElement() instanceof ListColumnConfig)) {
            return;
        }
        ListColumnConfig config = (ListColumnConfig) reactColumn.getCellElement();
        if (CollectionUtils2.isEmpty(config.getTexts())) {
            return;
        }

        // Labels are indexed by table row.
        String labelText = config.getTexts().get(cellPosition.row);
        if (StringUtils.isEmpty(labelText)) {
            return;
        }

        // This leaves the paint in STROKE style, so drawRoundRect draws only the outline.
        applyTextStyle(reactColumn, paint, cellPosition.row);

        int labelWidth = (int) paint.measureText(labelText);
        int boxHeight = DrawUtils.getTextHeight(table.getPaint());

        // For example, a left of 0, offset 10, value 60 and horizontalPadding 4 give a box from 74
        // to 74 + label width + 2 × textPadding. The box is centred vertically on the cell.
        int left = bound.left + offset + valueWidth + horizontalPadding;
        int right = labelWidth + left + textPadding * 2;
        int top = bound.centerY() - boxHeight / 2 - verticalPadding;
        int bottom = bound.centerY() + boxHeight / 2 + verticalPadding;

        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // FILL makes the label text solid rather than outlined. The LEFT alignment set earlier
        // still applies, so the label starts textPadding inside the box.
        paint.setStyle(Paint.Style.FILL);

        Rect boxRect = new Rect(left, top, right, bottom);

        DrawUtils.drawText(canvas, paint, boxRect, textPadding, labelText);
    }


    /**
     * Does nothing on a null paint. Otherwise it takes the row style from the cell element, or the
     * brand colour and default size when there is none, and it always ends in STROKE style.
     */
    public void applyTextStyle(Column column, Paint paint, int row) {
        if (paint != null) {
            if (column instanceof ReactColumn) {
                ReactColumn reactColumn = (ReactColumn) column;
                if (reactColumn.getCellElement() != null) {
                    reactColumn.getCellElement().applyPaint(paint, row);
                } else {
                    paint.setColor(ListColumnConfig.brandColor);
                    paint.setTextSize(ListColumnConfig.defaultTextSize);
                }
            } else {
                paint.setColor(ListColumnConfig.brandColor);
                paint.setTextSize(ListColumnConfig.defaultTextSize);
            }

            paint.setStyle(Paint.Style.STROKE);
        }
    }

}
