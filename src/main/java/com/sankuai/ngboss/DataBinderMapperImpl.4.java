package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.BindingComponent;
import unnamed.DataBindingMapper;
import unnamed.DishCategorySourcePopBinding;
import unnamed.DishComboBrowseBinding;
import unnamed.DishComboSkuItemBinding;
import unnamed.DishComboSkuBinding2;
import unnamed.ComboSkuBinding;
import unnamed.DishComboFixedGroupUpdateFragmentBinding;
import unnamed.EhcoreDebugLogcatBinding;
import unnamed.DishComboGroupBinding2;
import unnamed.DishComboGroupMoreItemBinding;
import unnamed.DishComboGroupSortBinding;
import unnamed.DishComboGroupBinding3;
import unnamed.GroupAddBinding;
import unnamed.DishComboBinding2;
import unnamed.DishComboSkuBinding;
import unnamed.ComboSkuItemBinding2;
import unnamed.DishComboOptionalGroupSetItemBinding;
import unnamed.DishComboGroupBindingImpl;
import unnamed.DishComboOptionalSetBinding2;
import unnamed.DishComboSetTipsBinding;
import unnamed.DishComboSkuSortFragmentBinding;
import unnamed.DishComboBinding;
import unnamed.DishEditBinding;
import unnamed.DishDisplayCategoryCreateFragmentBinding;
import unnamed.DishCategoryDetailBinding2;
import unnamed.DishDisplayCategoryCreateOrEditDishItemBinding;
import unnamed.DishDisplayCategoryDetailDishItemBinding;
import unnamed.DishCategoryItemBinding;
import unnamed.DishCategoryItemBinding2;
import unnamed.NgEndpointBinding;
import unnamed.DishDisplayCategorySettingItemBinding;
import unnamed.RecyclerViewBinding;
import unnamed.DishIconPreviewFragmentBinding;
import unnamed.CropPictureBinding;
import unnamed.DishLunchBoxBinding2;
import unnamed.LunchBoxItemBinding2;
import unnamed.DishLunchBoxSettingBinding;
import unnamed.DishMainFragmentBinding;
import unnamed.DishItemBinding2;
import unnamed.DishMainManagerItemBinding;
import unnamed.DishBanquetMenuSecondCategoryItemBinding;
import unnamed.SortViewBinding2;
import unnamed.DishBrowseBinding;
import unnamed.DishCategoryItemBinding3;
import unnamed.DishCategoryEditorBinding;
import unnamed.DishCategoryGroupItemBinding;
import unnamed.DishCategoryLayoutBinding;
import unnamed.DishCategoryDetailBinding;
import unnamed.DishCategoryManageFragmentBinding;
import unnamed.DisplayCategoryItemBinding;
import unnamed.DishCategorySortFragmentBinding;

/**
 * Maps layout ids to their binding classes for the data binding runtime. Each id pairs with
 * exactly one expected tag and one binding class. The pairing comes from the id and the tag, so a
 * binding class whose name does not echo its layout name is still the class that layout gets.
 */
public class DataBinderMapperImpl extends DataBindingMapper {

