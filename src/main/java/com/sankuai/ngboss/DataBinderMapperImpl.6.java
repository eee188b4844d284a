package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.DoubleLayerListBinding;
import unnamed.DishSearchFragmentBinding;
import unnamed.DishSkuUpdateBinding;
import unnamed.GoodsDiscountFragmentBinding;
import unnamed.DownloadCenterFragmentBinding;
import unnamed.DishRelatedItemBinding;
import unnamed.DishSubCategorySelectItemBinding;
import unnamed.GoodsDiscountRuleItemBinding;
import unnamed.DownloadEditFragmentBinding;
import unnamed.FreezeAccountFragmentBinding;
import unnamed.SingleLineViewBinding;
import unnamed.SubcategoryLayoutBinding;
import unnamed.DishDiscountBinding;
import unnamed.MeterEditBinding;
import unnamed.RuleDescriptionBinding;
import unnamed.DishScreenFragmentBinding;
import unnamed.NgDishTimeIntervalBinding;
import unnamed.FullReduceDishBinding;
import unnamed.DishSearchBinding;
import unnamed.DishTimeIntervalMenuBindingImpl;
import unnamed.FoodInformationBinding;
import unnamed.ReduceRuleBinding;
import unnamed.DishSellOutImportBinding;
import unnamed.TimeMenuDetailBinding2;
import unnamed.FoodInformationItemBinding;
import unnamed.FullReduceShowDishNumItemBinding;
import unnamed.DishSellOutRuleBinding;
import unnamed.DishTimeIntervalBinding;
import unnamed.RelativeLayoutBinding;
import unnamed.FullReduceRuleItemBinding;
import unnamed.DishSellOutImportSuccessBinding;
import unnamed.DishTimeIntervalItemBinding;
import unnamed.RecyclerViewBinding2;
import unnamed.FullReduceShowTitleItemBinding;
import unnamed.DataBindingMapper;
import unnamed.DishSortBinding;
import unnamed.DishTimeIntervalTimeItemBinding;
import unnamed.DataBindingComponent;
import unnamed.FoodInformationLoadMoreBinding;
import unnamed.DishSortItemBinding;
import unnamed.DishUnitConversionBinding;
import unnamed.GoodsBuyAdditionBinding2;
import unnamed.FoodInformationTabContainerBinding;
import unnamed.RecyclerBinding2;
import unnamed.DishMainItemBinding;
import unnamed.GoodsBuySingleFreeCalRuleBinding;
import unnamed.NgDishPublishListItemBinding;
import unnamed.DishSkuItemBinding;
import unnamed.GoodsBuySingleFreeRuleBinding2;
import unnamed.DishRecordBindingImpl;
import unnamed.DishSpecBinding;
import unnamed.GoodsDiscountDishItemBinding;

/**
 * Maps a layout index plus the tag on the inflated root view to the binding object for that
 * layout, refusing any view whose tag names a different layout.
 */
public class DataBinderMapperImpl extends DataBindingMapper {

