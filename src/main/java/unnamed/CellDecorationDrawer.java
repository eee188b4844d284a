/*
 * Draws and measures a decoration for each column item. TextItem columns use their own decorator
 * when one is set, and otherwise the drawer's single ContentElement; other columns are skipped.
 * Measuring through getSectionHeight also records the widest offset seen, and getItemOffset
 * returns that value, so heights must be measured before the offset is read.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Rect;

public class CellDecorationDrawer implements ItemDecorator {

    /**
     * Running maximum that is never reset; it only grows across calls.
     */
    private int maxWidth;
    private final ContentElement defaultPainter;

    public CellDecorationDrawer() {
        defaultPainter = new ContentElement();
    }

    @Override
    public void onDraw(Canvas c, Column item, Rect itemRect, DecorationStyle style) {

        // Non-TextItem columns get no drawing and, when measured, height 0 with maxWidth left
        // unchanged.
        if (!(item instanceof TextItem)) {
            return;
        }
        if (((TextItem) item).getDecorator() != null) {
            ((TextItem) item).getDecorator().onDraw(c, item, itemRect, style);
        } else {
            defaultPainter.draw(c, item, itemRect, style);
        }
    }

    @Override
    public int getSectionHeight(Column item, DecorationStyle style) {
        if (!(item instanceof TextItem)) {
            return 0;
        }
        if (((TextItem) item).getDecorator() == null) {
            // The default painter's width counts toward maxWidth for every measured item; for
            // example, widths 20 then 12 leave 20.
            maxWidth = Math.max(defaultPainter.measureWidth(style), maxWidth);
            return defaultPainter.measureHeight(item, style);
        } else {
            // A custom decorator's getItemOffset is taken as its width here.
            maxWidth = Math.max(((TextItem) item).getDecorator().getItemOffset(style), maxWidth);
            return ((TextItem) item).getDecorator().getSectionHeight(item, style);
        }
    }

    @Override
    public int getItemOffset(DecorationStyle style) {
        return maxWidth;
    }
}
