/*
 * Holds a flat table of named int constants whose values form one strictly rising run, from
 * 2131099648 up to 2131100818, so each name maps to a different number. Other code reads them as
 * static fields, and nothing here computes anything. Most fields carry their value in the
 * declaration, which makes them compile-time constants that javac copies into each class that
 * reads them. NGBrandColor, NGDisableTextColor and NGLinkColor are declared without a value and
 * get one in the static initializer at the end. Reads of those three go through the field at run
 * time, after the class is initialized.
 */
package unnamed;

/**
 * Fields appear in ASCII order of their names: names starting with an uppercase letter come first,
 * then names starting with an underscore, then lowercase ones. Each value is at least one above
 * the value declared before it. A new name keeps that pairing only if its value falls between the
 * values of its ASCII neighbours. The final modifier stops subclassing. The class declares no
 * instance fields, so an instance would carry no data and every use is through the class name.
 */
public final class ColorResources7 {
  /**
   * 2131099648 is the smallest value in the class and the base of the run; Black10Alpha20 is base
   * plus one. The value is written in the declaration, so classes compiled against this one hold
   * the number itself. Changing it here reaches them only once they are recompiled.
   */
  public static final int Black10 = 2131099648;

  /**
   * Black10Alpha20 has Black10 as a prefix, and a shorter prefix sorts first, so the three alpha
   * variants take 2131099649 to 2131099651 directly after Black10 and before Blue10.
   */
  public static final int Black10Alpha20 = 2131099649;

  public static final int Black10Alpha60 = 2131099650;

  public static final int Black10Alpha80 = 2131099651;

  /**
   * Blue10 through Blue70 step by ten in their names but by one in their values, 2131099652 to
   * 2131099658. The digits in a name therefore say nothing about the distance between two values,
   * and no value here should be derived from another by arithmetic on the name.
   */
  public static final int Blue10 = 2131099652;

  public static final int Blue20 = 2131099653;

  public static final int Blue30 = 2131099654;

  public static final int Blue40 = 2131099655;

  public static final int Blue50 = 2131099656;

  public static final int Blue60 = 2131099657;

  public static final int Blue70 = 2131099658;

  /**
   * Brand31 sits at 2131099662, between Brand30 and Brand40, because after the shared prefix
   * Brand3 the character '1' follows '0'. In the same way, Brand40Alpha10 to Brand40Alpha60 take
   * 2131099664 to 2131099669, ahead of Brand50.
   */
  public static final int Brand10 = 2131099659;

  public static final int Brand20 = 2131099660;

  public static final int Brand30 = 2131099661;

  public static final int Brand31 = 2131099662;

  public static final int Brand40 = 2131099663;

  public static final int Brand40Alpha10 = 2131099664;

  public static final int Brand40Alpha20 = 2131099665;

  public static final int Brand40Alpha30 = 2131099666;

  public static final int Brand40Alpha40 = 2131099667;

  public static final int Brand40Alpha50 = 2131099668;

  public static final int Brand40Alpha60 = 2131099669;

  public static final int Brand50 = 2131099670;

  public static final int Brand60 = 2131099671;

  public static final int Brand70 = 2131099672;

  /**
   * BrandColor follows Brand70 rather than preceding the numbered entries: at the sixth character,
   * '7' (0x37) is below 'C' (0x43), so 2131099673 comes right after Brand70's 2131099672.
   */
  public static final int BrandColor = 2131099673;

  /**
   * Gray01 and Gray02 come before Gray10 because '0' sorts before '1', so they take 2131099674 and
   * 2131099675 and Gray10 takes 2131099676.
   */
  public static final int Gray01 = 2131099674;

  public static final int Gray02 = 2131099675;

  public static final int Gray10 = 2131099676;

  public static final int Gray20 = 2131099677;

  public static final int Gray30 = 2131099678;

  public static final int Gray31 = 2131099679;

  public static final int Gray40 = 2131099680;

  /**
   * Gray40Alpha50 at 2131099681 lands between Gray40 (2131099680) and Gray41 (2131099682). It
   * extends the first name, and against the second the sixth character is '0' versus '1'.
   */
  public static final int Gray40Alpha50 = 2131099681;

  public static final int Gray41 = 2131099682;

  public static final int Gray50 = 2131099683;

  public static final int Gray51 = 2131099684;

  public static final int Gray52 = 2131099685;

  public static final int Gray60 = 2131099686;

  /**
   * Gray60Alpha95 follows the same rule as Gray40Alpha50 and sits at 2131099687, one above Gray60
   * and one below Gray61.
   */
  public static final int Gray60Alpha95 = 2131099687;

  public static final int Gray61 = 2131099688;

  public static final int Gray62 = 2131099689;

  public static final int Gray70 = 2131099690;

  public static final int Gray70Alpha50 = 2131099691;

  /**
   * Green10 through Green70 run without a break from 2131099692 to 2131099698, the same shape as
   * the Blue run, each step adding one.
   */
  public static final int Green10 = 2131099692;

  public static final int Green20 = 2131099693;

  public static final int Green30 = 2131099694;

  public static final int Green40 = 2131099695;

  public static final int Green50 = 2131099696;

  public static final int Green60 = 2131099697;

  public static final int Green70 = 2131099698;

  /**
   * HalfBrandColor at 2131099699 comes after the Green names because 'H' follows 'G'. It is a
   * separate field from NGHalfBrandColor (2131099724) and widgetHalfBrandColor (2131100649).
   * Comparing a stored value against one of these never matches the others.
   */
  public static final int HalfBrandColor = 2131099699;

  /**
   * LinkColor (2131099700), NGLinkColor (2131099733), commonui_link_color (2131100014) and
   * widgetLinkColor (2131100675) are four different fields with four different values.
   */
  public static final int LinkColor = 2131099700;

  /**
   * The NG-prefixed names start here at 2131099701 and run to NGYellowBtnColor at 2131099765. They
   * sort after LinkColor because 'N' follows 'L', and before Orange10 at 2131099766.
   */
  public static final int NGAssistTextColor = 2131099701;

  public static final int NGBorderNormalColor = 2131099702;

  /**
   * Declared without a value, so this is a blank final that the static initializer at the end sets
   * to 2131099703, the slot between NGBorderNormalColor (2131099702) and NGBtnBgColor
   * (2131099704). It is not a constant expression, so it cannot serve as a switch case label or an
   * annotation value. Each read loads the field, which first initializes the class. A new value
   * here reaches readers without recompiling them, unlike the fields that have initializers.
   */
  public static final int NGBrandColor;

  /**
   * NGBtnBgColor is 2131099704, one above the value NGBrandColor receives in the static block, so
   * the one-per-step rise holds across the blank field.
   */
  public static final int NGBtnBgColor = 2131099704;

  public static final int NGBtnFrameColor = 2131099705;

  public static final int NGButtonNoSelectSolidColor = 2131099706;

  public static final int NGButtonNoSelectStrokeColor = 2131099707;

  public static final int NGButtonSelectedSolidColor = 2131099708;

  public static final int NGButtonTextColor = 2131099709;

  /**
   * NGCautionBackgroundColor (2131099710) comes before NGCautionColor (2131099711) because 'B'
   * sorts before 'C' once the shared prefix NGCaution is compared.
   */
  public static final int NGCautionBackgroundColor = 2131099710;

  public static final int NGCautionColor = 2131099711;

  /**
   * Another blank final, set to 2131099712 in the static initializer, which fills the slot between
   * NGCautionColor (2131099711) and NGDivideLineColor (2131099713). The same limits as for
   * NGBrandColor apply: it is no case label, and each read is a field load that needs class
   * initialization.
   */
  public static final int NGDisableTextColor;

  public static final int NGDivideLineColor = 2131099713;

  public static final int NGErrTitleColor = 2131099714;

  public static final int NGErrorBorderColor = 2131099715;

  public static final int NGErrorFillColor = 2131099716;

  public static final int NGErrorTapColor = 2131099717;

  /**
   * NGFillBase (2131099718) precedes NGFillBaseTap (2131099719) because it is a prefix of that
   * name; NGFillBody then follows at 2131099720 since 'o' comes after 'a'.
   */
  public static final int NGFillBase = 2131099718;

  public static final int NGFillBaseTap = 2131099719;

  public static final int NGFillBody = 2131099720;

  public static final int NGFillDisabledColor = 2131099721;

  public static final int NGFillMask = 2131099722;

  public static final int NGGreyBtnColor = 2131099723;

  public static final int NGHalfBrandColor = 2131099724;

  public static final int NGHalfClickColor = 2131099725;

  public static final int NGHalfLinkColor = 2131099726;

  public static final int NGHalfTitleColor = 2131099727;

  public static final int NGImageCautionColor = 2131099728;

  public static final int NGInfoBorderColor = 2131099729;

  public static final int NGInfoColor = 2131099730;

  public static final int NGInfoFillColor = 2131099731;

  public static final int NGInfoTapColor = 2131099732;

  /**
   * Blank final set to 2131099733 in the static initializer, the slot between NGInfoTapColor
   * (2131099732) and NGLinkGrayColor (2131099734). Like the other two blank fields, it is read at
   * run time and cannot appear where Java demands a constant expression.
   */
  public static final int NGLinkColor;

