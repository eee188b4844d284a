/*
 * Declares a single final class of public static final int constants, named for colors, tints,
 * text shades and widget styles, with no methods or instance state. Most fields get a literal
 * value in their declaration. Five are left blank and assigned in the static block at the end, so
 * those five are read at runtime rather than being compile-time constants. Values ascend in
 * declaration order and rise by one between many neighbours, but they skip in places, so a name's
 * value cannot be worked out from its position.
 */
package unnamed;

/**
 * Final, with only static fields, so there is nothing to subclass or instantiate; callers read
 * each value directly, for example ColorResources5.abc_tint_default.
 */
public final class ColorResources5 {
  /**
   * A static final int with a literal initializer is a compile-time constant. Java copies
   * 2131099806 into every class that reads it, so changing the number here reaches those classes
   * only when they are recompiled too.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099806;

  public static final int abc_background_cache_hint_selector_material_light = 2131099807;

  public static final int abc_btn_colored_borderless_text_material = 2131099808;

  public static final int abc_btn_colored_text_material = 2131099809;

  public static final int abc_color_highlight_material = 2131099810;

  public static final int abc_hint_foreground_material_dark = 2131099811;

  public static final int abc_hint_foreground_material_light = 2131099812;

  public static final int abc_input_method_navigation_guard = 2131099813;

  public static final int abc_primary_text_disable_only_material_dark = 2131099814;

  public static final int abc_primary_text_disable_only_material_light = 2131099815;

  public static final int abc_primary_text_material_dark = 2131099816;

  public static final int abc_primary_text_material_light = 2131099817;

  public static final int abc_search_url_text = 2131099818;

  public static final int abc_search_url_text_normal = 2131099819;

  public static final int abc_search_url_text_pressed = 2131099820;

  public static final int abc_search_url_text_selected = 2131099821;

  public static final int abc_secondary_text_material_dark = 2131099822;

  public static final int abc_secondary_text_material_light = 2131099823;

  public static final int abc_tint_btn_checkable = 2131099824;

  public static final int abc_tint_default = 2131099825;

  public static final int abc_tint_edittext = 2131099826;

  public static final int abc_tint_seek_thumb = 2131099827;

  public static final int abc_tint_spinner = 2131099828;

  public static final int abc_tint_switch_track = 2131099829;

  /**
   * The run skips a value here: abc_tint_switch_track is 2131099829 and accent_material_dark is
   * 2131099831, and no field in this class holds 2131099830. Values stay distinct and ascending
   * through the whole class, so a new field needs a number that collides with none of them.
   */
  public static final int accent_material_dark = 2131099831;

  public static final int accent_material_light = 2131099832;

  public static final int account_background_color = 2131099833;

  public static final int account_divider_color = 2131099834;

  public static final int account_input_bg_color = 2131099835;

  public static final int account_input_stroke_color = 2131099836;

  public static final int account_input_stroke_color_focused = 2131099837;

  /**
   * Blank final with no initializer. The static block assigns it 2131099838, the slot between
   * account_input_stroke_color_focused (2131099837) and account_login_button_text_color_pressed
   * (2131099839). Because it is not a constant expression, readers fetch it at runtime, and it
   * cannot serve as a switch case label or an annotation value.
   */
  public static final int account_link_color;

  public static final int account_login_button_text_color_pressed = 2131099839;

  /**
   * Also assigned in the static block, with 2131099840, the slot between 2131099839 and
   * 2131099841, so the same runtime-read rule applies.
   */
  public static final int account_popup_text_color;

  public static final int account_primary_color = 2131099841;

  public static final int account_primary_color_disabled = 2131099842;

  public static final int account_primary_color_pressed = 2131099843;

  public static final int account_text_color_primary = 2131099844;

  public static final int account_text_color_secondary = 2131099845;

  /**
   * Assigned 2131099846 in the static block. The next declared value then jumps to 2131099855.
   */
  public static final int account_verify_code_btn_selector;

  public static final int background_floating_material_dark = 2131099855;

  public static final int background_floating_material_light = 2131099856;

  public static final int background_material_dark = 2131099857;

  public static final int background_material_light = 2131099858;

  public static final int bright_foreground_disabled_material_dark = 2131099885;

  public static final int bright_foreground_disabled_material_light = 2131099886;

  public static final int bright_foreground_inverse_material_dark = 2131099887;

  public static final int bright_foreground_inverse_material_light = 2131099888;

  public static final int bright_foreground_material_dark = 2131099889;

  public static final int bright_foreground_material_light = 2131099890;

  public static final int button_material_dark = 2131099896;

