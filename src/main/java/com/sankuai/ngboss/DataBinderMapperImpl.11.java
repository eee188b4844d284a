package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;

import unnamed.NGSelectViewBinding;
import unnamed.NgRecyclerBinding;
import unnamed.SmartTableBinding;
import unnamed.StoreSwitchItemBinding2;
import unnamed.SecondResaleBinding;
import unnamed.SortFragmentBinding;
import unnamed.SubItemAddTextBinding;
import unnamed.BrowseSingleLineViewsBinding;
import unnamed.ShopAndGroupBussinessTipItemBinding;
import unnamed.SubItemBinding;
import unnamed.DishLabelsBindingImpl;
import unnamed.ParamsLinkDishBinding2;
import unnamed.PromotionLayoutBinding;
import unnamed.NgSubItemDialogBinding;
import unnamed.NoteSelectLayoutBinding;
import unnamed.SpecLinkDishTitleItemBinding;
import unnamed.ShopAndGroupBinding;
import unnamed.SurveyItemBinding2;
import unnamed.ConfirmDialogBinding;
import unnamed.MultiDishItemBinding2;
import unnamed.ShopAndGroupInfoFragmentBinding;
import unnamed.MoneyOffRuleBinding2;
import unnamed.StoreAppBarViewBinding2;
import unnamed.SimpleTextBinding;
import unnamed.LinearLayoutBinding4;
import unnamed.ShopAndGroupInfoHeaderItemBinding;
import unnamed.qv1;
import unnamed.ValidityModeBindingImpl;
import unnamed.DishSearchBinding2;
import unnamed.rv1;
import unnamed.StoreReportBinding;
import unnamed.ShopAndGroupInfoTipsItemBinding;
import unnamed.QrCodeBindingImpl;
import unnamed.SaasServiceExpireBinding;
import unnamed.EmailInputBinding;
import unnamed.StoreBoxDetailBindingImpl;
import unnamed.CategoryTitleBinding2;
import unnamed.TitleBarLogoPreviewBinding;
import unnamed.DishSearchBinding3;
import unnamed.SettingsMenuItemLayoutBinding;
import unnamed.SingleTextBinding2;
import unnamed.MenuItemBinding2;
import unnamed.ItemsPanelBinding;
import unnamed.SettlementTimeBinding;
import unnamed.StoreParamsItemBinding;
import unnamed.MenuItemBinding4;
import unnamed.UrlBrowserBinding;
import unnamed.TimeIntervalBinding;
import unnamed.SwitchLineBinding2;
import unnamed.TabLayoutBinding2;
import unnamed.ReportItemBinding2;
import unnamed.ScreenSettingItemBinding;

/**
 * Maps the layout ids declared below to their binding classes after checking the view's tag. The
 * ids form one contiguous block, so a lookup outside it always returns null from this class.
 */
public class DataBinderMapperImpl extends qv1 {
  /**
   * Ids run from 451 to 500 with no gaps, giving 500 - 451 + 1 = 50 layouts. Each value must be
   * unique within the switch, because Java rejects duplicate case labels at compile time.
   */
  private static final int LAYOUT_NGPROVINCEITEM = 451;

  private static final int LAYOUT_NGQRCODEDIALOG = 452;

  private static final int LAYOUT_NGRATETEMPLATESELECTFRAGMENT = 453;

  private static final int LAYOUT_NGREPORTFOOTERLAYOUT = 454;

  private static final int LAYOUT_NGREPORTFRAGMENT = 455;

  private static final int LAYOUT_NGREPORTGROUPLAYOUT = 456;

  private static final int LAYOUT_NGREPORTITEM = 457;

  private static final int LAYOUT_NGREPORTITEMLAYOUT = 458;

  private static final int LAYOUT_NGREPORTRECYCLERVIEWITEMLAYOUT = 459;

  private static final int LAYOUT_NGRISKDIALOG = 460;

  private static final int LAYOUT_NGRULEANDDISHTITLEITEM = 461;

  private static final int LAYOUT_NGSAASSERVICEEXPIRE = 462;

