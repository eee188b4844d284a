/*
 * Contract for table cell configurations: prepare loads resources such as bitmaps (a no-op unless
 * overridden), applyPaint sets a Paint up for a row, and measureWidth returns that row's width.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.content.Context;
import android.graphics.Paint;

import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.BitmapLoader;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.SmartTableParser.LoadListener;

public abstract class BaseCellConfig {

    public void prepare(Context context, BitmapLoader loader, LoadListener listener) {
        // No-op by default
    }


    public abstract int measureWidth(Paint paint, int rowIndex);

    public abstract void applyPaint(Paint paint, int rowIndex);
}
