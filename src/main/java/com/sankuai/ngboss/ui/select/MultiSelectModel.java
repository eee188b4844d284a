/*
 * Keeps a list of items plus a list of chosen ones for multi-choice selection, matching items by
 * getItemName, so two items with equal names count as one.
 */
package com.sankuai.ngboss.ui.select;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectModel<T extends SelectItem> implements SelectModel<T> {

    private List<T> allItems;
    private List<T> selectedItems = new ArrayList<>();

    @Override
    public List<T> getItems() {
        return allItems;
    }

    @Override
    public boolean isSelected(T t) {

        // Linear scan by name; TextUtils.equals treats two null names as equal.
        for (T selItem : selectedItems) {
            if (TextUtils.equals(selItem.getItemName(), t.getItemName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSingleSelect() {
        return false;
    }


    public void setItems(List<T> allItems) {
        this.allItems = allItems;
        // Replacing the items drops every earlier selection.
        selectedItems.clear();
    }

    public List<T> getSelectedItems() {
        // Returns the live list, so caller changes alter the selection.
        return selectedItems;
    }


    @Override
    public void toggleItem(T t) {
        if (isSelected(t)) {
            removeItem(t);
        } else {
            selectedItems.add(t);
        }
    }

    private void removeItem(T t) {
        for (int select = 0; select < selectedItems.size(); select++) {
            if (TextUtils.equals(t.getItemName(), selectedItems.get(select).getItemName())) {
                // Removes only the first name match, then stops.
                selectedItems.remove(select);
                break;
            }
        }
    }

    public void addAllItems(List<T> transOutItemDTOList) {
        // A null list clears the selection; otherwise already selected names are skipped, so no
        // duplicates enter.
        if (transOutItemDTOList == null) {
            selectedItems.clear();
            return;
        }
        for (T transOutItemDTO : transOutItemDTOList) {
            if (!isSelected(transOutItemDTO)) {
                selectedItems.add(transOutItemDTO);
            }
        }
    }
}
