/*
 * Renders a table cell's text as lines split on newlines, and measures width and height with the
 * same split lines it draws. The measure methods style the paint from the content style alone.
 * drawItem also applies any nonzero item-painter color, the zoom factor and the column's
 * alignment. Split results are cached per string behind soft references, so memory pressure can
 * drop them and they are rebuilt on demand.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class TextDrawFormat<T> implements ChartRenderer<T> {
    /**
     * Keys are whole cell strings and entries are never removed; only their arrays may be cleared
     * by the collector.
     */
    private Map<String, SoftReference<String[]>> splitCache = new HashMap<>();
    /**
     * Set by prepareLayout and read through isRecycled; nothing in this class resets it.
     */
    private boolean recycled;


    @Override
    public int measureWidth(Column<T> column, int cellPos, DecorationStyle decorationStyle) {
        Paint painter = decorationStyle.getPaint();
        decorationStyle.getContentStyle().fillPaint(painter);
        return RectUtils.getMultiLineWidth(painter, splitLines(column.getDataText(cellPos)));
    }

    @Override
    public int measureHeight(Column<T> column, int cellPos, DecorationStyle decorationStyle) {
        Paint painter = decorationStyle.getPaint();
        decorationStyle.getContentStyle().fillPaint(painter);
        return RectUtils.getMultiLineHeight(painter, splitLines(column.getDataText(cellPos)));
    }

    @Override
    public void drawItem(Canvas cas, Rect targetRect, CellInfo2<T> cellInfo, DecorationStyle decorationStyle) {
        Paint painter = decorationStyle.getPaint();
        configurePaint(decorationStyle, cellInfo, painter);
        // Alignment is changed only when the column sets one; otherwise the paint keeps whatever
        // alignment it already had.
        if (cellInfo.column.getTextAlign() != null) {
            painter.setTextAlign(cellInfo.column.getTextAlign());
        }
        String content = cellInfo.value;
        drawLines(cas, content, targetRect, painter, decorationStyle);

    }


    protected void drawLines(Canvas cas, String content, Rect targetRect, Paint painter, DecorationStyle style) {
        String[] lines = splitLines(content);
        RectUtils.drawMultiText(cas, painter, targetRect, lines);
    }

    public void configurePaint(DecorationStyle decorationStyle, CellInfo2<T> cellInfo, Paint painter) {
        decorationStyle.getContentStyle().fillPaint(painter);
        ItemPainter<CellInfo2> itemPainter = decorationStyle.getItemPainter();
        // measureItem is called twice, and a result of 0 keeps the content style's color.
        if (itemPainter != null && itemPainter.measureItem(cellInfo) != 0) {
            painter.setColor(itemPainter.measureItem(cellInfo));
        }
        // Scales the paint's current text size, so a size of 14 at zoom 1.5 draws at 21.
        painter.setTextSize(painter.getTextSize() * decorationStyle.getZoom());
    }

    //Cache split String
    protected String[] splitLines(String content) {
        String[] lines = null;
        // The soft reference may already be cleared, so a null array falls through to a fresh
        // split.
        if (splitCache.get(content) != null) {
            lines = splitCache.get(content).get();
        }
        if (lines == null) {
            // "a\nb" gives two lines, and String.split drops trailing empty strings, so "a\n"
            // gives one.
            lines = content.split("\n");
            splitCache.put(content, new SoftReference<>(lines));
        }
        return lines;
    }

    @Override
    public void prepareLayout(DecorationStyle decorationStyle) {
        Log.d("TextDrawFormat", hashCode() + ": recycled");
        this.recycled = true;
    }

    protected boolean isRecycled() {
        return this.recycled;
    }


}