  // Creates the bindings for layout ids 101 to 150, checking the view's tag first
  private final ViewDataBinding createBinding2(BindingComponent component, View view,
      int layoutId, Object tag) {
    // The ids here form a contiguous block from 101 to 150 with no gaps. Any id outside that block
    // falls through the switch to the null return instead of throwing. A new layout in this range
    // needs both a case here and its matching tag string, or this method returns null for it.
    switch (layoutId) {
      case 101: {
        // The string literal is on the left of equals, so a null tag compares false instead of
        // throwing a NullPointerException, and it then reaches the descriptive exception below.
        // Matching is exact and case sensitive: the tag must be "layout/", then the layout name,
        // then the "_0" suffix. For id 103, only "layout/ng_dish_browse_fragment_0" is accepted.
        if ("layout/ng_dish_banquet_menu_second_category_item_0".equals(tag)) {
          return new DishBanquetMenuSecondCategoryItemBinding(component, view);
        }
        // A known id with the wrong tag is a hard error, unlike an unknown id. The message names
        // the expected layout and echoes the received tag, which prints as "null" when the view
        // had none. Callers therefore cannot use a null return to detect a view that does not
        // match its id.
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_second_category_item is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/ng_dish_banquet_menu_sort_fragment_0".equals(tag)) {
          return new SortViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_sort_fragment is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/ng_dish_browse_fragment_0".equals(tag)) {
          return new DishBrowseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_browse_fragment is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/ng_dish_category_child_item_0".equals(tag)) {
          return new DishCategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_child_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/ng_dish_category_editor_fragment_0".equals(tag)) {
          return new DishCategoryEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_editor_fragment is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/ng_dish_category_group_item_0".equals(tag)) {
          return new DishCategoryGroupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_group_item is invalid. Received: " + tag);
      }
      // Every case has the same shape. An exact tag match builds the binding from the shared
      // component and the given root view, and anything else throws. For example, id 101 with tag
      // "layout/ng_dish_banquet_menu_second_category_item_0" yields a
      // DishBanquetMenuSecondCategoryItemBinding. The same id with tag
      // "layout/ng_dish_main_fragment_0" throws, even though that tag is valid for id 148.
      case 107: {
        if ("layout/ng_dish_category_layout_0".equals(tag)) {
          return new DishCategoryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_layout is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/ng_dish_category_look_fragment_0".equals(tag)) {
          return new DishCategoryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_look_fragment is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/ng_dish_category_manage_fragment_0".equals(tag)) {
          return new DishCategoryManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_manage_fragment is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/ng_dish_category_select_item_0".equals(tag)) {
          return new DisplayCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_select_item is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/ng_dish_category_sort_fragment_0".equals(tag)) {
          return new DishCategorySortFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_sort_fragment is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/ng_dish_category_source_pop_0".equals(tag)) {
          return new DishCategorySourcePopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_source_pop is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/ng_dish_combo_browse_fragment_0".equals(tag)) {
          return new DishComboBrowseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_browse_fragment is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/ng_dish_combo_fixed_group_content_item_0".equals(tag)) {
          return new DishComboSkuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_fixed_group_content_item is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/ng_dish_combo_fixed_group_item_0".equals(tag)) {
          return new DishComboSkuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_fixed_group_item is invalid. Received: " + tag);
      }
      // ng_dish_combo_fixed_group_item and ng_dish_combo_fixed_group_item_with_price are distinct
      // layouts with distinct binding classes. Because equals compares the whole string, a view
      // tagged for case 115 is rejected here.
      case 116: {
        if ("layout/ng_dish_combo_fixed_group_item_with_price_0".equals(tag)) {
          return new ComboSkuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_fixed_group_item_with_price is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/ng_dish_combo_fixed_group_update_fragment_0".equals(tag)) {
          return new DishComboFixedGroupUpdateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_fixed_group_update_fragment is invalid. Received: " + tag);
      }
      // The layout name and the binding class name do not share wording in this case. The id and
      // the tag literal are what tie the two together, so renaming the layout must update both the
      // tag string and the message, and the constructor call must stay with this id.
      case 118: {
        if ("layout/ng_dish_combo_group_linear_item_0".equals(tag)) {
          return new EhcoreDebugLogcatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_linear_item is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/ng_dish_combo_group_manager_fragment_0".equals(tag)) {
          return new DishComboGroupBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_manager_fragment is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/ng_dish_combo_group_more_item_0".equals(tag)) {
          return new DishComboGroupMoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_more_item is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/ng_dish_combo_group_sort_fragment_0".equals(tag)) {
          return new DishComboGroupSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_sort_fragment is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/ng_dish_combo_group_title_item_0".equals(tag)) {
          return new DishComboGroupBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_title_item is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/ng_dish_combo_group_type_select_pop_0".equals(tag)) {
          return new GroupAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_type_select_pop is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/ng_dish_combo_mnmonic_line_layout_0".equals(tag)) {
          return new DishComboBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_mnmonic_line_layout is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/ng_dish_combo_optional_group_content_item_0".equals(tag)) {
          return new DishComboSkuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_group_content_item is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/ng_dish_combo_optional_group_item_0".equals(tag)) {
          return new ComboSkuItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_group_item is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/ng_dish_combo_optional_group_set_item_0".equals(tag)) {
          return new DishComboOptionalGroupSetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_group_set_item is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/ng_dish_combo_optional_group_update_fragment_0".equals(tag)) {
          return new DishComboGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_group_update_fragment is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/ng_dish_combo_optional_set_fragment_0".equals(tag)) {
          return new DishComboOptionalSetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_set_fragment is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/ng_dish_combo_set_tips_0".equals(tag)) {
          return new DishComboSetTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_set_tips is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/ng_dish_combo_sku_sort_fragment_0".equals(tag)) {
          return new DishComboSkuSortFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_sku_sort_fragment is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/ng_dish_combo_update_fragment_0".equals(tag)) {
          return new DishComboBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_update_fragment is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/ng_dish_content_binder_item_0".equals(tag)) {
          return new DishEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_content_binder_item is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/ng_dish_display_category_create_fragment_0".equals(tag)) {
          return new DishDisplayCategoryCreateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_create_fragment is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/ng_dish_display_category_create_header_item_0".equals(tag)) {
          return new DishCategoryDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_create_header_item is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/ng_dish_display_category_create_or_edit_dish_item_0".equals(tag)) {
          return new DishDisplayCategoryCreateOrEditDishItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_create_or_edit_dish_item is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/ng_dish_display_category_detail_dish_item_0".equals(tag)) {
          return new DishDisplayCategoryDetailDishItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_detail_dish_item is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/ng_dish_display_category_detail_header_item_0".equals(tag)) {
          return new DishCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_detail_header_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/ng_dish_display_category_edit_header_item_0".equals(tag)) {
          return new DishCategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_edit_header_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/ng_dish_display_category_setting_fragment_0".equals(tag)) {
          return new NgEndpointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_setting_fragment is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/ng_dish_display_category_setting_item_0".equals(tag)) {
          return new DishDisplayCategorySettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_setting_item is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/ng_dish_home_batch_popwindow_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_home_batch_popwindow is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/ng_dish_icon_preview_fragment_0".equals(tag)) {
          return new DishIconPreviewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_icon_preview_fragment is invalid. Received: " + tag);
      }
      // This layout name differs from case 143 only by the "_new" suffix. A tag for either layout
      // never satisfies the other case, because the whole string is compared, including the
      // trailing "_0". The two cases build different binding classes for what look like related
      // screens.
      case 144: {
        if ("layout/ng_dish_icon_preview_fragment_new_0".equals(tag)) {
          return new CropPictureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_icon_preview_fragment_new is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/ng_dish_lunch_box_bg_0".equals(tag)) {
          return new DishLunchBoxBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_lunch_box_bg is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/ng_dish_lunch_box_item_0".equals(tag)) {
          return new LunchBoxItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_lunch_box_item is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/ng_dish_lunch_box_setting_0".equals(tag)) {
          return new DishLunchBoxSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_lunch_box_setting is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/ng_dish_main_fragment_0".equals(tag)) {
          return new DishMainFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_main_fragment is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/ng_dish_main_item_0".equals(tag)) {
          return new DishItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_main_item is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/ng_dish_main_manager_item_0".equals(tag)) {
          return new DishMainManagerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_main_manager_item is invalid. Received: " + tag);
      }
    }
    // This line is reached only for ids outside 101 to 150, since every case above either returns
    // a binding or throws. A null result means this method has no binding for that id. Whoever
    // calls it must check for null before using the result, and must look elsewhere for ids
    // handled outside this range.
    return null;
  }

}
