// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.table;

import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.sequence.NumberSequenceFormat;

import java.util.List;

/**
 * TableData whose columns read their values from the row objects (a Map's key or a field of the
 * column's field name), with an optional check-box column in front.
 */
public class BaseTableData<T> extends TableData<T> {
    private boolean useCheckedColumn;
    private int checkColumnWidth;
    private NumberSequenceFormat ySequenceFormat = new NumberSequenceFormat();

    @SuppressWarnings("unchecked")
    public BaseTableData(String tableName, List<T> dataList, List<Column> columns) {
        super(tableName, dataList, columns);
        for (Column column : getColumns()) {
            column.fillData((List<Object>) getDataList());
        }
    }

    public boolean isUseCheckedColumn() {
        return useCheckedColumn;
    }

    public void setUseCheckedColumn(boolean useCheckedColumn) {
        this.useCheckedColumn = useCheckedColumn;
    }

    public int getCheckColumnWidth() {
        return checkColumnWidth;
    }

    public void setCheckColumnWidth(int checkColumnWidth) {
        this.checkColumnWidth = checkColumnWidth;
    }

    /** Whether the table shows a totals row: some column has a total format. */
    public boolean isShowCount() {
        for (Column column : getColumns()) {
            if (column.getCountFormat() != null) {
                return true;
            }
        }
        return false;
    }

    /** How the row numbers column labels each row. */
    public NumberSequenceFormat getYSequenceFormat() {
        return ySequenceFormat;
    }

    public void setYSequenceFormat(NumberSequenceFormat ySequenceFormat) {
        this.ySequenceFormat = ySequenceFormat;
    }
}
