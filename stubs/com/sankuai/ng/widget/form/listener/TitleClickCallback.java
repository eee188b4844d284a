// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.listener;

import android.graphics.PointF;

import com.sankuai.ng.widget.form.data.column.ColumnCell;

/** Told when a column title is tapped: the title cell and the tap point. */
public interface TitleClickCallback {
    void onTitleClick(ColumnCell header, PointF clickPoint);
}
