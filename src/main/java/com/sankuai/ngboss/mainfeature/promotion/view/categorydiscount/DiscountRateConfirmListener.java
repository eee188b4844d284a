/*
 * Applies one rate from the batch dialog to every leaf category in the edit page's items.
 * Categories without subcategories get the rate directly, while categories with subcategories only
 * have their subcategories set. Example: "85" over A (no subs) and B (subs B1, B2) sets A, B1 and
 * B2, and leaves B's own rate unchanged. The LiveData is then set to its own value so that
 * observers refresh the adapter, and finally the keyboard is hidden and the dialog dismissed.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;

import java.util.ArrayList;
import java.util.Iterator;

import com.sankuai.ngboss.baselibrary.utils.ListUtils;

public final class DiscountRateConfirmListener implements DiscountRateDialog.DiscountRateDialogListener {
    /**
     * Edit page whose view model items are changed; reached through accessViewModel.
     */
    final CategoryDiscountEditFragment fragment;

    DiscountRateConfirmListener(CategoryDiscountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDiscountRateConfirmed(String discountRate, Dialog dialog) {
        // Casts the LiveData value to ArrayList; the batch button only opens this dialog when the
        // items are not empty.
        Iterator it = ((ArrayList) CategoryDiscountEditFragment.accessViewModel(this.fragment).getCategoryItems().getValue()).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            CategoryDiscountItemVO categoryDiscountItemVO = (CategoryDiscountItemVO) next;
            if (ListUtils.isEmpty(categoryDiscountItemVO.getSubCategoryDto())) {
                categoryDiscountItemVO.setDiscountRate(discountRate);
            } else {
                ArrayList<CategoryDiscountItemVO> subCategoryDto = categoryDiscountItemVO.getSubCategoryDto();
                Iterator<CategoryDiscountItemVO> it2 = subCategoryDto.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    ((CategoryDiscountItemVO) next2).setDiscountRate(discountRate);
                }
            }
        }
        // Setting the same list again notifies observers, because the items were changed in place.
        CategoryDiscountEditFragment.accessViewModel(this.fragment).getCategoryItems().setValue(CategoryDiscountEditFragment.accessViewModel(this.fragment).getCategoryItems().getValue());
        FragmentActivity activity = this.fragment.getActivity();
        NgKeyboardUtils.hideKeyboard(activity);
        dialog.dismiss();
    }
}