  // Builds the binding for layout indexes 201 to 250 after checking the view's layout tag.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view, int id, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through into the next.
    // The range holds 50 layouts, 201 through 250 inclusive, and the ids run in alphabetical order
    // of the layout names, from ng_dish_publish_list_item_layout to
    // ng_goods_discount_show_rate_item.
    switch (id) {
      case 201: {
        // The literal is the receiver of equals, so a null tag raises no NullPointerException. It
        // fails the match and ends in the IllegalArgumentException below, whose message then reads
        // "Received: null". Only the exact string is accepted, including the "layout/" prefix and
        // the "_0" suffix, so any other tag value for the same layout is rejected too.
        if ("layout/ng_dish_publish_list_item_layout_0".equals(tag)) {
          return new NgDishPublishListItemBinding(bindingComponent, view);
        }
        // The message names the layout this id expects and echoes the tag actually found. That
        // tells a view inflated from another layout apart from a view that carries no tag at all.
        throw new IllegalArgumentException("The tag for ng_dish_publish_list_item_layout is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/ng_dish_record_fragment_0".equals(tag)) {
          return new DishRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_record_fragment is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/ng_dish_related_bg_0".equals(tag)) {
          // Each layout is paired with its binding class only by its case here, and the class name
          // need not echo the layout name. Here ng_dish_related_bg yields
          // DishSearchFragmentBinding, so find a layout's binding by its id, not by guessing from
          // names.
          return new DishSearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_related_bg is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/ng_dish_related_item_0".equals(tag)) {
          return new DishRelatedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_related_item is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/ng_dish_rule_type_item_0".equals(tag)) {
          // ng_dish_rule_type_item binds SingleLineViewBinding. Nothing in either name links them,
          // so only this case records the pairing.
          return new SingleLineViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_rule_type_item is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/ng_dish_screen_fragment_0".equals(tag)) {
          return new DishScreenFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_screen_fragment is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/ng_dish_search_fragment_0".equals(tag)) {
          return new DishSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_search_fragment is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/ng_dish_sell_out_import_fragment_0".equals(tag)) {
          return new DishSellOutImportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sell_out_import_fragment is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/ng_dish_sell_out_rule_0".equals(tag)) {
          return new DishSellOutRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sell_out_rule is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/ng_dish_sell_out_success_0".equals(tag)) {
          return new DishSellOutImportSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sell_out_success is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/ng_dish_sort_fragment_0".equals(tag)) {
          return new DishSortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sort_fragment is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/ng_dish_sort_item_0".equals(tag)) {
          return new DishSortItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sort_item is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/ng_dish_spec_browse_fragment_0".equals(tag)) {
          // Generic class names come in near pairs. ng_dish_spec_browse_fragment gets
          // RecyclerBinding2, while ng_food_information_list_fragment in case 234 gets
          // RecyclerViewBinding2. These are different classes and must not be swapped.
          return new RecyclerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_spec_browse_fragment is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/ng_dish_spec_browse_item_0".equals(tag)) {
          return new DishSkuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_spec_browse_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/ng_dish_specs_fragment_0".equals(tag)) {
          return new DishSpecBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_specs_fragment is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/ng_dish_specs_item_0".equals(tag)) {
          // ng_dish_specs_item binds DishSkuUpdateBinding, while ng_dish_spec_browse_item in case
          // 214 binds DishSkuItemBinding. The layout names differ by a single letter and an extra
          // word, so edits here must keep each id with its own class.
          return new DishSkuUpdateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_specs_item is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/ng_dish_sub_category_select_item_0".equals(tag)) {
          return new DishSubCategorySelectItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sub_category_select_item is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/ng_dish_subcategory_layout_0".equals(tag)) {
          return new SubcategoryLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_subcategory_layout is invalid. Received: " + tag);
      }
      case 219: {
        // Cases 219 to 224 cover the ng_dish_time_interval_ layouts. Their classes follow no
        // single naming pattern: DishTimeIntervalMenuBindingImpl, TimeMenuDetailBinding2 and
        // DishTimeIntervalBinding sit side by side. Each must be matched by its id.
        if ("layout/ng_dish_time_interval_list_fragment_0".equals(tag)) {
          return new NgDishTimeIntervalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_list_fragment is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/ng_dish_time_interval_menu_create_0".equals(tag)) {
          return new DishTimeIntervalMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_menu_create is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/ng_dish_time_interval_menu_detail_0".equals(tag)) {
          return new TimeMenuDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_menu_detail is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/ng_dish_time_interval_menu_dish_item_0".equals(tag)) {
          return new DishTimeIntervalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_menu_dish_item is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/ng_dish_time_interval_menu_item_0".equals(tag)) {
          return new DishTimeIntervalItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_menu_item is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/ng_dish_time_interval_time_item_0".equals(tag)) {
          return new DishTimeIntervalTimeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_time_item is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/ng_dish_unit_content_binder_item_0".equals(tag)) {
          return new DishUnitConversionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_unit_content_binder_item is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/ng_dish_workbench_item_0".equals(tag)) {
          return new DishMainItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_workbench_item is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/ng_double_layer_sort_view_0".equals(tag)) {
          return new DoubleLayerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_double_layer_sort_view is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/ng_download_center_fragment_0".equals(tag)) {
          return new DownloadCenterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_download_center_fragment is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/ng_download_edit_fragment_0".equals(tag)) {
          return new DownloadEditFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_download_edit_fragment is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/ng_expense_meter_view_0".equals(tag)) {
          return new MeterEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_expense_meter_view is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/ng_food_information_container_fragment_0".equals(tag)) {
          return new FoodInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_container_fragment is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/ng_food_information_item_0".equals(tag)) {
          return new FoodInformationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_item is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/ng_food_information_list_bottom_0".equals(tag)) {
          // ng_food_information_list_bottom binds RelativeLayoutBinding, not a FoodInformation
          // class, unlike its neighbours in cases 231, 232, 235 and 236.
          return new RelativeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_list_bottom is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/ng_food_information_list_fragment_0".equals(tag)) {
          return new RecyclerViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_list_fragment is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/ng_food_information_load_more_0".equals(tag)) {
          return new FoodInformationLoadMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_load_more is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/ng_food_information_tab_container_0".equals(tag)) {
          return new FoodInformationTabContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_tab_container is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/ng_freeze_account_fragment_0".equals(tag)) {
          return new FreezeAccountFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_freeze_account_fragment is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/ng_full_free_show_header_view_0".equals(tag)) {
          return new RuleDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_free_show_header_view is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/ng_full_reduce_exclude_dish_item_0".equals(tag)) {
          return new FullReduceDishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_exclude_dish_item is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/ng_full_reduce_rule_item_0".equals(tag)) {
          return new ReduceRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_rule_item is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/ng_full_reduce_show_dish_num_item_0".equals(tag)) {
          return new FullReduceShowDishNumItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_show_dish_num_item is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/ng_full_reduce_show_rule_item_0".equals(tag)) {
          return new FullReduceRuleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_show_rule_item is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/ng_full_reduce_show_title_item_0".equals(tag)) {
          return new FullReduceShowTitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_show_title_item is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/ng_goods_buy_addition_show_header_view_0".equals(tag)) {
          return new GoodsBuyAdditionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_buy_addition_show_header_view is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/ng_goods_buy_single_free_cal_rule_type_view_0".equals(tag)) {
          // The cal_rule_type_view and rule_type_view layouts in cases 245 and 246 differ by one
          // word. They bind GoodsBuySingleFreeCalRuleBinding and GoodsBuySingleFreeRuleBinding2
          // respectively, so swapping the two ids would hand each view the wrong binding.
          return new GoodsBuySingleFreeCalRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_buy_single_free_cal_rule_type_view is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/ng_goods_buy_single_free_rule_type_view_0".equals(tag)) {
          return new GoodsBuySingleFreeRuleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_buy_single_free_rule_type_view is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/ng_goods_discount_dish_item_0".equals(tag)) {
          return new GoodsDiscountDishItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_dish_item is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/ng_goods_discount_fragment_0".equals(tag)) {
          return new GoodsDiscountFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_fragment is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/ng_goods_discount_rule_item_0".equals(tag)) {
          return new GoodsDiscountRuleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_rule_item is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/ng_goods_discount_show_rate_item_0".equals(tag)) {
          // Case 250 is the top of the handled range. ng_goods_discount_show_rate_item binds
          // DishDiscountBinding rather than a Goods-named class.
          return new DishDiscountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_show_rate_item is invalid. Received: " + tag);
      }
    }
    // Any id outside 201 to 250 reaches this line and yields null instead of an exception. A null
    // result therefore means the id is not handled here, while a handled id with a mismatched or
    // null tag always throws. Callers must treat the two outcomes differently.
    return null;
  }

}
