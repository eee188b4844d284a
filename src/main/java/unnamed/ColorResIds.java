/*
 * Holds int identifiers for named colors, one public static final field per name, so callers refer
 * to a color by field name instead of by raw number. Every id shares the upper sixteen bits 0x7F06
 * and differs only in its low sixteen bits. Down the list the ids rise strictly, so no two fields
 * share a value. Most fields take a literal initializer. Ten are blank finals filled in by the
 * static initializer at the end. The two kinds behave differently for callers, as the comments on
 * those fields explain.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. It has only static fields and no instance state, so callers
 * read it as ColorResIds.name and never need an object. Its fields are plain int, and Java gives
 * them no separate type. Any int expression can stand where one of these ids is expected, so the
 * compiler cannot catch a color id passed where some other kind of number belongs.
 */
public final class ColorResIds {
    /**
     * Lowest id in the class. Its low sixteen bits are zero, so 0x7F060000 is the 0x7F06 prefix
     * alone. Every later id equals 0x7F060000 plus its low sixteen bits, for example Blue10 is
     * 0x7F060000 + 4. Because this initializer is a constant expression, javac copies the number
     * into each class that reads the field. Changing it here only reaches callers once they are
     * recompiled.
     */
    public static final int Black10 = 0x7F060000;
    public static final int Black10Alpha20 = 0x7F060001;
    public static final int Black10Alpha60 = 0x7F060002;
    public static final int Black10Alpha80 = 0x7F060003;
    public static final int Blue10 = 0x7F060004;
    public static final int Blue20 = 0x7F060005;
    public static final int Blue30 = 0x7F060006;
    public static final int Blue40 = 0x7F060007;
    public static final int Blue50 = 0x7F060008;
    public static final int Blue60 = 0x7F060009;
    public static final int Blue70 = 0x7F06000A;
    /**
     * From Brand10 at 0x0B to Brand70 at 0x18 the ids run without a break. Brand31 takes 0x0E,
     * between Brand30 and Brand40, only because of where its name sorts. The digits inside a name
     * carry no arithmetic link to its id.
     */
    public static final int Brand10 = 0x7F06000B;
    public static final int Brand20 = 0x7F06000C;
    public static final int Brand30 = 0x7F06000D;
    public static final int Brand31 = 0x7F06000E;
    public static final int Brand40 = 0x7F06000F;
    /**
     * The six Brand40Alpha fields take 0x10 through 0x15, right after Brand40 at 0x0F. Their ids
     * come from list position and not from the suffix. Brand40Alpha10 is Brand40 + 1 only by that
     * placement, so no code should derive one from the other.
     */
    public static final int Brand40Alpha10 = 0x7F060010;
    public static final int Brand40Alpha20 = 0x7F060011;
    public static final int Brand40Alpha30 = 0x7F060012;
    public static final int Brand40Alpha40 = 0x7F060013;
    public static final int Brand40Alpha50 = 0x7F060014;
    public static final int Brand40Alpha60 = 0x7F060015;
    public static final int Brand50 = 0x7F060016;
    public static final int Brand60 = 0x7F060017;
    public static final int Brand70 = 0x7F060018;
    /**
     * BrandColor (0x19) and HalfBrandColor (0x33, further down) are unrelated numbers 26 apart.
     * Any pairing between them must be written out by name rather than computed.
     */
    public static final int BrandColor = 0x7F060019;
    public static final int Gray01 = 0x7F06001A;
    public static final int Gray02 = 0x7F06001B;
    public static final int Gray10 = 0x7F06001C;
    public static final int Gray20 = 0x7F06001D;
    public static final int Gray30 = 0x7F06001E;
    public static final int Gray31 = 0x7F06001F;
    public static final int Gray40 = 0x7F060020;
    public static final int Gray40Alpha50 = 0x7F060021;
    public static final int Gray41 = 0x7F060022;
    public static final int Gray50 = 0x7F060023;
    public static final int Gray51 = 0x7F060024;
    public static final int Gray52 = 0x7F060025;
    public static final int Gray60 = 0x7F060026;
    public static final int Gray60Alpha95 = 0x7F060027;
    public static final int Gray61 = 0x7F060028;
    public static final int Gray62 = 0x7F060029;
    public static final int Gray70 = 0x7F06002A;
    public static final int Gray70Alpha50 = 0x7F06002B;
    public static final int Green10 = 0x7F06002C;
    public static final int Green20 = 0x7F06002D;
    public static final int Green30 = 0x7F06002E;
    public static final int Green40 = 0x7F06002F;
    public static final int Green50 = 0x7F060030;
    public static final int Green60 = 0x7F060031;
    public static final int Green70 = 0x7F060032;
    public static final int HalfBrandColor = 0x7F060033;
    /**
     * Last id of the first dense run, low bits 0x34 (52). The next field, Orange10, jumps to 0x76
     * (118), and no constant here holds any of the 65 values in between. Stepping from one id to
     * the next by adding 1 is therefore not reliable across the class.
     */
    public static final int LinkColor = 0x7F060034;
    public static final int Orange10 = 0x7F060076;
    public static final int Orange20 = 0x7F060077;
    public static final int Orange28 = 0x7F060078;
    public static final int Orange30 = 0x7F060079;
    public static final int Orange40 = 0x7F06007A;
    public static final int Orange40Alpha50 = 0x7F06007B;
    public static final int Orange40Alpha60 = 0x7F06007C;
    public static final int Orange41 = 0x7F06007D;
    public static final int Orange41Alpha50 = 0x7F06007E;
    public static final int Orange50 = 0x7F06007F;
    public static final int Orange60 = 0x7F060080;
    public static final int Orange70 = 0x7F060081;
    /**
     * Sits between Orange70 (0x81) and Red10 (0x83) because names are ordered by character code.
     * Uppercase 'M' (0x4D) sorts before lowercase 'e' (0x65), so "RMS..." comes before "Red...".
     * Its id 0x82 follows that placement.
     */
    public static final int RMSTitleColor = 0x7F060082;
    public static final int Red10 = 0x7F060083;
    public static final int Red11 = 0x7F060084;
    public static final int Red12 = 0x7F060085;
    public static final int Red20 = 0x7F060086;
    public static final int Red30 = 0x7F060087;
    public static final int Red40 = 0x7F060088;
    public static final int Red50 = 0x7F060089;
    public static final int Red60 = 0x7F06008A;
    public static final int Red70 = 0x7F06008B;
    public static final int Red80 = 0x7F06008C;
    public static final int ShadowColor10 = 0x7F06008D;
    public static final int ShadowColor10Alpha30 = 0x7F06008E;
    public static final int TipsRemindColor = 0x7F06008F;
    public static final int White10 = 0x7F060090;
    public static final int White10Alpha50 = 0x7F060091;
    public static final int White10Alpha70 = 0x7F060092;
    public static final int White20 = 0x7F060093;
    public static final int WhiteAlpha50 = 0x7F060094;
    /**
     * These names start with '_' (0x5F), which sorts after every uppercase letter and before every
     * lowercase one. So the __picker group falls between WhiteAlpha50 (0x94) and the first
     * lowercase name (0x9E). Its nine ids run 0x95 to 0x9D without a gap.
     */
    public static final int __picker_black_40 = 0x7F060095;
    public static final int __picker_common_primary = 0x7F060096;
    public static final int __picker_item_photo_border_n = 0x7F060097;
    public static final int __picker_item_photo_border_selected = 0x7F060098;
    public static final int __picker_pager_bg = 0x7F060099;
    public static final int __picker_selected_bg = 0x7F06009A;
    public static final int __picker_text_120 = 0x7F06009B;
    public static final int __picker_text_40 = 0x7F06009C;
    public static final int __picker_text_80 = 0x7F06009D;
    /**
     * First name that starts with a lowercase letter. From here to the end, names continue in
     * character-code order and ids keep rising. Low bits 0x9E equal 158, so this id is 0x7F060000
     * + 158.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7F06009E;
    public static final int abc_background_cache_hint_selector_material_light = 0x7F06009F;
    public static final int abc_btn_colored_borderless_text_material = 0x7F0600A0;
    public static final int abc_btn_colored_text_material = 0x7F0600A1;
    public static final int abc_color_highlight_material = 0x7F0600A2;
    public static final int abc_hint_foreground_material_dark = 0x7F0600A3;
    public static final int abc_hint_foreground_material_light = 0x7F0600A4;
    public static final int abc_input_method_navigation_guard = 0x7F0600A5;
    public static final int abc_primary_text_disable_only_material_dark = 0x7F0600A6;
    public static final int abc_primary_text_disable_only_material_light = 0x7F0600A7;
    public static final int abc_primary_text_material_dark = 0x7F0600A8;
    public static final int abc_primary_text_material_light = 0x7F0600A9;
    public static final int abc_search_url_text = 0x7F0600AA;
    public static final int abc_search_url_text_normal = 0x7F0600AB;
    public static final int abc_search_url_text_pressed = 0x7F0600AC;
    public static final int abc_search_url_text_selected = 0x7F0600AD;
    public static final int abc_secondary_text_material_dark = 0x7F0600AE;
    public static final int abc_secondary_text_material_light = 0x7F0600AF;
    public static final int abc_tint_btn_checkable = 0x7F0600B0;
    public static final int abc_tint_default = 0x7F0600B1;
    public static final int abc_tint_edittext = 0x7F0600B2;
    public static final int abc_tint_seek_thumb = 0x7F0600B3;
    public static final int abc_tint_spinner = 0x7F0600B4;
    public static final int abc_tint_switch_track = 0x7F0600B5;
    /**
     * The ids skip 0xB6 between abc_tint_switch_track (0xB5) and this field (0xB7). That is the
     * kind of small hole that breaks any loop or table indexed by consecutive ids.
     */
    public static final int accent_material_dark = 0x7F0600B7;
    public static final int accent_material_light = 0x7F0600B8;
    public static final int action_bar_disable = 0x7F0600C7;
    public static final int actionbar_light_gray = 0x7F0600C8;
    public static final int actionbar_title = 0x7F0600C9;
    public static final int alpha_home_listview_black = 0x7F0600CA;
    public static final int alpha_home_listview_white = 0x7F0600CB;
    public static final int background_color = 0x7F0600CE;
    public static final int background_floating_material_dark = 0x7F0600CF;
    public static final int background_floating_material_light = 0x7F0600D0;
    public static final int background_material_dark = 0x7F0600D1;
    public static final int background_material_light = 0x7F0600D2;
    public static final int bargain_text_enable_color = 0x7F0600D3;
    public static final int bg_gray = 0x7F0600D9;
    public static final int bg_swipelist_backview = 0x7F0600DA;
    public static final int bg_table_subtitle = 0x7F0600DB;
    public static final int bg_table_title = 0x7F0600DC;
    /**
     * Blank final: declared without a value and given 0x7F0600DE (low bits 222) in the static
     * initializer. That value fits between bg_table_title (0xDC) and black1 (0xDF). The field is
     * not a constant expression, so it cannot be a switch case label or an annotation element
     * value, where black1 could. Each read from another class goes through the field at run time,
     * which first runs this class's static initialization.
     */
    public static final int black;
    /**
     * Low bits 0xDF, one above black's 0xDE. The two are adjacent by name order, but only this one
     * is filled in at compile time.
     */
    public static final int black1 = 0x7F0600DF;
    public static final int black2 = 0x7F0600E0;
    public static final int black3 = 0x7F0600E1;
    public static final int black4 = 0x7F0600E2;
    public static final int black5 = 0x7F0600E3;
    public static final int black6 = 0x7F0600E4;
    public static final int black_another = 0x7F0600E5;
    public static final int black_mask = 0x7F0600E6;
    public static final int border_gray = 0x7F0600EA;
    public static final int border_table = 0x7F0600EB;
    public static final int bright_foreground_disabled_material_dark = 0x7F0600ED;
    public static final int bright_foreground_disabled_material_light = 0x7F0600EE;
    public static final int bright_foreground_inverse_material_dark = 0x7F0600EF;
    public static final int bright_foreground_inverse_material_light = 0x7F0600F0;
    public static final int bright_foreground_material_dark = 0x7F0600F1;
    public static final int bright_foreground_material_light = 0x7F0600F2;
    public static final int button_enable_false_color = 0x7F0600F7;
    public static final int button_material_dark = 0x7F0600F8;
    public static final int button_material_light = 0x7F0600F9;
    public static final int buy_bar_underline = 0x7F0600FA;
    public static final int calendar_divider_color = 0x7F0600FB;
    public static final int cardview_dark_background = 0x7F0600FC;
    public static final int cardview_light_background = 0x7F0600FD;
    public static final int cardview_shadow_end_color = 0x7F0600FE;
    public static final int cardview_shadow_start_color = 0x7F0600FF;
    public static final int citylist_divider = 0x7F060100;
    /**
     * The ids jump from citylist_divider at 0x100 (256) to 0x146 (326). None of the 69 values
     * between is held by a field here, so ids near this point are sparse.
     */
    public static final int comment_item_selected_color = 0x7F060146;
    public static final int commonui_action_bar_tab_selector_default_color = 0x7F060148;
    public static final int commonui_action_bar_tab_text_selector_default = 0x7F060149;
    public static final int commonui_alphabet_view_path_color = 0x7F06014A;
    public static final int commonui_alphabet_view_text_color = 0x7F06014B;
    public static final int commonui_ancillary_messages_color = 0x7F06014C;
    /**
     * A different id (0x14D) from black2 (0xE0). Names that share a suffix still get separate,
     * unrelated numbers, so one cannot be swapped for the other by matching names.
     */
    public static final int commonui_black2 = 0x7F06014D;
    public static final int commonui_button_content = 0x7F06014E;
    public static final int commonui_button_gray_disable = 0x7F06014F;
    public static final int commonui_button_gray_normal = 0x7F060150;
    public static final int commonui_button_gray_press = 0x7F060151;
    public static final int commonui_button_green_disable = 0x7F060152;
    public static final int commonui_button_green_normal = 0x7F060153;
    public static final int commonui_button_green_press = 0x7F060154;
    public static final int commonui_button_linetype_banner_text_blackcolor = 0x7F060155;
    public static final int commonui_button_linetype_banner_text_greencolor = 0x7F060156;
    public static final int commonui_button_linetype_c1 = 0x7F060157;
    public static final int commonui_button_linetype_c2 = 0x7F060158;
    public static final int commonui_button_linetype_text_color = 0x7F060159;
    public static final int commonui_button_normal = 0x7F06015A;
    public static final int commonui_button_red_disable = 0x7F06015B;
    public static final int commonui_button_red_normal = 0x7F06015C;
    public static final int commonui_button_red_press = 0x7F06015D;
    public static final int commonui_button_yellow_disable = 0x7F06015E;
    public static final int commonui_button_yellow_normal = 0x7F06015F;
    public static final int commonui_button_yellow_press = 0x7F060160;
    public static final int commonui_color_303030 = 0x7F060161;
    public static final int commonui_content_color = 0x7F060162;
    public static final int commonui_dialog_button_color_selector = 0x7F060163;
    public static final int commonui_dialog_button_disable = 0x7F060164;
    public static final int commonui_dialog_layout_background_color = 0x7F060165;
    public static final int commonui_editext_button_click = 0x7F060166;
    public static final int commonui_editext_button_normal = 0x7F060167;
    public static final int commonui_editext_button_text_color = 0x7F060168;
    public static final int commonui_editext_hint_text_color = 0x7F060169;
    public static final int commonui_editext_pay_text_color = 0x7F06016A;
    public static final int commonui_editext_text_color = 0x7F06016B;
    public static final int commonui_editext_warning_color = 0x7F06016C;
    public static final int commonui_light_green = 0x7F06016D;
    public static final int commonui_link_color = 0x7F06016E;
    public static final int commonui_list_item_golden = 0x7F06016F;
    public static final int commonui_menu_view_content_color = 0x7F060170;
    public static final int commonui_menu_view_title_color = 0x7F060171;
    public static final int commonui_mongolia_popup_window_bg = 0x7F060172;
    public static final int commonui_msg_color = 0x7F060173;
    public static final int commonui_orange = 0x7F060174;
    public static final int commonui_secondary_message_replace_color = 0x7F060175;
    public static final int commonui_secondary_messages_color = 0x7F060176;
    public static final int commonui_tab_bottomline_color = 0x7F060177;
    public static final int commonui_tab_indicator_color = 0x7F060178;
    public static final int commonui_tab_popup_background_color = 0x7F060179;
    public static final int commonui_tab_text_selecter_color_default = 0x7F06017A;
    public static final int commonui_title_color = 0x7F06017B;
    public static final int commonui_title_replace_color = 0x7F06017C;
    public static final int commonui_transparent = 0x7F06017D;
    public static final int commonui_unusable_color = 0x7F06017E;
    public static final int commonui_user_growth_view_text_color = 0x7F06017F;
    public static final int commonui_warning_content_color = 0x7F060180;
    public static final int commonui_white = 0x7F060181;
    public static final int commonui_yellow_text_color = 0x7F060182;
    public static final int corner = 0x7F060183;
    public static final int dark_yellow = 0x7F060186;
    public static final int darker_yellow = 0x7F060187;
    public static final int deal_map_result_list_pressed = 0x7F060188;
    public static final int dealmap_group_category_active_color = 0x7F060189;
    public static final int debug_text_color_selector = 0x7F06018A;
    public static final int debug_text_gray_color_selector = 0x7F06018B;
    public static final int debug_text_yellow_color_selector = 0x7F06018C;
    public static final int default_circle_indicator_fill_color = 0x7F06018D;
    public static final int default_circle_indicator_page_color = 0x7F06018E;
    public static final int default_circle_indicator_stroke_color = 0x7F06018F;
    public static final int default_line_indicator_selected_color = 0x7F060190;
    public static final int default_line_indicator_unselected_color = 0x7F060191;
    public static final int default_title_indicator_footer_color = 0x7F060194;
    public static final int default_title_indicator_selected_color = 0x7F060195;
    public static final int default_title_indicator_text_color = 0x7F060196;
    public static final int default_underline_indicator_selected_color = 0x7F060197;
    public static final int design_bottom_navigation_shadow_color = 0x7F060198;
    public static final int design_default_color_primary = 0x7F060199;
    public static final int design_default_color_primary_dark = 0x7F06019A;
    public static final int design_error = 0x7F06019B;
    public static final int design_fab_shadow_end_color = 0x7F06019C;
    public static final int design_fab_shadow_mid_color = 0x7F06019D;
    public static final int design_fab_shadow_start_color = 0x7F06019E;
    public static final int design_fab_stroke_end_inner_color = 0x7F06019F;
    public static final int design_fab_stroke_end_outer_color = 0x7F0601A0;
    public static final int design_fab_stroke_top_inner_color = 0x7F0601A1;
    public static final int design_fab_stroke_top_outer_color = 0x7F0601A2;
    public static final int design_snackbar_background_color = 0x7F0601A3;
    public static final int design_tint_password_toggle = 0x7F0601A4;
    public static final int dim_foreground_disabled_material_dark = 0x7F0601A5;
    public static final int dim_foreground_disabled_material_light = 0x7F0601A6;
    public static final int dim_foreground_material_dark = 0x7F0601A7;
    public static final int dim_foreground_material_light = 0x7F0601A8;
    public static final int divider = 0x7F0601A9;
    /**
     * After divider at 0x1A9 (425) the next id is 0x1BA (442). No field here takes the 16 values
     * between them.
     */
    public static final int ep_color_grey = 0x7F0601BA;
    public static final int ep_divider_color = 0x7F0601BB;
    public static final int epassport_change_divider = 0x7F0601BC;
    public static final int epassport_change_notification_hint = 0x7F0601BD;
    public static final int epassport_checked = 0x7F0601BE;
    public static final int epassport_code_border = 0x7F0601BF;
    public static final int epassport_code_disable = 0x7F0601C0;
    public static final int epassport_code_tip_back = 0x7F0601C1;
    public static final int epassport_color_black = 0x7F0601C2;
    public static final int epassport_color_brand_red = 0x7F0601C3;
    public static final int epassport_color_grey = 0x7F0601C4;
    public static final int epassport_color_grey2 = 0x7F0601C5;
    public static final int epassport_color_grey3 = 0x7F0601C6;
    public static final int epassport_color_keep_pwd_hint = 0x7F0601C7;
    public static final int epassport_color_primary = 0x7F0601C8;
    public static final int epassport_color_red = 0x7F0601C9;
    public static final int epassport_color_transparent = 0x7F0601CA;
    public static final int epassport_color_white = 0x7F0601CB;
    public static final int epassport_default_black = 0x7F0601CC;
    public static final int epassport_divider_color = 0x7F0601CD;
    public static final int epassport_edit_text_color = 0x7F0601CE;
    public static final int epassport_edit_text_hint = 0x7F0601CF;
    public static final int epassport_forget_pwd_txt_color = 0x7F0601D0;
    public static final int epassport_login_page_bg = 0x7F0601D1;
    public static final int epassport_login_tab_normal = 0x7F0601D2;
    public static final int epassport_normal_step_bg = 0x7F0601D3;
    public static final int epassport_pop_list_divider = 0x7F0601D4;
    public static final int epassport_pw_circle_title_selector = 0x7F0601D5;
    public static final int epassport_pw_desc_text = 0x7F0601D6;
    public static final int epassport_pw_divider = 0x7F0601D7;
    public static final int epassport_pw_text = 0x7F0601D8;
    public static final int epassport_pw_weak_hint = 0x7F0601D9;
    public static final int epassport_sensetive_modify_selector = 0x7F0601DA;
    /**
     * Low bits 0x1DC. The value 0x1DB between epassport_sensetive_modify_selector (0x1DA) and this
     * field belongs to no constant in this class.
     */
    public static final int epassport_status_bar_color = 0x7F0601DC;
    public static final int epassport_tab_title_color = 0x7F0601DD;
    public static final int epassport_theme_color = 0x7F0601DE;
    public static final int epassport_toast_bg = 0x7F0601E0;
    public static final int epassport_toolbar_divider_color = 0x7F0601E1;
    public static final int epassport_unchecked = 0x7F0601E2;
    public static final int epassport_white = 0x7F0601E3;
    public static final int epassport_zygotekit_toolbar_bg = 0x7F0601E4;
    public static final int error_color_material_dark = 0x7F0601E5;
    public static final int error_color_material_light = 0x7F0601E6;
    public static final int faint_yellow = 0x7F0601E9;
    public static final int filter_bottom_bg = 0x7F0601EA;
    public static final int foreground_material_dark = 0x7F0601EB;
    public static final int foreground_material_light = 0x7F0601EC;
    public static final int gray_light = 0x7F0601ED;
    public static final int green = 0x7F0601EE;
    public static final int highlighted_text_material_dark = 0x7F0601F0;
    public static final int highlighted_text_material_light = 0x7F0601F1;
    public static final int hint_green = 0x7F0601F2;
    public static final int hotel_driver = 0x7F0601F3;
    public static final int hotel_filter = 0x7F0601F4;
    public static final int hotel_green = 0x7F0601F5;
    public static final int hotel_header_text_color = 0x7F0601F6;
    /**
     * The ids jump from hotel_header_text_color at 0x1F6 (502) to 0x202 (514), with no field on
     * the 11 values between.
     */
    public static final int knb_titlebar_action_hint_text_color = 0x7F060202;
    public static final int light_gray = 0x7F060203;
    public static final int light_green = 0x7F060204;
    public static final int light_red = 0x7F060205;
    public static final int light_yellow = 0x7F060207;
    public static final int list_divider = 0x7F060209;
    public static final int list_item_delete_color = 0x7F06020A;
    public static final int list_item_disabled = 0x7F06020B;
    public static final int material_blue_grey_800 = 0x7F06020E;
    public static final int material_blue_grey_900 = 0x7F06020F;
    public static final int material_blue_grey_950 = 0x7F060210;
    public static final int material_deep_teal_200 = 0x7F060211;
    public static final int material_deep_teal_500 = 0x7F060212;
    public static final int material_grey_100 = 0x7F060213;
    public static final int material_grey_300 = 0x7F060214;
    public static final int material_grey_50 = 0x7F060215;
    public static final int material_grey_600 = 0x7F060216;
    public static final int material_grey_800 = 0x7F060217;
    public static final int material_grey_850 = 0x7F060218;
    public static final int material_grey_900 = 0x7F060219;
    /**
     * Low bits 0x22A (554). The prior field, material_grey_900, is at 0x219 (537), so 16 values
     * lie between them with no constant.
     */
    public static final int mongolia_popup_window_bg = 0x7F06022A;
    public static final int mrn_actionbar_light_gray = 0x7F06022B;
    public static final int mrn_actionbar_title = 0x7F06022C;
    public static final int mrn_black = 0x7F06022D;
    public static final int mrn_dark_blue_background_color = 0x7F06022E;
    public static final int mrn_theme_color = 0x7F06022F;
    /**
     * Follows the mrn fields because 'r' (0x72) sorts before 't' (0x74). The 26 ids from 0x232 to
     * 0x24B are consecutive, so this group is one of the dense runs.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7F060232;
    public static final int mtrl_bottom_nav_item_tint = 0x7F060233;
    public static final int mtrl_btn_bg_color_disabled = 0x7F060234;
    public static final int mtrl_btn_bg_color_selector = 0x7F060235;
    public static final int mtrl_btn_ripple_color = 0x7F060236;
    public static final int mtrl_btn_stroke_color_selector = 0x7F060237;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7F060238;
    public static final int mtrl_btn_text_color_disabled = 0x7F060239;
    public static final int mtrl_btn_text_color_selector = 0x7F06023A;
    public static final int mtrl_btn_transparent_bg_color = 0x7F06023B;
    public static final int mtrl_chip_background_color = 0x7F06023C;
    public static final int mtrl_chip_close_icon_tint = 0x7F06023D;
    public static final int mtrl_chip_ripple_color = 0x7F06023E;
    public static final int mtrl_chip_text_color = 0x7F06023F;
    public static final int mtrl_fab_ripple_color = 0x7F060240;
    public static final int mtrl_scrim_color = 0x7F060241;
    public static final int mtrl_tabs_colored_ripple_color = 0x7F060242;
    public static final int mtrl_tabs_icon_color_selector = 0x7F060243;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7F060244;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7F060245;
    public static final int mtrl_tabs_ripple_color = 0x7F060246;
    public static final int mtrl_text_btn_text_color_selector = 0x7F060247;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7F060248;
    public static final int mtrl_textinput_disabled_color = 0x7F060249;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7F06024A;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7F06024B;
    public static final int new_background_color = 0x7F06024F;
    public static final int new_bg_table_subtitle = 0x7F060250;
    public static final int new_border_table = 0x7F060251;
    /**
     * One of the widest jumps in the list. new_border_table sits at 0x251 (593) and this field at
     * 0x2AB (683), leaving 89 values between with no field.
     */
    public static final int notification_action_color_filter = 0x7F0602AB;
    public static final int notification_icon_bg_color = 0x7F0602AC;
    public static final int notification_material_background_media_default_color = 0x7F0602AD;
    public static final int orange = 0x7F0602C0;
    public static final int orange_promotion = 0x7F0602C1;
    public static final int order_detail_orange = 0x7F0602C2;
    public static final int order_green_pressed = 0x7F0602C3;
    public static final int order_need_evaluation = 0x7F0602C4;
    public static final int order_paied_already = 0x7F0602C5;
    public static final int order_ugc_bg = 0x7F0602C6;
    public static final int order_ugc_tag = 0x7F0602C7;
    public static final int order_unconsume = 0x7F0602C8;
    public static final int passport_actionbar_bg = 0x7F0602C9;
    public static final int passport_captcha_default = 0x7F0602E8;
    public static final int passport_code_border = 0x7F0602E9;
    public static final int passport_code_disable = 0x7F0602EA;
    public static final int passport_code_selector = 0x7F0602EB;
    public static final int passport_code_tip_back = 0x7F0602EC;
    public static final int passport_dialog_title = 0x7F0602F0;
    public static final int passport_divider_color = 0x7F0602F2;
    public static final int passport_edittext_border = 0x7F0602F3;
    /**
     * Jumps from passport_edittext_border at 0x2F3 (755) to 0x327 (807). No field here holds the
     * 51 values between.
     */
    public static final int paytips_error = 0x7F060327;
    public static final int paytips_event = 0x7F060328;
    public static final int paytips_normal = 0x7F060329;
    public static final int poi_image_default = 0x7F06032A;
    public static final int poi_pay_color = 0x7F06032B;
    public static final int possible_result_points = 0x7F06032C;
    public static final int posui_dailog_negative_btn_color = 0x7F06032D;
    public static final int posui_dailog_positive_btn_color = 0x7F06032E;
    public static final int primary_dark_material_dark = 0x7F060331;
    public static final int primary_dark_material_light = 0x7F060332;
    public static final int primary_material_dark = 0x7F060334;
    public static final int primary_material_light = 0x7F060335;
    public static final int primary_text_default_material_dark = 0x7F060337;
    public static final int primary_text_default_material_light = 0x7F060338;
    public static final int primary_text_disabled_material_dark = 0x7F060339;
    public static final int primary_text_disabled_material_light = 0x7F06033A;
    public static final int recommend_title_orange = 0x7F060340;
    public static final int red = 0x7F060341;
    public static final int red_press = 0x7F060342;
    public static final int result_points = 0x7F060343;
    public static final int result_view = 0x7F060344;
    public static final int ripple_material_dark = 0x7F060345;
    public static final int ripple_material_light = 0x7F060346;
    /**
     * Sorts before rms_btn_text_color_selector because uppercase 'B' (0x42) comes before '_'
     * (0x5F). The rms fields fill 0x347 to 0x34E consecutively.
     */
    public static final int rmsButtonDisableColor = 0x7F060347;
    public static final int rmsButtonTextColor = 0x7F060348;
    public static final int rmsDisableTextColor = 0x7F060349;
    public static final int rmsHalfButtonTextColor = 0x7F06034A;
    public static final int rms_btn_text_color_selector = 0x7F06034B;
    public static final int rms_dialog_primary_btn_color = 0x7F06034C;
    public static final int rms_link_color_selector = 0x7F06034D;
    public static final int rms_white_color_selector = 0x7F06034E;
    public static final int search_hot_word = 0x7F06034F;
    public static final int seat_divider = 0x7F060350;
    public static final int seat_order_total_money_red = 0x7F060351;
    public static final int secondary_text_default_material_dark = 0x7F060353;
    public static final int secondary_text_default_material_light = 0x7F060354;
    public static final int secondary_text_disabled_material_dark = 0x7F060355;
    public static final int secondary_text_disabled_material_light = 0x7F060356;
    public static final int selector_black = 0x7F060357;
    public static final int share_black2 = 0x7F060358;
    public static final int share_click = 0x7F060359;
    public static final int snackbar_design_background_color_mt = 0x7F060361;
    public static final int switch_thumb_disabled_material_dark = 0x7F060363;
    public static final int switch_thumb_disabled_material_light = 0x7F060364;
    public static final int switch_thumb_material_dark = 0x7F060365;
    public static final int switch_thumb_material_light = 0x7F060366;
    public static final int switch_thumb_normal_material_dark = 0x7F060367;
    public static final int switch_thumb_normal_material_light = 0x7F060368;
    public static final int table_free_color = 0x7F060369;
    public static final int table_free_unselect_color = 0x7F06036A;
    public static final int table_open_unselect_color = 0x7F06036B;
    public static final int table_opened_color = 0x7F06036C;
    public static final int table_order_unselect_color = 0x7F06036D;
    public static final int table_ordered_color = 0x7F06036E;
    public static final int table_pay_unselect_color = 0x7F06036F;
    public static final int table_payed_color = 0x7F060370;
    public static final int table_selected_forground_color = 0x7F060371;
    public static final int table_sub_title_color = 0x7F060372;
    public static final int table_title_color = 0x7F060373;
    public static final int table_waiter_divided_color = 0x7F060374;
    /**
     * Comes after the table_ fields since "ta" sorts before "te". The later text_color_default
     * (0x37D) sorts after textColorSecondary (0x379) because 'C' (0x43) precedes '_' (0x5F).
     */
    public static final int textColorLink = 0x7F060377;
    public static final int textColorPrimary = 0x7F060378;
    public static final int textColorSecondary = 0x7F060379;
    public static final int text_color_default = 0x7F06037D;
    public static final int text_color_pressed = 0x7F060380;
    public static final int text_white = 0x7F060382;
    public static final int third_exchange_tip_color = 0x7F060383;
    public static final int tips_background = 0x7F060384;
    public static final int tips_orange = 0x7F060385;
    public static final int tips_stroke = 0x7F060386;
    public static final int titans_commonui_button_content = 0x7F060387;
    public static final int titans_commonui_button_normal = 0x7F060388;
    public static final int titans_title_background = 0x7F060389;
    public static final int titans_titlebar_main_title_text_color = 0x7F06038A;
    public static final int titans_transparent = 0x7F06038B;
    public static final int title_background = 0x7F06038C;
    public static final int titlebar_action_hint_text_color = 0x7F06038D;
    public static final int titlebar_main_title_text_color = 0x7F06038E;
    public static final int today_available_black = 0x7F06038F;
    public static final int tooltip_background_dark = 0x7F060391;
    public static final int tooltip_background_light = 0x7F060392;
    public static final int topic_rule_color = 0x7F060393;
    public static final int topic_title_red = 0x7F060394;
    public static final int tour_green = 0x7F060395;
    public static final int transparent = 0x7F060397;
    /**
     * Jumps from transparent at 0x397 (919) to 0x3AD (941), with no constant on the 21 values
     * between.
     */
    public static final int viewfinder_laser = 0x7F0603AD;
    public static final int viewfinder_mask = 0x7F0603AE;
    public static final int vpi__background_holo_dark = 0x7F0603AF;
    public static final int vpi__background_holo_light = 0x7F0603B0;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7F0603B1;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7F0603B2;
    public static final int vpi__bright_foreground_holo_dark = 0x7F0603B3;
    public static final int vpi__bright_foreground_holo_light = 0x7F0603B4;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7F0603B5;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7F0603B6;
    public static final int weekly_subtitle_color = 0x7F0603BB;
    public static final int weekly_title_color = 0x7F0603BC;
    /**
     * Blank final, given 0x7F0603BD (low bits 957) in the static initializer, between
     * weekly_title_color (0x3BC) and white1 (0x3BE). It is read at run time, so a change to its
     * assignment reaches callers without recompiling them. The neighbours with literal
     * initializers are copied into callers when those callers are compiled.
     */
    public static final int white;
    public static final int white1 = 0x7F0603BE;
    public static final int white2 = 0x7F0603BF;
    public static final int white3 = 0x7F0603C0;
    public static final int white_poi_header_Background = 0x7F0603C1;
    public static final int widgetAdditionalPriceColor = 0x7F0603C2;
    public static final int widgetAdditionalPriceEndColor = 0x7F0603C3;
    public static final int widgetAdditionalPriceStartColor = 0x7F0603C4;
    public static final int widgetAssistColor = 0x7F0603C5;
    public static final int widgetAssistTextColor = 0x7F0603C6;
    public static final int widgetBadgeBackgroundColor = 0x7F0603C7;
    public static final int widgetBaseBlack = 0x7F0603C8;
    public static final int widgetBaseHalfBlack = 0x7F0603C9;
    public static final int widgetBaseHalfWhite = 0x7F0603CA;
    /**
     * Blank final, assigned 0x7F0603CB (971) later. The next field, widgetBrandColor, is 0x3CC
     * (972), so the two are consecutive even though neither value appears on its own declaration.
     */
    public static final int widgetBaseWhite;
    public static final int widgetBrandColor;
    public static final int widgetBrandGradientBorderColor = 0x7F0603CD;
    public static final int widgetBrandLightGradientColor = 0x7F0603CE;
    public static final int widgetButtonTextColor = 0x7F0603CF;
    public static final int widgetBuyPresentColor = 0x7F0603D0;
    public static final int widgetBuyPresentEndColor = 0x7F0603D1;
    public static final int widgetBuyPresentStartColor = 0x7F0603D2;
    public static final int widgetCategoryDiscountColor = 0x7F0603D3;
    public static final int widgetCategoryDiscountEndColor = 0x7F0603D4;
    public static final int widgetCategoryDiscountStartColor = 0x7F0603D5;
    public static final int widgetCautionColor = 0x7F0603D6;
    public static final int widgetCommonTitleColor = 0x7F0603D7;
    public static final int widgetDarkLinkColor = 0x7F0603D8;
    /**
     * Blank final, assigned 0x7F0603D9 (985) later. It follows widgetDarkLinkColor at 0x3D8
     * directly, and widgetDisableTextColor takes 0x3DA after it.
     */
    public static final int widgetDisableBackgroundColor;
    public static final int widgetDisableTextColor;
    /**
     * Blank final, assigned 0x7F0603E1 (993) later. Between widgetDisableTextColor (0x3DA) and
     * this id, the six values 0x3DB to 0x3E0 have no field here. The next field resumes at 0x3E2.
     */
    public static final int widgetDividerLineColor;
    public static final int widgetGoodsDiscountNthDiscount = 0x7F0603E2;
    public static final int widgetGoodsDiscountTagBuyAddition = 0x7F0603E3;
    public static final int widgetGoodsDiscountTagBuyPresent = 0x7F0603E4;
    public static final int widgetGoodsDiscountTagDiscount = 0x7F0603E5;
    public static final int widgetGoodsDiscountTagMultiDiscount = 0x7F0603E6;
    public static final int widgetGoodsDiscountTagSpecial = 0x7F0603E7;
    public static final int widgetHalfAssistTextColor = 0x7F0603E8;
    public static final int widgetHalfBrandColor = 0x7F0603E9;
    public static final int widgetHalfButtonTextColor = 0x7F0603EA;
    public static final int widgetHalfBuyPresentEndColor = 0x7F0603EB;
    public static final int widgetHalfBuyPresentStartColor = 0x7F0603EC;
    public static final int widgetHalfCautionColor = 0x7F0603ED;
    public static final int widgetHalfDisableTextColor = 0x7F0603EE;
    public static final int widgetHalfItemSelectedColor = 0x7F0603EF;
    public static final int widgetHalfLinkColor = 0x7F0603F0;
    public static final int widgetHalfNegativeButtonBorderColor = 0x7F0603F1;
    public static final int widgetHalfNthDiscountEndColor = 0x7F0603F2;
    public static final int widgetHalfNthDiscountStartColor = 0x7F0603F3;
    public static final int widgetHalfOrderFullPresentEndColor = 0x7F0603F4;
    public static final int widgetHalfOrderFullPresentStartColor = 0x7F0603F5;
    public static final int widgetHalfPositiveButtonBorderColor = 0x7F0603F6;
    public static final int widgetHalfPositiveButtonEndColor = 0x7F0603F7;
    public static final int widgetHalfPositiveButtonStartColor = 0x7F0603F8;
    public static final int widgetHalfSpecialPriceEndColor = 0x7F0603F9;
    public static final int widgetHalfSpecialPriceStartColor = 0x7F0603FA;
    public static final int widgetHalfSubTitleColor = 0x7F0603FB;
    public static final int widgetHalfTitleColor = 0x7F0603FC;
    public static final int widgetHighLightColor = 0x7F0603FD;
    public static final int widgetInputHintColor = 0x7F0603FE;
    public static final int widgetLightAssistTextColor = 0x7F0603FF;
    public static final int widgetLightBrandColor = 0x7F060400;
    public static final int widgetLightDisableBackgroundColor = 0x7F060401;
    public static final int widgetLightLinkColor = 0x7F060402;
    /**
     * Blank final, assigned 0x7F060403 (1027) later, between widgetLightLinkColor (0x402) and
     * widgetMainBackgroundColor (0x404). Like the other blank finals, it cannot serve as a switch
     * case label.
     */
    public static final int widgetLinkColor;
    public static final int widgetMainBackgroundColor = 0x7F060404;
    public static final int widgetNegativeButtonBorderColor = 0x7F060405;
    public static final int widgetNegativeButtonStartColor = 0x7F060406;
    public static final int widgetNthDiscountColor = 0x7F060407;
    public static final int widgetNthDiscountEndColor = 0x7F060408;
    public static final int widgetNthDiscountStartColor = 0x7F060409;
    public static final int widgetOnlineOrderRemindColor = 0x7F06040A;
    public static final int widgetOnlineOrderRemindColorPadding = 0x7F06040B;
    public static final int widgetOnlineOrderRemindColorTextColor = 0x7F06040C;
    public static final int widgetOrderDiscountColor = 0x7F06040D;
    public static final int widgetOrderDiscountEndColor = 0x7F06040E;
    public static final int widgetOrderDiscountStartColor = 0x7F06040F;
    public static final int widgetOrderFullPresentColor = 0x7F060410;
    public static final int widgetOrderFullPresentEndColor = 0x7F060411;
    public static final int widgetOrderFullPresentStartColor = 0x7F060412;
    public static final int widgetOrderFullReduceColor = 0x7F060413;
    public static final int widgetOrderFullReduceEndColor = 0x7F060414;
    public static final int widgetOrderFullReduceStartColor = 0x7F060415;
    public static final int widgetPageTitleBgColor = 0x7F060416;
    public static final int widgetPayCardBgColor = 0x7F060417;
    public static final int widgetPayCashierEndBgColor = 0x7F060418;
    public static final int widgetPayCashierStartBgColor = 0x7F060419;
    public static final int widgetPayCashierStrokeColor = 0x7F06041A;
    public static final int widgetPayDefaultEndBgColor = 0x7F06041B;
    public static final int widgetPayDefaultStartBgColor = 0x7F06041C;
    public static final int widgetPayDefaultStrokeColor = 0x7F06041D;
    public static final int widgetPayMemberEndBgColor = 0x7F06041E;
    public static final int widgetPayMemberStartBgColor = 0x7F06041F;
    public static final int widgetPayMemberStokeColor = 0x7F060420;
    public static final int widgetPayScanEndBgColor = 0x7F060421;
    public static final int widgetPayScanStartBgColor = 0x7F060422;
    public static final int widgetPayScanStokeColor = 0x7F060423;
    public static final int widgetPayWeChatBgColor = 0x7F060424;
    public static final int widgetPositiveButtonBorderColor = 0x7F060425;
    public static final int widgetPositiveButtonEndColor = 0x7F060426;
    public static final int widgetPositiveButtonStartColor = 0x7F060427;
    public static final int widgetPropsControlLabelBgColor = 0x7F060428;
    /**
     * Blank final, assigned 0x7F060429 (1065) later. It fills the single value between
     * widgetPropsControlLabelBgColor (0x428) and widgetSpecialPriceColor (0x42A).
     */
    public static final int widgetSelectedBackgroundColor;
    public static final int widgetSpecialPriceColor = 0x7F06042A;
    public static final int widgetSpecialPriceEndColor = 0x7F06042B;
    public static final int widgetSpecialPriceStartColor = 0x7F06042C;
    public static final int widgetSubBackgroundColor = 0x7F06042D;
    public static final int widgetSubTitleColor = 0x7F06042E;
    public static final int widgetSuccessColor = 0x7F06042F;
    public static final int widgetTabIndicatorEndColor = 0x7F060430;
    public static final int widgetTabIndicatorStartColor = 0x7F060431;
    public static final int widgetTenPercentAlphaWhite = 0x7F060432;
    public static final int widgetThrityPercentAlphaWhite = 0x7F060433;
    public static final int widgetTinyLightAssistTextColor = 0x7F060434;
    /**
     * Blank final, assigned 0x7F060435 (1077) later, between widgetTinyLightAssistTextColor
     * (0x434) and widgetTwentyPercentAlphaWhite (0x436).
     */
    public static final int widgetTitleColor;
    public static final int widgetTwentyPercentAlphaWhite = 0x7F060436;
    public static final int widgetVipAccountColor = 0x7F060437;
    public static final int widgetVipDivisionColor = 0x7F060438;
    public static final int widgetWarningBgColor = 0x7F060439;
    public static final int widgetWarningBorderColor = 0x7F06043A;
    /**
     * Follows widgetWarningBorderColor because 'W' (0x57) sorts before '_' (0x5F). So the
     * underscore-named widget fields come after all the camel-case ones, at 0x43B to 0x442.
     */
    public static final int widget_brand_color_selector = 0x7F06043B;
    public static final int widget_halflink_color_selector = 0x7F06043C;
    public static final int widget_label_color_selector = 0x7F06043D;
    public static final int widget_link_color_selector = 0x7F06043E;
    public static final int widget_selecte_color_selector = 0x7F06043F;
    public static final int widget_selected_bg_color_selector = 0x7F060440;
    public static final int widget_title_color_selector = 0x7F060441;
    public static final int widget_white_color_selector = 0x7F060442;
    /**
     * Jumps from widget_white_color_selector at 0x442 (1090) to 0x478 (1144). No field here holds
     * the 53 values between.
     */
    public static final int yellow = 0x7F060478;
    public static final int yellow_text_color = 0x7F060479;
    /**
     * Within the yoda group, the values 0x47D, 0x481 and 0x489 have no field. So even this short
     * run is not dense.
     */
    public static final int yoda_colorPrimary = 0x7F06047C;
    public static final int yoda_default_btn_background_active_color = 0x7F06047E;
    public static final int yoda_default_btn_background_ban_color = 0x7F06047F;
    public static final int yoda_default_btn_background_normal_color = 0x7F060480;
    public static final int yoda_default_frame_color = 0x7F060482;
    public static final int yoda_default_status_arrow_color = 0x7F060483;
    public static final int yoda_default_status_background_color = 0x7F060484;
    public static final int yoda_default_status_title_color = 0x7F060485;
    public static final int yoda_default_text_color = 0x7F060486;
    public static final int yoda_editTextHintColor = 0x7F060487;
    public static final int yoda_edittext_border = 0x7F060488;
    public static final int yoda_textColorPrimary = 0x7F06048A;
    public static final int yoda_textColorSecondary = 0x7F06048B;
    /**
     * Highest id in the class, with low bits 0x48C (1164). Because the ids rise strictly down the
     * list, any value above 0x7F06048C, or below 0x7F060000, matches no field here.
     */
    public static final int yoda_textColorThird = 0x7F06048C;

    // Assigned at class init, so these are not compile-time constants
    static {
        // Java requires each blank final above to be assigned exactly once before this initializer
        // finishes. Dropping any of these ten lines, or assigning a field a second time, is a
        // compile error. The order of the lines among themselves does not matter, since none reads
        // another.
        black = 0x7F0600DE;
        // The value is chosen to sit where the name falls in the list: 0x3BD lies between
        // weekly_title_color's 0x3BC and white1's 0x3BE. That keeps the ids strictly rising and
        // unique.
        white = 0x7F0603BD;
        widgetBaseWhite = 0x7F0603CB;
        widgetBrandColor = 0x7F0603CC;
        // Together with the next line, this fills 0x3D9 and 0x3DA, the two values right after
        // widgetDarkLinkColor (0x3D8).
        widgetDisableBackgroundColor = 0x7F0603D9;
        widgetDisableTextColor = 0x7F0603DA;
        widgetDividerLineColor = 0x7F0603E1;
        widgetLinkColor = 0x7F060403;
        widgetSelectedBackgroundColor = 0x7F060429;
        // Last assignment. It gives widgetTitleColor 0x435, so this class's ids are all fixed once
        // this initializer has run.
        widgetTitleColor = 0x7F060435;
    }
}
