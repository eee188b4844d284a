package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickerDataProvider;

/**
 * Single-column picker source over the group list.
 */
public final class GroupPickerItemAdapter extends PickerDataProvider<DisplayCategoryGroupItem> {
    final List<DisplayCategoryGroupItem> data;

    @Override
    public int getColumnCount() {
        return 1;
    }

    GroupPickerItemAdapter(List<DisplayCategoryGroupItem> list) {
        this.data = list;
    }

    @Override
    public ArrayList<DisplayCategoryGroupItem> getItems() {
        return new ArrayList<>(this.data);
    }
}
