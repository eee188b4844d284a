package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.BarcodeDishItemBinding;
import unnamed.MethodItemBinding;
import unnamed.DishMenuBatchBinding;
import unnamed.DishBatchPrintBinding;
import unnamed.SelectCategoryBinding;
import unnamed.MnemonicHeaderBinding;
import unnamed.SingleLineEditBinding;
import unnamed.DishMenuBatchBinding2;
import unnamed.RelativeLayoutBinding;
import unnamed.PriceListItemBinding;
import unnamed.ItemIndicatorBinding;
import unnamed.NgCheckBoxItemBinding;
import unnamed.RecyclerViewBinding;
import unnamed.SetCommonFragmentBinding;
import unnamed.DishMethodSettingBinding;
import unnamed.SetMethodListItemBinding;
import unnamed.SetMethodSelectFragmentBinding;
import unnamed.ItemGroupPriceBinding;
import unnamed.LoginBinding;
import unnamed.NgItemBinding;
import unnamed.DishMenuBatchBinding3;
import unnamed.DishDiscountSwitchBinding;
import unnamed.DishComboSettingBinding;
import unnamed.InventoryManagementBinding;
import unnamed.SaleStateBindingImpl;
import unnamed.UpdateSidesFragmentBinding;
import unnamed.UploadImageItemBinding;
import unnamed.DishCategoryOperationBinding;
import unnamed.EmptyItemBinding;
import unnamed.DishMenuBinding;
import unnamed.NgDishMenuItemBinding;
import unnamed.DishSelectionBinding2;
import unnamed.DishSelectFragmentBinding;
import unnamed.SelectedDishPopwindowBinding;
import unnamed.DishParameterBinding;
import unnamed.MethodCategoryManagerBinding;
import unnamed.OtherPriceFragmentBinding;
import unnamed.OtherPriceListItemBinding;
import unnamed.DishEditBinding2;
import unnamed.SortFragmentBinding;
import unnamed.DishPhotoIntroBinding2;
import unnamed.PhotoRecognizeBinding;
import unnamed.PhotoRecognizeResultBinding;
import unnamed.DishPhotoRecognizeResultBinding;
import unnamed.PictureFooterItemBinding;
import unnamed.PictureItemBinding;
import unnamed.PublishMenuDetailBinding;
import unnamed.PublishDetailItemBinding;
import unnamed.PublishDetailSkuItemBinding;
import unnamed.RecyclerViewBinding3;
import unnamed.qv1;
import unnamed.rv1;

/**
 * Each layout index has exactly one tag and one binding class, pinned in a single case below. If
 * the index passed in and the view's root tag disagree, inflation fails with
 * IllegalArgumentException instead of binding the wrong class to the view. Adding a layout in this
 * range means adding a case with both its tag literal and its class.
 */
