/*
 * Table data for the React table that decides, right after the base class is built, whether to
 * show the check column. The check column is shown only if at least one column has a check config
 * and the data list is not empty.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.table.BaseTableData;

import java.util.List;

public class SmartTableData extends BaseTableData<Object> {
    public SmartTableData(String tableName, List list, List<Column> columns) {
        super(tableName, list, columns);
        initState();
    }

    private void initState() {
        // With no columns, both the check-column flag and its width stay at the base class
        // defaults.
        if (CollectionUtils2.isEmpty(getColumns())) {
            return;
        }
        boolean isUseCheckedColumn = false;
        // The scan stops at the first column with a check config; null columns are skipped.
        for (int i = 0; i < getColumns().size(); i++) {
            Column column = getColumns().get(i);
            if (null != column && null != column.getCheckConfig()) {
                isUseCheckedColumn = true;
                break;
            }
        }
        setUseCheckedColumn(isUseCheckedColumn && !CollectionUtils2.isEmpty(getDataList()));
        // The width is set whenever columns exist, even if the check column ends up hidden.
        setCheckColumnWidth(ResourceHelper.getDimen(R.dimen.yn40));
    }

}