  /**
   * NGLinkGrayColor follows NGLinkColor because 'G' (0x47) is below 'C'? No; the two names share
   * NGLink, and then 'C' (0x43) comes before 'G' (0x47), so NGLinkColor gets 2131099733 and
   * NGLinkGrayColor 2131099734.
   */
  public static final int NGLinkGrayColor = 2131099734;

  public static final int NGLoadingColor = 2131099735;

  public static final int NGMainBackgroundColor = 2131099736;

  public static final int NGMsgColor = 2131099737;

  public static final int NGNoticeBackgroundColor = 2131099738;

  public static final int NGPlacehoderColor = 2131099739;

  public static final int NGPopupBackgroundColor = 2131099740;

  public static final int NGPrimaryBorderColor = 2131099741;

  public static final int NGPrimaryFillColor = 2131099742;

  public static final int NGPrimaryTapColor = 2131099743;

  public static final int NGProcessBorderColor = 2131099744;

  public static final int NGProcessColor = 2131099745;

  public static final int NGProcessFillColor = 2131099746;

  public static final int NGProcessTapColor = 2131099747;

  public static final int NGShadowColor = 2131099748;

  /**
   * NGSlideModalBG, NGSlideModalEnd and NGSlideModalStart take 2131099749 to 2131099751 in that
   * order, because 'B' < 'E' < 'S'. An End name therefore sits below its Start partner here, not
   * above it.
   */
  public static final int NGSlideModalBG = 2131099749;

  public static final int NGSlideModalEnd = 2131099750;

  public static final int NGSlideModalStart = 2131099751;

  public static final int NGSmartYellowColor = 2131099752;

  public static final int NGSubTitleColor = 2131099753;

  public static final int NGSuccessBorderColor = 2131099754;

  public static final int NGSuccessColor = 2131099755;

  public static final int NGSuccessFillColor = 2131099756;

  public static final int NGSuccessTapColor = 2131099757;

  public static final int NGTagSelectedSolidColor = 2131099758;

  public static final int NGTextHeadingColor = 2131099759;

  public static final int NGTipBackgroundColor = 2131099760;

  public static final int NGTipFrameColor = 2131099761;

  public static final int NGTitleColor = 2131099762;

  /**
   * NGTransparentColor (2131099763) is distinct from ng_transparent (2131100322), transparent
   * (2131100567) and the other prefixed transparent names. Case and prefix both make separate
   * identifiers, each with its own value.
   */
  public static final int NGTransparentColor = 2131099763;

  public static final int NGWhite = 2131099764;

  public static final int NGYellowBtnColor = 2131099765;

  /**
   * The Orange names run from 2131099766 to 2131099777. Orange28 sits between Orange20 and
   * Orange30, and Orange41 with Orange41Alpha50 comes after Orange40Alpha60, because Orange40 is a
   * prefix of the alpha names and '0' precedes '1'.
   */
  public static final int Orange10 = 2131099766;

  public static final int Orange20 = 2131099767;

  public static final int Orange28 = 2131099768;

  public static final int Orange30 = 2131099769;

  public static final int Orange40 = 2131099770;

  public static final int Orange40Alpha50 = 2131099771;

  public static final int Orange40Alpha60 = 2131099772;

  public static final int Orange41 = 2131099773;

  public static final int Orange41Alpha50 = 2131099774;

  public static final int Orange50 = 2131099775;

  public static final int Orange60 = 2131099776;

  public static final int Orange70 = 2131099777;

  /**
   * RMSTitleColor sorts before Red10 because 'M' (0x4D) is below 'e' (0x65). It is unrelated to
   * the lowercase rms fields, which hold 2131100487 to 2131100494.
   */
  public static final int RMSTitleColor = 2131099778;

  /**
   * Red10, Red11 and Red12 take 2131099779 to 2131099781 ahead of Red20, because the shared prefix
   * Red1 sorts before Red2.
   */
  public static final int Red10 = 2131099779;

  public static final int Red11 = 2131099780;

  public static final int Red12 = 2131099781;

  public static final int Red20 = 2131099782;

  public static final int Red30 = 2131099783;

  public static final int Red40 = 2131099784;

  public static final int Red50 = 2131099785;

  public static final int Red60 = 2131099786;

  public static final int Red70 = 2131099787;

  public static final int Red80 = 2131099788;

  /**
   * ShadowColor10 (2131099789) and its alpha variant (2131099790) are separate from NGShadowColor
   * (2131099748); the three names share no value.
   */
  public static final int ShadowColor10 = 2131099789;

  public static final int ShadowColor10Alpha30 = 2131099790;

  public static final int TipsRemindColor = 2131099791;

  /**
   * White10, White10Alpha50, White10Alpha70 and White20 take 2131099792 to 2131099795.
   * WhiteAlpha50 follows at 2131099796 because after White the character 'A' (0x41) is above '2'
   * (0x32).
   */
  public static final int White10 = 2131099792;

  public static final int White10Alpha50 = 2131099793;

  public static final int White10Alpha70 = 2131099794;

  public static final int White20 = 2131099795;

  public static final int WhiteAlpha50 = 2131099796;

  /**
   * The double-underscore names come after every uppercase-initial name and before every lowercase
   * one, since '_' (0x5F) lies between 'Z' (0x5A) and 'a' (0x61). That is why this group begins at
   * 2131099797, right after WhiteAlpha50.
   */
  public static final int __picker_black_40 = 2131099797;

  public static final int __picker_common_primary = 2131099798;

  public static final int __picker_item_photo_border_n = 2131099799;

  public static final int __picker_item_photo_border_selected = 2131099800;

  public static final int __picker_pager_bg = 2131099801;

  public static final int __picker_selected_bg = 2131099802;

  /**
   * Ordering compares characters, not numbers: __picker_text_120 (2131099803) precedes
   * __picker_text_40 (2131099804) because '1' is below '4', and __picker_text_80 follows at
   * 2131099805.
   */
  public static final int __picker_text_120 = 2131099803;

  public static final int __picker_text_40 = 2131099804;

  public static final int __picker_text_80 = 2131099805;

  /**
   * First lowercase-initial name, at 2131099806; every later field starts with a lowercase letter,
   * so each of their values exceeds all the uppercase and underscore values above.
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
   * The run jumps from 2131099829 on abc_tint_switch_track to 2131099831 here; no field in this
   * class holds 2131099830. Values rise but are not contiguous, so counting fields from the base
   * does not give a field's value.
   */
  public static final int accent_material_dark = 2131099831;

  public static final int accent_material_light = 2131099832;

  /**
   * account_background_color follows accent_material_light because 'o' sorts after 'e' at the
   * fourth character. The account names then run without a break from 2131099833 to 2131099846.
   */
  public static final int account_background_color = 2131099833;

  public static final int account_divider_color = 2131099834;

  public static final int account_input_bg_color = 2131099835;

  public static final int account_input_stroke_color = 2131099836;

  public static final int account_input_stroke_color_focused = 2131099837;

  public static final int account_link_color = 2131099838;

  public static final int account_login_button_text_color_pressed = 2131099839;

  public static final int account_popup_text_color = 2131099840;

  public static final int account_primary_color = 2131099841;

  public static final int account_primary_color_disabled = 2131099842;

  public static final int account_primary_color_pressed = 2131099843;

  public static final int account_text_color_primary = 2131099844;

  public static final int account_text_color_secondary = 2131099845;

  public static final int account_verify_code_btn_selector = 2131099846;

  public static final int action_bar_disable = 2131099847;

  public static final int actionbar_light_gray = 2131099848;

  public static final int actionbar_title = 2131099849;

  public static final int alpha_home_listview_black = 2131099850;

  public static final int alpha_home_listview_white = 2131099851;

  public static final int ar_external_circle_color = 2131099852;

  public static final int auth_code_error_color = 2131099853;

  public static final int background_color = 2131099854;

  public static final int background_floating_material_dark = 2131099855;

  public static final int background_floating_material_light = 2131099856;

  public static final int background_material_dark = 2131099857;

  public static final int background_material_light = 2131099858;

  public static final int bargain_text_enable_color = 2131099859;

  public static final int basedialog_btn_style_highlight_selector = 2131099860;

  public static final int basedialog_btn_style_normal_selector = 2131099861;

  public static final int bg_black = 2131099862;

  public static final int bg_color = 2131099863;

  public static final int bg_color_transparent = 2131099864;

  public static final int bg_gray = 2131099865;

  public static final int bg_swipelist_backview = 2131099866;

  public static final int bg_table_subtitle = 2131099867;

  public static final int bg_table_title = 2131099868;

  public static final int biz_transparent = 2131099869;

  /**
   * black at 2131099870 comes first as the shortest name. black1 through black6 follow, and
   * black_another and black_mask come after them because the digits (0x31 to 0x36) are below '_'
   * (0x5F).
   */
  public static final int black = 2131099870;

  public static final int black1 = 2131099871;

  public static final int black2 = 2131099872;

  public static final int black3 = 2131099873;

  public static final int black4 = 2131099874;

  public static final int black5 = 2131099875;