  private static final int LAYOUT_NGSCANRESULTFRAGMENT = 463;

  private static final int LAYOUT_NGSCREENSETTINGFRAGMENT = 464;

  private static final int LAYOUT_NGSECONDRESALELAYOUT = 465;

  private static final int LAYOUT_NGSELECTDISHSHOWVIEW = 466;

  private static final int LAYOUT_NGSELECTDISHVIEW = 467;

  private static final int LAYOUT_NGSELECTFRAGMENT = 468;

  private static final int LAYOUT_NGSELECTVALIDITYMODEDIALOG = 469;

  private static final int LAYOUT_NGSENDEMAILFRAGMENT = 470;

  private static final int LAYOUT_NGSETTINGSMENUITEMLAYOUT = 471;

  private static final int LAYOUT_NGSETTLEMENTTIMEAXISLAYOUT = 472;

  private static final int LAYOUT_NGSETTLEMENTTIMETIPSITEM = 473;

  private static final int LAYOUT_NGSHOPANDGROUPBUSSINESSTIPITEM = 474;

  private static final int LAYOUT_NGSHOPANDGROUPDIVIDEITEM = 475;

  private static final int LAYOUT_NGSHOPANDGROUPINFOCOMMONITEM = 476;

  private static final int LAYOUT_NGSHOPANDGROUPINFOFRAGMENT = 477;

  private static final int LAYOUT_NGSHOPANDGROUPINFOHEADERITEM = 478;

  private static final int LAYOUT_NGSHOPANDGROUPINFOTIPSITEM = 479;

  private static final int LAYOUT_NGSHOPLOGOPREVIEWFRAGMENT = 480;

  private static final int LAYOUT_NGSIDEDISHLIBFRAGMENT = 481;

  private static final int LAYOUT_NGSINGLESALEITEM = 482;

  private static final int LAYOUT_NGSINGLESELECTFRAGMENT = 483;

  private static final int LAYOUT_NGSMARTTABLEFRAGMENT = 484;

  private static final int LAYOUT_NGSORTFRAGMENT = 485;

  private static final int LAYOUT_NGSPECLINKDISHITEM = 486;

  private static final int LAYOUT_NGSPECLINKDISHTITLEITEM = 487;

  private static final int LAYOUT_NGSPECMULTIPRICEITEM = 488;

  private static final int LAYOUT_NGSTOREAPPBARVIEW = 489;

  private static final int LAYOUT_NGSTOREPARAMSBOXDETAILFRAGMENT = 490;

  private static final int LAYOUT_NGSTOREPARAMSBOXDETAILITEM = 491;

  private static final int LAYOUT_NGSTOREPARAMSCATEGORY = 492;

  private static final int LAYOUT_NGSTOREPARAMSITEM = 493;

  private static final int LAYOUT_NGSTOREPARAMSSETTINGFRAGMENT = 494;

  private static final int LAYOUT_NGSTOREPARAMSSETTINGTABFRAGMENT = 495;

  private static final int LAYOUT_NGSTORESWITCHITEM = 496;

  private static final int LAYOUT_NGSUBITEM = 497;

  private static final int LAYOUT_NGSUBITEMADD = 498;

  private static final int LAYOUT_NGSUBLISTDIALOG = 499;

  /**
   * Last id of the block. A layout added after it would take 501 and needs its own case below;
   * without one, lookups for it return null.
   */
  private static final int LAYOUT_NGSURVEYITEM = 500;

