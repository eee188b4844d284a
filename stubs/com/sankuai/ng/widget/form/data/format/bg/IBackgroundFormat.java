// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Background of a table part (cell, title, row), chosen per item. */
public interface IBackgroundFormat<T> {
    /** Whether the item gets a background. */
    boolean isDraw(T t);

    /** Fills rect with the item's background. */
    void drawBackground(Canvas canvas, Rect rect, T t, Paint paint);

    /** Text colour over the background; TRANSPARENT keeps the style's colour. */
    int getTextColor(T t);
}