  public static final int black6 = 2131099876;

  public static final int black_another = 2131099877;

  public static final int black_mask = 2131099878;

  public static final int blue = 2131099879;

  /**
   * blue holds 2131099879 and border_gray holds 2131099882, so 2131099880 and 2131099881 belong to
   * no field in this class.
   */
  public static final int border_gray = 2131099882;

  public static final int border_table = 2131099883;

  public static final int bottom_sheet_bg = 2131099884;

  public static final int bright_foreground_disabled_material_dark = 2131099885;

  public static final int bright_foreground_disabled_material_light = 2131099886;

  public static final int bright_foreground_inverse_material_dark = 2131099887;

  public static final int bright_foreground_inverse_material_light = 2131099888;

  public static final int bright_foreground_material_dark = 2131099889;

  public static final int bright_foreground_material_light = 2131099890;

  /**
   * The value jumps from 2131099890 on bright_foreground_material_light to 2131099895 here,
   * leaving 2131099891 to 2131099894 unassigned in this class.
   */
  public static final int button_enable_false_color = 2131099895;

  public static final int button_material_dark = 2131099896;

  public static final int button_material_light = 2131099897;

  public static final int buy_bar_underline = 2131099898;

  public static final int calendar_divider_color = 2131099899;

  public static final int cardview_dark_background = 2131099900;

  public static final int cardview_light_background = 2131099901;

  public static final int cardview_shadow_end_color = 2131099902;

  public static final int cardview_shadow_start_color = 2131099903;

  public static final int citylist_divider = 2131099904;

  /**
   * colorAccent, colorLine, colorPrimary and colorPrimaryDark come before every color_ name,
   * because at the sixth character 'A', 'L' and 'P' are all below '_' (0x5F).
   */
  public static final int colorAccent = 2131099905;

  public static final int colorLine = 2131099906;

  public static final int colorPrimary = 2131099907;

  public static final int colorPrimaryDark = 2131099908;

  /**
   * The color_ suffixes are ordered by plain character comparison: digits first, then uppercase,
   * then lowercase. That is why color_FFFFFF (2131099956) directly precedes color_aaaaaa
   * (2131099957).
   */
  public static final int color_00b100 = 2131099909;

  public static final int color_0A000000 = 2131099910;

  public static final int color_111111 = 2131099911;

  public static final int color_111890FF = 2131099912;

  public static final int color_115B89F7 = 2131099913;

  public static final int color_1890FF = 2131099914;

  public static final int color_222222 = 2131099915;

  public static final int color_222333 = 2131099916;

  public static final int color_26000000 = 2131099917;

  /**
   * color_333 (2131099918) precedes color_333333 (2131099919) as its prefix; color_999 and
   * color_999999 follow the same rule at 2131099933 and 2131099934.
   */
  public static final int color_333 = 2131099918;

  public static final int color_333333 = 2131099919;

  public static final int color_356fcc = 2131099920;

  public static final int color_39414D = 2131099921;

  public static final int color_4d000000 = 2131099922;

  public static final int color_555555 = 2131099923;

  public static final int color_5B89F7 = 2131099924;

  public static final int color_666666 = 2131099925;

  public static final int color_6A717C = 2131099926;

  public static final int color_73000000 = 2131099927;

  public static final int color_80333333 = 2131099928;

  public static final int color_80FE8C00 = 2131099929;

  public static final int color_8C222222 = 2131099930;

  public static final int color_8CFFD100 = 2131099931;

  public static final int color_99000000 = 2131099932;

  public static final int color_999 = 2131099933;

  public static final int color_999999 = 2131099934;

  /**
   * color_A0A0AA follows color_999999 because '9' (0x39) is below 'A' (0x41), so its value
   * 2131099935 is one above.
   */
  public static final int color_A0A0AA = 2131099935;

  public static final int color_B2B2B2 = 2131099936;

  public static final int color_BBBBBB = 2131099937;

  public static final int color_C62D2D = 2131099938;

  public static final int color_C9CED3 = 2131099939;

  public static final int color_CCCCCC = 2131099940;

  public static final int color_D2F9FF = 2131099941;

  public static final int color_D9000000 = 2131099942;

  public static final int color_E2E2E2 = 2131099943;

  /**
   * color_E5E5E5 (2131099944) and color_e5e5e5 (2131099966) differ only in case but are separate
   * fields with separate values. Java names are case-sensitive, so swapping one for the other
   * silently changes the number.
   */
  public static final int color_E5E5E5 = 2131099944;

  public static final int color_E7E7E7 = 2131099945;

  public static final int color_EEEEEE = 2131099946;

  public static final int color_EEEEF0 = 2131099947;

  public static final int color_FE8C00 = 2131099948;

  public static final int color_FF6000 = 2131099949;

  public static final int color_FF6459 = 2131099950;

  public static final int color_FFBD00 = 2131099951;

  public static final int color_FFC100 = 2131099952;

  public static final int color_FFC700 = 2131099953;

  public static final int color_FFD000 = 2131099954;

  public static final int color_FFD100 = 2131099955;

  public static final int color_FFFFFF = 2131099956;

  public static final int color_aaaaaa = 2131099957;

  /**
   * The three color_auto_lib names sort after color_aaaaaa because 'u' follows 'a' at the second
   * suffix character. They take 2131099958 to 2131099960, and color_b6b6b6 continues at
   * 2131099961.
   */
  public static final int color_auto_lib_wwapi_background_1 = 2131099958;

  public static final int color_auto_lib_wwapi_background_2 = 2131099959;

  public static final int color_auto_lib_wwapi_textColor_3 = 2131099960;

  public static final int color_b6b6b6 = 2131099961;

  public static final int color_cccccc = 2131099962;

  public static final int color_d4d4d4 = 2131099963;

  public static final int color_dddddd = 2131099964;

  public static final int color_de000000 = 2131099965;

  public static final int color_e5e5e5 = 2131099966;

  public static final int color_e9e9e9 = 2131099967;

  public static final int color_efefef = 2131099968;

  public static final int color_f2f4f7 = 2131099969;

  public static final int color_f5222d = 2131099970;

  public static final int color_ff5454 = 2131099971;

  public static final int color_login_bg = 2131099972;

  public static final int color_sso_txt = 2131099973;

  public static final int comment_item_selected_color = 2131099974;

  /**
   * common_btn_text_color (2131099975) precedes all commonui names because '_' (0x5F) is below 'u'
   * (0x75) at the seventh character.
   */
  public static final int common_btn_text_color = 2131099975;

  public static final int commonui_action_bar_tab_selector_default_color = 2131099976;

  public static final int commonui_action_bar_tab_text_selector_default = 2131099977;

  public static final int commonui_alphabet_view_path_color = 2131099978;

  public static final int commonui_alphabet_view_text_color = 2131099979;

  public static final int commonui_ancillary_messages_color = 2131099980;

  public static final int commonui_black2 = 2131099981;

  public static final int commonui_button_content = 2131099982;

  public static final int commonui_button_gray_disable = 2131099983;

  public static final int commonui_button_gray_normal = 2131099984;

  public static final int commonui_button_gray_press = 2131099985;

  /**
   * Each commonui button colour comes in disable, normal and press forms that sort in that order
   * ('d' < 'n' < 'p'). For green, that gives 2131099986, 2131099987 and 2131099988.
   */
  public static final int commonui_button_green_disable = 2131099986;

  public static final int commonui_button_green_normal = 2131099987;

  public static final int commonui_button_green_press = 2131099988;

  public static final int commonui_button_linetype_banner_text_blackcolor = 2131099989;

  public static final int commonui_button_linetype_banner_text_greencolor = 2131099990;

  public static final int commonui_button_linetype_c1 = 2131099991;

  public static final int commonui_button_linetype_c2 = 2131099992;

  public static final int commonui_button_linetype_text_color = 2131099993;

  public static final int commonui_button_normal = 2131099994;

  public static final int commonui_button_red_disable = 2131099995;

  public static final int commonui_button_red_normal = 2131099996;

  public static final int commonui_button_red_press = 2131099997;

  public static final int commonui_button_yellow_disable = 2131099998;

  public static final int commonui_button_yellow_normal = 2131099999;

  public static final int commonui_button_yellow_press = 2131100000;

  public static final int commonui_color_303030 = 2131100001;

  public static final int commonui_content_color = 2131100002;

  public static final int commonui_dialog_button_color_selector = 2131100003;

  public static final int commonui_dialog_button_disable = 2131100004;

  public static final int commonui_dialog_layout_background_color = 2131100005;

  public static final int commonui_editext_button_click = 2131100006;

  public static final int commonui_editext_button_normal = 2131100007;

  public static final int commonui_editext_button_text_color = 2131100008;

  public static final int commonui_editext_hint_text_color = 2131100009;

  public static final int commonui_editext_pay_text_color = 2131100010;

  public static final int commonui_editext_text_color = 2131100011;

  public static final int commonui_editext_warning_color = 2131100012;

  public static final int commonui_light_green = 2131100013;

  public static final int commonui_link_color = 2131100014;

  public static final int commonui_list_item_golden = 2131100015;