  public static final int button_material_light = 2131099897;

  /**
   * Another jump: button_material_light is 2131099897 and this field is 2131100045.
   */
  public static final int default_circle_indicator_fill_color = 2131100045;

  public static final int default_circle_indicator_page_color = 2131100046;

  public static final int default_circle_indicator_stroke_color = 2131100047;

  public static final int default_line_indicator_selected_color = 2131100048;

  public static final int default_line_indicator_unselected_color = 2131100049;

  public static final int default_title_indicator_footer_color = 2131100052;

  public static final int default_title_indicator_selected_color = 2131100053;

  public static final int default_title_indicator_text_color = 2131100054;

  public static final int default_underline_indicator_selected_color = 2131100055;

  public static final int dim_foreground_disabled_material_dark = 2131100069;

  public static final int dim_foreground_disabled_material_light = 2131100070;

  public static final int dim_foreground_material_dark = 2131100071;

  public static final int dim_foreground_material_light = 2131100072;

  public static final int ep_color_grey = 2131100090;

  /**
   * Blank final, assigned 2131100091 in the static block, one above ep_color_grey.
   */
  public static final int ep_divider_color;

  public static final int foreground_material_dark = 2131100139;

  public static final int foreground_material_light = 2131100140;

  public static final int highlighted_text_material_dark = 2131100144;

  public static final int highlighted_text_material_light = 2131100145;

  public static final int material_blue_grey_800 = 2131100174;

  public static final int material_blue_grey_900 = 2131100175;

  public static final int material_blue_grey_950 = 2131100176;

  public static final int material_deep_teal_200 = 2131100177;

  public static final int material_deep_teal_500 = 2131100178;

  public static final int material_grey_100 = 2131100179;

  public static final int material_grey_300 = 2131100180;

  /**
   * Fields are in text order of their names, which is why material_grey_50 (2131100181) sits after
   * material_grey_300 (2131100180); the values follow that same order.
   */
  public static final int material_grey_50 = 2131100181;

  public static final int material_grey_600 = 2131100182;

  public static final int material_grey_800 = 2131100183;

  public static final int material_grey_850 = 2131100184;

  public static final int material_grey_900 = 2131100185;

  public static final int notification_action_color_filter = 2131100331;

  public static final int notification_icon_bg_color = 2131100332;

  public static final int notification_material_background_media_default_color = 2131100333;

  public static final int primary_dark_material_dark = 2131100465;

  public static final int primary_dark_material_light = 2131100466;

  public static final int primary_material_dark = 2131100468;

  public static final int primary_material_light = 2131100469;

  public static final int primary_text_default_material_dark = 2131100471;

  public static final int primary_text_default_material_light = 2131100472;

  public static final int primary_text_disabled_material_dark = 2131100473;

  public static final int primary_text_disabled_material_light = 2131100474;

  public static final int ripple_material_dark = 2131100485;

  public static final int ripple_material_light = 2131100486;

  public static final int secondary_text_default_material_dark = 2131100499;

  public static final int secondary_text_default_material_light = 2131100500;

  public static final int secondary_text_disabled_material_dark = 2131100501;

  public static final int secondary_text_disabled_material_light = 2131100502;

  public static final int switch_thumb_disabled_material_dark = 2131100515;

  public static final int switch_thumb_disabled_material_light = 2131100516;

  public static final int switch_thumb_material_dark = 2131100517;

  public static final int switch_thumb_material_light = 2131100518;

  public static final int switch_thumb_normal_material_dark = 2131100519;

  public static final int switch_thumb_normal_material_light = 2131100520;

  public static final int table_free_color = 2131100521;

  public static final int table_free_unselect_color = 2131100522;

  public static final int table_open_unselect_color = 2131100523;

  public static final int table_opened_color = 2131100524;

  public static final int table_order_unselect_color = 2131100525;

  public static final int table_ordered_color = 2131100526;

  public static final int table_pay_unselect_color = 2131100527;

  public static final int table_payed_color = 2131100528;

  public static final int table_selected_forground_color = 2131100529;

  public static final int table_sub_title_color = 2131100530;

  public static final int table_title_color = 2131100531;

  public static final int table_waiter_divided_color = 2131100532;

  public static final int tooltip_background_dark = 2131100561;

  public static final int tooltip_background_light = 2131100562;

  public static final int vpi__background_holo_dark = 2131100591;

  public static final int vpi__background_holo_light = 2131100592;

  public static final int vpi__bright_foreground_disabled_holo_dark = 2131100593;

  public static final int vpi__bright_foreground_disabled_holo_light = 2131100594;

