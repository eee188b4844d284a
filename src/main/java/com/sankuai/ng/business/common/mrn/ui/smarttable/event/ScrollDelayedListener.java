/*
 * Reports the table's scroll state 50 ms after each scroll change by posting to the table view.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import com.sankuai.ng.business.common.mrn.ui.smarttable.ReactSmartTable;
import com.sankuai.ng.widget.form.listener.ScrollDelayCallback;

public class ScrollDelayedListener extends ScrollStateNotifier implements ScrollDelayCallback {
    private final ReactSmartTable<Object> table;

    public ScrollDelayedListener(ReactSmartTable<Object> table) {
        this.table = table;
    }

    private void sendScrollStateDelayed() {
        super.sendScrollState(table);
    }

    @Override
    public void onScrollChanged() {
        // Each change posts its own runnable, so a burst of changes sends one event per change,
        // and each event reads the state when its delay ends.
        table.postDelayed(this::sendScrollStateDelayed, 50);
    }
}