  public static final int commonui_menu_view_content_color = 2131100016;

  public static final int commonui_menu_view_title_color = 2131100017;

  public static final int commonui_mongolia_popup_window_bg = 2131100018;

  public static final int commonui_msg_color = 2131100019;

  public static final int commonui_orange = 2131100020;

  public static final int commonui_secondary_message_replace_color = 2131100021;

  public static final int commonui_secondary_messages_color = 2131100022;

  public static final int commonui_tab_bottomline_color = 2131100023;

  public static final int commonui_tab_indicator_color = 2131100024;

  public static final int commonui_tab_popup_background_color = 2131100025;

  public static final int commonui_tab_text_selecter_color_default = 2131100026;

  public static final int commonui_title_color = 2131100027;

  public static final int commonui_title_replace_color = 2131100028;

  public static final int commonui_transparent = 2131100029;

  public static final int commonui_unusable_color = 2131100030;

  public static final int commonui_user_growth_view_text_color = 2131100031;

  public static final int commonui_warning_content_color = 2131100032;

  public static final int commonui_white = 2131100033;

  public static final int commonui_yellow_text_color = 2131100034;

  public static final int corner = 2131100035;

  public static final int country_bg = 2131100036;

  public static final int dark_transparent = 2131100037;

  public static final int dark_yellow = 2131100038;

  public static final int darker_yellow = 2131100039;

  public static final int deal_map_result_list_pressed = 2131100040;

  public static final int dealmap_group_category_active_color = 2131100041;

  public static final int debug_text_color_selector = 2131100042;

  public static final int debug_text_gray_color_selector = 2131100043;

  public static final int debug_text_yellow_color_selector = 2131100044;

  /**
   * The default_ indicator names run from 2131100045 to 2131100055; circle, line, title and
   * underline groups follow one another in character order.
   */
  public static final int default_circle_indicator_fill_color = 2131100045;

  public static final int default_circle_indicator_page_color = 2131100046;

  public static final int default_circle_indicator_stroke_color = 2131100047;

  public static final int default_line_indicator_selected_color = 2131100048;

  public static final int default_line_indicator_unselected_color = 2131100049;

  public static final int default_style_color = 2131100050;

  public static final int default_theme_color = 2131100051;

  public static final int default_title_indicator_footer_color = 2131100052;

  public static final int default_title_indicator_selected_color = 2131100053;

  public static final int default_title_indicator_text_color = 2131100054;

  public static final int default_underline_indicator_selected_color = 2131100055;

  public static final int design_bottom_navigation_shadow_color = 2131100056;

  public static final int design_default_color_primary = 2131100057;

  public static final int design_default_color_primary_dark = 2131100058;

  public static final int design_error = 2131100059;

  /**
   * The design_fab shadow names sort end, mid, start ('e' < 'm' < 's'), giving 2131100060,
   * 2131100061 and 2131100062, so the start value is the highest of the three.
   */
  public static final int design_fab_shadow_end_color = 2131100060;

  public static final int design_fab_shadow_mid_color = 2131100061;

  public static final int design_fab_shadow_start_color = 2131100062;

  public static final int design_fab_stroke_end_inner_color = 2131100063;

  public static final int design_fab_stroke_end_outer_color = 2131100064;

  public static final int design_fab_stroke_top_inner_color = 2131100065;

  public static final int design_fab_stroke_top_outer_color = 2131100066;

  public static final int design_snackbar_background_color = 2131100067;

  public static final int design_tint_password_toggle = 2131100068;

  public static final int dim_foreground_disabled_material_dark = 2131100069;

  public static final int dim_foreground_disabled_material_light = 2131100070;

  public static final int dim_foreground_material_dark = 2131100071;

  public static final int dim_foreground_material_light = 2131100072;

  public static final int divider = 2131100073;

  public static final int divider_color_3 = 2131100074;

  public static final int divider_color_4 = 2131100075;

  public static final int dx_sso_colorAccent = 2131100076;

  public static final int dx_sso_colorPrimary = 2131100077;

  public static final int dx_sso_colorPrimaryDark = 2131100078;

  public static final int eh_action_sheet_divider = 2131100079;

  public static final int eh_action_sheet_text = 2131100080;

  public static final int eh_action_sheet_title = 2131100081;

  public static final int eh_common_theme_green = 2131100082;

  public static final int eh_enhance_dialog_background = 2131100083;

  public static final int eh_selector_pressed = 2131100084;

  public static final int eh_shimmer_line = 2131100085;

  public static final int eh_white = 2131100086;

  /**
   * emui_color_gray_1, _10 and _7 take 2131100087 to 2131100089 in that order: _1 is a prefix of
   * _10, and '1' sorts before '7'. upsdk_color_gray_1, _10 and _7 repeat the same ordering at
   * 2131100576 to 2131100578.
   */
  public static final int emui_color_gray_1 = 2131100087;

  public static final int emui_color_gray_10 = 2131100088;

  public static final int emui_color_gray_7 = 2131100089;

  public static final int ep_color_grey = 2131100090;

  public static final int ep_divider_color = 2131100091;

  /**
   * The epassport names run without a break from 2131100092 to 2131100132 and are separate fields
   * from the passport names further down.
   */
  public static final int epassport_change_divider = 2131100092;

  public static final int epassport_change_notification_hint = 2131100093;

  public static final int epassport_checked = 2131100094;

  public static final int epassport_code_border = 2131100095;

  public static final int epassport_code_disable = 2131100096;

  public static final int epassport_code_tip_back = 2131100097;

  public static final int epassport_color_black = 2131100098;

  public static final int epassport_color_brand_red = 2131100099;

  public static final int epassport_color_grey = 2131100100;

  public static final int epassport_color_grey2 = 2131100101;

  public static final int epassport_color_grey3 = 2131100102;

  public static final int epassport_color_keep_pwd_hint = 2131100103;

  public static final int epassport_color_primary = 2131100104;

  public static final int epassport_color_red = 2131100105;

  public static final int epassport_color_transparent = 2131100106;

  public static final int epassport_color_white = 2131100107;

  public static final int epassport_default_black = 2131100108;

  public static final int epassport_divider_color = 2131100109;

  public static final int epassport_edit_text_color = 2131100110;

  public static final int epassport_edit_text_hint = 2131100111;

  public static final int epassport_forget_pwd_txt_color = 2131100112;

  public static final int epassport_login_page_bg = 2131100113;

  public static final int epassport_login_tab_normal = 2131100114;

  public static final int epassport_normal_step_bg = 2131100115;

  public static final int epassport_pop_list_divider = 2131100116;

  public static final int epassport_pw_circle_title_selector = 2131100117;

  public static final int epassport_pw_desc_text = 2131100118;

  public static final int epassport_pw_divider = 2131100119;

  public static final int epassport_pw_text = 2131100120;

  public static final int epassport_pw_weak_hint = 2131100121;

  public static final int epassport_sensetive_modify_selector = 2131100122;

  public static final int epassport_sign_up_color_get_captcha = 2131100123;

  public static final int epassport_status_bar_color = 2131100124;

  public static final int epassport_tab_title_color = 2131100125;

  public static final int epassport_theme_color = 2131100126;

  public static final int epassport_timer_text_color_selector = 2131100127;

  public static final int epassport_toast_bg = 2131100128;

  public static final int epassport_toolbar_divider_color = 2131100129;

  public static final int epassport_unchecked = 2131100130;

  public static final int epassport_white = 2131100131;

  public static final int epassport_zygotekit_toolbar_bg = 2131100132;

  public static final int error_color_material_dark = 2131100133;

  public static final int error_color_material_light = 2131100134;

  public static final int execution_rule_item_des_style = 2131100135;

  public static final int execution_rule_item_title_style = 2131100136;

  public static final int faint_yellow = 2131100137;

  public static final int filter_bottom_bg = 2131100138;

  public static final int foreground_material_dark = 2131100139;

  public static final int foreground_material_light = 2131100140;

  public static final int gray_light = 2131100141;

  public static final int green = 2131100142;

  public static final int helf_red_dark = 2131100143;

  public static final int highlighted_text_material_dark = 2131100144;

  public static final int highlighted_text_material_light = 2131100145;

  public static final int hint_green = 2131100146;

  public static final int hotel_driver = 2131100147;

  public static final int hotel_filter = 2131100148;

  public static final int hotel_green = 2131100149;

  public static final int hotel_header_text_color = 2131100150;

  /**
   * hotel_header_text_color holds 2131100150 and this field 2131100152, so 2131100151 belongs to
   * no field in this class.
   */
  public static final int image_corner_border_un_select = 2131100152;

  public static final int image_grid_item_click_drawable = 2131100153;

  public static final int image_null_drawable = 2131100154;

  public static final int image_status_bar_color = 2131100155;

  public static final int image_text_select_color = 2131100156;

  public static final int image_toolbar_background = 2131100157;

  public static final int image_toolbar_divider_color = 2131100158;

  public static final int image_toolbar_right_text_color = 2131100159;

  public static final int image_toolbar_title_color = 2131100160;

  public static final int image_zygotekit_toolbar_bg = 2131100161;

  public static final int knb_titlebar_action_hint_text_color = 2131100162;

