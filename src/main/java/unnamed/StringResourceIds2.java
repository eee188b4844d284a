/*
 * Declares a flat table of public static final int constants, one per name, and holds no other
 * state. Most are compile-time constants initialized at declaration, while twenty-two names ending
 * in _mtra are blank finals filled in by the static initializer at the end of the class. Read
 * across both forms, the values rise strictly in declaration order and none repeats.
 */
package unnamed;

public final class StringResourceIds2 {
	  /**
	   * The __picker_ names take sixteen consecutive values, 2131755010 through 2131755025, so
	   * each value is the previous one plus one.
	   */
	  public static final int __picker_all_image = 2131755010;
	  public static final int __picker_all_image_and_video = 2131755011;
	  public static final int __picker_all_video = 2131755012;
	  public static final int __picker_cancel = 2131755013;
	  public static final int __picker_done = 2131755014;
	  public static final int __picker_done_with_count = 2131755015;
	  public static final int __picker_full_size = 2131755016;
	  public static final int __picker_image_count = 2131755017;
	  public static final int __picker_image_index = 2131755018;
	  public static final int __picker_need_camera_permission = 2131755019;
	  public static final int __picker_need_storage_permission = 2131755020;
	  public static final int __picker_over_max_count_tips = 2131755021;
	  public static final int __picker_title = 2131755022;
	  public static final int __picker_title_video = 2131755023;
	  public static final int __picker_unknown_error = 2131755024;
	  public static final int __picker_yes = 2131755025;
	  /**
	   * The value 2131755026 is skipped here; the abc_ run then takes thirty-nine consecutive
	   * values from 2131755027 to 2131755065.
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
	  /**
	   * A blank final with no initializer: the compiler requires it to be assigned exactly once in
	   * the static block below, where it gets 2131755066, between 2131755065 above and 2131755080
	   * below, which keeps the ascending order.
	   */
	  public static final int accept_mtra;
	  /**
	   * Initialized inline, so this is a compile-time constant that javac copies into any class
	   * that reads it; a changed value reaches those classes only when they are recompiled.
	   */
	  public static final int app_name = 2131755080;
	  public static final int appbar_scrolling_view_behavior = 2131755081;
	  /**
	   * Another blank final; its static-block value, 2131755096, fits into the gap between
	   * 2131755081 and 2131755104.
	   */
	  public static final int assisting_mtra;
	  public static final int bottom_sheet_behavior = 2131755104;
	  public static final int cancel = 2131755110;
	  /**
	   * Set to 2131755112 in the static block, one below character_counter_content_description,
	   * while cancel above holds 2131755110.
	   */
	  public static final int cancel_mtra;
	  public static final int character_counter_content_description = 2131755113;
	  public static final int character_counter_pattern = 2131755114;
	  /**
	   * The commonutil_ names run consecutively from 2131755137 to 2131755161, twenty-five values
	   * with no gaps.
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
	  /**
	   * compressing_mtra gets 2131755163 at class initialization, and the two directory_ blank
	   * finals get 2131755304 and 2131755305, so the next inline value, 2131755306, continues that
	   * run.
	   */
	  public static final int compressing_mtra;
	  public static final int directory_empty_not_downloadable_mtra;
	  public static final int directory_not_downloadable_mtra;
	  /**
	   * From download_downloading to download_waiting_wifi the values are 2131755306 to 2131755314
	   * without gaps, and the static block supplies the three _mtra entries among them.
	   */
	  public static final int download_downloading = 2131755306;
	  public static final int download_failed = 2131755307;
	  public static final int download_failed_mtra;
	  public static final int download_mtra;
	  public static final int download_pause = 2131755310;
	  public static final int download_success = 2131755311;
	  public static final int download_task_overmuch_mtra;
	  public static final int download_waiting = 2131755313;
	  public static final int download_waiting_wifi = 2131755314;
	  public static final int fab_transformation_scrim_behavior = 2131755515;
	  public static final int fab_transformation_sheet_behavior = 2131755516;
	  /**
	   * file_manage_mtra and filename_mtra end in _mtra yet are initialized inline, so not every
	   * _mtra name is a blank final; their values bracket the static-block values 2131755525 and
	   * 2131755526.
	   */
	  public static final int file_manage_mtra = 2131755524;
	  public static final int file_not_exist_mtra;
	  public static final int file_preview_not_supported_mtra;
	  public static final int filename_mtra = 2131755527;
	  public static final int hide_bottom_view_on_scroll_behavior = 2131755557;
	  /**
	   * internal_storage_mtra receives 2131755593 in the static block, between 2131755557 above
	   * and 2131755599 below.
	   */
	  public static final int internal_storage_mtra;
	  public static final int knb_accessibility_content_back = 2131755599;
	  public static final int knb_accessibility_content_close = 2131755600;
	  public static final int knb_sure = 2131755623;
	  public static final int modified_date_mtra = 2131755700;
	  public static final int mtctrl_acb_service_description = 2131755714;
	  public static final int mtctrl_acb_service_label = 2131755715;
	  public static final int mtrl_chip_close_icon_content_description = 2131755719;
	  /**
	   * The values jump here from 2131755719 to 2131757120, and on_assisting_mtra below takes
	   * 2131757163 from the static block, between this value and operation_mtra at 2131757165.
	   */
	  public static final int no_file_mtra = 2131757120;
	  public static final int on_assisting_mtra;
	  public static final int operation_mtra = 2131757165;
	  public static final int password_toggle_content_description = 2131757462;
	  /**
	   * The four path_password_ names and the sixteen permissionner_ names after them hold
	   * consecutive values, 2131757463 to 2131757466 and 2131757470 to 2131757485.
	   */
	  public static final int path_password_eye = 2131757463;
	  public static final int path_password_eye_mask_strike_through = 2131757464;
	  public static final int path_password_eye_mask_visible = 2131757465;
	  public static final int path_password_strike_through = 2131757466;
	  public static final int permissionner_activity_body = 2131757470;
	  public static final int permissionner_activity_title = 2131757471;
	  public static final int permissionner_calender_body = 2131757472;
	  public static final int permissionner_calender_title = 2131757473;
	  public static final int permissionner_camera_body = 2131757474;
	  public static final int permissionner_camera_title = 2131757475;
	  public static final int permissionner_contacts_body = 2131757476;
	  public static final int permissionner_contacts_title = 2131757477;
	  public static final int permissionner_location_body = 2131757478;
	  public static final int permissionner_location_title = 2131757479;
	  public static final int permissionner_microphone_body = 2131757480;
	  public static final int permissionner_microphone_title = 2131757481;
	  public static final int permissionner_phone_body = 2131757482;
	  public static final int permissionner_phone_title = 2131757483;
	  public static final int permissionner_storage_body = 2131757484;
	  public static final int permissionner_storage_title = 2131757485;
	  /**
	   * These three blank finals are set to 2131757493, 2131757540 and 2131757541, which places
	   * them between 2131757485 above and refreshing_mtra at 2131757547.
	   */
	  public static final int pos_ra_name_mtra;
	  public static final int ra_arrival_phone_mtra;
	  public static final int ra_arrival_title_mtra;
	  public static final int refreshing_mtra = 2131757547;
	  /**
	   * reject_mtra and seconds_mtra, set later to 2131757549 and 2131757564, surround
	   * search_menu_title at 2131757563.
	   */
	  public static final int reject_mtra;
	  public static final int search_menu_title = 2131757563;
	  public static final int seconds_mtra;
	  public static final int size_mtra = 2131757642;
	  public static final int status_bar_notification_info_overflow = 2131757683;
	  /**
	   * terminate_mtra, upload_success_mtra, uploading_mtra and waiting_mtra are assigned last, at
	   * class initialization, with 2131757694, 2131757767, 2131757769 and 2131757802, so
	   * waiting_mtra holds the largest value in the table.
	   */
	  public static final int terminate_mtra;
	  public static final int update_download_timeout = 2131757744;
	  public static final int upload_success_mtra;
	  public static final int uploading_mtra;
	  public static final int waiting_mtra;

