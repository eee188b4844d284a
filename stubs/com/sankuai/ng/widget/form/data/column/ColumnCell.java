// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.column;

/** A column's title cell as drawn: the column and the cell's place and size on screen, in px. */
public class ColumnCell {
    public Column column;
    public int left;
    public int top;
    public int width;
    public int height;

    public ColumnCell(Column column, int left, int top, int width, int height) {
        this.column = column;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