  public static final int light_gray = 2131100163;

  public static final int light_green = 2131100164;

  public static final int light_red = 2131100165;

  public static final int light_transparent = 2131100166;

  public static final int light_yellow = 2131100167;

  public static final int line_color = 2131100168;

  public static final int list_divider = 2131100169;

  public static final int list_item_delete_color = 2131100170;

  public static final int list_item_disabled = 2131100171;

  /**
   * login_colorPrimaryDark_v23 (2131100173) follows login_colorPrimaryDark (2131100172) because
   * the shorter name is its prefix.
   */
  public static final int login_colorPrimaryDark = 2131100172;

  public static final int login_colorPrimaryDark_v23 = 2131100173;

  public static final int material_blue_grey_800 = 2131100174;

  public static final int material_blue_grey_900 = 2131100175;

  public static final int material_blue_grey_950 = 2131100176;

  public static final int material_deep_teal_200 = 2131100177;

  public static final int material_deep_teal_500 = 2131100178;

  /**
   * material_grey_50 (2131100181) comes after material_grey_300 (2131100180) and before
   * material_grey_600 (2131100182), because the suffixes compare by their first digit, '5' between
   * '3' and '6', not by numeric size.
   */
  public static final int material_grey_100 = 2131100179;

  public static final int material_grey_300 = 2131100180;

  public static final int material_grey_50 = 2131100181;

  public static final int material_grey_600 = 2131100182;

  public static final int material_grey_800 = 2131100183;

  public static final int material_grey_850 = 2131100184;

  public static final int material_grey_900 = 2131100185;

  public static final int mbar_activity_bg = 2131100186;

  public static final int mbar_corner = 2131100187;

  public static final int mbar_viewfinder_mask = 2131100188;

  public static final int mlens_color_button = 2131100189;

  public static final int mlens_color_button_press = 2131100190;

  public static final int mlens_mask_text = 2131100191;

  public static final int mmp_blue = 2131100192;

  public static final int mmp_half_transparent_black = 2131100193;

  public static final int mmp_possible_result_points = 2131100194;

  public static final int mmp_result_view = 2131100195;

  public static final int mmp_transparent = 2131100196;

  public static final int mmp_viewfinder_frame = 2131100197;

  public static final int mmp_viewfinder_laser = 2131100198;

  public static final int mmp_viewfinder_mask = 2131100199;

  public static final int mmp_white = 2131100200;

  public static final int mmp_yellow = 2131100201;

  public static final int mongolia_popup_window_bg = 2131100202;

  public static final int mrn_actionbar_light_gray = 2131100203;

  public static final int mrn_actionbar_title = 2131100204;

  public static final int mrn_black = 2131100205;

  public static final int mrn_dark_blue_background_color = 2131100206;

  public static final int mrn_theme_color = 2131100207;

  public static final int msi_picker_divider = 2131100208;

  public static final int mtcorner = 2131100209;

  /**
   * The mtrl names run from 2131100210 to 2131100235 in character order; for example, mtrl_btn
   * comes before mtrl_chip because 'b' is below 'c'.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 2131100210;

  public static final int mtrl_bottom_nav_item_tint = 2131100211;

  public static final int mtrl_btn_bg_color_disabled = 2131100212;

  public static final int mtrl_btn_bg_color_selector = 2131100213;

  public static final int mtrl_btn_ripple_color = 2131100214;

  public static final int mtrl_btn_stroke_color_selector = 2131100215;

  public static final int mtrl_btn_text_btn_ripple_color = 2131100216;

  public static final int mtrl_btn_text_color_disabled = 2131100217;

  public static final int mtrl_btn_text_color_selector = 2131100218;

  public static final int mtrl_btn_transparent_bg_color = 2131100219;

  public static final int mtrl_chip_background_color = 2131100220;

  public static final int mtrl_chip_close_icon_tint = 2131100221;

  public static final int mtrl_chip_ripple_color = 2131100222;

  public static final int mtrl_chip_text_color = 2131100223;

  public static final int mtrl_fab_ripple_color = 2131100224;

  public static final int mtrl_scrim_color = 2131100225;

  public static final int mtrl_tabs_colored_ripple_color = 2131100226;

  public static final int mtrl_tabs_icon_color_selector = 2131100227;

  public static final int mtrl_tabs_icon_color_selector_colored = 2131100228;

  public static final int mtrl_tabs_legacy_text_color_selector = 2131100229;

  public static final int mtrl_tabs_ripple_color = 2131100230;

  public static final int mtrl_text_btn_text_color_selector = 2131100231;

  public static final int mtrl_textinput_default_box_stroke_color = 2131100232;

  public static final int mtrl_textinput_disabled_color = 2131100233;

  public static final int mtrl_textinput_filled_box_default_background_color = 2131100234;

  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100235;

  public static final int mtscan_scan_switch_text_press = 2131100236;

  public static final int mtscan_text_white = 2131100237;

  public static final int mtviewfinder_mask = 2131100238;

  public static final int new_background_color = 2131100239;

  public static final int new_bg_table_subtitle = 2131100240;

  public static final int new_border_table = 2131100241;

  /**
   * The lowercase ng_ names here (2131100242 to 2131100329) are a group apart from the uppercase
   * NG names (2131099701 to 2131099765). ng_FF6000 leads the group because 'F' sorts before every
   * lowercase letter.
   */
  public static final int ng_FF6000 = 2131100242;

  public static final int ng_account_book_category_text_color = 2131100243;

  public static final int ng_bep_setting_bg = 2131100244;

  public static final int ng_block_divide_color = 2131100245;

  public static final int ng_boss_dialog_divide = 2131100246;

  public static final int ng_boss_qrcode_qrcode_text_background = 2131100247;

  public static final int ng_boss_qrcode_result_view = 2131100248;

  public static final int ng_boss_qrcode_viewfinder_mask = 2131100249;

  public static final int ng_btn_text_color = 2131100250;

  public static final int ng_category_source_pop_text_color = 2131100251;

  public static final int ng_category_text_color = 2131100252;

  public static final int ng_checkbox_text_color = 2131100253;

  public static final int ng_choose_store_background = 2131100254;

  public static final int ng_choose_store_search = 2131100255;

  public static final int ng_comment_list_bg = 2131100256;

  public static final int ng_common_title_text_color = 2131100257;

  public static final int ng_dish_assocation_item_stroke = 2131100258;

  public static final int ng_dish_association_item_bg = 2131100259;

  public static final int ng_dish_img_fail = 2131100260;

  public static final int ng_dish_img_search_text_color = 2131100261;

  public static final int ng_dish_menu_item_mask = 2131100262;

  public static final int ng_dish_sale_on_time_color = 2131100263;

  public static final int ng_dish_time_interval_background = 2131100264;

  public static final int ng_download_control_bg = 2131100265;

  public static final int ng_download_error_color = 2131100266;

  public static final int ng_download_item_bg = 2131100267;

  public static final int ng_download_progress_bg = 2131100268;

  public static final int ng_download_progress_normal = 2131100269;

  public static final int ng_download_progress_paused = 2131100270;

  public static final int ng_edit_bg = 2131100271;

  public static final int ng_edittext_color = 2131100272;

  public static final int ng_enable_text_color = 2131100273;

  public static final int ng_grid_item_click_drawable = 2131100274;

  public static final int ng_home_element_text_color = 2131100275;

  public static final int ng_home_saas_notice = 2131100276;

  public static final int ng_home_v2_ai_bg = 2131100277;

  public static final int ng_im_back_ground = 2131100278;

  public static final int ng_im_divider = 2131100279;

  public static final int ng_im_home_pop_offline = 2131100280;

  public static final int ng_im_home_pop_online = 2131100281;

  public static final int ng_im_home_state_bg_offline = 2131100282;

  public static final int ng_im_home_state_bg_online = 2131100283;

  public static final int ng_im_list_title = 2131100284;

  public static final int ng_im_order_status_red = 2131100285;

  public static final int ng_im_session_add_manage_reply_msg = 2131100286;

  public static final int ng_im_session_add_reply_msg = 2131100287;

  public static final int ng_im_session_add_stroke = 2131100288;

  public static final int ng_im_session_my_bg = 2131100289;

  public static final int ng_im_session_my_text = 2131100290;

  public static final int ng_im_session_reply = 2131100291;

  public static final int ng_im_text_dark_gray = 2131100292;

  public static final int ng_im_text_middle_gray = 2131100293;

  public static final int ng_im_text_orange = 2131100294;

  public static final int ng_im_white_back_ground = 2131100295;

  public static final int ng_im_yellow_ground = 2131100296;

  public static final int ng_know_status = 2131100297;

  public static final int ng_logo_bg = 2131100298;

  public static final int ng_main_tab_text_color = 2131100299;

  /**
   * ng_null_drawable (2131100300) and image_null_drawable (2131100154) are different fields with
   * different values despite the shared suffix.
   */
  public static final int ng_null_drawable = 2131100300;

  public static final int ng_promotion_meituan_yellow = 2131100301;

  public static final int ng_radio_background = 2131100302;

  public static final int ng_radio_text_color = 2131100303;

