package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

import java.util.List;

/**
 * The rows of a selection list and which of them are selected. Rows are matched by
 * getItemName(); CommandCallback holds one selected row, AreaSelection several.
 */
public abstract class SelectState<T extends SelectItem> {

    private List<T> data;

    /**
     * Returns the rows, or null before any are set.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the rows; the selection is kept.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * Whether the row is selected.
     */
    public abstract boolean isSelected(T item);

    /**
     * Applies a tap on the row to the selection.
     */
    public abstract void toggle(T item);

    /**
     * Whether several rows can be selected at once.
     */
    public abstract boolean isMultiSelect();

    /**
     * Whether two rows stand for the same item (equal names; null matches nothing).
     */
    protected static boolean sameItem(SelectItem a, SelectItem b) {
        return a != null && b != null && android.text.TextUtils.equals(a.getItemName(), b.getItemName());
    }
}
