/*
 * Rebinds a ReactSmartTable 50 ms after run() is called, by posting a refresh through the table's
 * postDelayed.
 */
package unnamed;

import com.sankuai.ng.business.common.mrn.ui.smarttable.ReactSmartTable;

/**
 * 增加延迟绑定
 */
public class  DelayedTableRefresher extends SmartTableBase implements Action2 {
    private final ReactSmartTable<Object> table;

    public DelayedTableRefresher(ReactSmartTable<Object> table) {
        this.table = table;
    }

    private void refresh() {
        bindTable(table);
    }

    @Override
    public void run() {
        DelayedTableRefresher that = this;
        table.postDelayed(() -> that.refresh(), 50);
    }
}
