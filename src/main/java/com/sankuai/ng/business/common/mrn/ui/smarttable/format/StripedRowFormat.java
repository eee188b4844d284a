/*
 * Fills row backgrounds: row 1 with the selected background colour, other odd rows with white, and
 * even rows not at all.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.SmartTable;

/**
 * 设置交替行颜色
 */
public class StripedRowFormat extends RoundCornerFormat<Integer> {

    public StripedRowFormat(SmartTable table) {
        super(table);
    }

    @Override
    public int getBackgroundColor(Integer row) {
        // Zero means no colour, and drawBackground skips the fill for it, so row 4 draws nothing
        // while row 3 is filled white.
        int color = 0;
        if (row==1) {
            color = ResourceHelper.getColor(R.color.widgetSelectedBackgroundColor);
        } else if (row % 2 == 1){
            color = ResourceHelper.getColor(R.color.widgetBaseWhite);
        }

        return color;
    }

    @Override
    public void drawBackground(Canvas canvas, Rect bounds, Integer row, Paint paint) {
        int color = getBackgroundColor(row);
        if (color == 0) {
            return;
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bounds, paint);
    }
}
