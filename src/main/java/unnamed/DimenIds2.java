/*
 * Maps 298 descriptive names to distinct int values held in static final fields, so other code can
 * refer to each value by name; there are no methods and no instance state, so no call order
 * matters. Most fields are initialised inline with constant expressions, which makes them
 * compile-time constants that the Java compiler copies into every class that reads them. The
 * twenty fields declared without an initializer are blank finals, filled by the static initializer
 * at the end and read from this class at run time. Apart from the first field, declarations run in
 * ascending value, grouped by name prefix, and the blank finals' values fill holes left in the
 * inline sequence.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed, and it declares no constructor, so Java supplies a public
 * no-argument one; an instance would carry nothing because every field is static. Access goes
 * through the class name: for example, DimenIds2.abc_switch_padding yields 2131165408.
 */
public final class DimenIds2 {

    /**
     * Sits out of value order, since 2131170078 belongs between
     * xm_sdk_send_panel_horizontal_padding (2131170077) and xm_sdk_send_panel_ic_size (2131170079)
     * further down. Declaration order has no effect on a constant variable's value, so moving it
     * changes nothing for readers. It is the only field declared away from its neighbours by
     * value.
     */
    public static final int xm_sdk_send_panel_ic_margin_bottom = 2131170078;
    /**
     * Opens the abc_ group, which counts up by one from 2131165352 to 2131165426 with a single
     * skipped value. Each inline value is compiled into the classes that read it, so a changed
     * number here reaches a reader only after that reader is recompiled; until then it keeps the
     * old number.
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
     * Value 2131165379 is skipped, because the field above holds 2131165378 and this one holds
     * 2131165380. No field in the class holds the missing value, so a lookup of that number by
     * value finds nothing here.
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
     * The compat_ group is a consecutive run of five values, 2131165497 through 2131165501, which
     * starts 71 above the last abc_ value of 2131165426.
     */
    public static final int compat_button_inset_horizontal_material = 2131165497;
    public static final int compat_button_inset_vertical_material = 2131165498;
    public static final int compat_button_padding_horizontal_material = 2131165499;
    public static final int compat_button_padding_vertical_material = 2131165500;
    public static final int compat_control_corner_material = 2131165501;
    /**
     * Blank final with no initializer, so it is not a constant variable, and its value 2131165504
     * is set in the static initializer. Readers load it from this class at run time, which first
     * initializes the class. Unlike the inline fields around it, it cannot serve as a switch case
     * label or an annotation element value. The compiler demands exactly one assignment, so
     * dropping or repeating its line in the static block fails compilation.
     */
    public static final int default_circle_indicator_radius;
    /**
     * Treated the same as the field above; its value 2131165505 directly follows that field's
     * 2131165504. Both sit in the gap between compat_control_corner_material (2131165501) and
     * design_appbar_elevation (2131165523).
     */
    public static final int default_circle_indicator_stroke_width;
    /**
     * The design_ group ascends from 2131165523 to 2131165565 but is not consecutive. For example,
     * 2131165525 is missing between the next two fields, and 2131165547 and 2131165548 are missing
     * just before design_navigation_max_width.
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
    /**
     * Resumes at 2131165567 after design_tab_text_size_2line's 2131165565, skipping 2131165566.
     * These two fields share no value with the similarly named abc_disabled_alpha pair, which
     * holds 2131165391 and 2131165392.
     */
    public static final int disabled_alpha_material_dark = 2131165567;
    public static final int disabled_alpha_material_light = 2131165568;
    /**
     * Jumps by 1506, from 2131165568 to 2131167074, and ascending order still holds across the
     * jump; the three fastscroll_ values are consecutive.
     */
    public static final int fastscroll_default_thickness = 2131167074;
    public static final int fastscroll_margin = 2131167075;
    public static final int fastscroll_minimum_range = 2131167076;
    /**
     * Seven consecutive values, 2131167088 through 2131167094, are shared by the highlight_ and
     * hint_ names; within each _dark and _light pair the values differ by one.
     */
    public static final int highlight_alpha_material_colored = 2131167088;
    public static final int highlight_alpha_material_dark = 2131167089;
    public static final int highlight_alpha_material_light = 2131167090;
    public static final int hint_alpha_material_dark = 2131167091;
    public static final int hint_alpha_material_light = 2131167092;
    public static final int hint_pressed_alpha_material_dark = 2131167093;
    public static final int hint_pressed_alpha_material_light = 2131167094;
    /**
     * Three consecutive values start at 2131167098, after skipping three numbers past the hint_
     * run's last value of 2131167094.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131167098;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131167099;
    public static final int item_touch_helper_swipe_escape_velocity = 2131167100;
    /**
     * The notification_ run holds fifteen consecutive values from 2131169736 to 2131169750. It is
     * reached by a step of 2636 from 2131167100, the widest upward step between neighbouring
     * declarations in the class.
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
     * The tooltip_ run holds eight consecutive values, 2131169948 to 2131169955, which starts 198
     * above the last notification_ value.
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
     * The videolib_ run holds 28 consecutive values from 2131169962 to 2131169989. The next run
     * begins at 2131169992 with the blank final below, so no field here holds 2131169990 or
     * 2131169991.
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
    public static final int videolib_play_text_disclaimer_margin_bottom = 2131169972;
    public static final int videolib_play_text_disclaimer_margin_right = 2131169973;
    public static final int videolib_play_text_disclaimer_size = 2131169974;
    public static final int videolib_play_text_touch_margin_bottom = 2131169975;
    public static final int videolib_play_text_touch_margin_top = 2131169976;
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
     * First of the twenty blank finals; from here on they interleave with inline fields in name
     * order. Their static-block values (2131169992 for this one) slot into place so that, counting
     * the first field of the class, the xm_sdk_ names cover every value from 2131169992 to
     * 2131170104, each exactly once: 113 fields for 113 values.
     */
    public static final int xm_sdk_audio_msg_text_size;
    public static final int xm_sdk_audio_msg_unread_padding;
    /**
     * Inline values resume at 2131169994, directly after the two blank finals above, which take
     * 2131169992 and 2131169993.
     */
    public static final int xm_sdk_big_emotion_size = 2131169994;
    public static final int xm_sdk_btn_radius = 2131169995;
    public static final int xm_sdk_chat_file_detail_layout_margin_icon = 2131169996;
    public static final int xm_sdk_chat_file_icon_height = 2131169997;
    public static final int xm_sdk_chat_file_icon_width = 2131169998;
    public static final int xm_sdk_chat_file_name = 2131169999;
    public static final int xm_sdk_chat_file_name_size = 2131170000;
    public static final int xm_sdk_chat_file_size = 2131170001;
    public static final int xm_sdk_chat_file_size_height = 2131170002;
    public static final int xm_sdk_chat_long_text_link = 2131170003;
    public static final int xm_sdk_chat_long_text_link_margin_top = 2131170004;
    public static final int xm_sdk_chat_long_text_more = 2131170005;
    public static final int xm_sdk_chat_long_text_more_margin_top = 2131170006;
    public static final int xm_sdk_chat_msg_below_margin_right = 2131170007;
    public static final int xm_sdk_chat_msg_below_margin_top = 2131170008;
    public static final int xm_sdk_chat_msg_content_max_width = 2131170009;
    public static final int xm_sdk_chat_msg_content_padding_border = 2131170010;
    public static final int xm_sdk_chat_msg_fail_tip_size = 2131170011;
    public static final int xm_sdk_chat_msg_margin_portrait = 2131170012;
    public static final int xm_sdk_chat_msg_nick_margin = 2131170013;
    public static final int xm_sdk_chat_msg_nick_size = 2131170014;
    /**
     * Blank final between 2131170014 and 2131170016; the static initializer gives it 2131170015,
     * so the run stays unbroken. Reads of this field still go to the class at run time rather than
     * being inlined.
     */
    public static final int xm_sdk_chat_msg_portrait_size;
    public static final int xm_sdk_chat_msg_sending_status_size = 2131170016;
    public static final int xm_sdk_chat_msg_single_link_detail_margin_title = 2131170017;
    public static final int xm_sdk_chat_msg_single_link_detail_max_height = 2131170018;
    public static final int xm_sdk_chat_msg_single_link_detail_text_size = 2131170019;
    public static final int xm_sdk_chat_msg_single_link_pic_margin_title = 2131170020;
    public static final int xm_sdk_chat_msg_single_link_pic_size = 2131170021;
    public static final int xm_sdk_chat_msg_single_link_pub_pic_size = 2131170022;
    public static final int xm_sdk_chat_msg_single_link_title_text_size = 2131170023;
    public static final int xm_sdk_chat_msg_status_layout_margin_content = 2131170024;
    public static final int xm_sdk_chat_msg_status_text_size = 2131170025;
    public static final int xm_sdk_chat_msg_time_layout_margin_bottom = 2131170026;
    public static final int xm_sdk_chat_msg_time_layout_margin_top = 2131170027;
    public static final int xm_sdk_chat_msg_time_txt_size = 2131170028;
    public static final int xm_sdk_chat_msg_top_margin_nick = 2131170029;
    public static final int xm_sdk_chat_msg_top_margin_without_nick = 2131170030;
    public static final int xm_sdk_chat_msgevent_padding_horizontal = 2131170031;
    public static final int xm_sdk_chat_msgevent_padding_vertical = 2131170032;
    public static final int xm_sdk_chat_multi_richcard_head_height = 2131170033;
    public static final int xm_sdk_chat_multi_richcard_head_title_padding = 2131170034;
    public static final int xm_sdk_chat_multi_richcard_item_height = 2131170035;
    public static final int xm_sdk_chat_multi_richcard_item_margin = 2131170036;
    public static final int xm_sdk_chat_multi_richcard_item_title_margin_bottom = 2131170037;
    public static final int xm_sdk_chat_multi_richcard_item_title_margin_right = 2131170038;
    public static final int xm_sdk_chat_multi_richcard_item_title_margin_top = 2131170039;
    public static final int xm_sdk_chat_multi_richcard_item_width = 2131170040;
    public static final int xm_sdk_chat_video_round_progressbar_size = 2131170041;
    public static final int xm_sdk_chat_voice_dur_margin_content = 2131170042;
    public static final int xm_sdk_chat_voice_dur_text_size = 2131170043;
    public static final int xm_sdk_chat_voice_record_btn_text_size = 2131170044;
    public static final int xm_sdk_common_corner_radius = 2131170045;
    public static final int xm_sdk_custom_msg_shape_border_width = 2131170046;
    public static final int xm_sdk_custom_msg_shape_corner_radius = 2131170047;
    /**
     * Blank final that receives 2131170048, the value missing between
     * xm_sdk_custom_msg_shape_corner_radius (2131170047) and xm_sdk_emotion_msg_img_width
     * (2131170049).
     */
    public static final int xm_sdk_divider_width;
    public static final int xm_sdk_emotion_msg_img_width = 2131170049;
    public static final int xm_sdk_event_msg_horizontal_padding = 2131170050;
    public static final int xm_sdk_event_msg_text_size;
    public static final int xm_sdk_event_msg_vertical_padding = 2131170052;
    public static final int xm_sdk_extra_plugin_height = 2131170053;
    public static final int xm_sdk_extra_plugin_width;
    public static final int xm_sdk_header_footer_left_right_padding = 2131170055;
    public static final int xm_sdk_header_footer_top_bottom_padding = 2131170056;
    public static final int xm_sdk_image_msg_default_size = 2131170057;
    public static final int xm_sdk_image_msg_gif_tag_height = 2131170058;
    public static final int xm_sdk_image_msg_gif_tag_width = 2131170059;
    /**
     * These two blank finals take 2131170060 and 2131170061. Together they fill the step from
     * xm_sdk_image_msg_gif_tag_width's 2131170059 to the 2131170062 of the field that follows
     * them.
     */
    public static final int xm_sdk_image_msg_max_size;
    public static final int xm_sdk_image_msg_min_size;
    public static final int xm_sdk_imui_dialog_company_item_height = 2131170062;
    public static final int xm_sdk_imui_dialog_slide_dialog_default_spacing_height = 2131170063;
    /**
     * Blank finals that receive 2131170064 and 2131170065 in the static initializer, between the
     * inline 2131170063 above and 2131170066 below.
     */
    public static final int xm_sdk_indicator_internal_padding;
    public static final int xm_sdk_indicator_right_padding;
    public static final int xm_sdk_mag_layout_padding_top = 2131170066;
    public static final int xm_sdk_msg_bg_corner_radius;
    public static final int xm_sdk_msg_layout_padding_horizontal = 2131170068;
    public static final int xm_sdk_msg_placeholder_size = 2131170069;
    public static final int xm_sdk_other_msg_kind_text_size = 2131170070;
    public static final int xm_sdk_other_msg_max_width = 2131170071;
    public static final int xm_sdk_portrait_corner_radius;
    public static final int xm_sdk_recording_cancel_btn_size_big = 2131170073;
    public static final int xm_sdk_recording_cancel_btn_size_small;
    public static final int xm_sdk_round_progress_frame = 2131170075;
    public static final int xm_sdk_send_panel_divider_width = 2131170076;
    public static final int xm_sdk_send_panel_horizontal_padding = 2131170077;
    /**
     * Its value 2131170079 is two above the field before it, 2131170077. The 2131170078 between
     * them belongs to the first field of the class, declared at the top.
     */
    public static final int xm_sdk_send_panel_ic_size = 2131170079;
    public static final int xm_sdk_send_panel_icon_corner_mark_margin = 2131170080;
    public static final int xm_sdk_send_panel_icon_view_margin = 2131170081;
    public static final int xm_sdk_send_panel_icon_view_size = 2131170082;
    public static final int xm_sdk_send_panel_min_option_height;
    public static final int xm_sdk_send_panel_vertical_padding = 2131170084;
    public static final int xm_sdk_separator_height_default = 2131170085;
    public static final int xm_sdk_small_emotion_size = 2131170086;
    public static final int xm_sdk_tab_ic_horizontal_padding = 2131170087;
    public static final int xm_sdk_tab_ic_size = 2131170088;
    public static final int xm_sdk_tab_ic_vertical_padding = 2131170089;
    public static final int xm_sdk_text_msg_horizontal_padding_short = 2131170090;
    public static final int xm_sdk_text_msg_padding_bottom = 2131170091;
    /**
     * The blank finals here and two lines below take 2131170092, 2131170094 and 2131170095. They
     * interleave with the inline 2131170091 and 2131170093, so the text_msg_ fields stay in value
     * order.
     */
    public static final int xm_sdk_text_msg_padding_horizon;
    public static final int xm_sdk_text_msg_padding_top = 2131170093;
    public static final int xm_sdk_text_msg_padding_vertical;
    public static final int xm_sdk_text_msg_text_size;
    public static final int xm_sdk_title_bar_divider;
    public static final int xm_sdk_title_bar_height = 2131170097;
    public static final int xm_sdk_title_bar_normal_text = 2131170098;
    public static final int xm_sdk_title_bar_subtitle_text_size = 2131170099;
    public static final int xm_sdk_title_bar_title_text_size = 2131170100;
    public static final int xm_sdk_video_icon_size = 2131170101;
    public static final int xm_sdk_video_msg_bottom_padding = 2131170102;
    public static final int xm_sdk_video_msg_tv_size = 2131170103;
    /**
     * The last inline field holds 2131170104, the highest value in the class. The static
     * initializer that follows only assigns fields already declared above.
     */
    public static final int xm_sdk_voice_width_low_density = 2131170104;

