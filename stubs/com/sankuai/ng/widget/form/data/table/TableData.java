// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.table;

import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.draw.DrawFormat;
import com.sankuai.ng.widget.form.data.format.title.ITitleDrawFormat;
import com.sankuai.ng.widget.form.data.format.title.TitleDrawFormat;

import java.util.ArrayList;
import java.util.List;

/** What a SmartTable shows: a name, the row objects and the columns that read them. */
public class TableData<T> {
    private String tableName;
    private List<T> dataList;
    private List<Column> columns;
    private ITitleDrawFormat titleDrawFormat = new TitleDrawFormat();

    public TableData(String tableName, List<T> dataList, List<Column> columns) {
        this.tableName = tableName;
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        this.columns = columns == null ? new ArrayList<Column>() : columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** Number of content rows: the longest column. */
    public int getRowCount() {
        int count = 0;
        for (Column column : columns) {
            count = Math.max(count, column.getDatas().size());
        }
        return count;
    }

    /** Gives every column the same content format. */
    @SuppressWarnings("unchecked")
    public void setDrawFormat(DrawFormat format) {
        for (Column column : columns) {
            column.setDrawFormat(format);
        }
    }

    /** Format of the column titles of columns that have none of their own. */
    public ITitleDrawFormat getTitleDrawFormat() {
        return titleDrawFormat;
    }

    public void setTitleDrawFormat(ITitleDrawFormat titleDrawFormat) {
        this.titleDrawFormat = titleDrawFormat;
    }
}
