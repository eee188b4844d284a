/*
 * Draws image column titles whose bitmap comes from a ReactColumn's TitleItem. After the base
 * class draws, it stores where the image was placed into that TitleItem. The stored rectangle is a
 * copy of the base class's image rect, taken on the first draw that finds the item's bounds unset.
 * Later draws leave it unchanged.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleItem;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.title.ImageTitleDrawFormat;

public class ImageTitleFormat extends ImageTitleDrawFormat {
    private Context context;

    public ImageTitleFormat(Context context, int xMargin, int yMargin, int iconWidth, int iconHeight) {
        super(xMargin, yMargin, iconWidth, iconHeight);
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas, Column column, Rect bounds, TableConfig table) {
        super.draw(canvas, column, bounds, table);

        if (!(column instanceof ReactColumn)) {
            return;
        }
        ReactColumn sColumn = (ReactColumn) column;
        if (!(sColumn.getTitleElement() instanceof TitleItem)) {
            return;
        }
        TitleItem titleItem = (TitleItem) sColumn.getTitleElement();

        // Copying the rect keeps the item's bounds from sharing the base class's object.
        if (getImageRect() != null && titleItem.getBounds() == null) {
            titleItem.setBounds(new Rect(getImageRect()));
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected Bitmap getBitmap(Column column) {
        // A column that is not a ReactColumn, or whose title element is not a TitleItem, yields no
        // bitmap.
        if (column instanceof ReactColumn) {
            ReactColumn sColumn = (ReactColumn) column;
            if (!(sColumn.getTitleElement() instanceof TitleItem)) {
                return null;
            }
            TitleItem titleItem = (TitleItem) sColumn.getTitleElement();
            return titleItem.getImage();
        }
        return null;
    }

    @Override
    protected int getResourceId(Column column) {
        // Returns 0 for every column; the bitmap is supplied by getBitmap.
        return 0;
    }
}
