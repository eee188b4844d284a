package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import unnamed.BussinessTipFragmentBinding;
import unnamed.NgCountTextBinding;
import unnamed.IncomeTabBinding;
import unnamed.WheelPickerDialogBinding;
import unnamed.AccountBookCategoryManageFragmentBinding;
import unnamed.PoiItemBinding;
import unnamed.DialogBinding;
import unnamed.NgBossDialogBinding;
import unnamed.CategoryDiscountEditBinding;
import unnamed.AccountBookCategoryManageHeaderBinding;
import unnamed.ExpenseLayoutBinding;
import unnamed.TimeFilterDialogBinding2;
import unnamed.CategoryDiscountItemBinding;
import unnamed.HeaderBinding2;
import unnamed.LoanDebtBinding;
import unnamed.BossWheelDateDurationDialogBinding;
import unnamed.AlertDialogBinding3;
import unnamed.DataBindingImpl;
import unnamed.AccountBookEmptyBinding;
import unnamed.SubItemDialogBinding;
import unnamed.NgTextBinding;
import unnamed.AccountBookRuleSortBinding;
import unnamed.EmptyStateBinding;
import unnamed.WheelPickerDialogBinding3;
import unnamed.IncludeDcErrorBinding;
import unnamed.RootFragmentBinding;
import unnamed.DishPrintNoteBinding2;
import unnamed.DepartmentItemBinding;
import unnamed.DownloadStatusBinding;
import unnamed.DialogBindingImpl;
import unnamed.NgDateItemBinding;
import unnamed.AccountBookWelcomeBinding;
import unnamed.DishMenuListBinding;
import unnamed.DataBindingMapper;
import unnamed.AccountBookHomeInformationHeaderBinding2;
import unnamed.AccountBookDetailBinding;
import unnamed.BaseDishParamsFragmentBinding;
import unnamed.DataBindingComponent;
import unnamed.RecyclerButtonBinding;
import unnamed.AuditedItemBinding;
import unnamed.ConfirmDialogBinding3;
import unnamed.CampaignDetailBinding;
import unnamed.BillingRecommendBinding;
import unnamed.ItemDateMoneyBinding;
import unnamed.StateNoticeBinding;
import unnamed.NameCostItemBinding;
import unnamed.ItemTextBindingImpl;
import unnamed.TaxRateBinding;
import unnamed.BrowseLineItemBinding;
import unnamed.DishRecordItemBinding;
import unnamed.AccountBookHqHomeFragmentBinding;
import unnamed.DishInfoBinding;

/**
 * Maps integer layout codes to generated binding classes. Each code from 1 to 50 pairs one layout
 * name with exactly one binding class, and the tag check below keeps a view from being bound by
 * the wrong class.
 */
