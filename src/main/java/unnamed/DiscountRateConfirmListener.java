/*
 * Confirm handler for the dialog that sets one discount rate for the whole list. It mutates the
 * items held in the fragment's view model LiveData in place, then sets that same list back so that
 * observers redraw, hides the soft keyboard and closes the dialog. The LiveData value and the
 * fragment's activity must be non-null, because checkNotNull throws on either.
 */
package unnamed;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountDialog;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public final class DiscountRateConfirmListener implements CategoryDiscountDialog.ConfirmClickListener {
  /**
   * Used to reach the view model through the static accessor and to get the activity whose
   * keyboard is hidden.
   */
  final PromotionCategoryDiscountFragment fragment;

  // Applies the rate to every category, or to all sub categories where a category has them
  @Override
  public void onConfirm(String discountRate, Dialog dialog) {
    Object items =
        PromotionCategoryDiscountFragment.access$getViewModel(fragment)
            .getCategoryDiscountItemsLiveData()
            .getValue();
    Intrinsics.checkNotNull(items);
    Iterator iterator = ((ArrayList) items).iterator();

    while (iterator.hasNext()) {
      CategoryDiscountItemVO item = (CategoryDiscountItemVO) iterator.next();
      if (!CollectionUtils.isEmpty(item.getSubCategoryDto())) {
        ArrayList<CategoryDiscountItemVO> subCategoryDto = item.getSubCategoryDto();
        Intrinsics.checkNotNull(subCategoryDto);
        Iterator<CategoryDiscountItemVO> subIterator = subCategoryDto.iterator();
        while (subIterator.hasNext()) {
          CategoryDiscountItemVO subCategoryItem = subIterator.next();
          subCategoryItem.setDiscountRate(discountRate);
        }
        // A parent that has sub categories keeps its own rate unchanged; only its children receive
        // the new value.
        continue;
      }
      item.setDiscountRate(discountRate);
    }

    // The items were changed in place, so the list is set back unchanged; setValue still
    // dispatches to the fragment's observer, which pushes the list into the adapter.
    PromotionCategoryDiscountFragment.access$getViewModel(fragment)
        .getCategoryDiscountItemsLiveData()
        .setValue(
            PromotionCategoryDiscountFragment.access$getViewModel(fragment)
                .getCategoryDiscountItemsLiveData()
                .getValue());
    FragmentActivity activity = fragment.getActivity();
    Intrinsics.checkNotNull(activity);
    NgKeyboardUtils.hideSoftInput(activity);
    dialog.dismiss();
  }

  DiscountRateConfirmListener(PromotionCategoryDiscountFragment fragment) {
    this.fragment = fragment;
  }
}
