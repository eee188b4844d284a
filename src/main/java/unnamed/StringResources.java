/*
 * Holds int identifiers for string resources, one static final field per name, so code can refer
 * to a string by name instead of by number. Most fields get their value inline; seven oauth fields
 * are assigned in the static initializer.
 */
package unnamed;

public final class StringResources {
    /**
     * Values rise in declaration order, with gaps between the groups of names.
     */
    public static final int abc_action_bar_home_description = 2131755027;
    public static final int abc_action_bar_up_description = 2131755028;
    public static final int abc_action_menu_overflow_description = 2131755029;
    public static final int abc_action_mode_done = 2131755030;
    public static final int abc_activity_chooser_view_see_all = 2131755031;
    public static final int abc_activitychooserview_choose_application = 2131755032;
    public static final int abc_capital_off = 2131755033;
    public static final int abc_capital_on = 2131755034;
    public static final int abc_font_family_body_1_material = 2131755035;
    public static final int abc_font_family_body_2_material = 2131755036;
    public static final int abc_font_family_button_material = 2131755037;
    public static final int abc_font_family_caption_material = 2131755038;
    public static final int abc_font_family_display_1_material = 2131755039;
    public static final int abc_font_family_display_2_material = 2131755040;
    public static final int abc_font_family_display_3_material = 2131755041;
    public static final int abc_font_family_display_4_material = 2131755042;
    public static final int abc_font_family_headline_material = 2131755043;
    public static final int abc_font_family_menu_material = 2131755044;
    public static final int abc_font_family_subhead_material = 2131755045;
    public static final int abc_font_family_title_material = 2131755046;
    public static final int abc_search_hint = 2131755057;
    public static final int abc_searchview_description_clear = 2131755058;
    public static final int abc_searchview_description_query = 2131755059;
    public static final int abc_searchview_description_search = 2131755060;
    public static final int abc_searchview_description_submit = 2131755061;
    public static final int abc_searchview_description_voice = 2131755062;
    public static final int abc_shareactionprovider_share_with = 2131755063;
    public static final int abc_shareactionprovider_share_with_application = 2131755064;
    public static final int abc_toolbar_collapse_description = 2131755065;
    public static final int app_name = 2131755080;
    public static final int appbar_scrolling_view_behavior = 2131755081;
    public static final int bottom_sheet_behavior = 2131755104;
    public static final int character_counter_pattern = 2131755114;
    /**
     * Declared without a value; a final static field like this must be assigned exactly once,
     * which the static block does.
     */
    public static final int oauth_login_exception_tip;
    public static final int oauth_login_loading = 2131757155;
    public static final int oauth_login_qq_login_cancel;
    public static final int oauth_login_qq_login_failed;
    public static final int oauth_login_wx_login_cancel;
    public static final int oauth_login_wx_login_failed;
    public static final int oauth_not_install_qq;
    public static final int oauth_not_install_weixin;
    public static final int password_toggle_content_description = 2131757462;
    public static final int path_password_eye = 2131757463;
    public static final int path_password_eye_mask_strike_through = 2131757464;
    public static final int path_password_eye_mask_visible = 2131757465;
    public static final int path_password_strike_through = 2131757466;
    public static final int search_menu_title = 2131757563;
    public static final int status_bar_notification_info_overflow = 2131757683;

    static {
        // Values set here are not compile-time constants, so other classes read them at run time
        // instead of copying them in, and they cannot serve as switch case labels.
        oauth_login_exception_tip = 2131757154;
        oauth_login_qq_login_cancel = 2131757156;
        oauth_login_qq_login_failed = 2131757157;
        oauth_login_wx_login_cancel = 2131757158;
        oauth_login_wx_login_failed = 2131757159;
        oauth_not_install_qq = 2131757160;
        oauth_not_install_weixin = 2131757161;
    }

}
