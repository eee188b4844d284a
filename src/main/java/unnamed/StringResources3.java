/*
 * Holds only constant int ids named after string entries, in the manner of an Android R.string
 * table; the values rise in the same order as the names, which are sorted alphabetically.
 */
package unnamed;

/**
 * The class is final and has only static fields. Each value is a compile-time constant that is
 * inlined into any class reading it, so a changed value takes effect only after those classes are
 * recompiled.
 */
public final class StringResources3 {

    /**
     * The abc_ ids step by one from 2131755027 to 2131755046, then jump to 2131755057 at
     * abc_search_hint, so neighbours in this list are not always neighbours in value.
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
    /**
     * The account_ ids run from 2131755069 to 2131755073 with no gaps, four above
     * abc_toolbar_collapse_description; app_name then sits at 2131755080.
     */
    public static final int account_logined_change_id = 2131755069;
    public static final int account_password_login = 2131755070;
    public static final int account_read_card = 2131755071;
    public static final int account_reading_card = 2131755072;
    public static final int account_staff_card_login = 2131755073;
    public static final int app_name = 2131755080;
    /**
     * The sixteen ep_ ids are contiguous, 2131755322 through 2131755337, in the same order as
     * their names sort.
     */
    public static final int ep_account_accountid_allowed_digits = 2131755322;
    public static final int ep_account_card_login_title = 2131755323;
    public static final int ep_account_card_switch_text = 2131755324;
    public static final int ep_account_login_account_hint = 2131755325;
    public static final int ep_account_login_password_hint = 2131755326;
    public static final int ep_account_login_tenant_hint = 2131755327;
    public static final int ep_account_old_reset_password_tip = 2131755328;
    public static final int ep_account_password_allowed_digits = 2131755329;
    public static final int ep_account_reset_password_allowed_digits = 2131755330;
    public static final int ep_account_reset_password_tip = 2131755331;
    public static final int ep_ic_card = 2131755332;
    public static final int ep_id_card = 2131755333;
    public static final int ep_max_length_limit = 2131755334;
    public static final int ep_retrieve_code = 2131755335;
    public static final int ep_retrieve_code_hint = 2131755336;
    public static final int ep_timer_retry = 2131755337;

    /**
     * These two stand apart: search_menu_title is 2131757563, and
     * status_bar_notification_info_overflow is 120 higher at 2131757683.
     */
    public static final int search_menu_title = 2131757563;
    public static final int status_bar_notification_info_overflow = 2131757683;


    /**
     * The widget_ ids are contiguous from 2131757806 to 2131757823.
     */
    public static final int widget_clear = 2131757806;
    /**
     * widget_dec_n equals widget_dec_0 plus n; for example, widget_dec_7 = 2131757807 + 7 =
     * 2131757814. Any lookup that adds a digit to widget_dec_0 depends on these ten staying in
     * sequence.
     */
    public static final int widget_dec_0 = 2131757807;
    public static final int widget_dec_1 = 2131757808;
    public static final int widget_dec_2 = 2131757809;
    public static final int widget_dec_3 = 2131757810;
    public static final int widget_dec_4 = 2131757811;
    public static final int widget_dec_5 = 2131757812;
    public static final int widget_dec_6 = 2131757813;
    public static final int widget_dec_7 = 2131757814;
    public static final int widget_dec_8 = 2131757815;
    public static final int widget_dec_9 = 2131757816;
    public static final int widget_i_know = 2131757817;
    public static final int widget_string_dot = 2131757818;
    public static final int widget_string_strike_btn = 2131757819;
    public static final int widget_string_strike_subtitle = 2131757820;
    public static final int widget_string_strike_title_in_cart = 2131757821;
    public static final int widget_string_strike_title_in_cart_first = 2131757822;
    public static final int widget_string_strike_title_in_order = 2131757823;
}
