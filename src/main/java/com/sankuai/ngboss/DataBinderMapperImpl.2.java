package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.CategoryTitleBinding;
import unnamed.CommentCellBinding;
import unnamed.BanquetClassificationEditFragmentBinding;
import unnamed.RefreshListBinding;
import unnamed.DepartmentFooterBinding;
import unnamed.ChangeAccountNameBinding;
import unnamed.CommentEditBinding;
import unnamed.DishBanquetClassificationItemBinding;
import unnamed.NameTimeBinding;
import unnamed.DepartmentSelectFragmentBinding;
import unnamed.CommentSettingFragmentBinding;
import unnamed.DishBanquetClassificationManageFragmentBinding;
import unnamed.DepartmentTaxBinding;
import unnamed.DishItemBindingImpl2;
import unnamed.DateRangePickerBinding;
import unnamed.DishBanquetMenuCreateEditFragmentBinding;
import unnamed.DialogDatePickerLandBinding;
import unnamed.CategoryDiscountTopBinding;
import unnamed.BanquetMenuDetailBinding;
import unnamed.ChooseParamsCategoryFragmentBinding;
import unnamed.ConfirmListDialogBinding;
import unnamed.ShareIconPreviewBinding;
import unnamed.OneLinearLayoutBinding;
import unnamed.ConfirmDialogBinding2;
import unnamed.DishBanquetMenuDetailDishItemBinding;
import unnamed.ChooseRoleFragmentBindingImpl;
import unnamed.DishIconPreviewBinding;
import unnamed.CommonListLayoutBinding;
import unnamed.DialogSupplyTimeSelectorBinding;
import unnamed.DishBanquetMenuDetailFragmentBinding;
import unnamed.ChooseRoleItemBinding;
import unnamed.DataBindingMapper;
import unnamed.CategoryItemBinding;
import unnamed.SaveLayoutBinding;
import unnamed.MultiSelectDialogBinding;
import unnamed.DishBanquetMenuBinding;
import unnamed.DataBindingComponent;
import unnamed.CityCheckBoxBinding;
import unnamed.CategoryManagerFragmentBinding;
import unnamed.DishUpdateBindingImpl;
import unnamed.BanquetMenuManageBindingImpl;
import unnamed.ClassifyViewLayoutBinding;
import unnamed.SelectedItemBinding;
import unnamed.DishSkuBinding;
import unnamed.BanquetMenuItemBinding3;
import unnamed.CategorySelectedTitleBinding;
import unnamed.BindCountBinding;
import unnamed.ConfirmDialogBinding5;
import unnamed.DishAddSpecTitleBinding;
import unnamed.DishBanquetMenuPublishDetailFragmentBinding;
import unnamed.CategorySelectedPopwindowBinding;
import unnamed.SmartKefuBinding;
import unnamed.TextBannerBinding;
import unnamed.DishBanquetMenuPublishListFooterItemBinding;

/**
 * Maps a numeric layout id plus the tag found on an inflated root view to the binding class for
 * that layout. Each case pairs one id with one layout name, and that pairing is the only link
 * between the two. Class names often don't echo the layout name: id 66 tags "ng_code_pay_fragment"
 * but builds a BindCountBinding. So a renamed layout needs its case, tag string and error text
 * changed together.
 */
