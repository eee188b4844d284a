/*
 * Tree node for cells, linked upward only through parent, carrying public layout data and a column
 * config.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

public class CellLayout {
    public int depth;
    public int childCount;
    public String label;
    public int index;
    public int flags;
    private CellLayout parent;
    public Column config;

    /**
     * Recurses up the parent links until it reaches a node with no parent; a cycle among parents
     * would never end.
     */
    private CellLayout findRoot(CellLayout cellLayout) {
        if (cellLayout.getParent() != null) {
            return findRoot(cellLayout.getParent());
        }
        return cellLayout;
    }

    public CellLayout getParent() {
        return parent;
    }

    public CellLayout getRoot() {
        return findRoot(this);
    }

    public void setParent(CellLayout parent) {
        this.parent = parent;
    }
}
