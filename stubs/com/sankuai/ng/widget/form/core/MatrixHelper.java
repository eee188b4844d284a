// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.core;

/** Scroll state of a SmartTable: how far its content is moved. */
public class MatrixHelper {
    private boolean zoomEnabled;
    int translateX;
    int translateY;
    /** The table this helper scrolls (null for a helper made on its own). */
    SmartTable<?> table;

    public MatrixHelper() {
    }

    MatrixHelper(SmartTable<?> table) {
        this.table = table;
    }

    /** Scrolls the table's content by dx, dy px, kept within the content. */
    public void scrollBy(int dx, int dy) {
        if (table != null) {
            table.scrollTable(dx, dy);
        }
    }

    /** Sets whether the table may be zoomed (the stand-in keeps zoom 1 and only scrolls). */
    public MatrixHelper P(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    private boolean singleTapImmediateHandle;

    /** Sets whether a single tap is handled at once (shrunk name, as the React Native table calls it). */
    public MatrixHelper a(boolean immediate) {
        singleTapImmediateHandle = immediate;
        return this;
    }

    public boolean isSingleTapImmediateHandle() {
        return singleTapImmediateHandle;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }
}