	  static {
	    // Runs once when the class is initialized, for example on the first read of one of these
	    // blank finals. Because their values come from this block, these fields are not constant
	    // expressions: they cannot serve as switch case labels or annotation values, and they are
	    // read at run time rather than copied into callers.
	    accept_mtra = 2131755066;
	    assisting_mtra = 2131755096;
	    cancel_mtra = 2131755112;
	    compressing_mtra = 2131755163;
	    directory_empty_not_downloadable_mtra = 2131755304;
	    directory_not_downloadable_mtra = 2131755305;
	    download_failed_mtra = 2131755308;
	    download_mtra = 2131755309;
	    download_task_overmuch_mtra = 2131755312;
	    file_not_exist_mtra = 2131755525;
	    file_preview_not_supported_mtra = 2131755526;
	    internal_storage_mtra = 2131755593;
	    on_assisting_mtra = 2131757163;
	    pos_ra_name_mtra = 2131757493;
	    ra_arrival_phone_mtra = 2131757540;
	    ra_arrival_title_mtra = 2131757541;
	    reject_mtra = 2131757549;
	    seconds_mtra = 2131757564;
	    terminate_mtra = 2131757694;
	    upload_success_mtra = 2131757767;
	    uploading_mtra = 2131757769;
	    // Removing a field declaration without deleting its assignment here, or the reverse, stops
	    // the class from compiling, since each blank final needs exactly one assignment.
	    waiting_mtra = 2131757802;
	  }
	}