  public static final int ng_record_dish_result_content = 2131100304;

  public static final int ng_selector_radio_text = 2131100305;

  public static final int ng_sell_out_rule = 2131100306;

  public static final int ng_setting_text_color = 2131100307;

  public static final int ng_small_button_prime_left_text_color_selector = 2131100308;

  public static final int ng_small_button_prime_text_color_selector = 2131100309;

  public static final int ng_small_button_secondary_text_color_selector = 2131100310;

  public static final int ng_smart_table_column_title = 2131100311;

  public static final int ng_smart_table_content_text = 2131100312;

  public static final int ng_smart_table_default_bg = 2131100313;

  public static final int ng_smart_table_gray_bg = 2131100314;

  public static final int ng_smart_table_split_line = 2131100315;

  public static final int ng_statusbar_color = 2131100316;

  public static final int ng_sub_category_text_color = 2131100317;

  public static final int ng_table_list_item = 2131100318;

  public static final int ng_tag_select_text_color = 2131100319;

  public static final int ng_text_color = 2131100320;

  public static final int ng_text_enable_color = 2131100321;

  public static final int ng_transparent = 2131100322;

  public static final int ng_user_center_backgroud_bg = 2131100323;

  public static final int ng_usuer_center_item_pressed_bg = 2131100324;

  public static final int ng_video_feature = 2131100325;

  public static final int ng_video_invalid = 2131100326;

  public static final int ng_video_status_bg = 2131100327;

  public static final int ng_video_valid = 2131100328;

  public static final int ng_wallet_divider_bg = 2131100329;

  public static final int normal_dialog_bg = 2131100330;

  public static final int notification_action_color_filter = 2131100331;

  public static final int notification_icon_bg_color = 2131100332;

  public static final int notification_material_background_media_default_color = 2131100333;

  /**
   * np_black at 2131100336 is followed by np_black1 to np_black3 and then np_black_000000 at
   * 2131100340, because digits sort before '_'.
   */
  public static final int np_album_bg = 2131100334;

  public static final int np_bg_theme = 2131100335;

  public static final int np_black = 2131100336;

  public static final int np_black1 = 2131100337;

  public static final int np_black2 = 2131100338;

  public static final int np_black3 = 2131100339;

  public static final int np_black_000000 = 2131100340;

  public static final int np_color_green = 2131100341;

  public static final int np_dark_slate_gray = 2131100342;

  public static final int np_filter_bottom_bg = 2131100343;

  public static final int np_gray_1 = 2131100344;

  public static final int np_gray_2 = 2131100345;

  public static final int np_gray_light = 2131100346;

  public static final int np_green = 2131100347;

  public static final int np_selector_black = 2131100348;

  public static final int np_text_white = 2131100349;

  public static final int np_transparent = 2131100350;

  public static final int np_white = 2131100351;

  public static final int orange = 2131100352;

  public static final int orange_promotion = 2131100353;

  public static final int order_detail_orange = 2131100354;

  public static final int order_green_pressed = 2131100355;

  public static final int order_need_evaluation = 2131100356;

  public static final int order_paied_already = 2131100357;

  public static final int order_ugc_bg = 2131100358;

  public static final int order_ugc_tag = 2131100359;

  public static final int order_unconsume = 2131100360;

  /**
   * The passport names run from 2131100361 to 2131100454 with each step adding one.
   */
  public static final int passport_actionbar_bg = 2131100361;

  public static final int passport_actionbar_light_gray = 2131100362;

  public static final int passport_actionbar_title = 2131100363;

  public static final int passport_bind_tip_color = 2131100364;

  public static final int passport_bindmobile_code_selector = 2131100365;

  public static final int passport_black = 2131100366;

  public static final int passport_black1 = 2131100367;

  public static final int passport_black2 = 2131100368;

  public static final int passport_black3 = 2131100369;

  public static final int passport_black4 = 2131100370;

  public static final int passport_black5 = 2131100371;

  public static final int passport_black6 = 2131100372;

  public static final int passport_black_0A = 2131100373;

  public static final int passport_black_actionbar = 2131100374;

  public static final int passport_black_bule_radio_button_selector = 2131100375;

  public static final int passport_black_c2 = 2131100376;

  public static final int passport_black_v1_1 = 2131100377;

  public static final int passport_black_v1_2 = 2131100378;

  public static final int passport_button_cancel_bg = 2131100379;

  public static final int passport_button_clickable_text_color = 2131100380;

  /**
   * In each end/start pair, the end name sorts first since 'e' < 's', so an end value is one below
   * its start partner: passport_button_disable_bg_end_color is 2131100381 and the start colour is
   * 2131100382.
   */
  public static final int passport_button_disable_bg_end_color = 2131100381;

  public static final int passport_button_disable_bg_start_color = 2131100382;

  public static final int passport_button_disable_text_color = 2131100383;

  public static final int passport_button_enable_bg_end_color = 2131100384;

  public static final int passport_button_enable_bg_start_color = 2131100385;

  public static final int passport_button_intensive_clickable_text_color = 2131100386;

  public static final int passport_button_onekey_outer_bg = 2131100387;

  public static final int passport_button_press_bg_color = 2131100388;

  public static final int passport_button_press_bg_end_color = 2131100389;

  public static final int passport_button_press_bg_start_color = 2131100390;

  public static final int passport_button_text_color = 2131100391;

  public static final int passport_captcha_default = 2131100392;

  public static final int passport_code_border = 2131100393;

  public static final int passport_code_disable = 2131100394;

  public static final int passport_code_selector = 2131100395;

  public static final int passport_code_tip_back = 2131100396;

  public static final int passport_confirm_dialog_msg_color = 2131100397;

  public static final int passport_confirm_dialog_title_color = 2131100398;

  public static final int passport_default_button_text_color = 2131100399;

  public static final int passport_dialog_title = 2131100400;

  public static final int passport_divider = 2131100401;

  public static final int passport_divider_color = 2131100402;

  public static final int passport_edittext_border = 2131100403;

  /**
   * The passport_elder agree and back button names repeat the end-before-start pattern, with
   * disable, enable and press blocks in that order. For example, agree disable end and start are
   * 2131100404 and 2131100405.
   */
  public static final int passport_elder_agree_button_disable_bg_end_color = 2131100404;

  public static final int passport_elder_agree_button_disable_bg_start_color = 2131100405;

  public static final int passport_elder_agree_button_enable_bg_end_color = 2131100406;

  public static final int passport_elder_agree_button_enable_bg_start_color = 2131100407;

  public static final int passport_elder_agree_button_press_bg_end_color = 2131100408;

  public static final int passport_elder_agree_button_press_bg_start_color = 2131100409;

  public static final int passport_elder_back_button_disable_bg_end_color = 2131100410;

  public static final int passport_elder_back_button_disable_bg_start_color = 2131100411;

  public static final int passport_elder_back_button_enable_bg_end_color = 2131100412;

  public static final int passport_elder_back_button_enable_bg_start_color = 2131100413;

  public static final int passport_elder_back_button_press_bg_end_color = 2131100414;

  public static final int passport_elder_back_button_press_bg_start_color = 2131100415;

  public static final int passport_elder_button_clickable_text_color = 2131100416;

  public static final int passport_elder_button_disable_bg_color = 2131100417;

  public static final int passport_elder_button_disable_text_color = 2131100418;

  public static final int passport_elder_button_enable_bg_color = 2131100419;

  public static final int passport_elder_button_intensive_clickable_text_color = 2131100420;

  public static final int passport_elder_button_press_bg_color = 2131100421;

  public static final int passport_elder_button_text_color = 2131100422;

  public static final int passport_elder_sso_login_tips_color = 2131100423;

  public static final int passport_login_bg_color = 2131100424;

  public static final int passport_login_meituan_selected_color = 2131100425;

  public static final int passport_login_meituan_unselected_color = 2131100426;

  public static final int passport_login_selected_color = 2131100427;

  public static final int passport_login_selected_color_insert = 2131100428;

  public static final int passport_meituan_button_text_color = 2131100429;

  public static final int passport_meituan_color = 2131100430;

  public static final int passport_meituan_common_text_color = 2131100431;

  public static final int passport_meituan_confirm_dialog_not_recommended_text_color = 2131100432;

  public static final int passport_meituan_confirm_dialog_recommended_text_color = 2131100433;

  public static final int passport_meituan_dialog_not_recommended_text_color = 2131100434;

  public static final int passport_meituan_dialog_recommended_text_color = 2131100435;

  public static final int passport_meituan_elder_common_text_color = 2131100436;

  public static final int passport_meituan_elder_confirm_dialog_not_recommended_text_color = 2131100437;

  public static final int passport_meituan_elder_confirm_dialog_recommended_text_color = 2131100438;

  public static final int passport_meituan_elder_dialog_not_recommended_text_color = 2131100439;

  public static final int passport_meituan_elder_dialog_recommended_text_color = 2131100440;

  public static final int passport_meituan_toolbar_color = 2131100441;

  public static final int passport_modify_password_title_color = 2131100442;

  public static final int passport_modify_password_toolbar_background = 2131100443;

  public static final int passport_more_other_selected_color = 2131100444;

