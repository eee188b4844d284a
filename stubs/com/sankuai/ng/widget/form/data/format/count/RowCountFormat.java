// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.count;

import com.sankuai.ng.widget.form.data.column.Column;

/** Total cell that shows how many values the column holds. */
public class RowCountFormat<T> implements CountFormatter<T, Integer> {
    private final Column<T> column;
    private int count;

    public RowCountFormat(Column<T> column) {
        this.column = column;
    }

    @Override
    public void count(T value) {
        count++;
    }

    @Override
    public String getCount() {
        return String.valueOf(count);
    }

    @Override
    public void clearCount() {
        count = 0;
    }

    public Column<T> getColumn() {
        return column;
    }
}