public class DataBinderMapperImpl extends DataBindingMapper {
  /**
   * Returns a new binding wrapped around the given view, or null when the id has no case here.
   * bindingComponent and view are passed straight to the binding constructor without any check.
   * The tag is compared by value and is never cast, so any Object is accepted.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view, int mLayoutId, Object tag) {
    // Ids 51 to 100 are handled; every other id skips the switch and reaches the final return
    // null. Each case either returns a binding or throws, so no case falls through into the next
    // one.
    switch (mLayoutId) {
      case  51:{
        // The tag must match exactly, including the "layout/" folder prefix and the "_0" suffix.
        // Calling equals on the string literal means a null tag just fails the match and reaches
        // the throw below, rather than raising a NullPointerException here.
        if ("layout/ng_category_discount_top_item_0".equals(tag)) {
          return new CategoryDiscountTopBinding(bindingComponent, view);
        }
        // The id was recognised but the tag names no known variant of this layout. This is an
        // exception, not a null return, so a mismatched view fails loudly at bind time instead of
        // being left unbound. The received tag is appended to the message, null included, to show
        // which view was passed in.
        throw new IllegalArgumentException("The tag for ng_category_discount_top_item is invalid. Received: " + tag);
      }
      case  52:{
        if ("layout/ng_category_icon_gif_preview_fragment_0".equals(tag)) {
          return new ShareIconPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_icon_gif_preview_fragment is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/ng_category_icon_preview_fragment_0".equals(tag)) {
          // This layout has two resource folders with distinct tags. The "layout-land" variant
          // gets its own binding class, so the class is picked from the tag and not from the id
          // alone. The two tags never overlap, so the order of the two checks does not change the
          // result.
          return new DishIconPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_icon_preview_fragment is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/ng_category_item_view_0".equals(tag)) {
          return new CategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_item_view is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/ng_category_manager_fragment_0".equals(tag)) {
          return new CategoryManagerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_manager_fragment is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/ng_category_selected_item_0".equals(tag)) {
          return new SelectedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_selected_item is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/ng_category_selected_item_title_0".equals(tag)) {
          return new CategorySelectedTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_selected_item_title is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/ng_category_selected_popwindow_0".equals(tag)) {
          return new CategorySelectedPopwindowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_selected_popwindow is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/ng_category_show_view_0".equals(tag)) {
          return new CategoryTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_show_view is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/ng_change_account_name_fragment_0".equals(tag)) {
          return new ChangeAccountNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_change_account_name_fragment is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/ng_choose_params_category_fragment_0".equals(tag)) {
          return new ChooseParamsCategoryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_choose_params_category_fragment is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/ng_choose_role_fragment_0".equals(tag)) {
          return new ChooseRoleFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_choose_role_fragment is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/ng_choose_role_item_0".equals(tag)) {
          return new ChooseRoleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_choose_role_item is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/ng_city_item_0".equals(tag)) {
          return new CityCheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_city_item is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/ng_classify_view_layout_0".equals(tag)) {
          return new ClassifyViewLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_classify_view_layout is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/ng_code_pay_fragment_0".equals(tag)) {
          // The binding class for this id does not share the layout's name. Match the class to the
          // tag string, not by name.
          return new BindCountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_code_pay_fragment is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/ng_comment_cell_0".equals(tag)) {
          return new CommentCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_comment_cell is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/ng_comment_edit_fragment_0".equals(tag)) {
          return new CommentEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_comment_edit_fragment is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/ng_comment_setting_fragment_0".equals(tag)) {
          return new CommentSettingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_comment_setting_fragment is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/ng_common_empty_layout_0".equals(tag)) {
          return new OneLinearLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_common_empty_layout is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/ng_common_list_layout_0".equals(tag)) {
          return new CommonListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_common_list_layout is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/ng_common_list_save_layout_0".equals(tag)) {
          return new SaveLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_common_list_save_layout is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/ng_coupon_remind_dialog_0".equals(tag)) {
          // The numeric suffix in ConfirmDialogBinding5 sets it apart from other confirm-dialog
          // bindings, such as ConfirmDialogBinding2 under id 79. Keep each one on its own id and
          // tag.
          return new ConfirmDialogBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_coupon_remind_dialog is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/ng_custom_service_view_0".equals(tag)) {
          return new SmartKefuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_custom_service_view is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/ng_department_0".equals(tag)) {
          return new DepartmentFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_department is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/ng_department_select_fragment_0".equals(tag)) {
          return new DepartmentSelectFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_department_select_fragment is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/ng_department_tax_rate_0".equals(tag)) {
          return new DepartmentTaxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_department_tax_rate is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/ng_dialog_date_picker_0".equals(tag)) {
          return new DateRangePickerBinding(bindingComponent, view);
        }
        // The landscape tag builds a different class from the portrait one. A caller must not
        // assume one binding type for this id; it gets DialogDatePickerLandBinding or
        // DateRangePickerBinding depending on which folder inflated the view.
        if ("layout-land/ng_dialog_date_picker_0".equals(tag)) {
          return new DialogDatePickerLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dialog_date_picker is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/ng_dialog_report_choose_0".equals(tag)) {
          return new ConfirmListDialogBinding(bindingComponent, view);
        }
        if ("layout-land/ng_dialog_report_choose_0".equals(tag)) {
          return new ConfirmDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dialog_report_choose is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/ng_dialog_supply_time_selector_0".equals(tag)) {
          return new DialogSupplyTimeSelectorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dialog_supply_time_selector is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/ng_dialog_supply_warehouse_selector_0".equals(tag)) {
          return new MultiSelectDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dialog_supply_warehouse_selector is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/ng_dish_add_fragment_0".equals(tag)) {
          return new DishUpdateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_add_fragment is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/ng_dish_add_spec_cell_0".equals(tag)) {
          return new DishSkuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_add_spec_cell is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/ng_dish_add_spec_title_0".equals(tag)) {
          return new DishAddSpecTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_add_spec_title is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/ng_dish_association_item_0".equals(tag)) {
          return new TextBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_association_item is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/ng_dish_banquet_classification_edit_fragment_0".equals(tag)) {
          return new BanquetClassificationEditFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_classification_edit_fragment is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/ng_dish_banquet_classification_item_0".equals(tag)) {
          return new DishBanquetClassificationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_classification_item is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/ng_dish_banquet_classification_manage_fragment_0".equals(tag)) {
          return new DishBanquetClassificationManageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_classification_manage_fragment is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/ng_dish_banquet_menu_create_edit_dish_item_0".equals(tag)) {
          return new DishItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_create_edit_dish_item is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/ng_dish_banquet_menu_create_edit_fragment_0".equals(tag)) {
          return new DishBanquetMenuCreateEditFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_create_edit_fragment is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/ng_dish_banquet_menu_create_edit_header_0".equals(tag)) {
          return new BanquetMenuDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_create_edit_header is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/ng_dish_banquet_menu_detail_dish_item_0".equals(tag)) {
          return new DishBanquetMenuDetailDishItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_detail_dish_item is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/ng_dish_banquet_menu_detail_fragment_0".equals(tag)) {
          return new DishBanquetMenuDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_detail_fragment is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/ng_dish_banquet_menu_detail_header_0".equals(tag)) {
          return new DishBanquetMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_detail_header is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/ng_dish_banquet_menu_manage_fragment_0".equals(tag)) {
          return new BanquetMenuManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_manage_fragment is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/ng_dish_banquet_menu_manage_item_0".equals(tag)) {
          return new BanquetMenuItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_manage_item is invalid. Received: " + tag);
      }
      case  97:{
        if ("layout/ng_dish_banquet_menu_publish_detail_fragment_0".equals(tag)) {
          return new DishBanquetMenuPublishDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_publish_detail_fragment is invalid. Received: " + tag);
      }
      case  98:{
        if ("layout/ng_dish_banquet_menu_publish_list_footer_item_0".equals(tag)) {
          return new DishBanquetMenuPublishListFooterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_publish_list_footer_item is invalid. Received: " + tag);
      }
      case  99:{
        if ("layout/ng_dish_banquet_menu_publish_list_fragment_0".equals(tag)) {
          return new RefreshListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_publish_list_fragment is invalid. Received: " + tag);
      }
      case  100:{
        if ("layout/ng_dish_banquet_menu_publish_list_item_0".equals(tag)) {
          return new NameTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_publish_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100. A null here means "not handled by this switch" and
    // is different from the exception thrown for a known id with a bad tag.
    return null;
  }

}
