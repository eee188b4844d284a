/*
 * Maps names to fixed int values as public static final fields, listed in alphabetical order with
 * the values rising in that same order and no two fields sharing a value. Most fields are
 * compile-time constants, so javac copies their values into any class that reads them, and
 * changing a literal here leaves stale copies in classes compiled earlier until they are
 * recompiled. The four fields assigned in the static block are not constants, so readers load them
 * from this class at run time.
 */
package unnamed;

public final class DimenResources4 {
	/**
	 * Names with this first prefix count up by one per entry, e.g.
	 * abc_action_bar_content_inset_material is 2131165352 and
	 * abc_action_bar_content_inset_with_nav is 2131165353; a new entry has to keep both the
	 * alphabetical order and the rising values.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165352;
	public static final int abc_action_bar_content_inset_with_nav = 2131165353;
	public static final int abc_action_bar_default_height_material = 2131165354;
	public static final int abc_action_bar_default_padding_end_material = 2131165355;
	public static final int abc_action_bar_default_padding_start_material = 2131165356;
	public static final int abc_action_bar_elevation_material = 2131165357;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165358;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165359;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165360;
	public static final int abc_action_bar_stacked_max_height = 2131165361;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165362;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165363;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165364;
	public static final int abc_action_button_min_height_material = 2131165365;
	public static final int abc_action_button_min_width_material = 2131165366;
	public static final int abc_action_button_min_width_overflow_material = 2131165367;
	public static final int abc_alert_dialog_button_bar_height = 2131165368;
	public static final int abc_alert_dialog_button_dimen = 2131165369;
	public static final int abc_button_inset_horizontal_material = 2131165370;
	public static final int abc_button_inset_vertical_material = 2131165371;
	public static final int abc_button_padding_horizontal_material = 2131165372;
	public static final int abc_button_padding_vertical_material = 2131165373;
	public static final int abc_cascading_menus_min_smallest_width = 2131165374;
	public static final int abc_config_prefDialogWidth = 2131165375;
	public static final int abc_control_corner_material = 2131165376;
	public static final int abc_control_inset_material = 2131165377;
	public static final int abc_control_padding_material = 2131165378;
	/**
	 * From here the same prefix continues as a run that rises by one, from 2131165380 up to
	 * 2131165426 at abc_text_size_title_material_toolbar.
	 */
	public static final int abc_dialog_fixed_height_major = 2131165380;
	public static final int abc_dialog_fixed_height_minor = 2131165381;
	public static final int abc_dialog_fixed_width_major = 2131165382;
	public static final int abc_dialog_fixed_width_minor = 2131165383;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165384;
	public static final int abc_dialog_list_padding_top_no_title = 2131165385;
	public static final int abc_dialog_min_width_major = 2131165386;
	public static final int abc_dialog_min_width_minor = 2131165387;
	public static final int abc_dialog_padding_material = 2131165388;
	public static final int abc_dialog_padding_top_material = 2131165389;
	public static final int abc_dialog_title_divider_material = 2131165390;
	public static final int abc_disabled_alpha_material_dark = 2131165391;
	public static final int abc_disabled_alpha_material_light = 2131165392;
	public static final int abc_dropdownitem_icon_width = 2131165393;
	public static final int abc_dropdownitem_text_padding_left = 2131165394;
	public static final int abc_dropdownitem_text_padding_right = 2131165395;
	public static final int abc_edit_text_inset_bottom_material = 2131165396;
	public static final int abc_edit_text_inset_horizontal_material = 2131165397;
	public static final int abc_edit_text_inset_top_material = 2131165398;
	public static final int abc_floating_window_z = 2131165399;
	public static final int abc_list_item_padding_horizontal_material = 2131165400;
	public static final int abc_panel_menu_list_width = 2131165401;
	public static final int abc_progress_bar_height_material = 2131165402;
	public static final int abc_search_view_preferred_height = 2131165403;
	public static final int abc_search_view_preferred_width = 2131165404;
	public static final int abc_seekbar_track_background_height_material = 2131165405;
	public static final int abc_seekbar_track_progress_height_material = 2131165406;
	public static final int abc_select_dialog_padding_start_material = 2131165407;
	public static final int abc_switch_padding = 2131165408;
	public static final int abc_text_size_body_1_material = 2131165409;
	public static final int abc_text_size_body_2_material = 2131165410;
	public static final int abc_text_size_button_material = 2131165411;
	public static final int abc_text_size_caption_material = 2131165412;
	public static final int abc_text_size_display_1_material = 2131165413;
	public static final int abc_text_size_display_2_material = 2131165414;
	public static final int abc_text_size_display_3_material = 2131165415;
	public static final int abc_text_size_display_4_material = 2131165416;
	public static final int abc_text_size_headline_material = 2131165417;
	public static final int abc_text_size_large_material = 2131165418;
	public static final int abc_text_size_medium_material = 2131165419;
	public static final int abc_text_size_menu_header_material = 2131165420;
	public static final int abc_text_size_menu_material = 2131165421;
	public static final int abc_text_size_small_material = 2131165422;
	public static final int abc_text_size_subhead_material = 2131165423;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165424;
	public static final int abc_text_size_title_material = 2131165425;
	public static final int abc_text_size_title_material_toolbar = 2131165426;
	/**
	 * The next prefix starts at 2131165497, above the previous group's last value of 2131165426,
	 * and its five entries then step by one to 2131165501.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165497;
	public static final int compat_button_inset_vertical_material = 2131165498;
	public static final int compat_button_padding_horizontal_material = 2131165499;
	public static final int compat_button_padding_vertical_material = 2131165500;
	public static final int compat_control_corner_material = 2131165501;
	/**
	 * Names with this prefix span 2131165523 to 2131165565, and the two names beginning disabled_
	 * follow at 2131165567 and 2131165568, still rising with the alphabetical order.
	 */
	public static final int design_appbar_elevation = 2131165523;
	public static final int design_bottom_navigation_active_item_max_width = 2131165524;
	public static final int design_bottom_navigation_active_text_size = 2131165526;
	public static final int design_bottom_navigation_elevation = 2131165527;
	public static final int design_bottom_navigation_height = 2131165528;
	public static final int design_bottom_navigation_item_max_width = 2131165530;
	public static final int design_bottom_navigation_item_min_width = 2131165531;
	public static final int design_bottom_navigation_margin = 2131165532;
	public static final int design_bottom_navigation_shadow_height = 2131165533;
	public static final int design_bottom_navigation_text_size = 2131165534;
	public static final int design_bottom_sheet_modal_elevation = 2131165535;
	public static final int design_bottom_sheet_peek_height_min = 2131165536;
	public static final int design_fab_border_width = 2131165537;
	public static final int design_fab_elevation = 2131165538;
	public static final int design_fab_image_size = 2131165539;
	public static final int design_fab_size_mini = 2131165540;
	public static final int design_fab_size_normal = 2131165541;
	public static final int design_fab_translation_z_pressed = 2131165543;
	public static final int design_navigation_elevation = 2131165544;
	public static final int design_navigation_icon_padding = 2131165545;
	public static final int design_navigation_icon_size = 2131165546;
	public static final int design_navigation_max_width = 2131165549;
	public static final int design_navigation_padding_bottom = 2131165550;
	public static final int design_navigation_separator_vertical_padding = 2131165551;
	public static final int design_snackbar_action_inline_max_width = 2131165552;
	public static final int design_snackbar_background_corner_radius = 2131165553;
	public static final int design_snackbar_elevation = 2131165554;
	public static final int design_snackbar_extra_spacing_horizontal = 2131165555;
	public static final int design_snackbar_max_width = 2131165556;
	public static final int design_snackbar_min_width = 2131165557;
	public static final int design_snackbar_padding_horizontal = 2131165558;
	public static final int design_snackbar_padding_vertical = 2131165559;
	public static final int design_snackbar_padding_vertical_2lines = 2131165560;
	public static final int design_snackbar_text_size = 2131165561;
	public static final int design_tab_max_width = 2131165562;
	public static final int design_tab_scrollable_min_width = 2131165563;
	public static final int design_tab_text_size = 2131165564;
	public static final int design_tab_text_size_2line = 2131165565;
	public static final int disabled_alpha_material_dark = 2131165567;
	public static final int disabled_alpha_material_light = 2131165568;
	/**
	 * The next four short groups each form a run that rises by one: 2131167074 to 2131167076, then
	 * 2131167088 to 2131167094, then 2131167098 to 2131167100.
	 */
	public static final int fastscroll_default_thickness = 2131167074;
	public static final int fastscroll_margin = 2131167075;
	public static final int fastscroll_minimum_range = 2131167076;
	public static final int highlight_alpha_material_colored = 2131167088;
	public static final int highlight_alpha_material_dark = 2131167089;
	public static final int highlight_alpha_material_light = 2131167090;
	public static final int hint_alpha_material_dark = 2131167091;
	public static final int hint_alpha_material_light = 2131167092;
	public static final int hint_pressed_alpha_material_dark = 2131167093;
	public static final int hint_pressed_alpha_material_light = 2131167094;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131167098;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131167099;
	public static final int item_touch_helper_swipe_escape_velocity = 2131167100;
	/**
	 * The fifteen entries with this prefix run from 2131169736 to 2131169750, one per name.
	 */
	public static final int notification_action_icon_size = 2131169736;
	public static final int notification_action_text_size = 2131169737;
	public static final int notification_big_circle_margin = 2131169738;
	public static final int notification_content_margin_start = 2131169739;
	public static final int notification_large_icon_height = 2131169740;
	public static final int notification_large_icon_width = 2131169741;
	public static final int notification_main_column_padding_top = 2131169742;
	public static final int notification_media_narrow_margin = 2131169743;
	public static final int notification_right_icon_size = 2131169744;
	public static final int notification_right_side_padding_top = 2131169745;
	public static final int notification_small_icon_background_padding = 2131169746;
	public static final int notification_small_icon_size_as_large = 2131169747;
	public static final int notification_subtext_size = 2131169748;
	public static final int notification_top_pad = 2131169749;
	public static final int notification_top_pad_large_text = 2131169750;
	/**
	 * The eight entries with this prefix run from 2131169948 to 2131169955.
	 */
	public static final int tooltip_corner_radius = 2131169948;
	public static final int tooltip_horizontal_padding = 2131169949;
	public static final int tooltip_margin = 2131169950;
	public static final int tooltip_precise_anchor_extra_offset = 2131169951;
	public static final int tooltip_precise_anchor_threshold = 2131169952;
	public static final int tooltip_vertical_padding = 2131169953;
	public static final int tooltip_y_offset_non_touch = 2131169954;
	public static final int tooltip_y_offset_touch = 2131169955;
	/**
	 * The 28 entries with this prefix cover 2131169962 to 2131169989 with no value repeated; four
	 * of them get their values in the static block, but those values still fall inside this run.
	 */
	public static final int videolib_margin_16dp = 2131169962;
	public static final int videolib_play_choose_text_size = 2131169963;
	public static final int videolib_play_download_progress_size = 2131169964;
	public static final int videolib_play_left_btn_height = 2131169965;
	public static final int videolib_play_left_btn_margin_left = 2131169966;
	public static final int videolib_play_left_btn_margin_top = 2131169967;
	public static final int videolib_play_left_btn_padding = 2131169968;
	public static final int videolib_play_left_btn_width = 2131169969;
	public static final int videolib_play_right_btn_margin_right = 2131169970;
	public static final int videolib_play_right_btn_margin_top = 2131169971;
	/**
	 * Blank final: this line gives no value, and the static block assigns 2131169972, between
	 * 2131169971 above and 2131169974 below. Because the value comes from a static initializer,
	 * this is not a compile-time constant, so it cannot serve as a switch case label and other
	 * classes read it at run time instead of copying it.
	 */
	public static final int videolib_play_text_disclaimer_margin_bottom;
	public static final int videolib_play_text_disclaimer_margin_right;
	public static final int videolib_play_text_disclaimer_size = 2131169974;
	/**
	 * Also blank, like the pair above; the static block gives it 2131169975 and the next field
	 * 2131169976, both between 2131169974 above and 2131169977 below.
	 */
	public static final int videolib_play_text_touch_margin_bottom;
	public static final int videolib_play_text_touch_margin_top;
	public static final int videolib_play_text_touch_size = 2131169977;
	public static final int videolib_progress_bar_height = 2131169978;
	public static final int videolib_record_btn_size = 2131169979;
	public static final int videolib_record_btn_text_size = 2131169980;
	public static final int videolib_record_remind_text_size = 2131169981;
	public static final int videolib_rl_record_area_min_height = 2131169982;
	public static final int videolib_tv_record_remind_margin_bottom = 2131169983;
	public static final int videolib_tv_record_remind_padding_bottom = 2131169984;
	public static final int videolib_tv_record_remind_padding_left = 2131169985;
	public static final int videolib_tv_record_remind_padding_top = 2131169986;
	public static final int videolib_tv_record_remindpadding_right = 2131169987;
	public static final int videolib_video_height_default = 2131169988;
	public static final int videolib_video_width_default = 2131169989;
	/**
	 * The last group starts at 2131170057, after the previous run ends at 2131169989, and it
	 * closes the ordering at 2131170063.
	 */
	public static final int xm_sdk_image_msg_default_size = 2131170057;
	public static final int xm_sdk_image_msg_max_size = 2131170060;
	public static final int xm_sdk_image_msg_min_size = 2131170061;
	public static final int xm_sdk_imui_dialog_company_item_height = 2131170062;
	public static final int xm_sdk_imui_dialog_slide_dialog_default_spacing_height = 2131170063;

	static {
		// Java requires each blank static final to be assigned exactly once in here before class
		// initialization ends, so removing a line or assigning a field twice fails to compile.
		// Reading any of these four fields from another class triggers initialization of this
		// class, which runs this block first.
		videolib_play_text_disclaimer_margin_bottom = 2131169972;
		videolib_play_text_disclaimer_margin_right = 2131169973;
		videolib_play_text_touch_margin_bottom = 2131169975;
		videolib_play_text_touch_margin_top = 2131169976;
	}
}
