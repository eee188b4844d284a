/*
 * Lays out a row of labelled sub-cells inside one cell using per-row width lists from the column's
 * ContentConfig. Each sub-cell is followed by a gap of twice columnGap, with an optional vertical
 * divider centred in that gap. draw first draws the dividers on a translated canvas, then draws
 * each sub-cell's text centred in its computed Rect. Both passes walk the same widths, so their x
 * positions match. Rects are kept in cellRects and reused across rows and draws, and release turns
 * later draws into no-ops.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ContentConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.draw.DrawFormat;
import com.sankuai.ng.widget.form.utils.DrawUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class SeparatorFormat implements DrawFormat<String> {

    // 分隔线的上下边距
    private static final int lineInset = ResourceHelper.getDimen(R.dimen.yn10);

    /**
     * 兼容标签之间的距离因素
     */
    private static final int columnGap = ResourceHelper.getDimen(R.dimen.xn7);


    private boolean disabled;

    private final Paint linePaint;

    /**
     * Grows to the largest sub-cell count seen. Entries are overwritten on each draw rather than
     * reallocated, so a Rect is valid only during the current drawSeparators call.
     */
    private final LinkedList<Rect> cellRects = new LinkedList<>();

    public SeparatorFormat() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
    }

    private void initPaint() {
        linePaint.setStrokeWidth(ResourceHelper.getDimen(R.dimen.xn1));
        linePaint.setColor(ResourceHelper.getColor(R.color.widgetDisableTextColor));
    }

    /**
     * Columns that are not ContentConfig columns get 2 × columnGap. A row with no cells gets 0. A
     * row with cells gets the element's measured width plus 2 × columnGap for each gap between
     * tags. For example, a width of 100 with 3 tags and a columnGap of 7 gives 100 + 2 × 14 = 128.
     */
    @Override
    public int measureWidth(Column<String> column, int row, TableConfig table) {
        int width;
        if (!(column instanceof ReactColumn)) {
            width = columnGap;
        } else {
            ReactColumn reactColumn = (ReactColumn) column;
            if (reactColumn == null) {
                width = columnGap;
            } else {
                if (reactColumn.getCellElement() instanceof ContentConfig) {
                    ContentConfig contentConfig = (ContentConfig) reactColumn.getCellElement();
                    if (CollectionUtils2.isEmpty(contentConfig.getCells()) || row >= contentConfig.getCells().size()
                            || CollectionUtils2.isEmpty((Collection<?>) contentConfig.getCells().get(row))) {
                        width = 0;
                    } else {
                        int tagNum = contentConfig.getCells().get(row).size();

                        // The shared paint is styled for this row before the element measures it,
                        // so the measured width matches the drawn text.
                        contentConfig.applyPaint(table.getPaint(), row);
                        final int tagWidth = contentConfig.measureWidth(table.getPaint(), row);
                        return tagNum > 0 ? tagWidth + (tagNum - 1) * columnGap * 2 : columnGap * 2;
                    }
                } else {
                    width = columnGap;
                }
            }
        }
        return 2 * width;
    }

    @Override
    public int measureHeight(Column<String> column, int row, TableConfig table) {
        // The height is fixed and does not depend on the row.
        return ResourceHelper.getDimen(R.dimen.yn40);
    }

    @Override
    public void draw(Canvas canvas, Rect rect, CellPosition<String> cellPosition, TableConfig table) {
        if (disabled) {
            return;
        }
        if (!(cellPosition.column instanceof ReactColumn)) {
            return;
        }
        ReactColumn reactColumn = (ReactColumn) cellPosition.column;
        if (reactColumn == null) {
            return;
        }

        if (!(reactColumn.getCellElement() instanceof ContentConfig)) {
            return;
        }
        ContentConfig contentConfig = (ContentConfig) reactColumn.getCellElement();
        // Styles the shared table paint for this row before the text pass, which uses that paint.
        contentConfig.applyPaint(table.getPaint(), cellPosition.row);

        // The start offset in zoomed pixels, rounded. It is used by both passes so that dividers
        // and text line up.
        int translateX = Math.round(table.getHorizontalPadding() * table.getZoom());

        drawDividers(canvas, rect, contentConfig, translateX, cellPosition.row);

        drawSeparators(canvas, rect, contentConfig, table, translateX, cellPosition.row);

    }

    private void drawSeparators(Canvas canvas, Rect rect, ContentConfig contentConfig, TableConfig table, int translateX, int row) {
        canvas.save();

        final int left = rect.left + translateX;
        final int top = rect.top;
        final int bottom = rect.bottom;

        int currentLine = left;

        // Rows without a width list draw no text.
        if (CollectionUtils2.isEmpty(contentConfig.getWidths()) || contentConfig.getWidths().size() <= row) {
            return;
        }

        List<Integer> lineWidth = contentConfig.getWidths().get(row);

        if (CollectionUtils2.isEmpty(lineWidth)) {
            return;
        }

        final int separatorColumns = lineWidth.size();

        for (int i = 0; i < separatorColumns; i++) {
            final int line = lineWidth.get(i);
            final int right = currentLine + line;

            // Adds a Rect the first time this index is reached and otherwise reuses the stored
            // one.
            if (cellRects.size() < i + 1) {
                cellRects.add(new Rect(currentLine, top, right, bottom));
            } else {
                cellRects.get(i).set(currentLine, top, right, bottom);
            }
            // Skips the divider gap. For example, with widths [40, 60] and a columnGap of 7
            // starting at x0, the sub-cells span x0 to x0+40 and x0+54 to x0+114.
            currentLine = right + columnGap * 2;

            ContentConfig.CellConfig cellConfig = contentConfig.getCells().get(row).get(i);
            String text = cellConfig.getText();
            // Empty text is skipped, and so is a cell that isMergedAt reports as merged at this
            // row.
            if (!StringUtils.isEmpty(text) && !cellConfig.isMergedAt(row)) {

                table.getPaint().setTextAlign(Paint.Align.CENTER);

                // With CENTER alignment and a zero offset, the text is centred in the sub-cell's
                // Rect.
                DrawUtils.drawText(canvas, table.getPaint(), cellRects.get(i), 0, text);
            }
        }

        canvas.restore();
    }

    private void drawDividers(Canvas canvas, Rect rect, ContentConfig contentConfig, int translateX, int row) {
        if (CollectionUtils2.isEmpty(contentConfig.getWidths()) || contentConfig.getWidths().size() <= row) {
            return;
        }

        List<Integer> lineWidth = contentConfig.getWidths().get(row);

        if (CollectionUtils2.isEmpty(lineWidth)) {
            return;
        }

        canvas.save();

        canvas.translate(rect.left + translateX, 0.0f);

        final int separatorColumns = lineWidth.size();

        // Only the gaps between sub-cells get a divider, so n widths give n − 1 lines.
        for (int i = 0; i < separatorColumns - 1; i++) {
            final int line = lineWidth.get(i);

            if (contentConfig.isShowDivider()) {
                // The translations accumulate. Moving by width + columnGap places the line
                // mid-gap, and the second move by columnGap reaches the next sub-cell's start.
                // With the example widths, the divider lands at x0+47.
                canvas.translate(line + columnGap, 0.0f);
                canvas.drawLine(0.0f, rect.top + lineInset, 0.0f, rect.bottom - lineInset, linePaint);
                canvas.translate(columnGap, 0.0f);
            }
        }
        canvas.restore();
    }

    @Override
    public void release(TableConfig table) {
        disabled = true;
    }
}