  public static final int vpi__bright_foreground_holo_dark = 2131100595;

  public static final int vpi__bright_foreground_holo_light = 2131100596;

  public static final int vpi__bright_foreground_inverse_holo_dark = 2131100597;

  public static final int vpi__bright_foreground_inverse_holo_light = 2131100598;

  /**
   * From here to the end the names are camelCase, and the values run without a gap from 2131100610
   * to 2131100730. That is 121 fields, counting widgetDisableTextColor, which is set in the static
   * block.
   */
  public static final int widgetAdditionalPriceColor = 2131100610;

  public static final int widgetAdditionalPriceEndColor = 2131100611;

  public static final int widgetAdditionalPriceStartColor = 2131100612;

  public static final int widgetAssistColor = 2131100613;

  public static final int widgetAssistTextColor = 2131100614;

  public static final int widgetBadgeBackgroundColor = 2131100615;

  public static final int widgetBaseBlack = 2131100616;

  public static final int widgetBaseHalfBlack = 2131100617;

  public static final int widgetBaseHalfWhite = 2131100618;

  public static final int widgetBaseWhite = 2131100619;

  public static final int widgetBrandColor = 2131100620;

  public static final int widgetBrandGradientBorderColor = 2131100621;

  public static final int widgetBrandLightGradientColor = 2131100622;

  public static final int widgetButtonTextColor = 2131100623;

  public static final int widgetBuyPresentColor = 2131100624;

  public static final int widgetBuyPresentEndColor = 2131100625;

  public static final int widgetBuyPresentStartColor = 2131100626;

  public static final int widgetCategoryDiscountColor = 2131100627;

  public static final int widgetCategoryDiscountEndColor = 2131100628;

  public static final int widgetCategoryDiscountStartColor = 2131100629;

  public static final int widgetCautionColor = 2131100630;

  public static final int widgetCommonTitleColor = 2131100631;

  public static final int widgetDarkLinkColor = 2131100632;

  public static final int widgetDisableBackgroundColor = 2131100633;

  /**
   * Blank final, assigned 2131100634 in the static block, filling the slot between
   * widgetDisableBackgroundColor (2131100633) and widgetDiscountConditionLabelBgColor
   * (2131100635).
   */
  public static final int widgetDisableTextColor;

  public static final int widgetDiscountConditionLabelBgColor = 2131100635;

  public static final int widgetDiscountConditionLabelColor = 2131100636;

  public static final int widgetDiscountConditionLabelStrokeColor = 2131100637;

  public static final int widgetDiscountLabelBgColor = 2131100638;

  public static final int widgetDiscountLabelColor = 2131100639;

  public static final int widgetDiscountLabelStrokeColor = 2131100640;

  public static final int widgetDividerLineColor = 2131100641;

  public static final int widgetGoodsDiscountNthDiscount = 2131100642;

  public static final int widgetGoodsDiscountTagBuyAddition = 2131100643;

  public static final int widgetGoodsDiscountTagBuyPresent = 2131100644;

  public static final int widgetGoodsDiscountTagDiscount = 2131100645;

  public static final int widgetGoodsDiscountTagMultiDiscount = 2131100646;

  public static final int widgetGoodsDiscountTagSpecial = 2131100647;

  public static final int widgetHalfAssistTextColor = 2131100648;

  public static final int widgetHalfBrandColor = 2131100649;

  public static final int widgetHalfButtonTextColor = 2131100650;

  public static final int widgetHalfBuyPresentEndColor = 2131100651;

  public static final int widgetHalfBuyPresentStartColor = 2131100652;

  public static final int widgetHalfCautionColor = 2131100653;

  public static final int widgetHalfDisableTextColor = 2131100654;

  public static final int widgetHalfItemSelectedColor = 2131100655;

  public static final int widgetHalfLinkColor = 2131100656;

  public static final int widgetHalfNegativeButtonBorderColor = 2131100657;

  public static final int widgetHalfNthDiscountEndColor = 2131100658;

  public static final int widgetHalfNthDiscountStartColor = 2131100659;

  public static final int widgetHalfOrderFullPresentEndColor = 2131100660;

  public static final int widgetHalfOrderFullPresentStartColor = 2131100661;

  public static final int widgetHalfPositiveButtonBorderColor = 2131100662;

  public static final int widgetHalfPositiveButtonEndColor = 2131100663;

  public static final int widgetHalfPositiveButtonStartColor = 2131100664;

  public static final int widgetHalfSpecialPriceEndColor = 2131100665;

  public static final int widgetHalfSpecialPriceStartColor = 2131100666;

  public static final int widgetHalfSubTitleColor = 2131100667;

