package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.NgOpenAccountDialogBinding;
import unnamed.OrderDiscountRuleShowItemBinding;
import unnamed.OrderFullAdditionRuleCellBinding;
import unnamed.OrderFullAdditionTypeViewBinding;
import unnamed.OrderFullDiscountRuleShowItemBinding;
import unnamed.OrderFullReduceTypeViewBinding;
import unnamed.OutRuleViewBinding;
import unnamed.PaymethodSortFragmentBinding;
import unnamed.PictureMatchingFragmentBinding;
import unnamed.PictureMatchingFragmentNewBinding;
import unnamed.MultiCategorySelectFragmentBinding;
import unnamed.NoRelatedCategoryListFragmentHeaderBinding;
import unnamed.ListItemBinding;
import unnamed.SupplyWarehouseItemBinding;
import unnamed.LibBoxFragmentBinding;
import unnamed.LibPrintFragmentBinding;
import unnamed.LibSpecsFragmentBinding;
import unnamed.LibStatisticTagFragmentBinding;
import unnamed.MainBinding;
import unnamed.LibUnitFragmentBinding;
import unnamed.TaxRateItemBinding;
import unnamed.SubItemAddBinding;
import unnamed.ListSelectFragmentBinding;
import unnamed.LoadMoreItemBinding;
import unnamed.LoginBigHqItemBinding;
import unnamed.LoginDivideItemBinding;
import unnamed.HqItemBinding;
import unnamed.LunchBoxLinkDishItemBinding;
import unnamed.MainTabBinding;
import unnamed.NgMenuCategoryItemBinding;
import unnamed.ProductCategoryBinding;
import unnamed.MenuCategoryItemBinding2;
import unnamed.TitleNameItemBinding;
import unnamed.DishListBinding;
import unnamed.DataBindingSyncView;
import unnamed.DishExtensionItemBinding;
import unnamed.MoneyOffRuleBinding;
import unnamed.OtherPriceItemBinding;
import unnamed.OtherPriceItemBinding2;
import unnamed.RecyclerBinding;
import unnamed.DishControlBinding;
import unnamed.NotificationMrnBinding;
import unnamed.OrderDiscountRuleBinding;
import unnamed.ExchangeDishItemBinding;
import unnamed.DiscountRuleBinding;
import unnamed.OrderFullPresentBinding;
import unnamed.OrderFullFreeRuleBinding;
import unnamed.ParamsLinkDishBinding3;
import unnamed.NgViewBinding;
import unnamed.ImageViewBinding;
import unnamed.DataBindingMapper;
import unnamed.DataBindingComponent;

/**
 * Maps a layout id in the range 351 to 400 to its generated binding class, and checks that the
 * inflated view's tag matches the expected layout before building the binding.
 */
public class DataBinderMapperImpl extends DataBindingMapper {

