package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

import java.util.List;

/**
 * Single-choice selection: a tap selects the row and replaces the previous choice.
 */
public class CommandCallback<T extends SelectItem> extends SelectState<T> {

    private T selected;

    /**
     * Sets the rows to choose from.
     */
    public void setOptions(List<T> options) {
        setData(options);
    }

    /**
     * Returns the chosen row, or null when none is chosen.
     */
    public T getSelected() {
        return selected;
    }

    /**
     * Chooses the row (null clears the choice).
     */
    public void setSelected(T selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected(T item) {
        return sameItem(selected, item);
    }

    @Override
    public void toggle(T item) {
        selected = item;
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }
}
