/*
 * Global layout listener that, on each layout pass of the observed view tree, calls the inherited
 * updateLayout with the table given at construction.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.sankuai.ng.business.common.mrn.ui.smarttable.ReactSmartTable;

public class SmartTableLayoutListener extends SmartTableBase implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ReactSmartTable<Object> table;

    public SmartTableLayoutListener(ReactSmartTable<Object> table) {
        this.table = table;
    }

    @Override
    public void onGlobalLayout() {
        updateLayout(table);
    }
}