public class DataBinderMapperImpl extends qv1 {
  // Creates the binding for layout indices 151..200, checking the view's layout tag first.
  private final ViewDataBinding createBindingForLayout(rv1 component, View view,
      int layoutId, Object tag) {
    // Every case either returns or throws, so control never falls through from one case into the
    // next. The order of the cases does not matter. The indices run without gaps from 151 to 200,
    // which gives fifty layouts.
    switch(layoutId) {
        case 151:{
          // equals is called on the string literal, so a null tag does not cause a
          // NullPointerException. It fails the match and reaches the throw below. The match is
          // exact and case-sensitive, including the "layout/" prefix and the "_0" suffix. A tag
          // that differs in any character is rejected.
          if(!"layout/ng_dish_menu_batch_change_barcode_dish_item_layout_0".equals(tag)) {
            // The received tag is joined into the message by string concatenation. A null tag
            // therefore appears as "Received: null", which separates a view with no tag from one
            // with a wrong tag.
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_barcode_dish_item_layout is invalid. Received: " + tag);
          }
          // The binding is constructed only after the tag check passes. A binding class is
          // therefore never built over a view inflated from a different layout, where its expected
          // child views might not exist.
          return new BarcodeDishItemBinding(component, view);
        }
        case 152:{
          if(!"layout/ng_dish_menu_batch_change_category_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_category_list_fragment is invalid. Received: " + tag);
          }
          return new SelectCategoryBinding(component, view);
        }
        case 153:{
          if(!"layout/ng_dish_menu_batch_change_mnemonic_code_list_header_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_mnemonic_code_list_header_layout is invalid. Received: " + tag);
          }
          return new MnemonicHeaderBinding(component, view);
        }
        case 154:{
          if(!"layout/ng_dish_menu_batch_change_mnemonic_code_list_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_mnemonic_code_list_item_layout is invalid. Received: " + tag);
          }
          return new SingleLineEditBinding(component, view);
        }
        case 155:{
          if(!"layout/ng_dish_menu_batch_change_price_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_price_list_fragment is invalid. Received: " + tag);
          }
          return new DishMenuBatchBinding2(component, view);
        }
        case 156:{
          if(!"layout/ng_dish_menu_batch_change_price_list_header_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_price_list_header_layout is invalid. Received: " + tag);
          }
          return new RelativeLayoutBinding(component, view);
        }
        case 157:{
          if(!"layout/ng_dish_menu_batch_change_price_list_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_price_list_item_layout is invalid. Received: " + tag);
          }
          return new PriceListItemBinding(component, view);
        }
        case 158:{
          if(!"layout/ng_dish_menu_batch_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_item_layout is invalid. Received: " + tag);
          }
          return new ItemIndicatorBinding(component, view);
        }
        case 159:{
          if(!"layout/ng_dish_menu_batch_method_select_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_method_select_item is invalid. Received: " + tag);
          }
          return new NgCheckBoxItemBinding(component, view);
        }
        case 160:{
          if(!"layout/ng_dish_menu_batch_recycler_view_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_recycler_view_fragment is invalid. Received: " + tag);
          }
          // This case and case 200 use different classes, RecyclerViewBinding and
          // RecyclerViewBinding3, for two different recycler layouts. They cannot be swapped,
          // because each is tied to its own tag.
          return new RecyclerViewBinding(component, view);
        }
        case 161:{
          if(!"layout/ng_dish_menu_batch_set_common_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_common_fragment is invalid. Received: " + tag);
          }
          return new SetCommonFragmentBinding(component, view);
        }
        case 162:{
          if(!"layout/ng_dish_menu_batch_set_method_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_method_list_fragment is invalid. Received: " + tag);
          }
          return new DishMethodSettingBinding(component, view);
        }
        case 163:{
          if(!"layout/ng_dish_menu_batch_set_method_list_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_method_list_item_layout is invalid. Received: " + tag);
          }
          return new SetMethodListItemBinding(component, view);
        }
        case 164:{
          if(!"layout/ng_dish_menu_batch_set_method_list_item_sub_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_method_list_item_sub_layout is invalid. Received: " + tag);
          }
          return new MethodItemBinding(component, view);
        }
        case 165:{
          if(!"layout/ng_dish_menu_batch_set_method_select_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_method_select_fragment is invalid. Received: " + tag);
          }
          return new SetMethodSelectFragmentBinding(component, view);
        }
        case 166:{
          if(!"layout/ng_dish_menu_batch_set_print_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_print_list_fragment is invalid. Received: " + tag);
          }
          return new DishBatchPrintBinding(component, view);
        }
        case 167:{
          if(!"layout/ng_dish_menu_batch_set_side_group_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_side_group_item_layout is invalid. Received: " + tag);
          }
          return new ItemGroupPriceBinding(component, view);
        }
        case 168:{
          if(!"layout/ng_dish_menu_batch_set_side_header_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_side_header_layout is invalid. Received: " + tag);
          }
          // The binding class names here do not follow the layout names. This case builds
          // LoginBinding for the side header layout, and 158 builds ItemIndicatorBinding for the
          // batch item layout. To find the case for a layout, search for its tag string, not a
          // class name.
          return new LoginBinding(component, view);
        }
        case 169:{
          if(!"layout/ng_dish_menu_batch_set_side_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_side_item_layout is invalid. Received: " + tag);
          }
          return new NgItemBinding(component, view);
        }
        case 170:{
          if(!"layout/ng_dish_menu_batch_unify_price_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_unify_price is invalid. Received: " + tag);
          }
          return new DishMenuBatchBinding3(component, view);
        }
        case 171:{
          if(!"layout/ng_dish_menu_batch_updata_discount_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_updata_discount_fragment is invalid. Received: " + tag);
          }
          return new DishDiscountSwitchBinding(component, view);
        }
        case 172:{
          if(!"layout/ng_dish_menu_batch_update_box_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_update_box_fragment is invalid. Received: " + tag);
          }
          return new DishComboSettingBinding(component, view);
        }
        case 173:{
          if(!"layout/ng_dish_menu_batch_update_inventory_switch_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_update_inventory_switch_fragment is invalid. Received: " + tag);
          }
          return new InventoryManagementBinding(component, view);
        }
        case 174:{
          if(!"layout/ng_dish_menu_batch_update_sale_state_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_update_sale_state_fragment is invalid. Received: " + tag);
          }
          // This is the only case here whose class name ends in Impl. Refer to it by that exact
          // name when matching it with the sale state layout tag.
          return new SaleStateBindingImpl(component, view);
        }
        case 175:{
          if(!"layout/ng_dish_menu_batch_update_sides_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_update_sides_fragment is invalid. Received: " + tag);
          }
          return new UpdateSidesFragmentBinding(component, view);
        }
        case 176:{
          if(!"layout/ng_dish_menu_batch_upload_image_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_upload_image_item_layout is invalid. Received: " + tag);
          }
          return new UploadImageItemBinding(component, view);
        }
        case 177:{
          if(!"layout/ng_dish_menu_batch_upload_image_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_upload_image_list_fragment is invalid. Received: " + tag);
          }
          return new DishMenuBatchBinding(component, view);
        }
        case 178:{
          if(!"layout/ng_dish_menu_category_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_category_item is invalid. Received: " + tag);
          }
          return new DishCategoryOperationBinding(component, view);
        }
        case 179:{
          if(!"layout/ng_dish_menu_empty_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_empty_item is invalid. Received: " + tag);
          }
          return new EmptyItemBinding(component, view);
        }
        case 180:{
          if(!"layout/ng_dish_menu_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_fragment is invalid. Received: " + tag);
          }
          return new DishMenuBinding(component, view);
        }
        case 181:{
          if(!"layout/ng_dish_menu_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_item is invalid. Received: " + tag);
          }
          return new NgDishMenuItemBinding(component, view);
        }
        case 182:{
          if(!"layout/ng_dish_menu_select_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_select_fragment is invalid. Received: " + tag);
          }
          return new DishSelectionBinding2(component, view);
        }
        case 183:{
          if(!"layout/ng_dish_menu_select_v2_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_select_v2_fragment is invalid. Received: " + tag);
          }
          return new DishSelectFragmentBinding(component, view);
        }
        case 184:{
          if(!"layout/ng_dish_menu_selected_dish_popwindow_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_selected_dish_popwindow is invalid. Received: " + tag);
          }
          return new SelectedDishPopwindowBinding(component, view);
        }
        case 185:{
          if(!"layout/ng_dish_method_category_detail_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_method_category_detail_fragment is invalid. Received: " + tag);
          }
          return new DishParameterBinding(component, view);
        }
        case 186:{
          if(!"layout/ng_dish_method_category_manager_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_method_category_manager_fragment is invalid. Received: " + tag);
          }
          return new MethodCategoryManagerBinding(component, view);
        }
        case 187:{
          if(!"layout/ng_dish_other_price_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_other_price_fragment is invalid. Received: " + tag);
          }
          return new OtherPriceFragmentBinding(component, view);
        }
        case 188:{
          if(!"layout/ng_dish_other_price_list_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_other_price_list_item is invalid. Received: " + tag);
          }
          return new OtherPriceListItemBinding(component, view);
        }
        case 189:{
          if(!"layout/ng_dish_param_content_binder_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_param_content_binder_item is invalid. Received: " + tag);
          }
          // Case 189 builds DishEditBinding2 for the param content binder item, and case 308 below
          // builds DishPhotoIntroBinding2. The numbered suffixes separate them from same-named
          // classes elsewhere, so use the exact name each case gives.
          return new DishEditBinding2(component, view);
        }
        case 190:{
          if(!"layout/ng_dish_param_sort_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_param_sort_fragment is invalid. Received: " + tag);
          }
          return new SortFragmentBinding(component, view);
        }
        case 191:{
          if(!"layout/ng_dish_photo_introduction_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_photo_introduction is invalid. Received: " + tag);
          }
          return new DishPhotoIntroBinding2(component, view);
        }
        case 192:{
          if(!"layout/ng_dish_photo_recognize_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_photo_recognize is invalid. Received: " + tag);
          }
          return new PhotoRecognizeBinding(component, view);
        }
        case 193:{
          if(!"layout/ng_dish_photo_recognize_result_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_photo_recognize_result is invalid. Received: " + tag);
          }
          return new PhotoRecognizeResultBinding(component, view);
        }
        case 194:{
          if(!"layout/ng_dish_photo_recognize_result_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_photo_recognize_result_item is invalid. Received: " + tag);
          }
          return new DishPhotoRecognizeResultBinding(component, view);
        }
        case 195:{
          if(!"layout/ng_dish_picture_footer_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_picture_footer_item is invalid. Received: " + tag);
          }
          return new PictureFooterItemBinding(component, view);
        }
        case 196:{
          if(!"layout/ng_dish_picture_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_picture_item is invalid. Received: " + tag);
          }
          return new PictureItemBinding(component, view);
        }
        case 197:{
          if(!"layout/ng_dish_publish_detail_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_publish_detail_fragment is invalid. Received: " + tag);
          }
          return new PublishMenuDetailBinding(component, view);
        }
        case 198:{
          if(!"layout/ng_dish_publish_detail_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_publish_detail_item is invalid. Received: " + tag);
          }
          return new PublishDetailItemBinding(component, view);
        }
        case 199:{
          if(!"layout/ng_dish_publish_detail_sku_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_publish_detail_sku_item is invalid. Received: " + tag);
          }
          return new PublishDetailSkuItemBinding(component, view);
        }
        case 200:{
          if(!"layout/ng_dish_publish_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_publish_list_fragment is invalid. Received: " + tag);
          }
          return new RecyclerViewBinding3(component, view);
        }
    }
    // Any layoutId outside 151..200 ends up here and gets null, not an exception. Callers must
    // check for null before using the result. An id that is handled but has the wrong tag throws
    // instead, so null means only "id not in this range".
    return null;
  }
}