    static {
        // Runs once, when the class is first initialized, and assigns the twenty blank finals in
        // textual order, which is also ascending value from 2131165504 to 2131170096. Reading an
        // inline constant from another class does not trigger this block, because such reads
        // compile to the literal value, but reading any field assigned here does.
        default_circle_indicator_radius = 2131165504;
        default_circle_indicator_stroke_width = 2131165505;
        xm_sdk_audio_msg_text_size = 2131169992;
        xm_sdk_audio_msg_unread_padding = 2131169993;
        // 2131170015 closes the one-step gap between xm_sdk_chat_msg_nick_size (2131170014) and
        // xm_sdk_chat_msg_sending_status_size (2131170016).
        xm_sdk_chat_msg_portrait_size = 2131170015;
        xm_sdk_divider_width = 2131170048;
        xm_sdk_event_msg_text_size = 2131170051;
        xm_sdk_extra_plugin_width = 2131170054;
        xm_sdk_image_msg_max_size = 2131170060;
        xm_sdk_image_msg_min_size = 2131170061;
        xm_sdk_indicator_internal_padding = 2131170064;
        xm_sdk_indicator_right_padding = 2131170065;
        xm_sdk_msg_bg_corner_radius = 2131170067;
        xm_sdk_portrait_corner_radius = 2131170072;
        // 2131170074 sits between the inline 2131170073 of xm_sdk_recording_cancel_btn_size_big
        // and the 2131170075 of xm_sdk_round_progress_frame.
        xm_sdk_recording_cancel_btn_size_small = 2131170074;
        xm_sdk_send_panel_min_option_height = 2131170083;
        xm_sdk_text_msg_padding_horizon = 2131170092;
        xm_sdk_text_msg_padding_vertical = 2131170094;
        xm_sdk_text_msg_text_size = 2131170095;
        // This last assignment, 2131170096, is one below xm_sdk_title_bar_height's 2131170097.
        // After it every field has its value, and because the fields are final the language allows
        // no further assignment.
        xm_sdk_title_bar_divider = 2131170096;
    }
}
