/*
 * Maps names to fixed int identifiers, one field per name, in the style of an Android generated
 * resource table. Each field is a static final int set from a literal, so javac treats it as a
 * compile-time constant and copies its value into every class that reads it. A changed value here
 * therefore reaches other classes only once they are recompiled. The values rise in the same order
 * as the names but leave gaps, so no id can be derived from a neighbour's.
 */
package unnamed;

/**
 * Holds only static constants and no instance state; it acts as a namespace.
 */
public final class ResourceIds3 {
   /**
    * a_cache sorts ahead of the abc_ entries because '_' compares lower than 'b'.
    */
   public static final int a_cache = 2131755026;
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
    * The values jump from 2131755046 to 2131755057 here; no name in this table has the values in
    * between.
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
   public static final int appbar_scrolling_view_behavior = 2131755081;
   public static final int audio_bit_rate = 2131755097;
   public static final int bit_rate = 2131755103;
   public static final int bottom_sheet_behavior = 2131755104;
   public static final int character_counter_pattern = 2131755114;
   /**
    * The commonutil_ entries run without gaps from 2131755137 to 2131755161, one value per name in
    * alphabetical order, 25 in all.
    */
   public static final int commonutil_aftertomorrow = 2131755137;
   public static final int commonutil_complete = 2131755138;
   public static final int commonutil_confirm = 2131755139;
   public static final int commonutil_data_loading = 2131755140;
   public static final int commonutil_day = 2131755141;
   public static final int commonutil_friday = 2131755142;
   public static final int commonutil_hour = 2131755143;
   public static final int commonutil_hr = 2131755144;
   public static final int commonutil_min = 2131755145;
   public static final int commonutil_minute = 2131755146;
   public static final int commonutil_monday = 2131755147;
   public static final int commonutil_month = 2131755148;
   public static final int commonutil_noupdatelasttime = 2131755149;
   public static final int commonutil_saturday = 2131755150;
   public static final int commonutil_second = 2131755151;
   public static final int commonutil_sunday = 2131755152;
   public static final int commonutil_thursday = 2131755153;
   public static final int commonutil_today = 2131755154;
   public static final int commonutil_tomorrow = 2131755155;
   public static final int commonutil_tuesday = 2131755156;
   public static final int commonutil_wednesday = 2131755157;
   public static final int commonutil_week = 2131755158;
   public static final int commonutil_year = 2131755159;
   public static final int commonutil_yesterday = 2131755160;
   public static final int commonutil_zhou = 2131755161;
   public static final int configResolution = 2131755164;
   /**
    * A large jump follows configResolution, from 2131755164 to 2131755543.
    */
   public static final int fps = 2131755543;
   public static final int gop = 2131755552;
   public static final int ijkplayer_dummy = 2131755582;
   public static final int isOptimizeDropFrameForce = 2131755594;
   public static final int isOptimizeOpenForce = 2131755595;
   public static final int isResolutionForce = 2131755596;
   public static final int load_cost = 2131755631;
   /**
    * Another large jump, from 2131755631 to 2131757462, comes before the password entries.
    */
   public static final int password_toggle_content_description = 2131757462;
   public static final int path_password_eye = 2131757463;
   public static final int path_password_eye_mask_strike_through = 2131757464;
   public static final int path_password_eye_mask_visible = 2131757465;
   public static final int path_password_strike_through = 2131757466;
   public static final int resolution = 2131757553;
   public static final int search_menu_title = 2131757563;
   public static final int seek_cost = 2131757565;
   public static final int seek_load_cost = 2131757566;
   public static final int status_bar_notification_info_overflow = 2131757683;
   public static final int tcp_speed = 2131757691;
   /**
    * url and version hold int identifiers here, not a URL or version text.
    */
   public static final int url = 2131757794;
   public static final int v_cache = 2131757797;
   public static final int vdec = 2131757798;
   public static final int version = 2131757799;
}