  public static final int passport_oauth_divider_color = 2131100445;

  public static final int passport_operator_login_button_color = 2131100446;

  public static final int passport_order_dynamic_country_code_color = 2131100447;

  public static final int passport_point_grey = 2131100448;

  public static final int passport_recommend_passward_selector = 2131100449;

  public static final int passport_selector_black = 2131100450;

  public static final int passport_text_link_color = 2131100451;

  public static final int passport_transparent = 2131100452;

  public static final int passport_verification_edit_cursor_color = 2131100453;

  public static final int passport_vertial_reject_text_color = 2131100454;

  public static final int paytips_error = 2131100455;

  public static final int paytips_event = 2131100456;

  public static final int paytips_normal = 2131100457;

  public static final int poi_image_default = 2131100458;

  public static final int poi_pay_color = 2131100459;

  public static final int possible_result_points = 2131100460;

  public static final int posui_dailog_negative_btn_color = 2131100461;

  public static final int posui_dailog_positive_btn_color = 2131100462;

  /**
   * posui_dailog_positive_btn_color holds 2131100462 and this field 2131100465, so 2131100463 and
   * 2131100464 belong to no field in this class.
   */
  public static final int primary_dark_material_dark = 2131100465;

  public static final int primary_dark_material_light = 2131100466;

  /**
   * primary_dark_material_light holds 2131100466 and this field 2131100468, skipping 2131100467.
   */
  public static final int primary_material_dark = 2131100468;

  public static final int primary_material_light = 2131100469;

  /**
   * primary_material_light holds 2131100469 and this field 2131100471, skipping 2131100470.
   */
  public static final int primary_text_default_material_dark = 2131100471;

  public static final int primary_text_default_material_light = 2131100472;

  public static final int primary_text_disabled_material_dark = 2131100473;

  public static final int primary_text_disabled_material_light = 2131100474;

  public static final int purple_200 = 2131100475;

  public static final int purple_500 = 2131100476;

  public static final int purple_700 = 2131100477;

  public static final int push_transparent = 2131100478;

  public static final int re_get_auth_code_bg = 2131100479;

  public static final int recommend_title_orange = 2131100480;

  public static final int red = 2131100481;

  public static final int red_press = 2131100482;

  public static final int result_points = 2131100483;

  public static final int result_view = 2131100484;

  public static final int ripple_material_dark = 2131100485;

  public static final int ripple_material_light = 2131100486;

  /**
   * rmsButtonDisableColor to rmsHalfButtonTextColor come before rms_btn_text_color_selector,
   * because uppercase letters after rms sort below '_'.
   */
  public static final int rmsButtonDisableColor = 2131100487;

  public static final int rmsButtonTextColor = 2131100488;

  public static final int rmsDisableTextColor = 2131100489;

  public static final int rmsHalfButtonTextColor = 2131100490;

  public static final int rms_btn_text_color_selector = 2131100491;

  public static final int rms_dialog_primary_btn_color = 2131100492;

  public static final int rms_link_color_selector = 2131100493;

  public static final int rms_white_color_selector = 2131100494;

  public static final int search_hot_word = 2131100495;

  public static final int seat_divider = 2131100496;

  public static final int seat_order_total_money_red = 2131100497;

  /**
   * seat_order_total_money_red holds 2131100497 and this field 2131100499, skipping 2131100498.
   */
  public static final int secondary_text_default_material_dark = 2131100499;

  public static final int secondary_text_default_material_light = 2131100500;

  public static final int secondary_text_disabled_material_dark = 2131100501;

  public static final int secondary_text_disabled_material_light = 2131100502;

  public static final int selector_black = 2131100503;

  public static final int share_black2 = 2131100504;

  public static final int share_click = 2131100505;

  public static final int share_color_000000_04 = 2131100506;

  public static final int share_color_000000_66 = 2131100507;

  public static final int share_color_191919 = 2131100508;

  public static final int share_color_808080 = 2131100509;

  public static final int share_poster_bg = 2131100510;

  public static final int share_poster_text_color = 2131100511;

  public static final int shimmer_color = 2131100512;

  public static final int snackbar_design_background_color_mt = 2131100513;

  public static final int sso_login_auth_bg = 2131100514;

  /**
   * The switch_thumb names sort disabled, plain, normal, each with dark before light, running
   * 2131100515 to 2131100520.
   */
  public static final int switch_thumb_disabled_material_dark = 2131100515;

  public static final int switch_thumb_disabled_material_light = 2131100516;

  public static final int switch_thumb_material_dark = 2131100517;

  public static final int switch_thumb_material_light = 2131100518;

  public static final int switch_thumb_normal_material_dark = 2131100519;

  public static final int switch_thumb_normal_material_light = 2131100520;

  /**
   * The table_ names interleave plain and unselect forms by character order, for example
   * table_free_color 2131100521 and then table_free_unselect_color 2131100522.
   */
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

  public static final int teal_200 = 2131100533;

  public static final int teal_700 = 2131100534;

  /**
   * textColorLink, textColorPrimary and textColorSecondary precede text_bg_gray because 'C' (0x43)
   * is below '_' (0x5F) at the fifth character.
   */
  public static final int textColorLink = 2131100535;

  public static final int textColorPrimary = 2131100536;

  public static final int textColorSecondary = 2131100537;

  public static final int text_bg_gray = 2131100538;

  public static final int text_color_black = 2131100539;

  public static final int text_color_dark_grey = 2131100540;

  public static final int text_color_default = 2131100541;

  public static final int text_color_grey = 2131100542;

  public static final int text_color_light_grey = 2131100543;

  public static final int text_color_pressed = 2131100544;

  public static final int text_color_white = 2131100545;

  public static final int text_white = 2131100546;

  public static final int third_exchange_tip_color = 2131100547;

  public static final int tips_background = 2131100548;

  public static final int tips_orange = 2131100549;

  public static final int tips_stroke = 2131100550;

  public static final int titans_commonui_button_content = 2131100551;

  public static final int titans_commonui_button_normal = 2131100552;

  public static final int titans_title_background = 2131100553;

  public static final int titans_titlebar_main_title_text_color = 2131100554;

  public static final int titans_transparent = 2131100555;

  public static final int title_background = 2131100556;

  public static final int titlebar_action_hint_text_color = 2131100557;

  public static final int titlebar_main_title_text_color = 2131100558;

  public static final int today_available_black = 2131100559;

  public static final int tool_bar_color = 2131100560;

  public static final int tooltip_background_dark = 2131100561;

  public static final int tooltip_background_light = 2131100562;

  public static final int topic_rule_color = 2131100563;

  public static final int topic_title_red = 2131100564;

  public static final int tour_green = 2131100565;

  public static final int translucent = 2131100566;

  public static final int transparent = 2131100567;

  public static final int update_notification_bg = 2131100568;

  public static final int upgrade_btn_background_cancel = 2131100569;

  public static final int upgrade_btn_background_ok = 2131100570;

  public static final int upgrade_btn_text_cancel = 2131100571;

  public static final int upgrade_btn_text_ok = 2131100572;

  public static final int upgrade_text_content = 2131100573;

  public static final int upgrade_text_tips = 2131100574;

  public static final int upgrade_text_title = 2131100575;

  public static final int upsdk_color_gray_1 = 2131100576;

  public static final int upsdk_color_gray_10 = 2131100577;

  public static final int upsdk_color_gray_7 = 2131100578;

  public static final int videolib_bk_white = 2131100579;

  public static final int videolib_black = 2131100580;

  public static final int videolib_main_color = 2131100581;

  public static final int videolib_play_download_bg = 2131100582;

  public static final int videolib_play_text_disclaimer_color = 2131100583;

  public static final int videolib_record_bg = 2131100584;

  public static final int videolib_record_remind_cancel_bg = 2131100585;

  public static final int videolib_record_remind_text = 2131100586;

  public static final int videolib_text_color_white = 2131100587;

  public static final int videolib_transparent = 2131100588;

  public static final int viewfinder_laser = 2131100589;

  public static final int viewfinder_mask = 2131100590;

  /**
   * The vpi__ names use a double underscore and run from 2131100591 to 2131100598, with each dark
   * form one below its light partner.
   */
  public static final int vpi__background_holo_dark = 2131100591;

  public static final int vpi__background_holo_light = 2131100592;

  public static final int vpi__bright_foreground_disabled_holo_dark = 2131100593;

  public static final int vpi__bright_foreground_disabled_holo_light = 2131100594;

  public static final int vpi__bright_foreground_holo_dark = 2131100595;

  public static final int vpi__bright_foreground_holo_light = 2131100596;

  public static final int vpi__bright_foreground_inverse_holo_dark = 2131100597;

  public static final int vpi__bright_foreground_inverse_holo_light = 2131100598;

  /**
   * wave_front_end and wave_front_start take 2131100599 and 2131100600, then the wave_shadow pair
   * takes 2131100601 and 2131100602, following the end-before-start rule.
   */
  public static final int wave_front_end = 2131100599;

  public static final int wave_front_start = 2131100600;

  public static final int wave_shadow_end = 2131100601;

  public static final int wave_shadow_start = 2131100602;

