// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.core;

import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.tip.TipFormat;

/** What a SmartTable draws with besides its columns: the tip shown over column titles. */
public class TableProvider {
    private TipFormat<Column, ?> tipFormat;

    public TipFormat<Column, ?> getTipFormat() {
        return tipFormat;
    }

    /** Sets the tip drawn over each column title that shows one (asked with position -1). */
    public void setTipFormat(TipFormat<Column, ?> tipFormat) {
        this.tipFormat = tipFormat;
    }
}
