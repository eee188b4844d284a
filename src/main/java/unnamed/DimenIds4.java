/*
 * Holds a flat table of named int constants, one per field, that other code reads by name; no
 * method computes or changes them. Nearly every field gets its value from a literal initializer
 * and so is a constant variable, which javac copies into each class that reads it. Three fields,
 * mmp_capsule_height, tab_bar_text_size_l and tab_bar_text_size_s, are blank finals set by the
 * static initializer and are read from this class at run time. Apart from mmp_capsule_height,
 * which is declared first, fields appear in name order. Sorted by name, their values rise
 * strictly, so no two fields share a value.
 */
package unnamed;

public final class DimenIds4 {
    /**
     * A blank final rather than a constant variable, so javac does not copy its value into other
     * classes: each read goes through this class, and the first such read runs the static
     * initializer. It cannot serve as a switch case label or an annotation value. Though declared
     * first, its value places it by name between the item_touch_helper and mtmapsdk fields.
     */
    public static final int mmp_capsule_height;
    /**
     * The six __picker fields hold consecutive values from 2131165346 to 2131165351. The leading
     * double underscore sorts before lowercase letters in character order, matching their place
     * ahead of the abc group and their smaller values.
     */
    public static final int __picker_item_camera_size = 2131165346;
    public static final int __picker_item_directory_height = 2131165347;
    public static final int __picker_item_photo_size = 2131165348;
    public static final int __picker_iwf_actionBarSize = 2131165349;
    public static final int __picker_radio_drawable_left = 2131165350;
    public static final int __picker_radio_drawable_left_margin = 2131165351;
    /**
     * Like every field set by a literal, each abc value is a constant variable: a class that reads
     * abc_action_bar_content_inset_material is compiled with 2131165352 itself in place of the
     * field, so changing a value here reaches that class only once it is recompiled. Because they
     * are constants, these values may also be used as switch case labels in other classes.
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
    public static final int abc_dialog_corner_radius_material = 2131165379;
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
    /**
     * The abc_text_size fields run from 2131165409 to 2131165426 without a gap, one value per name
     * in name order, so subtitle_material_toolbar gets 2131165424 and title_material gets
     * 2131165425.
     */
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
     * The action_sheet values end at 2131165429 and the cardview ones start at 2131165432;
     * 2131165430 and 2131165431 belong to no field in this class.
     */
    public static final int action_sheet_item_lr_padding = 2131165427;
    public static final int action_sheet_item_tb_padding = 2131165428;
    public static final int action_sheet_item_text_size = 2131165429;
    public static final int cardview_compat_inset_shadow = 2131165432;
    public static final int cardview_default_elevation = 2131165433;
    public static final int cardview_default_radius = 2131165434;
    /**
     * The commonui group fills 2131165435 to 2131165496 with no gap, so a new commonui name cannot
     * take a value that keeps the rising name order without other values in the group shifting.
     */
    public static final int commonui_action_bar_ll_search_box_h = 2131165435;
    public static final int commonui_action_bar_size = 2131165436;
    public static final int commonui_alphabet_view_alphabet_padding = 2131165437;
    public static final int commonui_alphabet_view_path_radius = 2131165438;
    public static final int commonui_alphabet_view_text_size = 2131165439;
    public static final int commonui_bottomsheets_image_margin_top = 2131165440;
    public static final int commonui_bottomsheets_image_width = 2131165441;
    public static final int commonui_bottomsheets_listitem_image_height = 2131165442;
    public static final int commonui_bottomsheets_listitem_text_size = 2131165443;
    public static final int commonui_bottomsheets_listitem_title_paddingleft = 2131165444;
    public static final int commonui_bottomsheets_listitem_title_size = 2131165445;
    public static final int commonui_bottomsheets_recycleview_marginbottom = 2131165446;
    public static final int commonui_bottomsheets_recycleview_verticalspacing = 2131165447;
    public static final int commonui_bottomsheets_text_padding_top = 2131165448;
    public static final int commonui_bottomsheets_text_size = 2131165449;
    public static final int commonui_bottomsheets_title_height = 2131165450;
    public static final int commonui_bottomsheets_title_text_size = 2131165451;
    public static final int commonui_edittext_anonymous_margin = 2131165452;
    public static final int commonui_edittext_clear_icon_size = 2131165453;
    public static final int commonui_edittext_height = 2131165454;
    public static final int commonui_edittext_outside_padding_right = 2131165455;
    public static final int commonui_edittext_outside_padding_top = 2131165456;
    public static final int commonui_edittext_padding_left = 2131165457;
    public static final int commonui_edittext_padding_right = 2131165458;
    public static final int commonui_edittext_pay_hint_padding_top = 2131165459;
    public static final int commonui_edittext_pay_hint_text_size = 2131165460;
    public static final int commonui_edittext_pay_padding_right = 2131165461;
    public static final int commonui_edittext_pay_padding_top = 2131165462;
    public static final int commonui_edittext_pay_text_size = 2131165463;
    public static final int commonui_edittext_right_hint_textsize = 2131165464;
    public static final int commonui_edittext_right_textsize = 2131165465;
    public static final int commonui_edittext_textsize = 2131165466;
    public static final int commonui_edittext_width = 2131165467;
    public static final int commonui_listselector_item_height = 2131165468;
    public static final int commonui_menu_view_content_padding = 2131165469;
    public static final int commonui_menu_view_line_spacing = 2131165470;
    public static final int commonui_menu_view_price_padding = 2131165471;
    public static final int commonui_menu_view_sep_padding = 2131165472;
    public static final int commonui_menu_view_text_size = 2131165473;
    public static final int commonui_menu_view_title_padding = 2131165474;
    public static final int commonui_range_seek_bar_title_text_size = 2131165475;
    public static final int commonui_range_seek_bar_title_top_padding = 2131165476;
    public static final int commonui_tab_height = 2131165477;
    public static final int commonui_tab_indicator_height = 2131165478;
    public static final int commonui_tab_text_size = 2131165479;
    public static final int commonui_tab_width = 2131165480;
    /**
     * The h-suffixed text sizes follow string order, not numeric order: h1 is 2131165481, then
     * h10, h11 and h12 take 2131165482 to 2131165484, h2 only comes at 2131165485, and h9 is last
     * at 2131165492. Code that needs h1 to h12 in numeric order cannot step through consecutive
     * values.
     */
    public static final int commonui_text_size_h1 = 2131165481;
    public static final int commonui_text_size_h10 = 2131165482;
    public static final int commonui_text_size_h11 = 2131165483;
    public static final int commonui_text_size_h12 = 2131165484;
    public static final int commonui_text_size_h2 = 2131165485;
    public static final int commonui_text_size_h3 = 2131165486;
    public static final int commonui_text_size_h4 = 2131165487;
    public static final int commonui_text_size_h5 = 2131165488;
    public static final int commonui_text_size_h6 = 2131165489;
    public static final int commonui_text_size_h7 = 2131165490;
    public static final int commonui_text_size_h8 = 2131165491;
    public static final int commonui_text_size_h9 = 2131165492;
    public static final int commonui_user_growth_view_drawable_padding = 2131165493;
    public static final int commonui_user_growth_view_indicator_padding = 2131165494;
    public static final int commonui_user_growth_view_progress_drawable_padding = 2131165495;
    public static final int commonui_user_growth_view_text_size = 2131165496;
    /**
     * The compat values 2131165497 to 2131165503 follow the commonui ones directly; the next
     * field, default_column_padding, jumps to 2131165506.
     */
    public static final int compat_button_inset_horizontal_material = 2131165497;
    public static final int compat_button_inset_vertical_material = 2131165498;
    public static final int compat_button_padding_horizontal_material = 2131165499;
    public static final int compat_button_padding_vertical_material = 2131165500;
    public static final int compat_control_corner_material = 2131165501;
    public static final int compat_notification_large_icon_max_height = 2131165502;
    public static final int compat_notification_large_icon_max_width = 2131165503;
    /**
     * Within the default group values skip: default_gap is 2131165507 but
     * default_rangeseekbar_line_height is 2131165512, so neighbours in name order cannot be
     * counted on to hold adjacent values.
     */
    public static final int default_column_padding = 2131165506;
    public static final int default_gap = 2131165507;
    public static final int default_rangeseekbar_line_height = 2131165512;
    public static final int default_rangeseekbar_text_size = 2131165513;
    public static final int default_row_padding = 2131165514;
    /**
     * The design group has several skipped values, for example 2131165525 between the
     * active_item_max_width and active_text_size fields, 2131165529 after
     * design_bottom_navigation_height, and 2131165542 between design_fab_size_normal and
     * design_fab_translation_z_pressed.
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
     * The two disabled_alpha fields close the low range; after disabled_alpha_material_light at
     * 2131165568 the next value, fastscroll_default_thickness, is 2131167074, a jump of 1506.
     */
    public static final int disabled_alpha_material_dark = 2131165567;
    public static final int disabled_alpha_material_light = 2131165568;
    /**
     * From fastscroll_minimum_range at 2131167076 the values jump to 2131167088 for
     * highlight_alpha_material_colored; from there through item_touch_helper_swipe_escape_velocity
     * at 2131167100 they run without a gap.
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
    public static final int indicator_corner_radius = 2131167095;
    public static final int indicator_internal_padding = 2131167096;
    public static final int indicator_right_padding = 2131167097;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131167098;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131167099;
    public static final int item_touch_helper_swipe_escape_velocity = 2131167100;
    /**
     * The eleven mtmapsdk fields take 2131167139 to 2131167149 in name order; 2131167137, just
     * before them, is the value the static initializer gives mmp_capsule_height, and 2131167138
     * has no field.
     */
    public static final int mtmapsdk_defaultMultiTapMovementThreshold = 2131167139;
    public static final int mtmapsdk_defaultMutliFingerSpanThreshold = 2131167140;
    public static final int mtmapsdk_defaultScaleSpanSinceStartThreshold = 2131167141;
    public static final int mtmapsdk_defaultShovePixelThreshold = 2131167142;
    public static final int mtmapsdk_internalScaleMinSpan23 = 2131167143;
    public static final int mtmapsdk_internalScaleMinSpan24 = 2131167144;
    public static final int mtmapsdk_l_size = 2131167145;
    public static final int mtmapsdk_m_siez = 2131167146;
    public static final int mtmapsdk_slot_margin = 2131167147;
    public static final int mtmapsdk_x_size = 2131167148;
    public static final int mtmapsdk_xx_size = 2131167149;
    /**
     * notification_action_icon_size opens a higher band at 2131169736, 2587 above
     * mtmapsdk_xx_size; the notification fields and the first passport fields then run to
     * 2131169759 without a gap.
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
    public static final int passport_action_bar_size = 2131169751;
    public static final int passport_activity_horizontal_margin = 2131169752;
    public static final int passport_activity_vertical_margin = 2131169753;
    public static final int passport_dialog_button_height = 2131169754;
    public static final int passport_dialog_button_right_padding = 2131169755;
    public static final int passport_dialog_left_right_padding = 2131169756;
    public static final int passport_dialog_message_bottom_padding = 2131169757;
    public static final int passport_dialog_message_top_padding = 2131169758;
    public static final int passport_dialog_min_width_minor = 2131169759;
    /**
     * passport_oauth_left_right_margin jumps to 2131169770 after passport_dialog_min_width_minor
     * at 2131169759, and passport_web_dialog_min_width_minor later jumps to 2131169786 after
     * passport_text_size_h20 at 2131169780.
     */
    public static final int passport_oauth_left_right_margin = 2131169770;
    public static final int passport_oauth_padding = 2131169771;
    public static final int passport_oauth_size = 2131169772;
    public static final int passport_tab_line_height = 2131169773;
    /**
     * The passport text sizes skip suffixes, with no h17 or h19 field, yet still take consecutive
     * values from 2131169774 to 2131169780, so a value's distance from h12 does not give its
     * suffix: h18 is 2131169779, five above h12.
     */
    public static final int passport_text_size_h12 = 2131169774;
    public static final int passport_text_size_h13 = 2131169775;
    public static final int passport_text_size_h14 = 2131169776;
    public static final int passport_text_size_h15 = 2131169777;
    public static final int passport_text_size_h16 = 2131169778;
    public static final int passport_text_size_h18 = 2131169779;
    public static final int passport_text_size_h20 = 2131169780;
    public static final int passport_web_dialog_min_width_minor = 2131169786;
    /**
     * section_height and the single_line fields run from 2131169816 to 2131169819, continuing
     * directly into the snackbar_design group at 2131169820.
     */
    public static final int section_height = 2131169816;
    public static final int section_height_with_text = 2131169817;
    public static final int single_line_height = 2131169818;
    public static final int single_line_height_meduim = 2131169819;
    /**
     * The eleven snackbar_design fields, all ending in _mt, take 2131169820 to 2131169830; they
     * are fields apart from the design_snackbar ones at 2131165552 to 2131165561 and share no
     * value with them.
     */
    public static final int snackbar_design_background_corner_radius_mt = 2131169820;
    public static final int snackbar_design_extra_spacing_horizontal_mt = 2131169821;
    public static final int snackbar_design_icon_message_margin_mt = 2131169822;
    public static final int snackbar_design_icon_minwidth_mt = 2131169823;
    public static final int snackbar_design_icon_padding_vertical_mt = 2131169824;
    public static final int snackbar_design_max_width_mt = 2131169825;
    public static final int snackbar_design_message_icon_padding_mt = 2131169826;
    public static final int snackbar_design_min_width_mt = 2131169827;
    public static final int snackbar_design_padding_horizontal_mt = 2131169828;
    public static final int snackbar_design_padding_vertical_2lines_mt = 2131169829;
    public static final int snackbar_design_padding_vertical_mt = 2131169830;
    /**
     * The subtitle values start at 2131169928, 98 above snackbar_design_padding_vertical_mt, and
     * end at 2131169931, just before tab_bar_text_size_l.
     */
    public static final int subtitle_corner_radius = 2131169928;
    public static final int subtitle_outline_width = 2131169929;
    public static final int subtitle_shadow_offset = 2131169930;
    public static final int subtitle_shadow_radius = 2131169931;
    /**
     * Both tab_bar text sizes are blank finals, so their values, 2131169932 and 2131169933 from
     * the static initializer, are not inlined into readers and are not known to the compiler when
     * it checks other classes; other code can only compare against them with if-else tests, not
     * case labels.
     */
    public static final int tab_bar_text_size_l;
    public static final int tab_bar_text_size_s;
    /**
     * table_item_padding at 2131169934 resumes the literal-initialized fields right after the two
     * tab_bar values, and the text fields continue without a gap to 2131169939.
     */
    public static final int table_item_padding = 2131169934;
    public static final int text_medium_1 = 2131169935;
    public static final int text_size_14 = 2131169936;
    public static final int text_size_15 = 2131169937;
    public static final int text_size_16 = 2131169938;
    public static final int text_size_18 = 2131169939;
    /**
     * titlebar_height at 2131169947 follows text_size_18 at 2131169939; the tooltip and upgrade
     * fields then run without a gap to 2131169956.
     */
    public static final int titlebar_height = 2131169947;
    public static final int tooltip_corner_radius = 2131169948;
    public static final int tooltip_horizontal_padding = 2131169949;
    public static final int tooltip_margin = 2131169950;
    public static final int tooltip_precise_anchor_extra_offset = 2131169951;
    public static final int tooltip_precise_anchor_threshold = 2131169952;
    public static final int tooltip_vertical_padding = 2131169953;
    public static final int tooltip_y_offset_non_touch = 2131169954;
    public static final int tooltip_y_offset_touch = 2131169955;
    public static final int upgrade_remind_content_max_height = 2131169956;
    /**
     * The yoda fields hold the highest values, 2131173009 to 2131173011, 3053 above
     * upgrade_remind_content_max_height.
     */
    public static final int yoda_slider_height = 2131173009;
    public static final int yoda_slider_length = 2131173010;
    public static final int yoda_slip_length = 2131173011;

    static {
        // Runs once, when DimenIds4 is first initialized, for example on the first read of
        // mmp_capsule_height; reads of the literal-initialized fields do not trigger it because
        // their values are already compiled into the reading class. Each blank final must be
        // assigned exactly once here or the class does not compile.
        mmp_capsule_height = 2131167137;
        tab_bar_text_size_l = 2131169932;
        tab_bar_text_size_s = 2131169933;
    }
}
