// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.tip;

import android.graphics.Canvas;
import android.graphics.Rect;

/** A tip drawn over a table item (key C at a position), showing content S. */
public interface TipFormat<C, S> {
    /** Draws the tip for key at position, centred on centerX above bottom, kept inside contentBound. */
    void drawTip(Canvas canvas, float centerX, float bottom, Rect contentBound, C key, int position);

    /** Whether key at position shows a tip. */
    boolean isShowTip(C key, int position);

    /** The content the tip shows for key at position. */
    S format(C key, int position);
}