  public static final int weekly_subtitle_color = 2131100603;

  public static final int weekly_title_color = 2131100604;

  /**
   * white (2131100605) differs from White10 (2131099792) only in case. They are separate fields,
   * as are white1 to white3 that follow.
   */
  public static final int white = 2131100605;

  public static final int white1 = 2131100606;

  public static final int white2 = 2131100607;

  public static final int white3 = 2131100608;

  public static final int white_poi_header_Background = 2131100609;

  public static final int widgetAdditionalPriceColor = 2131100610;

  /**
   * widgetAdditionalPriceEndColor (2131100611) is one below widgetAdditionalPriceStartColor
   * (2131100612). The same end-then-start spacing holds for the widget BuyPresent,
   * CategoryDiscount and the other gradient pairs below.
   */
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

  public static final int widgetDisableTextColor = 2131100634;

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

  /**
   * The widgetHalf names sort after widgetGoodsDiscount and before widgetHighLightColor because
   * 'a' is below 'i', filling 2131100648 to 2131100668.
   */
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

  /**
   * widgetTenPercentAlphaWhite (2131100722), widgetThrityPercentAlphaWhite (2131100723) and
   * widgetTwentyPercentAlphaWhite (2131100726) are not adjacent. widgetTinyLightAssistTextColor
   * and widgetTitleColor sort between the last two and take 2131100724 and 2131100725.
   */
  public static final int widgetTenPercentAlphaWhite = 2131100722;

  public static final int widgetThrityPercentAlphaWhite = 2131100723;

  public static final int widgetTinyLightAssistTextColor = 2131100724;

  public static final int widgetTitleColor = 2131100725;

  public static final int widgetTwentyPercentAlphaWhite = 2131100726;

  public static final int widgetVipAccountColor = 2131100727;

  public static final int widgetVipDivisionColor = 2131100728;

  public static final int widgetWarningBgColor = 2131100729;

  public static final int widgetWarningBorderColor = 2131100730;

  /**
   * The widget_ names follow every camel-case widget name because '_' (0x5F) is above 'W' (0x57),
   * the highest capital used there. The group starts at 2131100731.
   */
  public static final int widget_brand_color_selector = 2131100731;

  public static final int widget_halflink_color_selector = 2131100732;

  public static final int widget_label_color_selector = 2131100733;

  public static final int widget_link_color_selector = 2131100734;

  public static final int widget_selecte_color_selector = 2131100735;

  public static final int widget_selected_bg_color_selector = 2131100736;

  public static final int widget_title_color_selector = 2131100737;

  public static final int widget_white_color_selector = 2131100738;

  /**
   * The xm_sdk names run without a break from 2131100739 to 2131100791, and yellow follows at
   * 2131100792.
   */
  public static final int xm_sdk_chat_file_name_color = 2131100739;

  public static final int xm_sdk_chat_file_size_color = 2131100740;

  public static final int xm_sdk_chat_location_divider_color = 2131100741;

  public static final int xm_sdk_chat_long_text_link = 2131100742;

  public static final int xm_sdk_chat_long_text_more = 2131100743;

  public static final int xm_sdk_chat_msg_below_text_color = 2131100744;

  public static final int xm_sdk_chat_msg_content_pressed_color = 2131100745;

  public static final int xm_sdk_chat_msg_custom_shape_border_color_left = 2131100746;

  public static final int xm_sdk_chat_msg_custom_shape_border_color_right = 2131100747;

  public static final int xm_sdk_chat_msg_event_text = 2131100748;

  public static final int xm_sdk_chat_msg_multi_link_item_pressed = 2131100749;

  public static final int xm_sdk_chat_msg_nick = 2131100750;

  public static final int xm_sdk_chat_msg_single_link_detail = 2131100751;

  public static final int xm_sdk_chat_msg_single_link_title = 2131100752;

  public static final int xm_sdk_chat_msg_status_below_text_bg_color = 2131100753;

  public static final int xm_sdk_chat_msg_text_color_left = 2131100754;

  public static final int xm_sdk_chat_msg_text_color_right = 2131100755;

  public static final int xm_sdk_chat_msg_time = 2131100756;

  public static final int xm_sdk_chat_send_color = 2131100757;

  public static final int xm_sdk_chat_voice_dur_text = 2131100758;

  public static final int xm_sdk_chat_voice_record_btn_text_color = 2131100759;

  public static final int xm_sdk_chrysanthemums_bg = 2131100760;

  public static final int xm_sdk_color_special_message_kind = 2131100761;

  public static final int xm_sdk_color_transparent = 2131100762;

  public static final int xm_sdk_default_title_style_color = 2131100763;

  public static final int xm_sdk_default_title_style_text_color = 2131100764;

  public static final int xm_sdk_default_white = 2131100765;

  public static final int xm_sdk_dialog_bottom_dialog_color_pressed = 2131100766;

  public static final int xm_sdk_divider = 2131100767;

  public static final int xm_sdk_in_link_message_color = 2131100768;

  public static final int xm_sdk_input_color = 2131100769;

  public static final int xm_sdk_input_hint_color = 2131100770;

  public static final int xm_sdk_main_blue = 2131100771;

  public static final int xm_sdk_msg_forward_item_text_color_selector = 2131100772;

  public static final int xm_sdk_msg_status_read = 2131100773;

  public static final int xm_sdk_msg_status_unread = 2131100774;

  public static final int xm_sdk_out_link_message_color = 2131100775;

  public static final int xm_sdk_panel_bg = 2131100776;

  public static final int xm_sdk_recording_text_deep_color = 2131100777;

  public static final int xm_sdk_recording_text_light_color = 2131100778;

  public static final int xm_sdk_round_progress_bg = 2131100779;

  public static final int xm_sdk_round_progress_percent = 2131100780;

  public static final int xm_sdk_send_btn_bg = 2131100781;

  public static final int xm_sdk_separator_color_default = 2131100782;

  public static final int xm_sdk_text_color_black = 2131100783;

  public static final int xm_sdk_text_color_dark_gray = 2131100784;

  public static final int xm_sdk_text_color_gray = 2131100785;

  public static final int xm_sdk_text_color_red_light = 2131100786;

  public static final int xm_sdk_text_color_white = 2131100787;

  public static final int xm_sdk_title_background = 2131100788;

  public static final int xm_sdk_title_bar_right_text_color_selector = 2131100789;

  public static final int xm_sdk_white = 2131100790;

  public static final int xm_sdk_window_bg = 2131100791;

  public static final int yellow = 2131100792;

  public static final int yellow_text_color = 2131100793;

  public static final int yoda_button_disabled = 2131100794;

  public static final int yoda_button_enabled = 2131100795;

  public static final int yoda_colorPrimary = 2131100796;

  public static final int yoda_color_decent = 2131100797;

  public static final int yoda_default_btn_background_active_color = 2131100798;

  public static final int yoda_default_btn_background_ban_color = 2131100799;

  public static final int yoda_default_btn_background_normal_color = 2131100800;

  public static final int yoda_default_cursor_color = 2131100801;

  public static final int yoda_default_frame_color = 2131100802;

  public static final int yoda_default_status_arrow_color = 2131100803;

  public static final int yoda_default_status_background_color = 2131100804;

  public static final int yoda_default_status_title_color = 2131100805;

  public static final int yoda_default_text_color = 2131100806;

  public static final int yoda_editTextHintColor = 2131100807;

  public static final int yoda_edittext_border = 2131100808;

  public static final int yoda_knb_web_view_bg_color = 2131100809;

  public static final int yoda_textColorPrimary = 2131100810;

  public static final int yoda_textColorSecondary = 2131100811;

  public static final int yoda_textColorThird = 2131100812;

  /**
   * yoda_verify_Button_disable_gradient_end (2131100813) precedes the lowercase yoda_verify_button
   * names because 'B' (0x42) is below 'b' (0x62). A lookup that ignores case would not tell these
   * two groups apart.
   */
  public static final int yoda_verify_Button_disable_gradient_end = 2131100813;

  public static final int yoda_verify_button_disable_gradient_start = 2131100814;

  public static final int yoda_verify_button_enable_gradient_end = 2131100815;

  public static final int yoda_verify_button_enable_gradient_start = 2131100816;

  public static final int yoda_waiting_dialog_bg_color = 2131100817;

  /**
   * 2131100818 is the largest value in the class, 1170 above the base 2131099648. It is still
   * 16382829 below Integer.MAX_VALUE, so every value here is a positive int.
   */
  public static final int yoda_waiting_dialog_msg_color = 2131100818;

  static {
    // The static initializer runs once, when the class is first initialized, and gives the blank
    // final its value before any outside code can read the field. 2131099703 keeps NGBrandColor
    // inside the rising run between its neighbours.
    NGBrandColor = 2131099703;
    // 2131099712 places NGDisableTextColor between NGCautionColor and NGDivideLineColor. The three
    // assignments touch separate fields, so their order inside the block does not change any
    // result.
    NGDisableTextColor = 2131099712;
    // 2131099733 places NGLinkColor between NGInfoTapColor and NGLinkGrayColor, which keeps every
    // value in the class distinct.
    NGLinkColor = 2131099733;
  }
}
