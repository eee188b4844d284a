/*
 * Holds named int constants with fixed values and no behaviour. The names follow the resource
 * names they stand for. Because each one is a static final int set to a literal, Java treats it as
 * a compile-time constant. Code that reads it gets the value copied in at compile time, so
 * changing a value here only affects callers after they are recompiled.
 */
package unnamed;

public final class StringRes6 {

    public static final int abc_action_bar_home_description = 2131755027;

    public static final int abc_action_bar_up_description = 2131755028;

    public static final int abc_action_menu_overflow_description = 2131755029;

    public static final int abc_action_mode_done = 2131755030;

    public static final int abc_activity_chooser_view_see_all = 2131755031;

    public static final int abc_activitychooserview_choose_application = 2131755032;

    public static final int abc_capital_off = 2131755033;

    public static final int abc_capital_on = 2131755034;

    public static final int abc_search_hint = 2131755057;

    public static final int abc_searchview_description_clear = 2131755058;

    public static final int abc_searchview_description_query = 2131755059;

    public static final int abc_searchview_description_search = 2131755060;

    public static final int abc_searchview_description_submit = 2131755061;

    public static final int abc_searchview_description_voice = 2131755062;

    public static final int abc_shareactionprovider_share_with = 2131755063;

    public static final int abc_shareactionprovider_share_with_application = 2131755064;

    public static final int abc_toolbar_collapse_description = 2131755065;

    public static final int content_of_barcode = 2131755167;

    public static final int ok = 2131757162;

    public static final int scanner_tip = 2131757559;

    public static final int status_bar_notification_info_overflow = 2131757683;

    public static final int zxing_request_camera_permission_cancel = 2131758111;

    public static final int zxing_request_camera_permission_desc = 2131758112;

    public static final int zxing_request_camera_permission_ok = 2131758113;
}
