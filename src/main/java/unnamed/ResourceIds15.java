/*
 * Holds int constants that name string resources, one per key. They are static final ints set from
 * literals, so they are compile-time constants inlined where they are used. A changed value only
 * takes effect in classes compiled again against it. The same property lets them serve as case
 * labels in a switch statement.
 */
package unnamed;

/**
 * String resource identifiers.
 */
public final class ResourceIds15 {

	/**
	 * Keys are listed in alphabetical order and values rise strictly down the list, so no two keys
	 * share a value. The __picker_ keys occupy sixteen consecutive values, 2131755010 to
	 * 2131755025.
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
	 * The jump from 2131755025 to 2131755027 shows the sequence has gaps, so a value cannot be
	 * inferred from its neighbours. The abc_ keys that follow take thirty-nine consecutive values,
	 * 2131755027 to 2131755065.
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
	 * From here to the commonutil_ keys, the values jump between entries rather than running
	 * consecutively.
	 */
	public static final int app_name = 2131755080;
	public static final int appbar_scrolling_view_behavior = 2131755081;
	public static final int bottom_sheet_behavior = 2131755104;
	public static final int cancel = 2131755110;
	public static final int character_counter_content_description = 2131755113;
	public static final int character_counter_pattern = 2131755114;
	/**
	 * The commonutil_ keys take twenty-five consecutive values, 2131755137 to 2131755161, in
	 * alphabetical key order.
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
	 * The download_ values skip numbers between entries, for example from 2131755307 to
	 * 2131755310, so these keys are not consecutive.
	 */
	public static final int download_downloading = 2131755306;
	public static final int download_failed = 2131755307;
	public static final int download_pause = 2131755310;
	public static final int download_success = 2131755311;
	public static final int download_waiting = 2131755313;
	public static final int download_waiting_wifi = 2131755314;
	public static final int ensure = 2131755321;
	public static final int fab_transformation_scrim_behavior = 2131755515;
	public static final int fab_transformation_sheet_behavior = 2131755516;
	public static final int from_camera = 2131755544;
	public static final int from_gallery = 2131755545;
	public static final int hide_bottom_view_on_scroll_behavior = 2131755557;
	public static final int image_over_limit_notice = 2131755586;
	public static final int knb_accessibility_content_back = 2131755599;
	public static final int knb_accessibility_content_close = 2131755600;
	public static final int knb_sure = 2131755623;
	public static final int mtrl_chip_close_icon_content_description = 2131755719;
	/**
	 * The ng_ keys are spread widely: the first three alone span 2131755839 to 2131756535, so no
	 * ng_ value can be computed from another.
	 */
	public static final int ng_data_empty = 2131755839;
	public static final int ng_empty_scene_token = 2131756434;
	public static final int ng_loading_dialog = 2131756535;
	/**
	 * Within the ng_permission_ keys, the values skip single numbers, for example 2131756594 then
	 * 2131756596, so pairs such as msg and tip are not adjacent values.
	 */
	public static final int ng_permission_camera_msg = 2131756594;
	public static final int ng_permission_camera_tip = 2131756596;
	public static final int ng_permission_cancel = 2131756597;
	public static final int ng_permission_confirm = 2131756598;
	public static final int ng_permission_denied_static = 2131756601;
	public static final int ng_permission_image_msg = 2131756602;
	public static final int ng_permission_image_tip = 2131756604;
	public static final int ng_permission_location_msg = 2131756605;
	public static final int ng_permission_location_tip = 2131756607;
	public static final int ng_permission_microphone_msg = 2131756608;
	public static final int ng_permission_microphone_tip = 2131756610;
	public static final int ng_permission_storage_msg = 2131756611;
	public static final int ng_permission_storage_tip = 2131756613;
	/**
	 * The three ng_state_ keys are consecutive, 2131756925 to 2131756927, as are the four
	 * ng_upload_image_retry_ keys that follow.
	 */
	public static final int ng_state_empty = 2131756925;
	public static final int ng_state_network_error = 2131756926;
	public static final int ng_state_reload = 2131756927;
	public static final int ng_upload_image_retry_cancel = 2131757095;
	public static final int ng_upload_image_retry_confirm = 2131757096;
	public static final int ng_upload_image_retry_text = 2131757097;
	public static final int ng_upload_image_retry_title = 2131757098;
	/**
	 * The np_ keys take thirty consecutive values, 2131757124 to 2131757153, in alphabetical key
	 * order.
	 */
	public static final int np_allow_to_use_camera = 2131757124;
	public static final int np_back = 2131757125;
	public static final int np_camera_msg = 2131757126;
	public static final int np_close = 2131757127;
	public static final int np_delete = 2131757128;
	public static final int np_delete_image = 2131757129;
	public static final int np_dialog_negative = 2131757130;
	public static final int np_dialog_positive = 2131757131;
	public static final int np_failed_to_open_camera = 2131757132;
	public static final int np_image_clip_cancel = 2131757133;
	public static final int np_image_clip_choose = 2131757134;
	public static final int np_image_clip_repick = 2131757135;
	public static final int np_image_complete = 2131757136;
	public static final int np_image_pick_all = 2131757137;
	public static final int np_image_upload_empty = 2131757138;
	public static final int np_img_delete_msg = 2131757139;
	public static final int np_loading = 2131757140;
	public static final int np_permission_positive = 2131757141;
	public static final int np_pic_upload__dialog_msg = 2131757142;
	public static final int np_pic_upload_needperssion_dialog_title = 2131757143;
	public static final int np_pic_upload_title = 2131757144;
	public static final int np_pick_photo_multi = 2131757145;
	public static final int np_pick_photo_single = 2131757146;
	public static final int np_picture_title = 2131757147;
	public static final int np_review_cancel = 2131757148;
	public static final int np_review_complete = 2131757149;
	public static final int np_review_image_pick_count_prompt_ok = 2131757150;
	public static final int np_review_image_preview = 2131757151;
	public static final int np_review_image_take_photo_toast = 2131757152;
	public static final int np_take_photo = 2131757153;
	public static final int password_toggle_content_description = 2131757462;
	public static final int path_password_eye = 2131757463;
	public static final int path_password_eye_mask_strike_through = 2131757464;
	public static final int path_password_eye_mask_visible = 2131757465;
	public static final int path_password_strike_through = 2131757466;
	/**
	 * The permissionner_ keys take sixteen consecutive values, 2131757470 to 2131757485,
	 * alternating body and title for each name.
	 */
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
	 * The remaining keys are separated by gaps, and the list ends at 2131757768, still below
	 * Integer.MAX_VALUE.
	 */
	public static final int search_menu_title = 2131757563;
	public static final int status_bar_notification_info_overflow = 2131757683;
	public static final int take_camera_tips = 2131757688;
	public static final int take_video_tips = 2131757690;
	public static final int update_download_timeout = 2131757744;
	public static final int uploading = 2131757768;
}
