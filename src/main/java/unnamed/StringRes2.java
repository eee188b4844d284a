/*
 * Holds integer ids for string resources as static constants, with the ids used for lookups and
 * the names kept as they are. The first group uses compile-time constants, and the second uses
 * blank finals that get their values in a static initializer.
 */
package unnamed;

public final class StringRes2 {
    /**
     * These are constant expressions, so javac copies their values into any class that uses them,
     * and they can serve as switch case labels. Across both groups the values rise with the
     * alphabetical order of the names; for example, abc_toolbar_collapse_description is 2131755065
     * and all_media is 2131755077.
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
    public static final int abc_menu_alt_shortcut_label = 2131755047;
    public static final int abc_menu_ctrl_shortcut_label = 2131755048;
    public static final int abc_menu_delete_shortcut_label = 2131755049;
    public static final int abc_menu_enter_shortcut_label = 2131755050;
    public static final int abc_menu_function_shortcut_label = 2131755051;
    public static final int abc_menu_meta_shortcut_label = 2131755052;
    public static final int abc_menu_shift_shortcut_label = 2131755053;
    public static final int abc_menu_space_shortcut_label = 2131755054;
    public static final int abc_menu_sym_shortcut_label = 2131755055;
    public static final int abc_prepend_shortcut_label = 2131755056;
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
    public static final int image_picker = 2131755587;
    public static final int image_select = 2131755588;
    public static final int preview = 2131757517;
    public static final int preview_with_num = 2131757518;
    public static final int scanner_image = 2131757557;
    public static final int scanner_image_no_found = 2131757558;
    public static final int search_menu_title = 2131757563;
    public static final int status_bar_notification_info_overflow = 2131757683;
    public static final int take_photo = 2131757689;

  /**
   * These blank finals are not constant expressions, so other classes read them at run time when
   * this class initializes, and they cannot be used as case labels.
   */
  public static final int all_media;

  public static final int all_video;

  public static final int cancel;

  public static final int confirm;

  public static final int confirm_suffix;

  public static final int image_num;

  public static final int jump_to_system_settings;

  public static final int permission_camera_desc;

  public static final int permission_required;

  public static final int permission_storage_desc;

  public static final int select_image_max;

  public static final int select_media_max;

  public static final int select_video_max;

  public static final int single_type_choose;

  static {
    // Java requires that each blank static final be assigned exactly once here; leaving out or
    // repeating any line below stops compilation.
    all_media = 2131755077;
    all_video = 2131755078;
    cancel = 2131755110;
    confirm = 2131755165;
    confirm_suffix = 2131755166;
    image_num = 2131755585;
    jump_to_system_settings = 2131755597;
    permission_camera_desc = 2131757467;
    permission_required = 2131757468;
    permission_storage_desc = 2131757469;
    select_image_max = 2131757568;
    select_media_max = 2131757569;
    select_video_max = 2131757570;
    single_type_choose = 2131757641;
  }
}
