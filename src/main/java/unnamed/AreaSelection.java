package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiple-choice selection: a tap adds the row to the selected rows or takes it out.
 */
public class AreaSelection<T extends SelectItem> extends SelectState<T> {

    private List<T> selectedItems = new ArrayList<>();

    /**
     * Returns the selected rows (the held list); empty when nothing is selected.
     */
    public List<T> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Replaces the selected rows; null clears them.
     */
    public void setSelectedItems(List<T> selectedItems) {
        this.selectedItems = selectedItems == null ? new ArrayList<>() : new ArrayList<>(selectedItems);
    }

    @Override
    public boolean isSelected(T item) {
        if (selectedItems == null) {
            return false;
        }
        for (T selectedItem : selectedItems) {
            if (sameItem(selectedItem, item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void toggle(T item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            if (sameItem(selectedItems.get(i), item)) {
                selectedItems.remove(i);
                return;
            }
        }
        selectedItems.add(item);
    }

    /**
     * Adds the row to the selected rows unless it is selected already.
     */
    public void select(T item) {
        if (!isSelected(item)) {
            toggle(item);
        }
    }

    @Override
    public boolean isMultiSelect() {
        return true;
    }
}
