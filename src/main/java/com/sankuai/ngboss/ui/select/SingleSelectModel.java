/*
 * Holds at most one chosen item, compared with others by name.
 */
package com.sankuai.ngboss.ui.select;

import android.text.TextUtils;

import java.util.List;

public class SingleSelectModel<T extends SelectItem> implements SelectModel<T> {

    private List<T> items;

    private T selectedItem;

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public boolean isSelected(T item) {
        // A null item, or no selection, is never selected.
        return selectedItem != null && item != null &&
                TextUtils.equals(selectedItem.getItemName(), item.getItemName());
    }

    @Override
    public boolean isSingleSelect() {
        return true;
    }

    @Override
    public void toggleItem(T item) {
        // Replaces the choice rather than clearing it, so picking the same item again keeps it
        // selected.
        selectedItem = item;
    }

    public void setItems(List<T> items) {
        this.items = items;
        this.selectedItem = null;
    }

    public T getSelectedItem() {
        return selectedItem;
    }
}