  public static final int widgetHalfTitleColor = 2131100668;

  public static final int widgetHighLightColor = 2131100669;

  public static final int widgetInputHintColor = 2131100670;

  public static final int widgetLightAssistTextColor = 2131100671;

  public static final int widgetLightBrandColor = 2131100672;

  public static final int widgetLightDisableBackgroundColor = 2131100673;

  public static final int widgetLightLinkColor = 2131100674;

  public static final int widgetLinkColor = 2131100675;

  public static final int widgetMainBackgroundColor = 2131100676;

  public static final int widgetNegativeButtonBorderColor = 2131100677;

  public static final int widgetNegativeButtonStartColor = 2131100678;

  public static final int widgetNthDiscountColor = 2131100679;

  public static final int widgetNthDiscountEndColor = 2131100680;

  public static final int widgetNthDiscountStartColor = 2131100681;

  public static final int widgetOnlineOrderRemindColor = 2131100682;

  public static final int widgetOnlineOrderRemindColorPadding = 2131100683;

  public static final int widgetOnlineOrderRemindColorTextColor = 2131100684;

  public static final int widgetOrderDiscountColor = 2131100685;

  public static final int widgetOrderDiscountEndColor = 2131100686;

  public static final int widgetOrderDiscountStartColor = 2131100687;

  public static final int widgetOrderFullPresentColor = 2131100688;

  public static final int widgetOrderFullPresentEndColor = 2131100689;

  public static final int widgetOrderFullPresentStartColor = 2131100690;

  public static final int widgetOrderFullReduceColor = 2131100691;

  public static final int widgetOrderFullReduceEndColor = 2131100692;

  public static final int widgetOrderFullReduceStartColor = 2131100693;

  public static final int widgetPageTitleBgColor = 2131100694;

  public static final int widgetPayCardBgColor = 2131100695;

  public static final int widgetPayCashierEndBgColor = 2131100696;

  public static final int widgetPayCashierStartBgColor = 2131100697;

  public static final int widgetPayCashierStrokeColor = 2131100698;

  public static final int widgetPayDefaultEndBgColor = 2131100699;

  public static final int widgetPayDefaultStartBgColor = 2131100700;

  public static final int widgetPayDefaultStrokeColor = 2131100701;

  public static final int widgetPayMemberEndBgColor = 2131100702;

  public static final int widgetPayMemberStartBgColor = 2131100703;

  public static final int widgetPayMemberStokeColor = 2131100704;

  public static final int widgetPayScanEndBgColor = 2131100705;

  public static final int widgetPayScanStartBgColor = 2131100706;

  public static final int widgetPayScanStokeColor = 2131100707;

  public static final int widgetPayWeChatBgColor = 2131100708;

  public static final int widgetPositiveButtonBorderColor = 2131100709;

  public static final int widgetPositiveButtonEndColor = 2131100710;

  public static final int widgetPositiveButtonStartColor = 2131100711;

  public static final int widgetPropsControlLabelBgColor = 2131100712;

  public static final int widgetSelectedBackgroundColor = 2131100713;

  public static final int widgetSpecialPriceColor = 2131100714;

  public static final int widgetSpecialPriceEndColor = 2131100715;

  public static final int widgetSpecialPriceStartColor = 2131100716;

  public static final int widgetSubBackgroundColor = 2131100717;

  public static final int widgetSubTitleColor = 2131100718;

  public static final int widgetSuccessColor = 2131100719;

  public static final int widgetTabIndicatorEndColor = 2131100720;

  public static final int widgetTabIndicatorStartColor = 2131100721;

  public static final int widgetTenPercentAlphaWhite = 2131100722;

  public static final int widgetThrityPercentAlphaWhite = 2131100723;

  public static final int widgetTinyLightAssistTextColor = 2131100724;

  public static final int widgetTitleColor = 2131100725;

  public static final int widgetTwentyPercentAlphaWhite = 2131100726;

  public static final int widgetVipAccountColor = 2131100727;

  public static final int widgetVipDivisionColor = 2131100728;

  public static final int widgetWarningBgColor = 2131100729;

  public static final int widgetWarningBorderColor = 2131100730;

  static {
    // The static block runs once, during class initialization, before any other code can read
    // these five fields. Java requires each blank static final to be assigned exactly once here,
    // so removing an assignment or adding a second one fails to compile.
    account_link_color = 2131099838;
    account_popup_text_color = 2131099840;
    account_verify_code_btn_selector = 2131099846;
    ep_divider_color = 2131100091;
    widgetDisableTextColor = 2131100634;
  }
}
