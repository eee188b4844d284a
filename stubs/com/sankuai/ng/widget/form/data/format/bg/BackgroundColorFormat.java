// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/** Fills a whole table part (title row, content, totals row, row numbers) with one colour. */
public class BackgroundColorFormat {
    private final int backgroundColor;

    public BackgroundColorFormat(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Fills rect with the colour; a transparent colour draws nothing. */
    public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
        if (backgroundColor == Color.TRANSPARENT) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRect(rect, paint);
    }
}
