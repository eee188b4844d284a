/*
 * Measures and draws table cell text with line wrapping. Width is the widest line of the text,
 * capped at the configured width. Height is the wrapped StaticLayout height at that width, raised
 * to at least minHeight. Drawing wraps the text to the cell bounds minus horizontal padding and
 * centers it vertically.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextCellRenderer<T> extends TextDrawFormat<T> {
    protected int width;
    protected TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected int minHeight;

    public TextCellRenderer(int width) {
        this.width = width;
    }

    @Override
    public int measureWidth(Column<T> columnInfo, int position, DecorationStyle decorationStyle) {
        Paint paint = decorationStyle.getPaint();
        decorationStyle.getContentStyle().fillPaint(paint);
        // Measures with the decoration style's shared paint, while measureHeight and drawItem use
        // this renderer's own textPaint.
        return Math.min(RectUtils.getMultiLineWidth(paint, splitLines(columnInfo.getText(position))), width);
    }

    public TextCellRenderer<T> setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    @Override
    public void drawItem(Canvas canvas, Rect bounds, CellInfo2<T> cellInfo, DecorationStyle s) {
        if (!isRecycled()) {
            configurePaint(s, cellInfo, textPaint);
            if (cellInfo.column.getTextAlign() != null) {
                textPaint.setTextAlign(cellInfo.column.getTextAlign());
            }

            // Padding scales with zoom and is removed from both sides; padding 10 at zoom 1.5
            // leaves the bounds width minus 30.
            int padding = (int) (s.getHorizontalPadding() * s.getZoom());
            int realWidth = bounds.width() - padding * 2;
            StaticLayout staticLayout = new StaticLayout(cellInfo.column.getText(cellInfo.row), textPaint, realWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0f, false);
            canvas.save();
            // A 100px cell holding a 40px layout starts the text 30px below bounds.top; x comes
            // from RectUtils.getTextX for the paint's alignment.
            canvas.translate(RectUtils.getTextX(bounds.left + padding, bounds.right - padding, textPaint), bounds.top + ((bounds.height() - staticLayout.getHeight()) / 2));
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int measureHeight(Column<T> columnInfo, int columnIndex, DecorationStyle decorationStyle) {
        decorationStyle.getContentStyle().fillPaint(textPaint);
        // The column text is looked up with columnIndex passed as its row argument.
        return Math.max(new StaticLayout(columnInfo.getText(columnIndex), textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getHeight(), minHeight);
    }
}