  /**
   * Returns a new binding for internalId when tag matches that id's layout tag, and null when the
   * id is not in 351 to 400. A known id whose tag does not match never returns null; it throws
   * IllegalArgumentException instead.
   */
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Each id has exactly one expected tag and one binding class. The ids must stay unique, since
    // a duplicate case label will not compile, and each id must stay paired with the tag of the
    // same layout.
    switch (internalId) {
      // Cases 397 to 400 come before 351 only in the listing. A switch jumps straight to the
      // matching label, so the order of cases has no effect on which binding is built.
      case 397: {
        // The literal is the receiver of equals, so a null tag is simply a mismatch and falls
        // through to the throw, giving "Received: null" rather than a NullPointerException. Only
        // the exact "layout/<name>_0" string matches; the same layout name with any other prefix
        // or suffix is rejected.
        if ("layout/ng_photo_teach_dialog_0".equals(tag)) {
          return new NgViewBinding(bindingComponent, view);
        }
        // Throwing here, rather than returning null, keeps an id that is known but carries a wrong
        // tag distinct from an id this method does not handle.
        throw new IllegalArgumentException("The tag for ng_photo_teach_dialog is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/ng_photo_teach_item_0".equals(tag)) {
          return new ImageViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_photo_teach_item is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/ng_picture_matching_fragment_0".equals(tag)) {
          return new PictureMatchingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_picture_matching_fragment is invalid. Received: " + tag);
      }
      case 400: {
        if ("layout/ng_picture_matching_fragment_new_0".equals(tag)) {
          return new PictureMatchingFragmentNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_picture_matching_fragment_new is invalid. Received: " + tag);
      }
      // The range starts again at 351 here and runs up to 396 below, so together with 397 to 400
      // above, every id from 351 to 400 has a case.
      case 351: {
        if ("layout/ng_item_supply_warehouse_0".equals(tag)) {
          return new SupplyWarehouseItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_supply_warehouse is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/ng_lib_box_fragment_0".equals(tag)) {
          return new LibBoxFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_box_fragment is invalid. Received: " + tag);
      }
      case 353: {
        // The tag is compared character for character, so this spelling must match the tag on the
        // inflated root view exactly. Changing it on only one side makes this case throw.
        if ("layout/ng_lib_print_framgnet_0".equals(tag)) {
          return new LibPrintFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_print_framgnet is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/ng_lib_specs_fragment_0".equals(tag)) {
          return new LibSpecsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_specs_fragment is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/ng_lib_statistic_tag_fragment_0".equals(tag)) {
          return new LibStatisticTagFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_statistic_tag_fragment is invalid. Received: " + tag);
      }
      case 356: {
        // The binding class name need not match the layout name. This id builds a MainBinding for
        // ng_lib_tag_fragment; what decides the class is the case, not the class name.
        if ("layout/ng_lib_tag_fragment_0".equals(tag)) {
          return new MainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_tag_fragment is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/ng_lib_unit_fragment_0".equals(tag)) {
          return new LibUnitFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_unit_fragment is invalid. Received: " + tag);
      }
      case 358: {
        // Here, too, the layout name and the class differ: ng_line_item produces a
        // TaxRateItemBinding. Renaming either one does not change this mapping unless the case is
        // edited.
        if ("layout/ng_line_item_0".equals(tag)) {
          return new TaxRateItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_line_item is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/ng_list_item_0".equals(tag)) {
          return new ListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_list_item is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/ng_list_item_add_0".equals(tag)) {
          return new SubItemAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_list_item_add is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/ng_list_select_fragment_0".equals(tag)) {
          return new ListSelectFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_list_select_fragment is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/ng_load_more_item_0".equals(tag)) {
          return new LoadMoreItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_load_more_item is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/ng_login_big_hq_item_0".equals(tag)) {
          return new LoginBigHqItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_login_big_hq_item is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/ng_login_divide_item_0".equals(tag)) {
          return new LoginDivideItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_login_divide_item is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/ng_login_hq_item_0".equals(tag)) {
          return new HqItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_login_hq_item is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/ng_lunch_box_link_dish_item_0".equals(tag)) {
          return new LunchBoxLinkDishItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lunch_box_link_dish_item is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/ng_main_fragment_v2_0".equals(tag)) {
          return new MainTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_main_fragment_v2 is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/ng_menu_category_edit_item_0".equals(tag)) {
          return new NgMenuCategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_category_edit_item is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/ng_menu_category_fragment_0".equals(tag)) {
          return new ProductCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_category_fragment is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/ng_menu_category_item_0".equals(tag)) {
          return new MenuCategoryItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_category_item is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/ng_menu_category_normal_item_0".equals(tag)) {
          return new TitleNameItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_category_normal_item is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/ng_menu_dish_list_fragment_0".equals(tag)) {
          return new DishListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_dish_list_fragment is invalid. Received: " + tag);
      }
      case 373: {
        if ("layout/ng_menu_price_sync_dialog_0".equals(tag)) {
          return new DataBindingSyncView(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_price_sync_dialog is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/ng_money_off_dish_cell_0".equals(tag)) {
          return new DishExtensionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_money_off_dish_cell is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/ng_money_off_rule_fragment_0".equals(tag)) {
          return new MoneyOffRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_money_off_rule_fragment is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/ng_multi_category_select_fragment_0".equals(tag)) {
          return new MultiCategorySelectFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_multi_category_select_fragment is invalid. Received: " + tag);
      }
      case 377: {
        // Ids 377 and 378 use two separate classes, OtherPriceItemBinding and
        // OtherPriceItemBinding2, for two different layouts. They are not interchangeable, because
        // each constructor is given the view inflated from its own layout.
        if ("layout/ng_multi_dish_item_0".equals(tag)) {
          return new OtherPriceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_multi_dish_item is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/ng_multi_dish_view_0".equals(tag)) {
          return new OtherPriceItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_multi_dish_view is invalid. Received: " + tag);
      }
      case 379: {
        if ("layout/ng_no_related_category_list_fragment_0".equals(tag)) {
          return new RecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_no_related_category_list_fragment is invalid. Received: " + tag);
      }
      case 380: {
        if ("layout/ng_no_related_category_list_fragment_header_0".equals(tag)) {
          return new NoRelatedCategoryListFragmentHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_no_related_category_list_fragment_header is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/ng_no_related_category_list_fragment_item_0".equals(tag)) {
          return new DishControlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_no_related_category_list_fragment_item is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/ng_notification_fragment_0".equals(tag)) {
          return new NotificationMrnBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_notification_fragment is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/ng_open_account_dialog_0".equals(tag)) {
          return new NgOpenAccountDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_open_account_dialog is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/ng_order_discount_rule_item_0".equals(tag)) {
          return new OrderDiscountRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_discount_rule_item is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/ng_order_discount_rule_show_item_0".equals(tag)) {
          return new OrderDiscountRuleShowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_discount_rule_show_item is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/ng_order_full_addition_rule_cell_0".equals(tag)) {
          return new OrderFullAdditionRuleCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_addition_rule_cell is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/ng_order_full_addition_rule_item_0".equals(tag)) {
          return new ExchangeDishItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_addition_rule_item is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/ng_order_full_addition_type_view_0".equals(tag)) {
          return new OrderFullAdditionTypeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_addition_type_view is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/ng_order_full_discount_rule_item_0".equals(tag)) {
          return new DiscountRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_discount_rule_item is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/ng_order_full_discount_rule_show_item_0".equals(tag)) {
          return new OrderFullDiscountRuleShowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_discount_rule_show_item is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/ng_order_full_free_rule_cell_0".equals(tag)) {
          return new OrderFullPresentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_free_rule_cell is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/ng_order_full_free_type_view_0".equals(tag)) {
          return new OrderFullFreeRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_free_type_view is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/ng_order_full_reduce_type_view_0".equals(tag)) {
          return new OrderFullReduceTypeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_reduce_type_view is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/ng_out_rule_view_0".equals(tag)) {
          return new OutRuleViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_out_rule_view is invalid. Received: " + tag);
      }
      case 395: {
        if ("layout/ng_params_link_dish_item_0".equals(tag)) {
          return new ParamsLinkDishBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_params_link_dish_item is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/ng_paymethod_sort_fragment_0".equals(tag)) {
          return new PaymethodSortFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_paymethod_sort_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. A null result means "not handled here", so
    // callers must check for null before using the result and must not treat it as a tag error.
    return null;
  }
}
