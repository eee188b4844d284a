/*
 * String resource IDs held as compile-time int constants. They cover AppCompat action bar, action
 * mode, chooser, search view, share, toolbar and font family strings, plus the app name, the
 * search menu title, a status bar overflow string and the widget clear and digit labels. Each
 * value is a fixed integer that callers pass to resource lookups in place of a generated ID, so it
 * must match the resource table packaged with the app.
 */
package unnamed;

/**
 * Resource values.
 *
 */
public final class StringIds3 {
    /**
     * The abc constants are mostly consecutive, but they are not contiguous, so no ID here can be
     * derived from another by offset except within an unbroken run.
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
    /**
     * The values jump from 2131755046 to 2131755057 at this point, so the abc range is covered
     * only in part.
     */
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
    public static final int search_menu_title = 2131757563;
    public static final int status_bar_notification_info_overflow = 2131757683;
    public static final int widget_clear = 2131757806;
    /**
     * widget_dec_0 to widget_dec_9 run consecutively from 2131757807 to 2131757816, so subtracting
     * widget_dec_0 from any of them gives its digit; for example, widget_dec_9 minus widget_dec_0
     * is 9.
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
}
