/*
 * Draws a sequence column at the left of a grid, with one cell per header row, data row and
 * footer. measure must run first: it reserves width*zoom pixels on the left of rect and
 * contentRect and stores bounds, cellRect and offset. drawDecorations reads those values to paint
 * the top corner background and the divider, then each vertically visible cell through drawItem.
 * Cell positions count from 1 through header rows, data rows and footer, and the model's renderer
 * receives position - 1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class StripeDecoration<T> implements ViewLayoutDrawer<DecorationModel<T>> {
    private int width;
    private Rect cellRect = new Rect();
    private Rect tmpRect = new Rect();
    private CanvasRenderer painter;
    private int offset;
    private Rect bounds;

    private void drawItem(Canvas canvas, Rect rect, int position, DecorationStyle decorationStyle) {
        Paint paint = decorationStyle.getPaint();
        ItemPainter<Integer> itemPainter = decorationStyle.getItemPainter();
        int color = 0;
        // The item painter draws first, and a non-zero value from measureItem overrides the
        // content paint color below.
        if (itemPainter != null) {
            itemPainter.drawItem(canvas, rect, position, decorationStyle.getPaint());
            color = itemPainter.measureItem(position);
        }
        if (decorationStyle.getBackgroundFormat() != null) {
            decorationStyle.getBackgroundStyle().fillPaint(paint);
            decorationStyle.getBackgroundFormat().drawItemBackground(canvas, position, rect, paint);
        }
        decorationStyle.getContentStyle().fillPaint(paint);
        if (color != 0) {
            paint.setColor(color);
        }
        this.painter.draw(canvas, position - 1, rect, decorationStyle);
    }

    private void drawBackground(Canvas canvas, Rect rect, Rect area, DecorationStyle decorationStyle) {
        canvas.save();
        // Clipped to the column's horizontal span so the corner fill cannot spill into the grid
        // content.
        canvas.clipRect(Math.max(this.cellRect.left, area.left), rect.top, rect.left, area.bottom);
        Paint paint = decorationStyle.getPaint();
        if (decorationStyle.getBackgroundColor() != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(decorationStyle.getBackgroundColor());
            canvas.drawRect(area, paint);
        }
        if (decorationStyle.getBackgroundFormat() != null) {
            decorationStyle.getBackgroundStyle().fillPaint(paint);
            decorationStyle.getBackgroundFormat().drawBackground(canvas, area, paint);
        }
        decorationStyle.onCornerDrawn();
        canvas.restore();
    }

    @Override
    public void measure(Rect rect, Rect contentRect, DecorationStyle decorationStyle) {
        this.bounds = rect;
        float zoom = decorationStyle.getZoom();
        // Zoom is capped at 1, so the column never grows beyond its set width.
        if (zoom > 1.0f) {
            zoom = 1.0f;
        }
        int sequenceWidth = (int) (this.width * zoom);
        boolean fixed = decorationStyle.isFixedSequence();
        Rect cell = this.cellRect;
        cell.top = rect.top;
        cell.bottom = rect.bottom;
        // A fixed sequence starts at the content's left edge; otherwise it starts at rect's left
        // edge.
        cell.left = fixed ? contentRect.left : rect.left;
        cell.right = cell.left + sequenceWidth;
        if (!fixed) {
            // Content moves right only by the part of the column not already covered by the gap
            // between rect and content. For example, width 60 and a gap of 20 give offset 40.
            int max = Math.max(0, sequenceWidth - (contentRect.left - rect.left));
            this.offset = max;
            contentRect.left += max;
            rect.left += sequenceWidth;
            return;
        }
        rect.left += sequenceWidth;
        contentRect.left += sequenceWidth;
        this.offset = sequenceWidth;
    }

    protected void drawDivider(Canvas canvas, Rect rect, DecorationStyle decorationStyle, int left, int top) {
        if (decorationStyle.getSequenceBackground() == null) {
            return;
        }
        // Vertically clamped to the bounds stored by measure.
        this.tmpRect.set(left, Math.max(this.bounds.top, top), rect.left, Math.min(this.bounds.bottom, rect.bottom));
        decorationStyle.getSequenceBackground().drawBackground(canvas, this.tmpRect, decorationStyle.getPaint());
    }

    public void drawDecorations(Canvas canvas, Rect rect, DecorationModel<T> decorationModel, DecorationStyle decorationStyle) {
        this.painter = decorationModel.getRenderer();
        float zoom = decorationStyle.getZoom();
        if (zoom > 1.0f) {
            zoom = 1.0f;
        }
        int rowCount = decorationModel.getRowCount();
        GridMeasure measure = decorationModel.getMeasure();
        int topHeight = measure.getTopHeight(zoom);
        float top = this.cellRect.top + topHeight;
        // measure moved rect.left past the column, so subtracting offset returns to the column's
        // left edge.
        int left = rect.left - this.offset;
        boolean fixedTitle = decorationStyle.isFixedTitle();
        int rectTop = rect.top;
        int clipTop = fixedTitle ? rectTop + topHeight : rectTop;
        boolean fixedHeader = decorationStyle.isFixedHeader();
        boolean fixedFooter = decorationStyle.isFixedFooter();
        // With a fixed header the top area stays on screen: either its full height, or only the
        // part not yet scrolled past. For example, topHeight 50 scrolled by 30 leaves 20.
        // Otherwise it scrolls with cellRect.
        float drawTop = fixedHeader ? rect.top + (fixedTitle ? measure.getTopHeight(zoom) : Math.max(0, topHeight - (rect.top - this.bounds.top))) : top;
        this.tmpRect.set(left, ((int) drawTop) - topHeight, rect.left, (int) drawTop);
        drawBackground(canvas, rect, this.tmpRect, decorationStyle);
        canvas.save();
        canvas.clipRect(left, clipTop, rect.left, rect.bottom);
        drawDivider(canvas, rect, decorationStyle, left, clipTop);
        int index = 0;
        if (decorationStyle.isShowHeaderRows()) {
            int row = 0;
            while (row < measure.getHeaderRowCount()) {
                int next = index + 1;
                float headerBottom = measure.getHeaderRowHeight() + drawTop;
                int headerBottomInt = (int) headerBottom;
                // Header cells are drawn only when they overlap rect vertically; their positions
                // still advance, so data row numbering stays stable.
                if (RectUtils.isInVerticalRange(rect, (int) top, headerBottomInt)) {
                    this.tmpRect.set(this.cellRect.left, (int) drawTop, this.cellRect.right, headerBottomInt);
                    drawItem(canvas, this.tmpRect, next, decorationStyle);
                }
                top += measure.getHeaderRowHeight();
                row++;
                index = next;
                drawTop = headerBottom;
            }
        }
        int clipBottom = rect.bottom;
        // A fixed footer is pinned to the visible bottom, and clipBottom stops data rows from
        // drawing over it.
        if (decorationModel.hasFooter() && fixedFooter) {
            int min = Math.min(rect.bottom, this.bounds.bottom);
            clipBottom = min - measure.getFooterHeight();
            this.tmpRect.set(this.cellRect.left, clipBottom, this.cellRect.right, min);
            // The footer's position follows all header rows and data rows.
            drawItem(canvas, this.tmpRect, index + rowCount + 1, decorationStyle);
        }
        // The extra clip keeps scrolling rows out of the fixed header and footer areas. It is
        // restored together with the outer clip at the end.
        if (fixedHeader || fixedFooter) {
            canvas.save();
            canvas.clipRect(left, drawTop, rect.left, clipBottom);
        }
        for (int row = 0; row < rowCount; row++) {
            index++;
            float rowBottom = top + (measure.getRowHeights()[row] * decorationStyle.getZoom());
            if (rect.bottom < this.cellRect.top) {
                break;
            }
            int rowTopInt = (int) top;
            int rowBottomInt = (int) rowBottom;
            // Rows outside rect are skipped, but top still advances so the rows after them stay
            // aligned.
            if (RectUtils.isInVerticalRange(rect, rowTopInt, rowBottomInt)) {
                this.tmpRect.set(this.cellRect.left, rowTopInt, this.cellRect.right, rowBottomInt);
                drawItem(canvas, this.tmpRect, index, decorationStyle);
            }
            top = rowBottom;
        }
        if (decorationModel.hasFooter() && !fixedFooter) {
            int footerIndex = index + 1;
            float footerBottom = top + measure.getFooterHeight();
            int footerTopInt = (int) top;
            int footerBottomInt = (int) footerBottom;
            if (RectUtils.isInVerticalRange(rect, footerTopInt, footerBottomInt)) {
                this.tmpRect.set(this.cellRect.left, footerTopInt, this.cellRect.right, footerBottomInt);
                drawItem(canvas, this.tmpRect, footerIndex, decorationStyle);
            }
        }
        if (fixedHeader || fixedFooter) {
            canvas.restore();
        }
        canvas.restore();
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
