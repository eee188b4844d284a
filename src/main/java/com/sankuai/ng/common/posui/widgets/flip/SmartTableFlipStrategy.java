package com.sankuai.ng.common.posui.widgets.flip;

import com.sankuai.ng.widget.form.core.SmartTable;

/**
 * Pages a SmartTable's content: each flip scrolls it by one visible page (the view's height or
 * width) in the given direction.
 */
public class SmartTableFlipStrategy {
    private SmartTable<?> table;

    public SmartTableFlipStrategy(SmartTable<?> table) {
        this.table = table;
    }

    public void flipUp() {
        if (table != null) {
            table.getMatrixHelper().scrollBy(0, -table.getHeight());
        }
    }

    public void flipDown() {
        if (table != null) {
            table.getMatrixHelper().scrollBy(0, table.getHeight());
        }
    }

    public void flipLift() {
        if (table != null) {
            table.getMatrixHelper().scrollBy(-table.getWidth(), 0);
        }
    }

    public void flipRight() {
        if (table != null) {
            table.getMatrixHelper().scrollBy(table.getWidth(), 0);
        }
    }

    /** Lets go of the table; later flips do nothing. */
    public void release() {
        table = null;
    }
}
