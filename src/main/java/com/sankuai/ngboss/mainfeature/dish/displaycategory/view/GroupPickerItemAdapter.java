/*
 * Wheel data source over the group list used by GroupPickerDialog.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

public final class GroupPickerItemAdapter extends EmptyWheelSource<DisplayCategoryGroupItem> {
    final List<DisplayCategoryGroupItem> data;

    @Override
    public int size() {
        return 1;
    }

    GroupPickerItemAdapter(List<DisplayCategoryGroupItem> list) {
        this.data = list;
    }

    @Override
    public ArrayList<DisplayCategoryGroupItem> getAll() {
        // Each call returns a new ArrayList copied from the list it was given.
        return new ArrayList<>(this.data);
    }
}
