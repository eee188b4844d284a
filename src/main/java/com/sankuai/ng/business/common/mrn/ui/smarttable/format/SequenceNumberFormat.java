/*
 * Labels the sequence column. Row 1 gets the header text and later rows get their number counted
 * from 1. When showSubtotal is set, rows past the threshold get the total text instead.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.format.sequence.NumberSequenceFormat;

public class SequenceNumberFormat extends NumberSequenceFormat {

    private final int subtotalThreshold;
    private final boolean showSubtotal;

    public SequenceNumberFormat(int subtotalThreshold, boolean showSubtotal) {
        this.subtotalThreshold = subtotalThreshold;
        this.showSubtotal = showSubtotal;
    }

    @Override
    public String format(Integer curRow) {
        if (curRow == 1) {
            return "序号";
        }
        // With threshold 5, row 7 gives 6 > 5 and shows the total, while row 6 shows 5.
        if (showSubtotal && subtotalThreshold < curRow - 1) {
            return "合计";
        }
        return String.valueOf(curRow - 1);
    }

    @Override
    public void draw(Canvas canvas, int column, Rect bounds, TableConfig table) {
        super.draw(canvas, column, bounds, table);
    }
}
