// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.sequence;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.utils.DrawUtils;

/** Draws the number of a row (or column) in the table's sequence strip, centred in its bounds. */
public class NumberSequenceFormat {

    /** The text shown for the given 1-based position. */
    public String format(Integer position) {
        return String.valueOf(position);
    }

    /** Draws format(position) centred in bounds in the content style. */
    public void draw(Canvas canvas, int position, Rect bounds, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        paint.setTextAlign(Paint.Align.CENTER);
        DrawUtils.drawText(canvas, paint, bounds, 0, format(position));
    }
}
