// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/** Fills the item's rect with getBackgroundColor(t); items with a transparent colour get none. */
public abstract class BackgroundFormat<T> implements IBackgroundFormat<T> {

    /** Background colour of the item. */
    public abstract int getBackgroundColor(T t);

    @Override
    public boolean isDraw(T t) {
        return getBackgroundColor(t) != Color.TRANSPARENT;
    }

    @Override
    public void drawBackground(Canvas canvas, Rect rect, T t, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getBackgroundColor(t));
        canvas.drawRect(rect, paint);
    }

    @Override
    public int getTextColor(T t) {
        return Color.TRANSPARENT;
    }
}
