/*
 * Base background format for the table that keeps reusable drawing objects for subclasses, one
 * Path, a corner-radius array and one RectF, and supplies a white default color.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.SmartTable;
import com.sankuai.ng.widget.form.data.format.bg.BackgroundFormat;

public class RoundCornerFormat<T> extends BackgroundFormat<T> {

    protected float cornerRadius = ResourceHelper.getDimensionPixelSize(R.dimen.xn6);
    protected SmartTable<T> table;
    protected Path path = new Path();
    /**
     * Eight values, an x and y radius per corner in the order addRoundRect reads them; subclasses
     * clear it with resetRadii and then set only the corners they round.
     */
    protected float[] radii = new float[]{
            0, 0,//top-left
            0, 0,//top-right
            0, 0,//bottom-right
            0, 0,//bottom-left
    };
    protected RectF rectF = new RectF();

    public RoundCornerFormat(SmartTable table) {
        this.table = table;
    }

    protected void resetRadii() {
        radii[0] = 0;
        radii[1] = 0;
        radii[2] = 0;
        radii[3] = 0;
        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;
    }

    /**
     * Returns the same RectF on every call, overwritten each time, so the result is valid only
     * until the next call.
     */
    protected RectF toRectF(Rect rect){
        rectF.left = rect.left;
        rectF.top = rect.top;
        rectF.right = rect.right;
        rectF.bottom = rect.bottom;
        return rectF;
    }

    @Override
    public int getBackgroundColor(T t) {
        return ResourceHelper.getColor(R.color.widgetBaseWhite);
    }
}
