/*
 * Wraps the list of picked method entries; the list is stored and returned as the same reference,
 * with no copy.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SelectedDishMethodItemsVO {
    private List<DishMethodCategorySelectVO> selectedItems;

    public List<DishMethodCategorySelectVO> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<DishMethodCategorySelectVO> selectedItems) {
        this.selectedItems = selectedItems;
    }
}