  /**
   * Builds the binding for layout ids 451 through 500 only. bindingComponent and view go unchanged
   * to the binding constructor; neither is checked here. Each call returns a new binding instance
   * and keeps no reference to it.
   */
  private final ViewDataBinding createBindingForLayout2(final rv1 bindingComponent,
      View view, int layoutId, Object tag) {
    // Each case ties one layout id to one tag string and one binding class. All three must change
    // together: a renumbered constant with an unchanged tag, or the reverse, makes that layout
    // throw on every inflate.
    switch (layoutId) {
      case LAYOUT_NGPROVINCEITEM: {
        // The tag is checked before any binding is built, and the literal is the receiver of
        // equals, so a null tag fails the check and throws IllegalArgumentException rather than a
        // NullPointerException. Only the exact string "layout/<name>_0" passes; any other suffix
        // or prefix is rejected. The same pattern repeats in every case below.
        if (!"layout/ng_province_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_province_item is invalid. Received: " + tag);
        }
        // ng_province_item is bound with SimpleTextBinding. That class name says nothing about
        // this layout, so search by this case when tracing where the layout is used.
        return new SimpleTextBinding(bindingComponent, view);
      }
      case LAYOUT_NGQRCODEDIALOG: {
        if (!"layout/ng_qr_code_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_qr_code_dialog is invalid. Received: " + tag);
        }
        return new QrCodeBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGRATETEMPLATESELECTFRAGMENT: {
        if (!"layout/ng_rate_template_select_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_rate_template_select_fragment is invalid. Received: " + tag);
        }
        // ng_rate_template_select_fragment maps to DishSearchBinding3, while
        // ng_store_params_box_detail_fragment below maps to DishSearchBinding2. They are separate
        // classes, and a cast to one will fail for the other layout.
        return new DishSearchBinding3(bindingComponent, view);
      }
      case LAYOUT_NGREPORTFOOTERLAYOUT: {
        if (!"layout/ng_report_footer_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_footer_layout is invalid. Received: " + tag);
        }
        return new LinearLayoutBinding4(bindingComponent, view);
      }
      case LAYOUT_NGREPORTFRAGMENT: {
        if (!"layout/ng_report_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_fragment is invalid. Received: " + tag);
        }
        return new StoreReportBinding(bindingComponent, view);
      }
      case LAYOUT_NGREPORTGROUPLAYOUT: {
        if (!"layout/ng_report_group_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_group_layout is invalid. Received: " + tag);
        }
        return new CategoryTitleBinding2(bindingComponent, view);
      }
      case LAYOUT_NGREPORTITEM: {
        if (!"layout/ng_report_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_item is invalid. Received: " + tag);
        }
        return new MenuItemBinding2(bindingComponent, view);
      }
      case LAYOUT_NGREPORTITEMLAYOUT: {
        if (!"layout/ng_report_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_item_layout is invalid. Received: " + tag);
        }
        return new MenuItemBinding4(bindingComponent, view);
      }
      case LAYOUT_NGREPORTRECYCLERVIEWITEMLAYOUT: {
        if (!"layout/ng_report_recyclerview_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_recyclerview_item_layout is invalid. Received: " + tag);
        }
        return new ReportItemBinding2(bindingComponent, view);
      }
      case LAYOUT_NGRISKDIALOG: {
        if (!"layout/ng_risk_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_risk_dialog is invalid. Received: " + tag);
        }
        // The binding class is chosen by this case, not by the layout name. Here ng_risk_dialog
        // yields ConfirmDialogBinding, so code that casts the result must follow this mapping, not
        // the class names.
        return new ConfirmDialogBinding(bindingComponent, view);
      }
      case LAYOUT_NGRULEANDDISHTITLEITEM: {
        if (!"layout/ng_rule_and_dish_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_rule_and_dish_title_item is invalid. Received: " + tag);
        }
        return new MoneyOffRuleBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSAASSERVICEEXPIRE: {
        if (!"layout/ng_saas_service_expire_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_saas_service_expire is invalid. Received: " + tag);
        }
        return new SaasServiceExpireBinding(bindingComponent, view);
      }
      case LAYOUT_NGSCANRESULTFRAGMENT: {
        if (!"layout/ng_scan_result_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_scan_result_fragment is invalid. Received: " + tag);
        }
        return new UrlBrowserBinding(bindingComponent, view);
      }
      case LAYOUT_NGSCREENSETTINGFRAGMENT: {
        if (!"layout/ng_screen_setting_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_screen_setting_fragment is invalid. Received: " + tag);
        }
        return new ScreenSettingItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSECONDRESALELAYOUT: {
        if (!"layout/ng_second_resale_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_second_resale_layout is invalid. Received: " + tag);
        }
        return new SecondResaleBinding(bindingComponent, view);
      }
      case LAYOUT_NGSELECTDISHSHOWVIEW: {
        if (!"layout/ng_select_dish_show_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_select_dish_show_view is invalid. Received: " + tag);
        }
        return new BrowseSingleLineViewsBinding(bindingComponent, view);
      }
      case LAYOUT_NGSELECTDISHVIEW: {
        if (!"layout/ng_select_dish_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_select_dish_view is invalid. Received: " + tag);
        }
        return new DishLabelsBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGSELECTFRAGMENT: {
        if (!"layout/ng_select_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_select_fragment is invalid. Received: " + tag);
        }
        return new NoteSelectLayoutBinding(bindingComponent, view);
      }
      case LAYOUT_NGSELECTVALIDITYMODEDIALOG: {
        if (!"layout/ng_select_validity_mode_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_select_validity_mode_dialog is invalid. Received: " + tag);
        }
        return new ValidityModeBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGSENDEMAILFRAGMENT: {
        if (!"layout/ng_send_email_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_send_email_fragment is invalid. Received: " + tag);
        }
        return new EmailInputBinding(bindingComponent, view);
      }
      case LAYOUT_NGSETTINGSMENUITEMLAYOUT: {
        if (!"layout/ng_settings_menu_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_settings_menu_item_layout is invalid. Received: " + tag);
        }
        return new SettingsMenuItemLayoutBinding(bindingComponent, view);
      }
      case LAYOUT_NGSETTLEMENTTIMEAXISLAYOUT: {
        if (!"layout/ng_settlement_time_axis_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_settlement_time_axis_layout is invalid. Received: " + tag);
        }
        return new SettlementTimeBinding(bindingComponent, view);
      }
      case LAYOUT_NGSETTLEMENTTIMETIPSITEM: {
        if (!"layout/ng_settlement_time_tips_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_settlement_time_tips_item is invalid. Received: " + tag);
        }
        return new TimeIntervalBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPBUSSINESSTIPITEM: {
        if (!"layout/ng_shop_and_group_bussiness_tip_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_bussiness_tip_item is invalid. Received: " + tag);
        }
        return new ShopAndGroupBussinessTipItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPDIVIDEITEM: {
        if (!"layout/ng_shop_and_group_divide_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_divide_item is invalid. Received: " + tag);
        }
        // ng_shop_and_group_divide_item yields PromotionLayoutBinding, not a class named for shop
        // or group. The neighbouring shop_and_group cases each use a different class.
        return new PromotionLayoutBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPINFOCOMMONITEM: {
        if (!"layout/ng_shop_and_group_info_common_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_info_common_item is invalid. Received: " + tag);
        }
        return new ShopAndGroupBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPINFOFRAGMENT: {
        if (!"layout/ng_shop_and_group_info_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_info_fragment is invalid. Received: " + tag);
        }
        return new ShopAndGroupInfoFragmentBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPINFOHEADERITEM: {
        if (!"layout/ng_shop_and_group_info_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_info_header_item is invalid. Received: " + tag);
        }
        return new ShopAndGroupInfoHeaderItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPINFOTIPSITEM: {
        if (!"layout/ng_shop_and_group_info_tips_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_info_tips_item is invalid. Received: " + tag);
        }
        return new ShopAndGroupInfoTipsItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPLOGOPREVIEWFRAGMENT: {
        if (!"layout/ng_shop_logo_preview_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_logo_preview_fragment is invalid. Received: " + tag);
        }
        return new TitleBarLogoPreviewBinding(bindingComponent, view);
      }
      case LAYOUT_NGSIDEDISHLIBFRAGMENT: {
        if (!"layout/ng_side_dish_lib_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_side_dish_lib_fragment is invalid. Received: " + tag);
        }
        return new ItemsPanelBinding(bindingComponent, view);
      }
      case LAYOUT_NGSINGLESALEITEM: {
        if (!"layout/ng_single_sale_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_single_sale_item is invalid. Received: " + tag);
        }
        // ng_single_sale_item uses SwitchLineBinding2, while ng_store_switch_item further down
        // uses StoreSwitchItemBinding2. The two are not interchangeable even though both names
        // mention a switch.
        return new SwitchLineBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSINGLESELECTFRAGMENT: {
        if (!"layout/ng_single_select_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_single_select_fragment is invalid. Received: " + tag);
        }
        return new NGSelectViewBinding(bindingComponent, view);
      }
      case LAYOUT_NGSMARTTABLEFRAGMENT: {
        if (!"layout/ng_smart_table_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_smart_table_fragment is invalid. Received: " + tag);
        }
        return new SmartTableBinding(bindingComponent, view);
      }
      case LAYOUT_NGSORTFRAGMENT: {
        if (!"layout/ng_sort_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_sort_fragment is invalid. Received: " + tag);
        }
        return new SortFragmentBinding(bindingComponent, view);
      }
      case LAYOUT_NGSPECLINKDISHITEM: {
        if (!"layout/ng_spec_link_dish_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_spec_link_dish_item is invalid. Received: " + tag);
        }
        return new ParamsLinkDishBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSPECLINKDISHTITLEITEM: {
        if (!"layout/ng_spec_link_dish_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_spec_link_dish_title_item is invalid. Received: " + tag);
        }
        return new SpecLinkDishTitleItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSPECMULTIPRICEITEM: {
        if (!"layout/ng_spec_multi_price_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_spec_multi_price_item is invalid. Received: " + tag);
        }
        return new MultiDishItemBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREAPPBARVIEW: {
        if (!"layout/ng_store_app_bar_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_app_bar_view is invalid. Received: " + tag);
        }
        return new StoreAppBarViewBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSBOXDETAILFRAGMENT: {
        if (!"layout/ng_store_params_box_detail_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_box_detail_fragment is invalid. Received: " + tag);
        }
        // ng_store_params_box_detail_fragment and ng_store_params_box_detail_item share a prefix
        // but map to different classes: DishSearchBinding2 here and StoreBoxDetailBindingImpl in
        // the next case.
        return new DishSearchBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSBOXDETAILITEM: {
        if (!"layout/ng_store_params_box_detail_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_box_detail_item is invalid. Received: " + tag);
        }
        return new StoreBoxDetailBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSCATEGORY: {
        if (!"layout/ng_store_params_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_category is invalid. Received: " + tag);
        }
        return new SingleTextBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSITEM: {
        if (!"layout/ng_store_params_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_item is invalid. Received: " + tag);
        }
        return new StoreParamsItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSSETTINGFRAGMENT: {
        if (!"layout/ng_store_params_setting_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_setting_fragment is invalid. Received: " + tag);
        }
        return new TabLayoutBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSSETTINGTABFRAGMENT: {
        if (!"layout/ng_store_params_setting_tab_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_setting_tab_fragment is invalid. Received: " + tag);
        }
        return new NgRecyclerBinding(bindingComponent, view);
      }
      case LAYOUT_NGSTORESWITCHITEM: {
        if (!"layout/ng_store_switch_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_switch_item is invalid. Received: " + tag);
        }
        return new StoreSwitchItemBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSUBITEM: {
        if (!"layout/ng_sub_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_sub_item is invalid. Received: " + tag);
        }
        return new SubItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSUBITEMADD: {
        if (!"layout/ng_sub_item_add_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_sub_item_add is invalid. Received: " + tag);
        }
        return new SubItemAddTextBinding(bindingComponent, view);
      }
      case LAYOUT_NGSUBLISTDIALOG: {
        if (!"layout/ng_sub_list_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_sub_list_dialog is invalid. Received: " + tag);
        }
        return new NgSubItemDialogBinding(bindingComponent, view);
      }
      case LAYOUT_NGSURVEYITEM: {
        if (!"layout/ng_survey_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_survey_item is invalid. Received: " + tag);
        }
        return new SurveyItemBinding2(bindingComponent, view);
      }
    }
    // Any layoutId outside 451..500 falls through to here. Null means this range does not know the
    // id, not that the view is invalid, so callers must handle null rather than assume a binding
    // was made.
    return null;
  }

}
