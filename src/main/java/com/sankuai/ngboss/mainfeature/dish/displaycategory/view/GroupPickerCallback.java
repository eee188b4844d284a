/*
 * Handles confirmation in the group wheel for one endpoint row. It closes the dialog and takes the
 * first picked group, which is null when the picked list is empty; in that case it only dismisses.
 * It asks the fragment to show the type tip and then writes the group's code and name into the
 * row's EndPointSetting. Cancel does nothing.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.app.Dialog;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;

import java.util.ArrayList;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.databinding.DishCategorySettingItemBinding;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener;

public final class GroupPickerCallback implements WheelConfirmListener<DisplayCategoryGroupItem> {
    /**
     * This row's binding, captured when the picker opened, so the pick edits only that row.
     */
    final DishCategorySettingItemBinding categoryBinding;
    final DisplayCategorySettingFragment fragment;

    GroupPickerCallback(DishCategorySettingItemBinding endPointBinding, DisplayCategorySettingFragment displayCategorySettingFragment) {
        this.categoryBinding = endPointBinding;
        this.fragment = displayCategorySettingFragment;
    }

    @Override
    public void onConfirm(ArrayList<DisplayCategoryGroupItem> datas, Dialog dialog) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        EndPointSetting endPointSetting = this.categoryBinding.getEndPointSetting();
        if (endPointSetting == null) {
            // Setting built with all constructor defaults
            endPointSetting = new EndPointSetting(null, "", "", null);
        }
        DisplayCategoryGroupItem displayCategoryGroupItem = (DisplayCategoryGroupItem) CollectionUtils.getOrNull(datas, 0);
        if (displayCategoryGroupItem != null) {
            DisplayCategorySettingFragment displayCategorySettingFragment = this.fragment;
            DishCategorySettingItemBinding itemBinding = this.categoryBinding;
            // The tip runs before setCategoryGroupCode, so it still sees the old code to compare
            // against.
            DisplayCategorySettingFragment.showSettingTipsFor(displayCategorySettingFragment, endPointSetting, displayCategoryGroupItem);
            endPointSetting.setCategoryGroupCode(displayCategoryGroupItem.getCode());
            endPointSetting.setCategoryGroupName(displayCategoryGroupItem.getName());
            // Rebinding pushes the changed code and name into the row's views.
            itemBinding.setEndPointSetting(endPointSetting);
        }
    }

    @Override
    public void onCancel() {
    }
}
