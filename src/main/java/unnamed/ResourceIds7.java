/*
 * Final holder of named public int constants, with no methods. Names run in exact character-code
 * order, so digits come before uppercase letters, then the underscore, then lowercase letters.
 * Values rise strictly with that order, though not always by one. Most fields are constants that
 * callers copy when compiled, and ten are blank finals set in the closing static block.
 */
package unnamed;

/**
 * Because initialized fields are copied into callers when they compile, a caller keeps an old
 * value until it is recompiled. The ten fields assigned in the static block are read at run time
 * instead.
 */
public final class ResourceIds7 {
    /**
     * The double-underscore prefix puts these names first because the underscore, code 95, sorts
     * below lowercase a at 97. Within the group __picker_text_120 comes before __picker_text_40,
     * because names compare one character at a time and '1' is below '4'.
     */
    public static final int __picker_black_40 = 2131099797;
    public static final int __picker_common_primary = 2131099798;
    public static final int __picker_item_photo_border_n = 2131099799;
    public static final int __picker_item_photo_border_selected = 2131099800;
    public static final int __picker_pager_bg = 2131099801;
    public static final int __picker_selected_bg = 2131099802;
    public static final int __picker_text_120 = 2131099803;
    public static final int __picker_text_40 = 2131099804;
    public static final int __picker_text_80 = 2131099805;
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
    /**
     * A name that is a prefix of a longer name sorts first, so abc_search_url_text (2131099818)
     * comes before abc_search_url_text_normal (2131099819).
     */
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
     * Values step by exactly one from 2131099806 to 2131099829, but accent_material_dark takes
     * 2131099831, so 2131099830 has no name here. Gaps like this recur, so an id cannot be worked
     * out by adding an offset to a neighbour.
     */
    public static final int accent_material_dark = 2131099831;
    public static final int accent_material_light = 2131099832;
    public static final int auth_code_error_color = 2131099853;
    public static final int background_floating_material_dark = 2131099855;
    public static final int background_floating_material_light = 2131099856;
    /**
     * The _dark and _light forms of one name sit side by side with consecutive values, here
     * 2131099857 and 2131099858, because 'd' sorts below 'l'.
     */
    public static final int background_material_dark = 2131099857;
    public static final int background_material_light = 2131099858;
    public static final int basedialog_btn_style_highlight_selector = 2131099860;
    public static final int basedialog_btn_style_normal_selector = 2131099861;
    public static final int biz_transparent = 2131099869;
    public static final int black = 2131099870;
    public static final int bottom_sheet_bg = 2131099884;
    public static final int bright_foreground_disabled_material_dark = 2131099885;
    public static final int bright_foreground_disabled_material_light = 2131099886;
    public static final int bright_foreground_inverse_material_dark = 2131099887;
    public static final int bright_foreground_inverse_material_light = 2131099888;
    public static final int bright_foreground_material_dark = 2131099889;
    public static final int bright_foreground_material_light = 2131099890;
    public static final int button_material_dark = 2131099896;
    public static final int button_material_light = 2131099897;
    public static final int cardview_dark_background = 2131099900;
    public static final int cardview_light_background = 2131099901;
    public static final int cardview_shadow_end_color = 2131099902;
    public static final int cardview_shadow_start_color = 2131099903;
    /**
     * In the color_ group digits sort before letters, so color_0A000000 opens the group at
     * 2131099910. color_99000000 (2131099932) comes before color_999999 (2131099934) because '0'
     * is below '9'.
     */
    public static final int color_0A000000 = 2131099910;
    public static final int color_111111 = 2131099911;
    public static final int color_111890FF = 2131099912;
    public static final int color_115B89F7 = 2131099913;
    /**
     * Declared without an initializer and set to 2131099914 in the static block, which fits the
     * rising run between color_115B89F7 (2131099913) and color_222222 (2131099915). A blank final
     * is not a constant expression, so it cannot serve as a switch case label.
     */
    public static final int color_1890FF;
    public static final int color_222222;
    public static final int color_222333 = 2131099916;
    public static final int color_26000000 = 2131099917;
    public static final int color_333333 = 2131099919;
    public static final int color_356fcc = 2131099920;
    public static final int color_39414D = 2131099921;
    public static final int color_555555 = 2131099923;
    public static final int color_5B89F7 = 2131099924;
    public static final int color_666666 = 2131099925;
    public static final int color_6A717C = 2131099926;
    /**
     * Another blank final, set to 2131099927 in the static block, which fills the slot between
     * color_6A717C (2131099926) and color_80333333 (2131099928).
     */
    public static final int color_73000000;
    /**
     * After the shared color_80 prefix, '3' sorts below uppercase 'F', so this field comes before
     * color_80FE8C00.
     */
    public static final int color_80333333 = 2131099928;
    public static final int color_80FE8C00 = 2131099929;
    public static final int color_8C222222 = 2131099930;
    public static final int color_8CFFD100 = 2131099931;
    public static final int color_99000000 = 2131099932;
    public static final int color_999999 = 2131099934;
    public static final int color_A0A0AA = 2131099935;
    public static final int color_B2B2B2 = 2131099936;
    public static final int color_BBBBBB = 2131099937;
    public static final int color_C9CED3 = 2131099939;
    public static final int color_CCCCCC = 2131099940;
    public static final int color_D2F9FF = 2131099941;
    /**
     * Set to 2131099942 in the static block, between color_D2F9FF and color_E2E2E2. A read made
     * during this class's own static initialization, before that assignment runs, would see 0.
     */
    public static final int color_D9000000;
    public static final int color_E2E2E2 = 2131099943;
    public static final int color_E5E5E5 = 2131099944;
    public static final int color_E7E7E7 = 2131099945;
    /**
     * Set to 2131099946 in the static block. It comes before color_EEEEF0 (2131099947) because, at
     * the fifth hex character, 'E' is below 'F'.
     */
    public static final int color_EEEEEE;
    public static final int color_EEEEF0 = 2131099947;
    public static final int color_FE8C00 = 2131099948;
    public static final int color_FF6000 = 2131099949;
    public static final int color_FF6459 = 2131099950;
    public static final int color_FFBD00 = 2131099951;
    public static final int color_FFC100 = 2131099952;
    public static final int color_FFC700 = 2131099953;
    public static final int color_FFD000 = 2131099954;
    /**
     * color_FFD100 and color_FFFFFF are set to 2131099955 and 2131099956 in the static block. The
     * lowercase color_aaaaaa follows at 2131099957, because every uppercase letter sorts below
     * every lowercase one.
     */
    public static final int color_FFD100;
    public static final int color_FFFFFF;
    public static final int color_aaaaaa = 2131099957;
    /**
     * Java identifiers are case-sensitive, so uppercase and lowercase spellings are separate
     * fields. For example, color_CCCCCC holds 2131099940 while color_cccccc holds 2131099962, and
     * color_E5E5E5 and color_e5e5e5 likewise differ.
     */
    public static final int color_cccccc = 2131099962;
    public static final int color_d4d4d4 = 2131099963;
    public static final int color_dddddd = 2131099964;
    public static final int color_de000000 = 2131099965;
    public static final int color_e5e5e5 = 2131099966;
    public static final int color_e9e9e9 = 2131099967;
    public static final int color_f2f4f7 = 2131099969;
    public static final int color_ff5454 = 2131099971;
    /**
     * color_login_bg and color_sso_txt come after the hex-style names because 'l' and 's' sort
     * above the 'f' of color_ff5454.
     */
    public static final int color_login_bg = 2131099972;
    public static final int color_sso_txt = 2131099973;
    public static final int common_btn_text_color = 2131099975;
    /**
     * commonui_ names come after common_btn_text_color because the underscore, code 95, sorts
     * below 'u' at 117.
     */
    public static final int commonui_button_content = 2131099982;
    public static final int commonui_button_green_normal = 2131099987;
    public static final int commonui_button_green_press = 2131099988;
    public static final int commonui_button_normal = 2131099994;
    /**
     * country_bg at 2131100036 follows commonui_button_normal at 2131099994, leaving 41 values
     * with no name here.
     */
    public static final int country_bg = 2131100036;
    public static final int design_bottom_navigation_shadow_color = 2131100056;
    public static final int design_default_color_primary = 2131100057;
    public static final int design_default_color_primary_dark = 2131100058;
    public static final int design_error = 2131100059;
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
    /**
     * dx_sso_colorAccent comes before this field because 'A' sorts below 'P'. Mixed-case names
     * sort by exact character codes, not alphabetically with case ignored.
     */
    public static final int dx_sso_colorAccent = 2131100076;
    public static final int dx_sso_colorPrimary = 2131100077;
    public static final int dx_sso_colorPrimaryDark = 2131100078;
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
    /**
     * Blank final set to 2131100106 in the static block, between epassport_color_red (2131100105)
     * and epassport_color_white (2131100107).
     */
    public static final int epassport_color_transparent;
    public static final int epassport_color_white = 2131100107;
    public static final int epassport_default_black = 2131100108;
    public static final int epassport_divider_color = 2131100109;
    public static final int epassport_edit_text_color = 2131100110;
    public static final int epassport_edit_text_hint = 2131100111;
    public static final int epassport_forget_pwd_txt_color = 2131100112;
    public static final int epassport_login_page_bg = 2131100113;
    public static final int epassport_login_tab_normal = 2131100114;
    /**
     * Set to 2131100115 in the static block, between epassport_login_tab_normal and
     * epassport_pop_list_divider.
     */
    public static final int epassport_normal_step_bg;
    public static final int epassport_pop_list_divider = 2131100116;
    public static final int epassport_pw_circle_title_selector = 2131100117;
    public static final int epassport_pw_desc_text = 2131100118;
    public static final int epassport_pw_divider = 2131100119;
    public static final int epassport_pw_text = 2131100120;
    public static final int epassport_pw_weak_hint = 2131100121;
    /**
     * This field comes before epassport_sign_up_color_get_captcha because, at the second letter,
     * 'e' sorts below 'i'.
     */
    public static final int epassport_sensetive_modify_selector = 2131100122;
    /**
     * Set to 2131100123 in the static block, which makes it the highest value of the ten deferred
     * assignments.
     */
    public static final int epassport_sign_up_color_get_captcha;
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
    public static final int foreground_material_dark = 2131100139;
    public static final int foreground_material_light = 2131100140;
    public static final int helf_red_dark = 2131100143;
    public static final int highlighted_text_material_dark = 2131100144;
    public static final int highlighted_text_material_light = 2131100145;
    public static final int knb_titlebar_action_hint_text_color = 2131100162;
    public static final int light_gray = 2131100163;
    public static final int light_red = 2131100165;
    public static final int line_color = 2131100168;
    /**
     * login_colorPrimaryDark (2131100172) is a prefix of login_colorPrimaryDark_v23 (2131100173),
     * so it sorts first.
     */
    public static final int login_colorPrimaryDark = 2131100172;
    public static final int login_colorPrimaryDark_v23 = 2131100173;
    public static final int material_blue_grey_800 = 2131100174;
    public static final int material_blue_grey_900 = 2131100175;
    public static final int material_blue_grey_950 = 2131100176;
    public static final int material_deep_teal_200 = 2131100177;
    public static final int material_deep_teal_500 = 2131100178;
    public static final int material_grey_100 = 2131100179;
    public static final int material_grey_300 = 2131100180;
    /**
     * Number suffixes compare as text, so material_grey_50 (2131100181) sits after
     * material_grey_300 (2131100180) and before material_grey_600, since '5' falls between '3' and
     * '6'.
     */
    public static final int material_grey_50 = 2131100181;
    public static final int material_grey_600 = 2131100182;
    public static final int material_grey_800 = 2131100183;
    public static final int material_grey_850 = 2131100184;
    public static final int material_grey_900 = 2131100185;
    /**
     * The mtrl_ values run without a gap from 2131100210 to 2131100235.
     * mtrl_text_btn_text_color_selector comes before the mtrl_textinput_ names because the
     * underscore sorts below 'i'.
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
    /**
     * The notification_ values end at 2131100333, and primary_dark_material_dark resumes at
     * 2131100465, leaving 131 values with no name here.
     */
    public static final int notification_action_color_filter = 2131100331;
    public static final int notification_icon_bg_color = 2131100332;
    public static final int notification_material_background_media_default_color = 2131100333;
    public static final int primary_dark_material_dark = 2131100465;
    public static final int primary_dark_material_light = 2131100466;
    /**
     * primary_dark_material_ names come before primary_material_ names because 'd' sorts below
     * 'm', and 2131100467 between the two pairs has no name here.
     */
    public static final int primary_material_dark = 2131100468;
    public static final int primary_material_light = 2131100469;
    public static final int primary_text_default_material_dark = 2131100471;
    public static final int primary_text_default_material_light = 2131100472;
    public static final int primary_text_disabled_material_dark = 2131100473;
    public static final int primary_text_disabled_material_light = 2131100474;
    public static final int re_get_auth_code_bg = 2131100479;
    public static final int ripple_material_dark = 2131100485;
    public static final int ripple_material_light = 2131100486;
    public static final int secondary_text_default_material_dark = 2131100499;
    public static final int secondary_text_default_material_light = 2131100500;
    public static final int secondary_text_disabled_material_dark = 2131100501;
    public static final int secondary_text_disabled_material_light = 2131100502;
    public static final int snackbar_design_background_color_mt = 2131100513;
    public static final int sso_login_auth_bg = 2131100514;
    public static final int switch_thumb_disabled_material_dark = 2131100515;
    public static final int switch_thumb_disabled_material_light = 2131100516;
    public static final int switch_thumb_material_dark = 2131100517;
    public static final int switch_thumb_material_light = 2131100518;
    public static final int switch_thumb_normal_material_dark = 2131100519;
    public static final int switch_thumb_normal_material_light = 2131100520;
    /**
     * titans_ names come before title_background because 'a' sorts below 'l' at the fourth letter.
     * Within the group, titans_title_background comes before titans_titlebar_main_title_text_color
     * because the underscore sorts below 'b'.
     */
    public static final int titans_commonui_button_content = 2131100551;
    public static final int titans_commonui_button_normal = 2131100552;
    public static final int titans_title_background = 2131100553;
    public static final int titans_titlebar_main_title_text_color = 2131100554;
    public static final int titans_transparent = 2131100555;
    public static final int title_background = 2131100556;
    public static final int titlebar_action_hint_text_color = 2131100557;
    public static final int titlebar_main_title_text_color = 2131100558;
    public static final int tooltip_background_dark = 2131100561;
    public static final int tooltip_background_light = 2131100562;
    /**
     * translucent (2131100566) comes before transparent (2131100567) because, at the sixth letter,
     * 'l' sorts below 'p'.
     */
    public static final int translucent = 2131100566;
    public static final int transparent = 2131100567;
    /**
     * white at 2131100605 is followed by yoda_button_disabled at 2131100794, leaving 188 values
     * with no name here.
     */
    public static final int white = 2131100605;
    public static final int yoda_button_disabled = 2131100794;
    public static final int yoda_button_enabled = 2131100795;
    /**
     * yoda_colorPrimary comes before yoda_color_decent because uppercase 'P', code 80, sorts below
     * the underscore at 95.
     */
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
    /**
     * yoda_editTextHintColor comes before yoda_edittext_border because 'T' sorts below 't'.
     */
    public static final int yoda_editTextHintColor = 2131100807;
    public static final int yoda_edittext_border = 2131100808;
    public static final int yoda_knb_web_view_bg_color = 2131100809;
    public static final int yoda_textColorPrimary = 2131100810;
    public static final int yoda_textColorSecondary = 2131100811;
    public static final int yoda_textColorThird = 2131100812;
    /**
     * The capital B puts this name at 2131100813, ahead of the three yoda_verify_button_ names
     * that follow it.
     */
    public static final int yoda_verify_Button_disable_gradient_end = 2131100813;
    public static final int yoda_verify_button_disable_gradient_start = 2131100814;
    public static final int yoda_verify_button_enable_gradient_end = 2131100815;
    public static final int yoda_verify_button_enable_gradient_start = 2131100816;
    public static final int yoda_waiting_dialog_bg_color = 2131100817;
    /**
     * The largest value here, 2131100818, stays below Integer.MAX_VALUE (2147483647), so each
     * constant fits in an int as a positive number.
     */
    public static final int yoda_waiting_dialog_msg_color = 2131100818;

    static {
        color_1890FF = 2131099914;
        color_222222 = 2131099915;
        color_73000000 = 2131099927;
        color_D9000000 = 2131099942;
        color_EEEEEE = 2131099946;
        color_FFD100 = 2131099955;
        color_FFFFFF = 2131099956;
        epassport_color_transparent = 2131100106;
        epassport_normal_step_bg = 2131100115;
        epassport_sign_up_color_get_captcha = 2131100123;
    }
}
