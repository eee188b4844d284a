// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data;

import com.sankuai.ng.widget.form.data.column.Column;

/** The cell being drawn: its column, the column's index and the row index. */
public class CellPosition<T> {
    public Column<T> column;
    public int row;
    public int col;
    /** The cell's text. */
    public String value;
    /** The cell's value as the column holds it (null past the end). */
    public T data;

    public CellPosition(Column<T> column, int row) {
        this.column = column;
        this.row = row;
        this.value = column.getCellText(row);
        this.data = row >= 0 && row < column.getDatas().size() ? column.getDatas().get(row) : null;
    }
}
