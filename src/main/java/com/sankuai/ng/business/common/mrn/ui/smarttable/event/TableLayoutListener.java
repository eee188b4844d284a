/*
 * Sends a fresh scroll state each time the table's view tree finishes a layout pass, so JavaScript
 * learns the scroll ability after size or content changes.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.view.ViewTreeObserver;

import com.sankuai.ng.business.common.mrn.ui.smarttable.ReactSmartTable;

public class TableLayoutListener extends ScrollStateNotifier implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ReactSmartTable<Object> table;

    public TableLayoutListener(ReactSmartTable<Object> table) {
        this.table = table;
    }

    @Override
    public void onGlobalLayout() {
        super.sendScrollState(table);
    }
}
