// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.core;

/** Scroll state of a SmartTable: how far its content is moved. */
public class MatrixHelper {
    private boolean zoomEnabled;
    int translateX;
    int translateY;

    /** Sets whether the table may be zoomed (the stand-in keeps zoom 1 and only scrolls). */
    public MatrixHelper P(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }
}