public class DataBinderMapperImpl extends DataBindingMapper {
  /**
   * The 541 is only the initial capacity. SparseIntArray grows past it, so entries beyond that
   * count are still stored.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(541);

  static {
    // Both initializers run once, in this order, when the class is loaded, so the lookup table is
    // filled before any instance exists.
    fillLayoutIdToCode();
    initLayoutIds();
  }

  // Creates the binding for the given layout code, after checking that the view's tag matches that layout.
  private  final ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // The codes run 1 to 50 with no gaps, and the layout names follow alphabetical order. A new
    // layout has to get its own unused code, because two cases with the same value will not
    // compile.
    switch (layoutId) {
      case 1: {
        // The check calls equals on the literal rather than on tag, so a null tag does not throw
        // NullPointerException here. It fails the check and reaches the IllegalArgumentException
        // below, whose message then reads "Received: null".
        if ("layout/include_dc_error_0".equals(tag)) {
          return new IncludeDcErrorBinding(component, view);
        }
        // A known code with a mismatched tag throws instead of returning null. That keeps a bad
        // tag distinct from an unknown code, which falls through to the null at the end.
        throw new IllegalArgumentException("The tag for include_dc_error is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/include_dc_progress_0".equals(tag)) {
          return new DownloadStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_dc_progress is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/ng_account_book_category_edit_dialog_0".equals(tag)) {
          // The binding class is chosen by the case, not by its name. DishRecordItemBinding is
          // what this method builds for ng_account_book_category_edit_dialog, so renaming a layout
          // or a class means updating both the tag string and the constructor here.
          return new DishRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_edit_dialog is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/ng_account_book_category_manage_edit_dialog_0".equals(tag)) {
          return new NgCountTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_manage_edit_dialog is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/ng_account_book_category_manage_fragment_0".equals(tag)) {
          return new AccountBookCategoryManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_manage_fragment is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/ng_account_book_category_manage_header_0".equals(tag)) {
          return new AccountBookCategoryManageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_manage_header is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/ng_account_book_category_manage_item_0".equals(tag)) {
          // Same rule as above: HeaderBinding2 is the binding built for the
          // ng_account_book_category_manage_item layout, whatever its name suggests.
          return new HeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_manage_item is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/ng_account_book_empty_0".equals(tag)) {
          return new AccountBookEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_empty is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/ng_account_book_home_footer_0".equals(tag)) {
          return new NgTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_footer is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/ng_account_book_home_fragment_0".equals(tag)) {
          return new RootFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_fragment is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/ng_account_book_home_header_0".equals(tag)) {
          return new NgDateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_header is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/ng_account_book_home_information_header_0".equals(tag)) {
          return new AccountBookHomeInformationHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_information_header is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/ng_account_book_home_item_0".equals(tag)) {
          return new AuditedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_item is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/ng_account_book_home_stick_header_0".equals(tag)) {
          return new ItemDateMoneyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_stick_header is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/ng_account_book_hq_home_footer_0".equals(tag)) {
          return new ItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_hq_home_footer is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/ng_account_book_hq_home_fragment_0".equals(tag)) {
          return new AccountBookHqHomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_hq_home_fragment is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/ng_account_book_hq_home_header_0".equals(tag)) {
          return new IncomeTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_hq_home_header is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/ng_account_book_hq_item_0".equals(tag)) {
          return new PoiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_hq_item is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/ng_account_book_information_header_inout_0".equals(tag)) {
          return new ExpenseLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_information_header_inout is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/ng_account_book_information_header_loan_0".equals(tag)) {
          return new LoanDebtBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_information_header_loan is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/ng_account_book_list_dialog_0".equals(tag)) {
          return new SubItemDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_list_dialog is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/ng_account_book_rule_sort_0".equals(tag)) {
          return new AccountBookRuleSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_rule_sort is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/ng_account_book_sub_item_sort_fragment_0".equals(tag)) {
          return new DishPrintNoteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_sub_item_sort_fragment is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/ng_account_book_welcome_0".equals(tag)) {
          return new AccountBookWelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_welcome is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/ng_account_edit_fragment_0".equals(tag)) {
          return new AccountBookDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_edit_fragment is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/ng_account_resale_dialog_0".equals(tag)) {
          return new ConfirmDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_resale_dialog is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/ng_add_rule_item_0".equals(tag)) {
          return new DishInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_add_rule_item is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/ng_adjust_order_dialog_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_adjust_order_dialog is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/ng_alert_dialog_0".equals(tag)) {
          return new AlertDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_alert_dialog is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/ng_auth_verify_fragment_0".equals(tag)) {
          return new EmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_auth_verify_fragment is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/ng_base_department_0".equals(tag)) {
          return new DepartmentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_department is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/ng_base_dish_menu_fragment_0".equals(tag)) {
          return new DishMenuListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_dish_menu_fragment is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/ng_base_dish_params_fragment_0".equals(tag)) {
          return new BaseDishParamsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_dish_params_fragment is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/ng_base_promotion_show_fragment_0".equals(tag)) {
          return new CampaignDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_promotion_show_fragment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/ng_base_state_view_0".equals(tag)) {
          return new StateNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_state_view is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/ng_base_tax_rate_item_0".equals(tag)) {
          return new TaxRateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_tax_rate_item is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/ng_boss_dialog_date_duration_0".equals(tag)) {
          return new WheelPickerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_dialog_date_duration is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/ng_boss_dialog_time_duration_0".equals(tag)) {
          return new NgBossDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_dialog_time_duration is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/ng_boss_dialog_time_filter_0".equals(tag)) {
          return new TimeFilterDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_dialog_time_filter is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/ng_boss_wheel_date_duration_dialog_0".equals(tag)) {
          return new BossWheelDateDurationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_wheel_date_duration_dialog is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/ng_boss_wheel_single_date_duration_dialog_0".equals(tag)) {
          return new WheelPickerDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_wheel_single_date_duration_dialog is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/ng_box_category_dialog_0".equals(tag)) {
          return new DialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_box_category_dialog is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/ng_break_even_settings_0".equals(tag)) {
          return new RecyclerButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_break_even_settings is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/ng_break_even_settings_head_item_0".equals(tag)) {
          return new BillingRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_break_even_settings_head_item is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/ng_break_even_settings_manual_item_0".equals(tag)) {
          return new NameCostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_break_even_settings_manual_item is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/ng_browse_single_line_view_0".equals(tag)) {
          return new BrowseLineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_browse_single_line_view is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/ng_bussiness_tip_fragment_0".equals(tag)) {
          return new BussinessTipFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_bussiness_tip_fragment is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/ng_category_discount_edit_fragment_0".equals(tag)) {
          return new CategoryDiscountEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_discount_edit_fragment is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/ng_category_discount_item_0".equals(tag)) {
          return new CategoryDiscountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_discount_item is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/ng_category_discount_title_0".equals(tag)) {
          return new DataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_discount_title is invalid. Received: " + tag);
      }
    }
    // This is reached only for a code outside 1 to 50, because every case returns or throws.
    // Callers must therefore handle a null result.
    return null;
  }

}
