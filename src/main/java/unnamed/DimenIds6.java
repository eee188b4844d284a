/*
 * Holds a flat table of named int constants and performs no computation of its own: there are no
 * methods, no state that changes, and no order of calls to respect. Every field is a public static
 * final int set from a literal, so each is a compile-time constant that referencing classes copy
 * into their own compiled code. In the order listed each value is larger than the one before, and
 * the order is the plain string sort of the names, so no two constants share a number. The numbers
 * fall into runs: small named groups with scattered skips, then an xn run of 1367 consecutive
 * values, then a yn run that starts one past the end of xn and skips 96 numbers near its middle.
 */
package unnamed;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated, and every member is reached statically as DimenIds6.name. Because the fields are
 * compile-time constants, javac writes their numbers straight into any class that uses them. A
 * class compiled against one set of values keeps those old numbers if this table later changes and
 * that class is not recompiled, so edits here call for a rebuild of every user.
 */
public final class DimenIds6 {
    /**
     * The empty private constructor is the only constructor, which stops code outside the class
     * from creating instances. Nothing here needs an instance, since every field is static.
     */
    private DimenIds6() {
    }

    /**
     * First and smallest value in the table, 2131165352. All values here are positive and below
     * Integer.MAX_VALUE, so each fits an int without wrapping. Being a constant expression, any of
     * these names can serve as a case label in a switch. Because the values are distinct, a switch
     * that lists many of them does not fail to compile for duplicate labels.
     */
    public static final int abc_action_bar_content_inset_material = 2131165352;

    /**
     * Names sort as strings, and values follow that sort: abc_action_bar_content_inset_material
     * precedes abc_action_bar_content_inset_with_nav because 'm' sorts before 'w', and the values
     * run 2131165352 then 2131165353. A new name inserted in the middle of this order would not
     * match the surrounding numbering, so its value cannot be inferred from its neighbours' names
     * alone.
     */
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

    /**
     * Sits between abc_cascading_menus_min_smallest_width (2131165374) and
     * abc_control_corner_material (2131165376) because "conf" sorts before "cont". The capital D
     * in prefDialogWidth compares below every lowercase letter in plain char order, but the names
     * here already differ earlier, at the 'f'.
     */
    public static final int abc_config_prefDialogWidth = 2131165375;

    public static final int abc_control_corner_material = 2131165376;

    public static final int abc_control_inset_material = 2131165377;

    /**
     * Holds 2131165378. The next constant, abc_dialog_fixed_height_major, holds 2131165380, so
     * 2131165379 is the one number in the abc run that no constant here carries. Code that walks
     * the abc values by adding one each time meets a number with no name at that step.
     */
    public static final int abc_control_padding_material = 2131165378;

    /**
     * Resumes the abc run at 2131165380, two above abc_control_padding_material. From here to
     * abc_text_size_title_material_toolbar the values again climb by exactly one per constant:
     * 2131165426 - 2131165380 = 46, and there are 47 constants in that stretch.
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

    /**
     * abc_disabled_alpha_material_dark (2131165391) and the similarly named
     * disabled_alpha_material_dark (2131165567) are separate constants 176 apart. Code that
     * compares ids therefore treats them as unrelated, whatever their names suggest.
     */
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
     * Opens a block of 18 abc_text_size_* constants that run without a skip from 2131165409 to
     * 2131165426. Their order is string order too: body_1 and body_2 come before button because
     * '_' (0x5F) sorts below 'u' (0x75).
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

    /**
     * Largest abc value, 2131165426. Every abc constant therefore lies in the range 2131165352 to
     * 2131165426, a span of 75 numbers of which 74 are named here, since 2131165379 is skipped.
     */
    public static final int abc_text_size_title_material_toolbar = 2131165426;

    /**
     * Starts the compat group at 2131165497, which is 71 above the last abc value of 2131165426.
     * The 70 numbers in between have no constant here, so the compat and abc groups do not touch
     * numerically.
     */
    public static final int compat_button_inset_horizontal_material = 2131165497;

    public static final int compat_button_inset_vertical_material = 2131165498;

    public static final int compat_button_padding_horizontal_material = 2131165499;

    /**
     * compat values run 2131165497 to 2131165501 without a skip, five constants for five numbers.
     * The order is again string order: inset before padding, and horizontal before vertical.
     */
    public static final int compat_button_padding_vertical_material = 2131165500;

    public static final int compat_control_corner_material = 2131165501;

    /**
     * default_circle_indicator_radius is 2131165504, while compat_control_corner_material ends at
     * 2131165501. That leaves 2131165502 and 2131165503 with no constant here.
     */
    public static final int default_circle_indicator_radius = 2131165504;

    /**
     * Pairs with default_circle_indicator_radius. The two circle values, 2131165504 and
     * 2131165505, are adjacent.
     */
    public static final int default_circle_indicator_stroke_width = 2131165505;

    /**
     * Jumps from 2131165505 to 2131165508, so 2131165506 and 2131165507 have no name here. The
     * four default_line_indicator_* constants that follow are consecutive, running 2131165508 to
     * 2131165511.
     */
    public static final int default_line_indicator_gap_width = 2131165508;

    public static final int default_line_indicator_line_width = 2131165509;

    public static final int default_line_indicator_radius = 2131165510;

    public static final int default_line_indicator_stroke_width = 2131165511;

    /**
     * Jumps from 2131165511 to 2131165515, leaving three numbers, 2131165512 to 2131165514,
     * without a constant. The eight default_title_indicator_* values then run to 2131165522 with
     * no further skip.
     */
    public static final int default_title_indicator_clip_padding = 2131165515;

    public static final int default_title_indicator_footer_indicator_height = 2131165516;

    public static final int default_title_indicator_footer_indicator_underline_padding = 2131165517;

    public static final int default_title_indicator_footer_line_height = 2131165518;

    public static final int default_title_indicator_footer_padding = 2131165519;

    public static final int default_title_indicator_text_size = 2131165520;

    public static final int default_title_indicator_title_padding = 2131165521;

    public static final int default_title_indicator_top_padding = 2131165522;

    /**
     * disabled_alpha_material_dark is 2131165567, 45 above default_title_indicator_top_padding
     * (2131165522). It shares no value with abc_disabled_alpha_material_dark (2131165391), so a
     * lookup keyed by one id never returns the entry stored under the other.
     */
    public static final int disabled_alpha_material_dark = 2131165567;

    public static final int disabled_alpha_material_light = 2131165568;

    /**
     * fastscroll_default_thickness is 2131167074. That is 1506 above disabled_alpha_material_light
     * (2131165568), the widest jump between neighbours outside the xn and yn runs. The three
     * fastscroll values, 2131167074 to 2131167076, are consecutive.
     */
    public static final int fastscroll_default_thickness = 2131167074;

    public static final int fastscroll_margin = 2131167075;

    public static final int fastscroll_minimum_range = 2131167076;

    /**
     * highlight values start at 2131167088, twelve above fastscroll_minimum_range (2131167076).
     * The three highlight constants and the four hint constants after them then form one unbroken
     * stretch, 2131167088 to 2131167094.
     */
    public static final int highlight_alpha_material_colored = 2131167088;

    public static final int highlight_alpha_material_dark = 2131167089;

    public static final int highlight_alpha_material_light = 2131167090;

    /**
     * Carries on directly from highlight_alpha_material_light (2131167090) at 2131167091. No
     * number is skipped between the highlight and hint groups, even though their names differ in
     * prefix.
     */
    public static final int hint_alpha_material_dark = 2131167091;

    public static final int hint_alpha_material_light = 2131167092;

    public static final int hint_pressed_alpha_material_dark = 2131167093;

    public static final int hint_pressed_alpha_material_light = 2131167094;

    /**
     * item_touch_helper values begin at 2131167098, four above hint_pressed_alpha_material_light
     * (2131167094), so 2131167095 to 2131167097 have no name here. The three item_touch_helper
     * constants run to 2131167100.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131167098;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131167099;

    public static final int item_touch_helper_swipe_escape_velocity = 2131167100;

    /**
     * notification_action_icon_size is 2131169736, which is 2636 above
     * item_touch_helper_swipe_escape_velocity (2131167100). From here the fifteen notification
     * constants are consecutive up to notification_top_pad_large_text at 2131169750.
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

    /**
     * Last notification value, 2131169750. The notification group spans 2131169750 - 2131169736 +
     * 1 = 15 numbers, exactly the count of its constants.
     */
    public static final int notification_top_pad_large_text = 2131169750;

    /**
     * tooltip values start at 2131169948, 198 past the notification group's end. The eight tooltip
     * constants are consecutive up to 2131169955.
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
     * Starts the xn run at 2131170105, 150 above tooltip_y_offset_touch (2131169955). Inside this
     * run every value equals 2131170105 plus the name's position in plain string sort, counting
     * from zero. For example, xn0 is at position 0, and xn1000 is at position 4 after xn0, xn1 and
     * xn10, giving 2131170109.
     */
    public static final int xn0 = 2131170105;

    /**
     * Position 1 in the xn string sort, so 2131170105 + 1 = 2131170106. The names compare as text,
     * not as numbers, so xn1 is followed by xn10 and not by xn2.
     */
    public static final int xn1 = 2131170106;

    /**
     * xn10 sits at position 2, 2131170107, right after xn1, because "xn10" starts with "xn1" and
     * is longer. Code that wants the xn values in numeric-suffix order cannot step by one from
     * xn1. It must go by name.
     */
    public static final int xn10 = 2131170107;

    /**
     * xn100 is position 3, 2131170108. Each added trailing zero sorts straight after the shorter
     * prefix, so xn1, xn10, xn100 and xn1000 take four consecutive values.
     */
    public static final int xn100 = 2131170108;

    /**
     * xn1000 at 2131170109 opens the ten names xn1000 to xn1009, which run to 2131170118. Only
     * after them does xn101 appear, at 2131170119.
     */
    public static final int xn1000 = 2131170109;

    public static final int xn1001 = 2131170110;

    public static final int xn1002 = 2131170111;

    public static final int xn1003 = 2131170112;

    public static final int xn1004 = 2131170113;

    public static final int xn1005 = 2131170114;

    public static final int xn1006 = 2131170115;

    public static final int xn1007 = 2131170116;

    public static final int xn1008 = 2131170117;

    public static final int xn1009 = 2131170118;

    /**
     * xn101 is at position 14: xn0, xn1, xn10, xn100, then the ten xn100d names, then itself. That
     * gives 2131170105 + 14 = 2131170119, one above xn1009.
     */
    public static final int xn101 = 2131170119;

    public static final int xn1010 = 2131170120;

    public static final int xn1011 = 2131170121;

    public static final int xn1012 = 2131170122;

    public static final int xn1013 = 2131170123;

    public static final int xn1014 = 2131170124;

    public static final int xn1015 = 2131170125;

    public static final int xn1016 = 2131170126;

    public static final int xn1017 = 2131170127;

    public static final int xn1018 = 2131170128;

    public static final int xn1019 = 2131170129;

    public static final int xn102 = 2131170130;

    public static final int xn1020 = 2131170131;

    public static final int xn1021 = 2131170132;

    public static final int xn1022 = 2131170133;

    public static final int xn1023 = 2131170134;

    public static final int xn1024 = 2131170135;

    public static final int xn1025 = 2131170136;

    public static final int xn1026 = 2131170137;

    public static final int xn1027 = 2131170138;

    public static final int xn1028 = 2131170139;

    public static final int xn1029 = 2131170140;

    public static final int xn103 = 2131170141;

    public static final int xn1030 = 2131170142;

    public static final int xn1031 = 2131170143;

    public static final int xn1032 = 2131170144;

    public static final int xn1033 = 2131170145;

    public static final int xn1034 = 2131170146;

    public static final int xn1035 = 2131170147;

    public static final int xn1036 = 2131170148;

    public static final int xn1037 = 2131170149;

    public static final int xn1038 = 2131170150;

    public static final int xn1039 = 2131170151;

    public static final int xn104 = 2131170152;

    public static final int xn1040 = 2131170153;

    public static final int xn1041 = 2131170154;

    public static final int xn1042 = 2131170155;

    public static final int xn1043 = 2131170156;

    public static final int xn1044 = 2131170157;

    public static final int xn1045 = 2131170158;

    public static final int xn1046 = 2131170159;

    public static final int xn1047 = 2131170160;

    public static final int xn1048 = 2131170161;

    public static final int xn1049 = 2131170162;

    public static final int xn105 = 2131170163;

    public static final int xn1050 = 2131170164;

    public static final int xn1051 = 2131170165;

    public static final int xn1052 = 2131170166;

    public static final int xn1053 = 2131170167;

    public static final int xn1054 = 2131170168;

    public static final int xn1055 = 2131170169;

    public static final int xn1056 = 2131170170;

    public static final int xn1057 = 2131170171;

    public static final int xn1058 = 2131170172;

    public static final int xn1059 = 2131170173;

    public static final int xn106 = 2131170174;

    public static final int xn1060 = 2131170175;

    public static final int xn1061 = 2131170176;

    public static final int xn1062 = 2131170177;

    public static final int xn1063 = 2131170178;

    public static final int xn1064 = 2131170179;

    public static final int xn1065 = 2131170180;

    public static final int xn1066 = 2131170181;

    public static final int xn1067 = 2131170182;

    public static final int xn1068 = 2131170183;

    public static final int xn1069 = 2131170184;

    public static final int xn107 = 2131170185;

    public static final int xn1070 = 2131170186;

    public static final int xn1071 = 2131170187;

    public static final int xn1072 = 2131170188;

    public static final int xn1073 = 2131170189;

    public static final int xn1074 = 2131170190;

    public static final int xn1075 = 2131170191;

    public static final int xn1076 = 2131170192;

    public static final int xn1077 = 2131170193;

    public static final int xn1078 = 2131170194;

    public static final int xn1079 = 2131170195;

    public static final int xn108 = 2131170196;

    public static final int xn1080 = 2131170197;

    public static final int xn1081 = 2131170198;

    public static final int xn1082 = 2131170199;

    public static final int xn1083 = 2131170200;

    public static final int xn1084 = 2131170201;

    public static final int xn1085 = 2131170202;

    public static final int xn1086 = 2131170203;

    public static final int xn1087 = 2131170204;

    public static final int xn1088 = 2131170205;

    public static final int xn1089 = 2131170206;

    public static final int xn109 = 2131170207;

    public static final int xn1090 = 2131170208;

    public static final int xn1091 = 2131170209;

    public static final int xn1092 = 2131170210;

    public static final int xn1093 = 2131170211;

    public static final int xn1094 = 2131170212;

    public static final int xn1095 = 2131170213;

    public static final int xn1096 = 2131170214;

    public static final int xn1097 = 2131170215;

    public static final int xn1098 = 2131170216;

    public static final int xn1099 = 2131170217;

    /**
     * xn11 is 2131170218. It sits at position 113 because xn0 and xn1 come first, followed by 111
     * names that start with "xn10": xn10 itself, the ten xn10d and the hundred xn10dd. That gives
     * 2131170105 + 113 = 2131170218.
     */
    public static final int xn11 = 2131170218;

    public static final int xn110 = 2131170219;

    public static final int xn1100 = 2131170220;

    public static final int xn1101 = 2131170221;

    public static final int xn1102 = 2131170222;

    public static final int xn1103 = 2131170223;

    public static final int xn1104 = 2131170224;

    public static final int xn1105 = 2131170225;

    public static final int xn1106 = 2131170226;

    public static final int xn1107 = 2131170227;

    public static final int xn1108 = 2131170228;

    public static final int xn1109 = 2131170229;

    public static final int xn111 = 2131170230;

    public static final int xn1110 = 2131170231;

    public static final int xn1111 = 2131170232;

    public static final int xn1112 = 2131170233;

    public static final int xn1113 = 2131170234;

    public static final int xn1114 = 2131170235;

    public static final int xn1115 = 2131170236;

    public static final int xn1116 = 2131170237;

    public static final int xn1117 = 2131170238;

    public static final int xn1118 = 2131170239;

    public static final int xn1119 = 2131170240;

    public static final int xn112 = 2131170241;

    public static final int xn1120 = 2131170242;

    public static final int xn1121 = 2131170243;

    public static final int xn1122 = 2131170244;

    public static final int xn1123 = 2131170245;

    public static final int xn1124 = 2131170246;

    public static final int xn1125 = 2131170247;

    public static final int xn1126 = 2131170248;

    public static final int xn1127 = 2131170249;

    public static final int xn1128 = 2131170250;

    public static final int xn1129 = 2131170251;

    public static final int xn113 = 2131170252;

    public static final int xn1130 = 2131170253;

    public static final int xn1131 = 2131170254;

    public static final int xn1132 = 2131170255;

    public static final int xn1133 = 2131170256;

    public static final int xn1134 = 2131170257;

    public static final int xn1135 = 2131170258;

    public static final int xn1136 = 2131170259;

    public static final int xn1137 = 2131170260;

    public static final int xn1138 = 2131170261;

    public static final int xn1139 = 2131170262;

    public static final int xn114 = 2131170263;

    public static final int xn1140 = 2131170264;

    public static final int xn1141 = 2131170265;

    public static final int xn1142 = 2131170266;

    public static final int xn1143 = 2131170267;

    public static final int xn1144 = 2131170268;

    public static final int xn1145 = 2131170269;

    public static final int xn1146 = 2131170270;

    public static final int xn1147 = 2131170271;

    public static final int xn1148 = 2131170272;

    public static final int xn1149 = 2131170273;

    public static final int xn115 = 2131170274;

    public static final int xn1150 = 2131170275;

    public static final int xn1151 = 2131170276;

    public static final int xn1152 = 2131170277;

    public static final int xn1153 = 2131170278;

    public static final int xn1154 = 2131170279;

    public static final int xn1155 = 2131170280;

    public static final int xn1156 = 2131170281;

    public static final int xn1157 = 2131170282;

    public static final int xn1158 = 2131170283;

    public static final int xn1159 = 2131170284;

    public static final int xn116 = 2131170285;

    public static final int xn1160 = 2131170286;

    public static final int xn1161 = 2131170287;

    public static final int xn1162 = 2131170288;

    public static final int xn1163 = 2131170289;

    public static final int xn1164 = 2131170290;

    public static final int xn1165 = 2131170291;

    public static final int xn1166 = 2131170292;

    public static final int xn1167 = 2131170293;

    public static final int xn1168 = 2131170294;

    public static final int xn1169 = 2131170295;

    public static final int xn117 = 2131170296;

    public static final int xn1170 = 2131170297;

    public static final int xn1171 = 2131170298;

    public static final int xn1172 = 2131170299;

    public static final int xn1173 = 2131170300;

    public static final int xn1174 = 2131170301;

    public static final int xn1175 = 2131170302;

    public static final int xn1176 = 2131170303;

    public static final int xn1177 = 2131170304;

    public static final int xn1178 = 2131170305;

    public static final int xn1179 = 2131170306;

    public static final int xn118 = 2131170307;

    public static final int xn1180 = 2131170308;

    public static final int xn1181 = 2131170309;

    public static final int xn1182 = 2131170310;

    public static final int xn1183 = 2131170311;

    public static final int xn1184 = 2131170312;

    public static final int xn1185 = 2131170313;

    public static final int xn1186 = 2131170314;

    public static final int xn1187 = 2131170315;

    public static final int xn1188 = 2131170316;

    public static final int xn1189 = 2131170317;

    public static final int xn119 = 2131170318;

    public static final int xn1190 = 2131170319;

    public static final int xn1191 = 2131170320;

    public static final int xn1192 = 2131170321;

    public static final int xn1193 = 2131170322;

    public static final int xn1194 = 2131170323;

    public static final int xn1195 = 2131170324;

    public static final int xn1196 = 2131170325;

    public static final int xn1197 = 2131170326;

    public static final int xn1198 = 2131170327;

    public static final int xn1199 = 2131170328;

    /**
     * xn12 is 2131170329, exactly 111 above xn11 (2131170218). Between them come xn11 itself,
     * xn110 to xn119 and xn1100 to xn1199, which is 1 + 10 + 100 = 111 names.
     */
    public static final int xn12 = 2131170329;

    public static final int xn120 = 2131170330;

    public static final int xn1200 = 2131170331;

    public static final int xn1201 = 2131170332;

    public static final int xn1202 = 2131170333;

    public static final int xn1203 = 2131170334;

    public static final int xn1204 = 2131170335;

    public static final int xn1205 = 2131170336;

    public static final int xn1206 = 2131170337;

    public static final int xn1207 = 2131170338;

    public static final int xn1208 = 2131170339;

    public static final int xn1209 = 2131170340;

    public static final int xn121 = 2131170341;

    public static final int xn1210 = 2131170342;

    public static final int xn1211 = 2131170343;

    public static final int xn1212 = 2131170344;

    public static final int xn1213 = 2131170345;

    public static final int xn1214 = 2131170346;

    public static final int xn1215 = 2131170347;

    public static final int xn1216 = 2131170348;

    public static final int xn1217 = 2131170349;

    public static final int xn1218 = 2131170350;

    public static final int xn1219 = 2131170351;

    public static final int xn122 = 2131170352;

    public static final int xn1220 = 2131170353;

    public static final int xn1221 = 2131170354;

    public static final int xn1222 = 2131170355;

    public static final int xn1223 = 2131170356;

    public static final int xn1224 = 2131170357;

    public static final int xn1225 = 2131170358;

    public static final int xn1226 = 2131170359;

    public static final int xn1227 = 2131170360;

    public static final int xn1228 = 2131170361;

    public static final int xn1229 = 2131170362;

    public static final int xn123 = 2131170363;

    public static final int xn1230 = 2131170364;

    public static final int xn1231 = 2131170365;

    public static final int xn1232 = 2131170366;

    public static final int xn1233 = 2131170367;

    public static final int xn1234 = 2131170368;

    public static final int xn1235 = 2131170369;

    public static final int xn1236 = 2131170370;

    public static final int xn1237 = 2131170371;

    public static final int xn1238 = 2131170372;

    public static final int xn1239 = 2131170373;

    public static final int xn124 = 2131170374;

    public static final int xn1240 = 2131170375;

    public static final int xn1241 = 2131170376;

    public static final int xn1242 = 2131170377;

    public static final int xn1243 = 2131170378;

    public static final int xn1244 = 2131170379;

    public static final int xn1245 = 2131170380;

    public static final int xn1246 = 2131170381;

    public static final int xn1247 = 2131170382;

    public static final int xn1248 = 2131170383;

    public static final int xn1249 = 2131170384;

    public static final int xn125 = 2131170385;

    public static final int xn1250 = 2131170386;

    public static final int xn1251 = 2131170387;

    public static final int xn1252 = 2131170388;

    public static final int xn1253 = 2131170389;

    public static final int xn1254 = 2131170390;

    public static final int xn1255 = 2131170391;

    public static final int xn1256 = 2131170392;

    public static final int xn1257 = 2131170393;

    public static final int xn1258 = 2131170394;

    public static final int xn1259 = 2131170395;

    public static final int xn126 = 2131170396;

    public static final int xn1260 = 2131170397;

    public static final int xn1261 = 2131170398;

    public static final int xn1262 = 2131170399;

    public static final int xn1263 = 2131170400;

    public static final int xn1264 = 2131170401;

    public static final int xn1265 = 2131170402;

    public static final int xn1266 = 2131170403;

    public static final int xn1267 = 2131170404;

    public static final int xn1268 = 2131170405;

    public static final int xn1269 = 2131170406;

    public static final int xn127 = 2131170407;

    public static final int xn1270 = 2131170408;

    public static final int xn1271 = 2131170409;

    public static final int xn1272 = 2131170410;

    public static final int xn1273 = 2131170411;

    public static final int xn1274 = 2131170412;

    public static final int xn1275 = 2131170413;

    public static final int xn1276 = 2131170414;

    public static final int xn1277 = 2131170415;

    public static final int xn1278 = 2131170416;

    public static final int xn1279 = 2131170417;

    public static final int xn128 = 2131170418;

    public static final int xn1280 = 2131170419;

    public static final int xn1281 = 2131170420;

    public static final int xn1282 = 2131170421;

    public static final int xn1283 = 2131170422;

    public static final int xn1284 = 2131170423;

    public static final int xn1285 = 2131170424;

    public static final int xn1286 = 2131170425;

    public static final int xn1287 = 2131170426;

    public static final int xn1288 = 2131170427;

    public static final int xn1289 = 2131170428;

    public static final int xn129 = 2131170429;

    public static final int xn1290 = 2131170430;

    public static final int xn1291 = 2131170431;

    public static final int xn1292 = 2131170432;

    public static final int xn1293 = 2131170433;

    public static final int xn1294 = 2131170434;

    public static final int xn1295 = 2131170435;

    public static final int xn1296 = 2131170436;

    public static final int xn1297 = 2131170437;

    public static final int xn1298 = 2131170438;

    public static final int xn1299 = 2131170439;

    /**
     * xn13 is 2131170440, again 111 above xn12, because the xn12 family also holds one two-digit,
     * ten three-digit and a hundred four-digit names.
     */
    public static final int xn13 = 2131170440;

    public static final int xn130 = 2131170441;

    public static final int xn1300 = 2131170442;

    public static final int xn1301 = 2131170443;

    public static final int xn1302 = 2131170444;

    public static final int xn1303 = 2131170445;

    public static final int xn1304 = 2131170446;

    public static final int xn1305 = 2131170447;

    public static final int xn1306 = 2131170448;

    public static final int xn1307 = 2131170449;

    public static final int xn1308 = 2131170450;

    public static final int xn1309 = 2131170451;

    public static final int xn131 = 2131170452;

    public static final int xn1310 = 2131170453;

    public static final int xn1311 = 2131170454;

    public static final int xn1312 = 2131170455;

    public static final int xn1313 = 2131170456;

    public static final int xn1314 = 2131170457;

    public static final int xn1315 = 2131170458;

    public static final int xn1316 = 2131170459;

    public static final int xn1317 = 2131170460;

    public static final int xn1318 = 2131170461;

    public static final int xn1319 = 2131170462;

    public static final int xn132 = 2131170463;

    public static final int xn1320 = 2131170464;

    public static final int xn1321 = 2131170465;

    public static final int xn1322 = 2131170466;

    public static final int xn1323 = 2131170467;

    public static final int xn1324 = 2131170468;

    public static final int xn1325 = 2131170469;

    public static final int xn1326 = 2131170470;

    public static final int xn1327 = 2131170471;

    public static final int xn1328 = 2131170472;

    public static final int xn1329 = 2131170473;

    public static final int xn133 = 2131170474;

    public static final int xn1330 = 2131170475;

    public static final int xn1331 = 2131170476;

    public static final int xn1332 = 2131170477;

    public static final int xn1333 = 2131170478;

    public static final int xn1334 = 2131170479;

    public static final int xn1335 = 2131170480;

    public static final int xn1336 = 2131170481;

    public static final int xn1337 = 2131170482;

    public static final int xn1338 = 2131170483;

    public static final int xn1339 = 2131170484;

    public static final int xn134 = 2131170485;

    public static final int xn1340 = 2131170486;

    public static final int xn1341 = 2131170487;

    public static final int xn1342 = 2131170488;

    public static final int xn1343 = 2131170489;

    public static final int xn1344 = 2131170490;

    public static final int xn1345 = 2131170491;

    public static final int xn1346 = 2131170492;

    public static final int xn1347 = 2131170493;

    public static final int xn1348 = 2131170494;

    public static final int xn1349 = 2131170495;

    public static final int xn135 = 2131170496;

    public static final int xn1350 = 2131170497;

    public static final int xn1351 = 2131170498;

    public static final int xn1352 = 2131170499;

    public static final int xn1353 = 2131170500;

    public static final int xn1354 = 2131170501;

    public static final int xn1355 = 2131170502;

    public static final int xn1356 = 2131170503;

    public static final int xn1357 = 2131170504;

    public static final int xn1358 = 2131170505;

    public static final int xn1359 = 2131170506;

    /**
     * xn136 is 2131170507. It is followed only by xn1360 to xn1366, at 2131170508 to 2131170514,
     * because no xn name here goes above 1366.
     */
    public static final int xn136 = 2131170507;

    public static final int xn1360 = 2131170508;

    public static final int xn1361 = 2131170509;

    public static final int xn1362 = 2131170510;

    public static final int xn1363 = 2131170511;

    public static final int xn1364 = 2131170512;

    public static final int xn1365 = 2131170513;

    /**
     * xn1366 is 2131170514, the largest four-digit xn name. After it the string sort returns to
     * three digits, so xn137 follows at 2131170515.
     */
    public static final int xn1366 = 2131170514;

    /**
     * xn137 follows xn1366 directly at 2131170515. Since no xn1370 to xn1379 names exist, xn137,
     * xn138 and xn139 take three consecutive values, 2131170515 to 2131170517.
     */
    public static final int xn137 = 2131170515;

    public static final int xn138 = 2131170516;

    public static final int xn139 = 2131170517;

    /**
     * xn14 is 2131170518, only three above xn137, because the families under xn137, xn138 and
     * xn139 hold no four-digit names. From xn14 on, each two-digit name is followed by just ten
     * three-digit names.
     */
    public static final int xn14 = 2131170518;

    public static final int xn140 = 2131170519;

    public static final int xn141 = 2131170520;

    public static final int xn142 = 2131170521;

    public static final int xn143 = 2131170522;

    public static final int xn144 = 2131170523;

    public static final int xn145 = 2131170524;

    public static final int xn146 = 2131170525;

    public static final int xn147 = 2131170526;

    public static final int xn148 = 2131170527;

    public static final int xn149 = 2131170528;

    /**
     * xn15 is 2131170529, eleven above xn14 (2131170518). The step is xn14 itself plus xn140 to
     * xn149, which is 1 + 10 = 11, and it holds for every later two-digit xn name.
     */
    public static final int xn15 = 2131170529;

    public static final int xn150 = 2131170530;

    public static final int xn151 = 2131170531;

    public static final int xn152 = 2131170532;

    public static final int xn153 = 2131170533;

    public static final int xn154 = 2131170534;

    public static final int xn155 = 2131170535;

    public static final int xn156 = 2131170536;

    public static final int xn157 = 2131170537;

    public static final int xn158 = 2131170538;

    public static final int xn159 = 2131170539;

    public static final int xn16 = 2131170540;

    public static final int xn160 = 2131170541;

    public static final int xn161 = 2131170542;

    public static final int xn162 = 2131170543;

    public static final int xn163 = 2131170544;

    public static final int xn164 = 2131170545;

    public static final int xn165 = 2131170546;

    public static final int xn166 = 2131170547;

    public static final int xn167 = 2131170548;

    public static final int xn168 = 2131170549;

    public static final int xn169 = 2131170550;

    public static final int xn17 = 2131170551;

    public static final int xn170 = 2131170552;

    public static final int xn171 = 2131170553;

    public static final int xn172 = 2131170554;

    public static final int xn173 = 2131170555;

    public static final int xn174 = 2131170556;

    public static final int xn175 = 2131170557;

    public static final int xn176 = 2131170558;

    public static final int xn177 = 2131170559;

    public static final int xn178 = 2131170560;

    public static final int xn179 = 2131170561;

    public static final int xn18 = 2131170562;

    public static final int xn180 = 2131170563;

    public static final int xn181 = 2131170564;

    public static final int xn182 = 2131170565;

    public static final int xn183 = 2131170566;

    public static final int xn184 = 2131170567;

    public static final int xn185 = 2131170568;

    public static final int xn186 = 2131170569;

    public static final int xn187 = 2131170570;

    public static final int xn188 = 2131170571;

    public static final int xn189 = 2131170572;

    public static final int xn19 = 2131170573;

    public static final int xn190 = 2131170574;

    public static final int xn191 = 2131170575;

    public static final int xn192 = 2131170576;

    public static final int xn193 = 2131170577;

    public static final int xn194 = 2131170578;

    public static final int xn195 = 2131170579;

    public static final int xn196 = 2131170580;

    public static final int xn197 = 2131170581;

    public static final int xn198 = 2131170582;

    public static final int xn199 = 2131170583;

    /**
     * xn2 is at position 479: xn0, then 478 names that start with "xn1" (1 + 10 + 100 + 367, the
     * last being xn1000 to xn1366). That gives 2131170105 + 479 = 2131170584.
     */
    public static final int xn2 = 2131170584;

    public static final int xn20 = 2131170585;

    public static final int xn200 = 2131170586;

    public static final int xn201 = 2131170587;

    public static final int xn202 = 2131170588;

    public static final int xn203 = 2131170589;

    public static final int xn204 = 2131170590;

    public static final int xn205 = 2131170591;

    public static final int xn206 = 2131170592;

    public static final int xn207 = 2131170593;

    public static final int xn208 = 2131170594;

    public static final int xn209 = 2131170595;

    public static final int xn21 = 2131170596;

    public static final int xn210 = 2131170597;

    public static final int xn211 = 2131170598;

    public static final int xn212 = 2131170599;

    public static final int xn213 = 2131170600;

    public static final int xn214 = 2131170601;

    public static final int xn215 = 2131170602;

    public static final int xn216 = 2131170603;

    public static final int xn217 = 2131170604;

    public static final int xn218 = 2131170605;

    public static final int xn219 = 2131170606;

    public static final int xn22 = 2131170607;

    public static final int xn220 = 2131170608;

    public static final int xn221 = 2131170609;

    public static final int xn222 = 2131170610;

    public static final int xn223 = 2131170611;

    public static final int xn224 = 2131170612;

    public static final int xn225 = 2131170613;

    public static final int xn226 = 2131170614;

    public static final int xn227 = 2131170615;

    public static final int xn228 = 2131170616;

    public static final int xn229 = 2131170617;

    public static final int xn23 = 2131170618;

    public static final int xn230 = 2131170619;

    public static final int xn231 = 2131170620;

    public static final int xn232 = 2131170621;

    public static final int xn233 = 2131170622;

    public static final int xn234 = 2131170623;

    public static final int xn235 = 2131170624;

    public static final int xn236 = 2131170625;

    public static final int xn237 = 2131170626;

    public static final int xn238 = 2131170627;

    public static final int xn239 = 2131170628;

    public static final int xn24 = 2131170629;

    public static final int xn240 = 2131170630;

    public static final int xn241 = 2131170631;

    public static final int xn242 = 2131170632;

    public static final int xn243 = 2131170633;

    public static final int xn244 = 2131170634;

    public static final int xn245 = 2131170635;

    public static final int xn246 = 2131170636;

    public static final int xn247 = 2131170637;

    public static final int xn248 = 2131170638;

    public static final int xn249 = 2131170639;

    public static final int xn25 = 2131170640;

    public static final int xn250 = 2131170641;

    public static final int xn251 = 2131170642;

    public static final int xn252 = 2131170643;

    public static final int xn253 = 2131170644;

    public static final int xn254 = 2131170645;

    public static final int xn255 = 2131170646;

    public static final int xn256 = 2131170647;

    public static final int xn257 = 2131170648;

    public static final int xn258 = 2131170649;

    public static final int xn259 = 2131170650;

    public static final int xn26 = 2131170651;

    public static final int xn260 = 2131170652;

    public static final int xn261 = 2131170653;

    public static final int xn262 = 2131170654;

    public static final int xn263 = 2131170655;

    public static final int xn264 = 2131170656;

    public static final int xn265 = 2131170657;

    public static final int xn266 = 2131170658;

    public static final int xn267 = 2131170659;

    public static final int xn268 = 2131170660;

    public static final int xn269 = 2131170661;

    public static final int xn27 = 2131170662;

    public static final int xn270 = 2131170663;

    public static final int xn271 = 2131170664;

    public static final int xn272 = 2131170665;

    public static final int xn273 = 2131170666;

    public static final int xn274 = 2131170667;

    public static final int xn275 = 2131170668;

    public static final int xn276 = 2131170669;

    public static final int xn277 = 2131170670;

    public static final int xn278 = 2131170671;

    public static final int xn279 = 2131170672;

    public static final int xn28 = 2131170673;

    public static final int xn280 = 2131170674;

    public static final int xn281 = 2131170675;

    public static final int xn282 = 2131170676;

    public static final int xn283 = 2131170677;

    public static final int xn284 = 2131170678;

    public static final int xn285 = 2131170679;

    public static final int xn286 = 2131170680;

    public static final int xn287 = 2131170681;

    public static final int xn288 = 2131170682;

    public static final int xn289 = 2131170683;

    public static final int xn29 = 2131170684;

    public static final int xn290 = 2131170685;

    public static final int xn291 = 2131170686;

    public static final int xn292 = 2131170687;

    public static final int xn293 = 2131170688;

    public static final int xn294 = 2131170689;

    public static final int xn295 = 2131170690;

    public static final int xn296 = 2131170691;

    public static final int xn297 = 2131170692;

    public static final int xn298 = 2131170693;

    public static final int xn299 = 2131170694;

    /**
     * xn3 is 2131170695, 111 above xn2 (2131170584). The xn2 family is xn2, xn20 to xn29 and xn200
     * to xn299, which is 1 + 10 + 100 names.
     */
    public static final int xn3 = 2131170695;

    public static final int xn30 = 2131170696;

    public static final int xn300 = 2131170697;

    public static final int xn301 = 2131170698;

    public static final int xn302 = 2131170699;

    public static final int xn303 = 2131170700;

    public static final int xn304 = 2131170701;

    public static final int xn305 = 2131170702;

    public static final int xn306 = 2131170703;

    public static final int xn307 = 2131170704;

    public static final int xn308 = 2131170705;

    public static final int xn309 = 2131170706;

    public static final int xn31 = 2131170707;

    public static final int xn310 = 2131170708;

    public static final int xn311 = 2131170709;

    public static final int xn312 = 2131170710;

    public static final int xn313 = 2131170711;

    public static final int xn314 = 2131170712;

    public static final int xn315 = 2131170713;

    public static final int xn316 = 2131170714;

    public static final int xn317 = 2131170715;

    public static final int xn318 = 2131170716;

    public static final int xn319 = 2131170717;

    public static final int xn32 = 2131170718;

    public static final int xn320 = 2131170719;

    public static final int xn321 = 2131170720;

    public static final int xn322 = 2131170721;

    public static final int xn323 = 2131170722;

    public static final int xn324 = 2131170723;

    public static final int xn325 = 2131170724;

    public static final int xn326 = 2131170725;

    public static final int xn327 = 2131170726;

    public static final int xn328 = 2131170727;

    public static final int xn329 = 2131170728;

    public static final int xn33 = 2131170729;

    public static final int xn330 = 2131170730;

    public static final int xn331 = 2131170731;

    public static final int xn332 = 2131170732;

    public static final int xn333 = 2131170733;

    public static final int xn334 = 2131170734;

    public static final int xn335 = 2131170735;

    public static final int xn336 = 2131170736;

    public static final int xn337 = 2131170737;

    public static final int xn338 = 2131170738;

    public static final int xn339 = 2131170739;

    public static final int xn34 = 2131170740;

    public static final int xn340 = 2131170741;

    public static final int xn341 = 2131170742;

    public static final int xn342 = 2131170743;

    public static final int xn343 = 2131170744;

    public static final int xn344 = 2131170745;

    public static final int xn345 = 2131170746;

    public static final int xn346 = 2131170747;

    public static final int xn347 = 2131170748;

    public static final int xn348 = 2131170749;

    public static final int xn349 = 2131170750;

    public static final int xn35 = 2131170751;

    public static final int xn350 = 2131170752;

    public static final int xn351 = 2131170753;

    public static final int xn352 = 2131170754;

    public static final int xn353 = 2131170755;

    public static final int xn354 = 2131170756;

    public static final int xn355 = 2131170757;

    public static final int xn356 = 2131170758;

    public static final int xn357 = 2131170759;

    public static final int xn358 = 2131170760;

    public static final int xn359 = 2131170761;

    public static final int xn36 = 2131170762;

    public static final int xn360 = 2131170763;

    public static final int xn361 = 2131170764;

    public static final int xn362 = 2131170765;

    public static final int xn363 = 2131170766;

    public static final int xn364 = 2131170767;

    public static final int xn365 = 2131170768;

    public static final int xn366 = 2131170769;

    public static final int xn367 = 2131170770;

    public static final int xn368 = 2131170771;

    public static final int xn369 = 2131170772;

    public static final int xn37 = 2131170773;

    public static final int xn370 = 2131170774;

    public static final int xn371 = 2131170775;

    public static final int xn372 = 2131170776;

    public static final int xn373 = 2131170777;

    public static final int xn374 = 2131170778;

    public static final int xn375 = 2131170779;

    public static final int xn376 = 2131170780;

    public static final int xn377 = 2131170781;

    public static final int xn378 = 2131170782;

    public static final int xn379 = 2131170783;

    public static final int xn38 = 2131170784;

    public static final int xn380 = 2131170785;

    public static final int xn381 = 2131170786;

    public static final int xn382 = 2131170787;

    public static final int xn383 = 2131170788;

    public static final int xn384 = 2131170789;

    public static final int xn385 = 2131170790;

    public static final int xn386 = 2131170791;

    public static final int xn387 = 2131170792;

    public static final int xn388 = 2131170793;

    public static final int xn389 = 2131170794;

    public static final int xn39 = 2131170795;

    public static final int xn390 = 2131170796;

    public static final int xn391 = 2131170797;

    public static final int xn392 = 2131170798;

    public static final int xn393 = 2131170799;

    public static final int xn394 = 2131170800;

    public static final int xn395 = 2131170801;

    public static final int xn396 = 2131170802;

    public static final int xn397 = 2131170803;

    public static final int xn398 = 2131170804;

    public static final int xn399 = 2131170805;

    /**
     * xn4 is 2131170806, again xn3 + 111. The same step of 111 carries through xn5 (2131170917),
     * xn6 (2131171028), xn7 (2131171139), xn8 (2131171250) and xn9 (2131171361).
     */
    public static final int xn4 = 2131170806;

    public static final int xn40 = 2131170807;

    public static final int xn400 = 2131170808;

    public static final int xn401 = 2131170809;

    public static final int xn402 = 2131170810;

    public static final int xn403 = 2131170811;

    public static final int xn404 = 2131170812;

    public static final int xn405 = 2131170813;

    public static final int xn406 = 2131170814;

    public static final int xn407 = 2131170815;

    public static final int xn408 = 2131170816;

    public static final int xn409 = 2131170817;

    public static final int xn41 = 2131170818;

    public static final int xn410 = 2131170819;

    public static final int xn411 = 2131170820;

    public static final int xn412 = 2131170821;

    public static final int xn413 = 2131170822;

    public static final int xn414 = 2131170823;

    public static final int xn415 = 2131170824;

    public static final int xn416 = 2131170825;

    public static final int xn417 = 2131170826;

    public static final int xn418 = 2131170827;

    public static final int xn419 = 2131170828;

    public static final int xn42 = 2131170829;

    public static final int xn420 = 2131170830;

    public static final int xn421 = 2131170831;

    public static final int xn422 = 2131170832;

    public static final int xn423 = 2131170833;

    public static final int xn424 = 2131170834;

    public static final int xn425 = 2131170835;

    public static final int xn426 = 2131170836;

    public static final int xn427 = 2131170837;

    public static final int xn428 = 2131170838;

    public static final int xn429 = 2131170839;

    public static final int xn43 = 2131170840;

    public static final int xn430 = 2131170841;

    public static final int xn431 = 2131170842;

    public static final int xn432 = 2131170843;

    public static final int xn433 = 2131170844;

    public static final int xn434 = 2131170845;

    public static final int xn435 = 2131170846;

    public static final int xn436 = 2131170847;

    public static final int xn437 = 2131170848;

    public static final int xn438 = 2131170849;

    public static final int xn439 = 2131170850;

    public static final int xn44 = 2131170851;

    public static final int xn440 = 2131170852;

    public static final int xn441 = 2131170853;

    public static final int xn442 = 2131170854;

    public static final int xn443 = 2131170855;

    public static final int xn444 = 2131170856;

    public static final int xn445 = 2131170857;

    public static final int xn446 = 2131170858;

    public static final int xn447 = 2131170859;

    public static final int xn448 = 2131170860;

    public static final int xn449 = 2131170861;

    public static final int xn45 = 2131170862;

    public static final int xn450 = 2131170863;

    public static final int xn451 = 2131170864;

    public static final int xn452 = 2131170865;

    public static final int xn453 = 2131170866;

    public static final int xn454 = 2131170867;

    public static final int xn455 = 2131170868;

    public static final int xn456 = 2131170869;

    public static final int xn457 = 2131170870;

    public static final int xn458 = 2131170871;

    public static final int xn459 = 2131170872;

    public static final int xn46 = 2131170873;

    public static final int xn460 = 2131170874;

    public static final int xn461 = 2131170875;

    public static final int xn462 = 2131170876;

    public static final int xn463 = 2131170877;

    public static final int xn464 = 2131170878;

    public static final int xn465 = 2131170879;

    public static final int xn466 = 2131170880;

    public static final int xn467 = 2131170881;

    public static final int xn468 = 2131170882;

    public static final int xn469 = 2131170883;

    public static final int xn47 = 2131170884;

    public static final int xn470 = 2131170885;

    public static final int xn471 = 2131170886;

    public static final int xn472 = 2131170887;

    public static final int xn473 = 2131170888;

    public static final int xn474 = 2131170889;

    public static final int xn475 = 2131170890;

    public static final int xn476 = 2131170891;

    public static final int xn477 = 2131170892;

    public static final int xn478 = 2131170893;

    public static final int xn479 = 2131170894;

    public static final int xn48 = 2131170895;

    public static final int xn480 = 2131170896;

    public static final int xn481 = 2131170897;

    public static final int xn482 = 2131170898;

    public static final int xn483 = 2131170899;

    public static final int xn484 = 2131170900;

    public static final int xn485 = 2131170901;

    public static final int xn486 = 2131170902;

    public static final int xn487 = 2131170903;

    public static final int xn488 = 2131170904;

    public static final int xn489 = 2131170905;

    public static final int xn49 = 2131170906;

    public static final int xn490 = 2131170907;

    public static final int xn491 = 2131170908;

    public static final int xn492 = 2131170909;

    public static final int xn493 = 2131170910;

    public static final int xn494 = 2131170911;

    public static final int xn495 = 2131170912;

    public static final int xn496 = 2131170913;

    public static final int xn497 = 2131170914;

    public static final int xn498 = 2131170915;

    public static final int xn499 = 2131170916;

    public static final int xn5 = 2131170917;

    public static final int xn50 = 2131170918;

    public static final int xn500 = 2131170919;

    public static final int xn501 = 2131170920;

    public static final int xn502 = 2131170921;

    public static final int xn503 = 2131170922;

    public static final int xn504 = 2131170923;

    public static final int xn505 = 2131170924;

    public static final int xn506 = 2131170925;

    public static final int xn507 = 2131170926;

    public static final int xn508 = 2131170927;

    public static final int xn509 = 2131170928;

    public static final int xn51 = 2131170929;

    public static final int xn510 = 2131170930;

    public static final int xn511 = 2131170931;

    public static final int xn512 = 2131170932;

    public static final int xn513 = 2131170933;

    public static final int xn514 = 2131170934;

    public static final int xn515 = 2131170935;

    public static final int xn516 = 2131170936;

    public static final int xn517 = 2131170937;

    public static final int xn518 = 2131170938;

    public static final int xn519 = 2131170939;

    public static final int xn52 = 2131170940;

    public static final int xn520 = 2131170941;

    public static final int xn521 = 2131170942;

    public static final int xn522 = 2131170943;

    public static final int xn523 = 2131170944;

    public static final int xn524 = 2131170945;

    public static final int xn525 = 2131170946;

    public static final int xn526 = 2131170947;

    public static final int xn527 = 2131170948;

    public static final int xn528 = 2131170949;

    public static final int xn529 = 2131170950;

    public static final int xn53 = 2131170951;

    public static final int xn530 = 2131170952;

    public static final int xn531 = 2131170953;

    public static final int xn532 = 2131170954;

    public static final int xn533 = 2131170955;

    public static final int xn534 = 2131170956;

    public static final int xn535 = 2131170957;

    public static final int xn536 = 2131170958;

    public static final int xn537 = 2131170959;

    public static final int xn538 = 2131170960;

    public static final int xn539 = 2131170961;

    public static final int xn54 = 2131170962;

    public static final int xn540 = 2131170963;

    public static final int xn541 = 2131170964;

    public static final int xn542 = 2131170965;

    public static final int xn543 = 2131170966;

    public static final int xn544 = 2131170967;

    public static final int xn545 = 2131170968;

    public static final int xn546 = 2131170969;

    public static final int xn547 = 2131170970;

    public static final int xn548 = 2131170971;

    public static final int xn549 = 2131170972;

    public static final int xn55 = 2131170973;

    public static final int xn550 = 2131170974;

    public static final int xn551 = 2131170975;

    public static final int xn552 = 2131170976;

    public static final int xn553 = 2131170977;

    public static final int xn554 = 2131170978;

    public static final int xn555 = 2131170979;

    public static final int xn556 = 2131170980;

    public static final int xn557 = 2131170981;

    public static final int xn558 = 2131170982;

    public static final int xn559 = 2131170983;

    public static final int xn56 = 2131170984;

    public static final int xn560 = 2131170985;

    public static final int xn561 = 2131170986;

    public static final int xn562 = 2131170987;

    public static final int xn563 = 2131170988;

    public static final int xn564 = 2131170989;

    public static final int xn565 = 2131170990;

    public static final int xn566 = 2131170991;

    public static final int xn567 = 2131170992;

    public static final int xn568 = 2131170993;

    public static final int xn569 = 2131170994;

    public static final int xn57 = 2131170995;

    public static final int xn570 = 2131170996;

    public static final int xn571 = 2131170997;

    public static final int xn572 = 2131170998;

    public static final int xn573 = 2131170999;

    public static final int xn574 = 2131171000;

    public static final int xn575 = 2131171001;

    public static final int xn576 = 2131171002;

    public static final int xn577 = 2131171003;

    public static final int xn578 = 2131171004;

    public static final int xn579 = 2131171005;

    public static final int xn58 = 2131171006;

    public static final int xn580 = 2131171007;

    public static final int xn581 = 2131171008;

    public static final int xn582 = 2131171009;

    public static final int xn583 = 2131171010;

    public static final int xn584 = 2131171011;

    public static final int xn585 = 2131171012;

    public static final int xn586 = 2131171013;

    public static final int xn587 = 2131171014;

    public static final int xn588 = 2131171015;

    public static final int xn589 = 2131171016;

    public static final int xn59 = 2131171017;

    public static final int xn590 = 2131171018;

    public static final int xn591 = 2131171019;

    public static final int xn592 = 2131171020;

    public static final int xn593 = 2131171021;

    public static final int xn594 = 2131171022;

    public static final int xn595 = 2131171023;

    public static final int xn596 = 2131171024;

    public static final int xn597 = 2131171025;

    public static final int xn598 = 2131171026;

    public static final int xn599 = 2131171027;

    /**
     * xn6 is 2131171028, which matches the step rule: 2131170584 + 4 × 111 = 2131171028.
     */
    public static final int xn6 = 2131171028;

    public static final int xn60 = 2131171029;

    public static final int xn600 = 2131171030;

    public static final int xn601 = 2131171031;

    public static final int xn602 = 2131171032;

    public static final int xn603 = 2131171033;

    public static final int xn604 = 2131171034;

    public static final int xn605 = 2131171035;

    public static final int xn606 = 2131171036;

    public static final int xn607 = 2131171037;

    public static final int xn608 = 2131171038;

    public static final int xn609 = 2131171039;

    public static final int xn61 = 2131171040;

    public static final int xn610 = 2131171041;

    public static final int xn611 = 2131171042;

    public static final int xn612 = 2131171043;

    public static final int xn613 = 2131171044;

    public static final int xn614 = 2131171045;

    public static final int xn615 = 2131171046;

    public static final int xn616 = 2131171047;

    public static final int xn617 = 2131171048;

    public static final int xn618 = 2131171049;

    public static final int xn619 = 2131171050;

    public static final int xn62 = 2131171051;

    public static final int xn620 = 2131171052;

    public static final int xn621 = 2131171053;

    public static final int xn622 = 2131171054;

    public static final int xn623 = 2131171055;

    public static final int xn624 = 2131171056;

    public static final int xn625 = 2131171057;

    public static final int xn626 = 2131171058;

    public static final int xn627 = 2131171059;

    public static final int xn628 = 2131171060;

    public static final int xn629 = 2131171061;

    public static final int xn63 = 2131171062;

    public static final int xn630 = 2131171063;

    public static final int xn631 = 2131171064;

    public static final int xn632 = 2131171065;

    public static final int xn633 = 2131171066;

    public static final int xn634 = 2131171067;

    public static final int xn635 = 2131171068;

    public static final int xn636 = 2131171069;

    public static final int xn637 = 2131171070;

    public static final int xn638 = 2131171071;

    public static final int xn639 = 2131171072;

    public static final int xn64 = 2131171073;

    public static final int xn640 = 2131171074;

    public static final int xn641 = 2131171075;

    public static final int xn642 = 2131171076;

    public static final int xn643 = 2131171077;

    public static final int xn644 = 2131171078;

    public static final int xn645 = 2131171079;

    public static final int xn646 = 2131171080;

    public static final int xn647 = 2131171081;

    public static final int xn648 = 2131171082;

    public static final int xn649 = 2131171083;

    public static final int xn65 = 2131171084;

    public static final int xn650 = 2131171085;

    public static final int xn651 = 2131171086;

    public static final int xn652 = 2131171087;

    public static final int xn653 = 2131171088;

    public static final int xn654 = 2131171089;

    public static final int xn655 = 2131171090;

    public static final int xn656 = 2131171091;

    public static final int xn657 = 2131171092;

    public static final int xn658 = 2131171093;

    public static final int xn659 = 2131171094;

    public static final int xn66 = 2131171095;

    public static final int xn660 = 2131171096;

    public static final int xn661 = 2131171097;

    public static final int xn662 = 2131171098;

    public static final int xn663 = 2131171099;

    public static final int xn664 = 2131171100;

    public static final int xn665 = 2131171101;

    public static final int xn666 = 2131171102;

    public static final int xn667 = 2131171103;

    public static final int xn668 = 2131171104;

    public static final int xn669 = 2131171105;

    public static final int xn67 = 2131171106;

    public static final int xn670 = 2131171107;

    public static final int xn671 = 2131171108;

    public static final int xn672 = 2131171109;

    public static final int xn673 = 2131171110;

    public static final int xn674 = 2131171111;

    public static final int xn675 = 2131171112;

    public static final int xn676 = 2131171113;

    public static final int xn677 = 2131171114;

    public static final int xn678 = 2131171115;

    public static final int xn679 = 2131171116;

    public static final int xn68 = 2131171117;

    public static final int xn680 = 2131171118;

    public static final int xn681 = 2131171119;

    public static final int xn682 = 2131171120;

    public static final int xn683 = 2131171121;

    public static final int xn684 = 2131171122;

    public static final int xn685 = 2131171123;

    public static final int xn686 = 2131171124;

    public static final int xn687 = 2131171125;

    public static final int xn688 = 2131171126;

    public static final int xn689 = 2131171127;

    public static final int xn69 = 2131171128;

    public static final int xn690 = 2131171129;

    public static final int xn691 = 2131171130;

    public static final int xn692 = 2131171131;

    public static final int xn693 = 2131171132;

    public static final int xn694 = 2131171133;

    public static final int xn695 = 2131171134;

    public static final int xn696 = 2131171135;

    public static final int xn697 = 2131171136;

    public static final int xn698 = 2131171137;

    public static final int xn699 = 2131171138;

    /**
     * xn7 is 2131171139, that is xn6 (2131171028) + 111.
     */
    public static final int xn7 = 2131171139;

    public static final int xn70 = 2131171140;

    public static final int xn700 = 2131171141;

    public static final int xn701 = 2131171142;

    public static final int xn702 = 2131171143;

    public static final int xn703 = 2131171144;

    public static final int xn704 = 2131171145;

    public static final int xn705 = 2131171146;

    public static final int xn706 = 2131171147;

    public static final int xn707 = 2131171148;

    public static final int xn708 = 2131171149;

    public static final int xn709 = 2131171150;

    public static final int xn71 = 2131171151;

    public static final int xn710 = 2131171152;

    public static final int xn711 = 2131171153;

    public static final int xn712 = 2131171154;

    public static final int xn713 = 2131171155;

    public static final int xn714 = 2131171156;

    public static final int xn715 = 2131171157;

    public static final int xn716 = 2131171158;

    public static final int xn717 = 2131171159;

    public static final int xn718 = 2131171160;

    public static final int xn719 = 2131171161;

    public static final int xn72 = 2131171162;

    public static final int xn720 = 2131171163;

    public static final int xn721 = 2131171164;

    public static final int xn722 = 2131171165;

    public static final int xn723 = 2131171166;

    public static final int xn724 = 2131171167;

    public static final int xn725 = 2131171168;

    public static final int xn726 = 2131171169;

    public static final int xn727 = 2131171170;

    public static final int xn728 = 2131171171;

    public static final int xn729 = 2131171172;

    public static final int xn73 = 2131171173;

    public static final int xn730 = 2131171174;

    public static final int xn731 = 2131171175;

    public static final int xn732 = 2131171176;

    public static final int xn733 = 2131171177;

    public static final int xn734 = 2131171178;

    public static final int xn735 = 2131171179;

    public static final int xn736 = 2131171180;

    public static final int xn737 = 2131171181;

    public static final int xn738 = 2131171182;

    public static final int xn739 = 2131171183;

    public static final int xn74 = 2131171184;

    public static final int xn740 = 2131171185;

    public static final int xn741 = 2131171186;

    public static final int xn742 = 2131171187;

    public static final int xn743 = 2131171188;

    public static final int xn744 = 2131171189;

    public static final int xn745 = 2131171190;

    public static final int xn746 = 2131171191;

    public static final int xn747 = 2131171192;

    public static final int xn748 = 2131171193;

    public static final int xn749 = 2131171194;

    public static final int xn75 = 2131171195;

    public static final int xn750 = 2131171196;

    public static final int xn751 = 2131171197;

    public static final int xn752 = 2131171198;

    public static final int xn753 = 2131171199;

    public static final int xn754 = 2131171200;

    public static final int xn755 = 2131171201;

    public static final int xn756 = 2131171202;

    public static final int xn757 = 2131171203;

    public static final int xn758 = 2131171204;

    public static final int xn759 = 2131171205;

    public static final int xn76 = 2131171206;

    public static final int xn760 = 2131171207;

    public static final int xn761 = 2131171208;

    public static final int xn762 = 2131171209;

    public static final int xn763 = 2131171210;

    public static final int xn764 = 2131171211;

    public static final int xn765 = 2131171212;

    public static final int xn766 = 2131171213;

    public static final int xn767 = 2131171214;

    public static final int xn768 = 2131171215;

    public static final int xn769 = 2131171216;

    public static final int xn77 = 2131171217;

    public static final int xn770 = 2131171218;

    public static final int xn771 = 2131171219;

    public static final int xn772 = 2131171220;

    public static final int xn773 = 2131171221;

    public static final int xn774 = 2131171222;

    public static final int xn775 = 2131171223;

    public static final int xn776 = 2131171224;

    public static final int xn777 = 2131171225;

    public static final int xn778 = 2131171226;

    public static final int xn779 = 2131171227;

    public static final int xn78 = 2131171228;

    public static final int xn780 = 2131171229;

    public static final int xn781 = 2131171230;

    public static final int xn782 = 2131171231;

    public static final int xn783 = 2131171232;

    public static final int xn784 = 2131171233;

    public static final int xn785 = 2131171234;

    public static final int xn786 = 2131171235;

    public static final int xn787 = 2131171236;

    public static final int xn788 = 2131171237;

    public static final int xn789 = 2131171238;

    public static final int xn79 = 2131171239;

    public static final int xn790 = 2131171240;

    public static final int xn791 = 2131171241;

    public static final int xn792 = 2131171242;

    public static final int xn793 = 2131171243;

    public static final int xn794 = 2131171244;

    public static final int xn795 = 2131171245;

    public static final int xn796 = 2131171246;

    public static final int xn797 = 2131171247;

    public static final int xn798 = 2131171248;

    public static final int xn799 = 2131171249;

    /**
     * xn8 is 2131171250, that is xn7 (2131171139) + 111.
     */
    public static final int xn8 = 2131171250;

    public static final int xn80 = 2131171251;

    public static final int xn800 = 2131171252;

    public static final int xn801 = 2131171253;

    public static final int xn802 = 2131171254;

    public static final int xn803 = 2131171255;

    public static final int xn804 = 2131171256;

    public static final int xn805 = 2131171257;

    public static final int xn806 = 2131171258;

    public static final int xn807 = 2131171259;

    public static final int xn808 = 2131171260;

    public static final int xn809 = 2131171261;

    public static final int xn81 = 2131171262;

    public static final int xn810 = 2131171263;

    public static final int xn811 = 2131171264;

    public static final int xn812 = 2131171265;

    public static final int xn813 = 2131171266;

    public static final int xn814 = 2131171267;

    public static final int xn815 = 2131171268;

    public static final int xn816 = 2131171269;

    public static final int xn817 = 2131171270;

    public static final int xn818 = 2131171271;

    public static final int xn819 = 2131171272;

    public static final int xn82 = 2131171273;

    public static final int xn820 = 2131171274;

    public static final int xn821 = 2131171275;

    public static final int xn822 = 2131171276;

    public static final int xn823 = 2131171277;

    public static final int xn824 = 2131171278;

    public static final int xn825 = 2131171279;

    public static final int xn826 = 2131171280;

    public static final int xn827 = 2131171281;

    public static final int xn828 = 2131171282;

    public static final int xn829 = 2131171283;

    public static final int xn83 = 2131171284;

    public static final int xn830 = 2131171285;

    public static final int xn831 = 2131171286;

    public static final int xn832 = 2131171287;

    public static final int xn833 = 2131171288;

    public static final int xn834 = 2131171289;

    public static final int xn835 = 2131171290;

    public static final int xn836 = 2131171291;

    public static final int xn837 = 2131171292;

    public static final int xn838 = 2131171293;

    public static final int xn839 = 2131171294;

    public static final int xn84 = 2131171295;

    public static final int xn840 = 2131171296;

    public static final int xn841 = 2131171297;

    public static final int xn842 = 2131171298;

    public static final int xn843 = 2131171299;

    public static final int xn844 = 2131171300;

    public static final int xn845 = 2131171301;

    public static final int xn846 = 2131171302;

    public static final int xn847 = 2131171303;

    public static final int xn848 = 2131171304;

    public static final int xn849 = 2131171305;

    public static final int xn85 = 2131171306;

    public static final int xn850 = 2131171307;

    public static final int xn851 = 2131171308;

    public static final int xn852 = 2131171309;

    public static final int xn853 = 2131171310;

    public static final int xn854 = 2131171311;

    public static final int xn855 = 2131171312;

    public static final int xn856 = 2131171313;

    public static final int xn857 = 2131171314;

    public static final int xn858 = 2131171315;

    public static final int xn859 = 2131171316;

    public static final int xn86 = 2131171317;

    public static final int xn860 = 2131171318;

    public static final int xn861 = 2131171319;

    public static final int xn862 = 2131171320;

    public static final int xn863 = 2131171321;

    public static final int xn864 = 2131171322;

    public static final int xn865 = 2131171323;

    public static final int xn866 = 2131171324;

    public static final int xn867 = 2131171325;

    public static final int xn868 = 2131171326;

    public static final int xn869 = 2131171327;

    public static final int xn87 = 2131171328;

    public static final int xn870 = 2131171329;

    public static final int xn871 = 2131171330;

    public static final int xn872 = 2131171331;

    public static final int xn873 = 2131171332;

    public static final int xn874 = 2131171333;

    public static final int xn875 = 2131171334;

    public static final int xn876 = 2131171335;

    public static final int xn877 = 2131171336;

    public static final int xn878 = 2131171337;

    public static final int xn879 = 2131171338;

    public static final int xn88 = 2131171339;

    public static final int xn880 = 2131171340;

    public static final int xn881 = 2131171341;

    public static final int xn882 = 2131171342;

    public static final int xn883 = 2131171343;

    public static final int xn884 = 2131171344;

    public static final int xn885 = 2131171345;

    public static final int xn886 = 2131171346;

    public static final int xn887 = 2131171347;

    public static final int xn888 = 2131171348;

    public static final int xn889 = 2131171349;

    public static final int xn89 = 2131171350;

    public static final int xn890 = 2131171351;

    public static final int xn891 = 2131171352;

    public static final int xn892 = 2131171353;

    public static final int xn893 = 2131171354;

    public static final int xn894 = 2131171355;

    public static final int xn895 = 2131171356;

    public static final int xn896 = 2131171357;

    public static final int xn897 = 2131171358;

    public static final int xn898 = 2131171359;

    public static final int xn899 = 2131171360;

    /**
     * xn9 is 2131171361, at position 1256 in the sort. After it come xn90 at 2131171362 and its
     * followers up to xn999.
     */
    public static final int xn9 = 2131171361;

    public static final int xn90 = 2131171362;

    public static final int xn900 = 2131171363;

    public static final int xn901 = 2131171364;

    public static final int xn902 = 2131171365;

    public static final int xn903 = 2131171366;

    public static final int xn904 = 2131171367;

    public static final int xn905 = 2131171368;

    public static final int xn906 = 2131171369;

    public static final int xn907 = 2131171370;

    public static final int xn908 = 2131171371;

    public static final int xn909 = 2131171372;

    public static final int xn91 = 2131171373;

    public static final int xn910 = 2131171374;

    public static final int xn911 = 2131171375;

    public static final int xn912 = 2131171376;

    public static final int xn913 = 2131171377;

    public static final int xn914 = 2131171378;

    public static final int xn915 = 2131171379;

    public static final int xn916 = 2131171380;

    public static final int xn917 = 2131171381;

    public static final int xn918 = 2131171382;

    public static final int xn919 = 2131171383;

    public static final int xn92 = 2131171384;

    public static final int xn920 = 2131171385;

    public static final int xn921 = 2131171386;

    public static final int xn922 = 2131171387;

    public static final int xn923 = 2131171388;

    public static final int xn924 = 2131171389;

    public static final int xn925 = 2131171390;

    public static final int xn926 = 2131171391;

    public static final int xn927 = 2131171392;

    public static final int xn928 = 2131171393;

    public static final int xn929 = 2131171394;

    public static final int xn93 = 2131171395;

    public static final int xn930 = 2131171396;

    public static final int xn931 = 2131171397;

    public static final int xn932 = 2131171398;

    public static final int xn933 = 2131171399;

    public static final int xn934 = 2131171400;

    public static final int xn935 = 2131171401;

    public static final int xn936 = 2131171402;

    public static final int xn937 = 2131171403;

    public static final int xn938 = 2131171404;

    public static final int xn939 = 2131171405;

    public static final int xn94 = 2131171406;

    public static final int xn940 = 2131171407;

    public static final int xn941 = 2131171408;

    public static final int xn942 = 2131171409;

    public static final int xn943 = 2131171410;

    public static final int xn944 = 2131171411;

    public static final int xn945 = 2131171412;

    public static final int xn946 = 2131171413;

    public static final int xn947 = 2131171414;

    public static final int xn948 = 2131171415;

    public static final int xn949 = 2131171416;

    public static final int xn95 = 2131171417;

    public static final int xn950 = 2131171418;

    public static final int xn951 = 2131171419;

    public static final int xn952 = 2131171420;

    public static final int xn953 = 2131171421;

    public static final int xn954 = 2131171422;

    public static final int xn955 = 2131171423;

    public static final int xn956 = 2131171424;

    public static final int xn957 = 2131171425;

    public static final int xn958 = 2131171426;

    public static final int xn959 = 2131171427;

    public static final int xn96 = 2131171428;

    public static final int xn960 = 2131171429;

    public static final int xn961 = 2131171430;

    public static final int xn962 = 2131171431;

    public static final int xn963 = 2131171432;

    public static final int xn964 = 2131171433;

    public static final int xn965 = 2131171434;

    public static final int xn966 = 2131171435;

    public static final int xn967 = 2131171436;

    public static final int xn968 = 2131171437;

    public static final int xn969 = 2131171438;

    public static final int xn97 = 2131171439;

    public static final int xn970 = 2131171440;

    public static final int xn971 = 2131171441;

    public static final int xn972 = 2131171442;

    public static final int xn973 = 2131171443;

    public static final int xn974 = 2131171444;

    public static final int xn975 = 2131171445;

    public static final int xn976 = 2131171446;

    public static final int xn977 = 2131171447;

    public static final int xn978 = 2131171448;

    public static final int xn979 = 2131171449;

    public static final int xn98 = 2131171450;

    public static final int xn980 = 2131171451;

    public static final int xn981 = 2131171452;

    public static final int xn982 = 2131171453;

    public static final int xn983 = 2131171454;

    public static final int xn984 = 2131171455;

    public static final int xn985 = 2131171456;

    public static final int xn986 = 2131171457;

    public static final int xn987 = 2131171458;

    public static final int xn988 = 2131171459;

    public static final int xn989 = 2131171460;

    /**
     * xn99 is 2131171461. Only xn990 to xn999 follow it, so the xn run closes ten values later.
     */
    public static final int xn99 = 2131171461;

    public static final int xn990 = 2131171462;

    public static final int xn991 = 2131171463;

    public static final int xn992 = 2131171464;

    public static final int xn993 = 2131171465;

    public static final int xn994 = 2131171466;

    public static final int xn995 = 2131171467;

    public static final int xn996 = 2131171468;

    public static final int xn997 = 2131171469;

    public static final int xn998 = 2131171470;

    /**
     * xn999 is 2131171471, the last and largest xn value. The run from xn0 holds 2131171471 -
     * 2131170105 + 1 = 1367 numbers and 1367 names (xn0 to xn1366), so it has no skipped number.
     */
    public static final int xn999 = 2131171471;

    /**
     * yn0 is 2131171472, exactly one past xn999. The yn run therefore starts right where xn ends,
     * and inside its first stretch it follows the same string-sort layout as xn.
     */
    public static final int yn0 = 2131171472;

    public static final int yn1 = 2131171473;

    public static final int yn10 = 2131171474;

    public static final int yn100 = 2131171475;

    /**
     * yn1000 is 2131171476, at position 4 after yn0, yn1, yn10 and yn100, the same offset that
     * xn1000 has inside xn. The yn run goes up to four-digit names as high as yn1440, so its
     * one-digit families are larger than those in xn.
     */
    public static final int yn1000 = 2131171476;

    public static final int yn1001 = 2131171477;

    public static final int yn1002 = 2131171478;

    public static final int yn1003 = 2131171479;

    public static final int yn1004 = 2131171480;

    public static final int yn1005 = 2131171481;

    public static final int yn1006 = 2131171482;

    public static final int yn1007 = 2131171483;

    public static final int yn1008 = 2131171484;

    public static final int yn1009 = 2131171485;

    public static final int yn101 = 2131171486;

    public static final int yn1010 = 2131171487;

    public static final int yn1011 = 2131171488;

    public static final int yn1012 = 2131171489;

    public static final int yn1013 = 2131171490;

    public static final int yn1014 = 2131171491;

    public static final int yn1015 = 2131171492;

    public static final int yn1016 = 2131171493;

    public static final int yn1017 = 2131171494;

    public static final int yn1018 = 2131171495;

    public static final int yn1019 = 2131171496;

    public static final int yn102 = 2131171497;

    public static final int yn1020 = 2131171498;

    public static final int yn1021 = 2131171499;

    public static final int yn1022 = 2131171500;

    public static final int yn1023 = 2131171501;

    public static final int yn1024 = 2131171502;

    public static final int yn1025 = 2131171503;

    public static final int yn1026 = 2131171504;

    public static final int yn1027 = 2131171505;

    public static final int yn1028 = 2131171506;

    public static final int yn1029 = 2131171507;

    public static final int yn103 = 2131171508;

    public static final int yn1030 = 2131171509;

    public static final int yn1031 = 2131171510;

    public static final int yn1032 = 2131171511;

    public static final int yn1033 = 2131171512;

    public static final int yn1034 = 2131171513;

    public static final int yn1035 = 2131171514;

    public static final int yn1036 = 2131171515;

    public static final int yn1037 = 2131171516;

    public static final int yn1038 = 2131171517;

    public static final int yn1039 = 2131171518;

    public static final int yn104 = 2131171519;

    public static final int yn1040 = 2131171520;

    public static final int yn1041 = 2131171521;

    public static final int yn1042 = 2131171522;

    public static final int yn1043 = 2131171523;

    public static final int yn1044 = 2131171524;

    public static final int yn1045 = 2131171525;

    public static final int yn1046 = 2131171526;

    public static final int yn1047 = 2131171527;

    public static final int yn1048 = 2131171528;

    public static final int yn1049 = 2131171529;

    public static final int yn105 = 2131171530;

    public static final int yn1050 = 2131171531;

    public static final int yn1051 = 2131171532;

    public static final int yn1052 = 2131171533;

    public static final int yn1053 = 2131171534;

    public static final int yn1054 = 2131171535;

    public static final int yn1055 = 2131171536;

    public static final int yn1056 = 2131171537;

    public static final int yn1057 = 2131171538;

    public static final int yn1058 = 2131171539;

    public static final int yn1059 = 2131171540;

    public static final int yn106 = 2131171541;

    public static final int yn1060 = 2131171542;

    public static final int yn1061 = 2131171543;

    public static final int yn1062 = 2131171544;

    public static final int yn1063 = 2131171545;

    public static final int yn1064 = 2131171546;

    public static final int yn1065 = 2131171547;

    public static final int yn1066 = 2131171548;

    public static final int yn1067 = 2131171549;

    public static final int yn1068 = 2131171550;

    public static final int yn1069 = 2131171551;

    public static final int yn107 = 2131171552;

    public static final int yn1070 = 2131171553;

    public static final int yn1071 = 2131171554;

    public static final int yn1072 = 2131171555;

    public static final int yn1073 = 2131171556;

    public static final int yn1074 = 2131171557;

    public static final int yn1075 = 2131171558;

    public static final int yn1076 = 2131171559;

    public static final int yn1077 = 2131171560;

    public static final int yn1078 = 2131171561;

    public static final int yn1079 = 2131171562;

    public static final int yn108 = 2131171563;

    public static final int yn1080 = 2131171564;

    public static final int yn1081 = 2131171565;

    public static final int yn1082 = 2131171566;

    public static final int yn1083 = 2131171567;

    public static final int yn1084 = 2131171568;

    public static final int yn1085 = 2131171569;

    public static final int yn1086 = 2131171570;

    public static final int yn1087 = 2131171571;

    public static final int yn1088 = 2131171572;

    public static final int yn1089 = 2131171573;

    public static final int yn109 = 2131171574;

    public static final int yn1090 = 2131171575;

    public static final int yn1091 = 2131171576;

    public static final int yn1092 = 2131171577;

    public static final int yn1093 = 2131171578;

    public static final int yn1094 = 2131171579;

    public static final int yn1095 = 2131171580;

    public static final int yn1096 = 2131171581;

    public static final int yn1097 = 2131171582;

    public static final int yn1098 = 2131171583;

    public static final int yn1099 = 2131171584;

    /**
     * yn11 is 2131171585, which is yn0 + 113, the same offset as xn11 inside xn. The names before
     * it are laid out identically: yn0, yn1, then 111 names that start with "yn10".
     */
    public static final int yn11 = 2131171585;

    public static final int yn110 = 2131171586;

    public static final int yn1100 = 2131171587;

    public static final int yn1101 = 2131171588;

    public static final int yn1102 = 2131171589;

    public static final int yn1103 = 2131171590;

    public static final int yn1104 = 2131171591;

    public static final int yn1105 = 2131171592;

    public static final int yn1106 = 2131171593;

    public static final int yn1107 = 2131171594;

    public static final int yn1108 = 2131171595;

    public static final int yn1109 = 2131171596;

    public static final int yn111 = 2131171597;

    public static final int yn1110 = 2131171598;

    public static final int yn1111 = 2131171599;

    public static final int yn1112 = 2131171600;

    public static final int yn1113 = 2131171601;

    public static final int yn1114 = 2131171602;

    public static final int yn1115 = 2131171603;

    public static final int yn1116 = 2131171604;

    public static final int yn1117 = 2131171605;

    public static final int yn1118 = 2131171606;

    public static final int yn1119 = 2131171607;

    public static final int yn112 = 2131171608;

    public static final int yn1120 = 2131171609;

    public static final int yn1121 = 2131171610;

    public static final int yn1122 = 2131171611;

    public static final int yn1123 = 2131171612;

    public static final int yn1124 = 2131171613;

    public static final int yn1125 = 2131171614;

    public static final int yn1126 = 2131171615;

    public static final int yn1127 = 2131171616;

    public static final int yn1128 = 2131171617;

    public static final int yn1129 = 2131171618;

    public static final int yn113 = 2131171619;

    public static final int yn1130 = 2131171620;

    public static final int yn1131 = 2131171621;

    public static final int yn1132 = 2131171622;

    public static final int yn1133 = 2131171623;

    public static final int yn1134 = 2131171624;

    public static final int yn1135 = 2131171625;

    public static final int yn1136 = 2131171626;

    public static final int yn1137 = 2131171627;

    public static final int yn1138 = 2131171628;

    public static final int yn1139 = 2131171629;

    public static final int yn114 = 2131171630;

    public static final int yn1140 = 2131171631;

    public static final int yn1141 = 2131171632;

    public static final int yn1142 = 2131171633;

    public static final int yn1143 = 2131171634;

    public static final int yn1144 = 2131171635;

    public static final int yn1145 = 2131171636;

    public static final int yn1146 = 2131171637;

    public static final int yn1147 = 2131171638;

    public static final int yn1148 = 2131171639;

    public static final int yn1149 = 2131171640;

    public static final int yn115 = 2131171641;

    public static final int yn1150 = 2131171642;

    public static final int yn1151 = 2131171643;

    public static final int yn1152 = 2131171644;

    public static final int yn1153 = 2131171645;

    public static final int yn1154 = 2131171646;

    public static final int yn1155 = 2131171647;

    public static final int yn1156 = 2131171648;

    public static final int yn1157 = 2131171649;

    public static final int yn1158 = 2131171650;

    public static final int yn1159 = 2131171651;

    public static final int yn116 = 2131171652;

    public static final int yn1160 = 2131171653;

    public static final int yn1161 = 2131171654;

    public static final int yn1162 = 2131171655;

    public static final int yn1163 = 2131171656;

    public static final int yn1164 = 2131171657;

    public static final int yn1165 = 2131171658;

    public static final int yn1166 = 2131171659;

    public static final int yn1167 = 2131171660;

    public static final int yn1168 = 2131171661;

    public static final int yn1169 = 2131171662;

    public static final int yn117 = 2131171663;

    public static final int yn1170 = 2131171664;

    public static final int yn1171 = 2131171665;

    public static final int yn1172 = 2131171666;

    public static final int yn1173 = 2131171667;

    public static final int yn1174 = 2131171668;

    public static final int yn1175 = 2131171669;

    public static final int yn1176 = 2131171670;

    public static final int yn1177 = 2131171671;

    public static final int yn1178 = 2131171672;

    public static final int yn1179 = 2131171673;

    public static final int yn118 = 2131171674;

    public static final int yn1180 = 2131171675;

    public static final int yn1181 = 2131171676;

    public static final int yn1182 = 2131171677;

    public static final int yn1183 = 2131171678;

    public static final int yn1184 = 2131171679;

    public static final int yn1185 = 2131171680;

    public static final int yn1186 = 2131171681;

    public static final int yn1187 = 2131171682;

    public static final int yn1188 = 2131171683;

    public static final int yn1189 = 2131171684;

    public static final int yn119 = 2131171685;

    public static final int yn1190 = 2131171686;

    public static final int yn1191 = 2131171687;

    public static final int yn1192 = 2131171688;

    public static final int yn1193 = 2131171689;

    public static final int yn1194 = 2131171690;

    public static final int yn1195 = 2131171691;

    public static final int yn1196 = 2131171692;

    public static final int yn1197 = 2131171693;

    public static final int yn1198 = 2131171694;

    public static final int yn1199 = 2131171695;

    /**
     * yn12 is 2131171696, which is yn11 + 111. This is the same step as in xn, because yn11 also
     * has ten three-digit and a hundred four-digit names.
     */
    public static final int yn12 = 2131171696;

    public static final int yn120 = 2131171697;

    public static final int yn1200 = 2131171698;

    public static final int yn1201 = 2131171699;

    public static final int yn1202 = 2131171700;

    public static final int yn1203 = 2131171701;

    public static final int yn1204 = 2131171702;

    public static final int yn1205 = 2131171703;

    public static final int yn1206 = 2131171704;

    public static final int yn1207 = 2131171705;

    public static final int yn1208 = 2131171706;

    public static final int yn1209 = 2131171707;

    public static final int yn121 = 2131171708;

    public static final int yn1210 = 2131171709;

    public static final int yn1211 = 2131171710;

    public static final int yn1212 = 2131171711;

    public static final int yn1213 = 2131171712;

    public static final int yn1214 = 2131171713;

    public static final int yn1215 = 2131171714;

    public static final int yn1216 = 2131171715;

    public static final int yn1217 = 2131171716;

    public static final int yn1218 = 2131171717;

    public static final int yn1219 = 2131171718;

    public static final int yn122 = 2131171719;

    public static final int yn1220 = 2131171720;

    public static final int yn1221 = 2131171721;

    public static final int yn1222 = 2131171722;

    public static final int yn1223 = 2131171723;

    public static final int yn1224 = 2131171724;

    public static final int yn1225 = 2131171725;

    public static final int yn1226 = 2131171726;

    public static final int yn1227 = 2131171727;

    public static final int yn1228 = 2131171728;

    public static final int yn1229 = 2131171729;

    public static final int yn123 = 2131171730;

    public static final int yn1230 = 2131171731;

    public static final int yn1231 = 2131171732;

    public static final int yn1232 = 2131171733;

    public static final int yn1233 = 2131171734;

    public static final int yn1234 = 2131171735;

    public static final int yn1235 = 2131171736;

    public static final int yn1236 = 2131171737;

    public static final int yn1237 = 2131171738;

    public static final int yn1238 = 2131171739;

    public static final int yn1239 = 2131171740;

    public static final int yn124 = 2131171741;

    public static final int yn1240 = 2131171742;

    public static final int yn1241 = 2131171743;

    public static final int yn1242 = 2131171744;

    public static final int yn1243 = 2131171745;

    public static final int yn1244 = 2131171746;

    public static final int yn1245 = 2131171747;

    public static final int yn1246 = 2131171748;

    public static final int yn1247 = 2131171749;

    public static final int yn1248 = 2131171750;

    public static final int yn1249 = 2131171751;

    public static final int yn125 = 2131171752;

    public static final int yn1250 = 2131171753;

    public static final int yn1251 = 2131171754;

    public static final int yn1252 = 2131171755;

    public static final int yn1253 = 2131171756;

    public static final int yn1254 = 2131171757;

    public static final int yn1255 = 2131171758;

    public static final int yn1256 = 2131171759;

    public static final int yn1257 = 2131171760;

    public static final int yn1258 = 2131171761;

    public static final int yn1259 = 2131171762;

    public static final int yn126 = 2131171763;

    public static final int yn1260 = 2131171764;

    public static final int yn1261 = 2131171765;

    public static final int yn1262 = 2131171766;

    public static final int yn1263 = 2131171767;

    public static final int yn1264 = 2131171768;

    public static final int yn1265 = 2131171769;

    public static final int yn1266 = 2131171770;

    public static final int yn1267 = 2131171771;

    public static final int yn1268 = 2131171772;

    public static final int yn1269 = 2131171773;

    public static final int yn127 = 2131171774;

    public static final int yn1270 = 2131171775;

    public static final int yn1271 = 2131171776;

    public static final int yn1272 = 2131171777;

    public static final int yn1273 = 2131171778;

    public static final int yn1274 = 2131171779;

    public static final int yn1275 = 2131171780;

    public static final int yn1276 = 2131171781;

    public static final int yn1277 = 2131171782;

    public static final int yn1278 = 2131171783;

    public static final int yn1279 = 2131171784;

    public static final int yn128 = 2131171785;

    public static final int yn1280 = 2131171786;

    public static final int yn1281 = 2131171787;

    public static final int yn1282 = 2131171788;

    public static final int yn1283 = 2131171789;

    public static final int yn1284 = 2131171790;

    public static final int yn1285 = 2131171791;

    public static final int yn1286 = 2131171792;

    public static final int yn1287 = 2131171793;

    public static final int yn1288 = 2131171794;

    public static final int yn1289 = 2131171795;

    public static final int yn129 = 2131171796;

    public static final int yn1290 = 2131171797;

    public static final int yn1291 = 2131171798;

    public static final int yn1292 = 2131171799;

    public static final int yn1293 = 2131171800;

    public static final int yn1294 = 2131171801;

    public static final int yn1295 = 2131171802;

    public static final int yn1296 = 2131171803;

    public static final int yn1297 = 2131171804;

    public static final int yn1298 = 2131171805;

    public static final int yn1299 = 2131171806;

    public static final int yn13 = 2131171807;

    public static final int yn130 = 2131171808;

    public static final int yn1300 = 2131171809;

    public static final int yn1301 = 2131171810;

    public static final int yn1302 = 2131171811;

    public static final int yn1303 = 2131171812;

    public static final int yn1304 = 2131171813;

    public static final int yn1305 = 2131171814;

    public static final int yn1306 = 2131171815;

    public static final int yn1307 = 2131171816;

    public static final int yn1308 = 2131171817;

    public static final int yn1309 = 2131171818;

    public static final int yn131 = 2131171819;

    public static final int yn1310 = 2131171820;

    public static final int yn1311 = 2131171821;

    public static final int yn1312 = 2131171822;

    public static final int yn1313 = 2131171823;

    public static final int yn1314 = 2131171824;

    public static final int yn1315 = 2131171825;

    public static final int yn1316 = 2131171826;

    public static final int yn1317 = 2131171827;

    public static final int yn1318 = 2131171828;

    public static final int yn1319 = 2131171829;

    public static final int yn132 = 2131171830;

    public static final int yn1320 = 2131171831;

    public static final int yn1321 = 2131171832;

    public static final int yn1322 = 2131171833;

    public static final int yn1323 = 2131171834;

    public static final int yn1324 = 2131171835;

    public static final int yn1325 = 2131171836;

    public static final int yn1326 = 2131171837;

    public static final int yn1327 = 2131171838;

    public static final int yn1328 = 2131171839;

    public static final int yn1329 = 2131171840;

    public static final int yn133 = 2131171841;

    public static final int yn1330 = 2131171842;

    public static final int yn1331 = 2131171843;

    public static final int yn1332 = 2131171844;

    public static final int yn1333 = 2131171845;

    public static final int yn1334 = 2131171846;

    public static final int yn1335 = 2131171847;

    public static final int yn1336 = 2131171848;

    public static final int yn1337 = 2131171849;

    public static final int yn1338 = 2131171850;

    public static final int yn1339 = 2131171851;

    public static final int yn134 = 2131171852;

    public static final int yn1340 = 2131171853;

    public static final int yn1341 = 2131171854;

    public static final int yn1342 = 2131171855;

    public static final int yn1343 = 2131171856;

    public static final int yn1344 = 2131171857;

    public static final int yn1345 = 2131171858;

    public static final int yn1346 = 2131171859;

    public static final int yn1347 = 2131171860;

    public static final int yn1348 = 2131171861;

    public static final int yn1349 = 2131171862;

    public static final int yn135 = 2131171863;

    public static final int yn1350 = 2131171864;

    public static final int yn1351 = 2131171865;

    public static final int yn1352 = 2131171866;

    public static final int yn1353 = 2131171867;

    public static final int yn1354 = 2131171868;

    public static final int yn1355 = 2131171869;

    public static final int yn1356 = 2131171870;

    public static final int yn1357 = 2131171871;

    public static final int yn1358 = 2131171872;

    public static final int yn1359 = 2131171873;

    public static final int yn136 = 2131171874;

    public static final int yn1360 = 2131171875;

    public static final int yn1361 = 2131171876;

    public static final int yn1362 = 2131171877;

    public static final int yn1363 = 2131171878;

    public static final int yn1364 = 2131171879;

    public static final int yn1365 = 2131171880;

    public static final int yn1366 = 2131171881;

    public static final int yn1367 = 2131171882;

    public static final int yn1368 = 2131171883;

    public static final int yn1369 = 2131171884;

    public static final int yn137 = 2131171885;

    public static final int yn1370 = 2131171886;

    public static final int yn1371 = 2131171887;

    public static final int yn1372 = 2131171888;

    public static final int yn1373 = 2131171889;

    public static final int yn1374 = 2131171890;

    public static final int yn1375 = 2131171891;

    public static final int yn1376 = 2131171892;

    public static final int yn1377 = 2131171893;

    public static final int yn1378 = 2131171894;

    public static final int yn1379 = 2131171895;

    public static final int yn138 = 2131171896;

    public static final int yn1380 = 2131171897;

    public static final int yn1381 = 2131171898;

    public static final int yn1382 = 2131171899;

    public static final int yn1383 = 2131171900;

    public static final int yn1384 = 2131171901;

    public static final int yn1385 = 2131171902;

    public static final int yn1386 = 2131171903;

    public static final int yn1387 = 2131171904;

    public static final int yn1388 = 2131171905;

    public static final int yn1389 = 2131171906;

    public static final int yn139 = 2131171907;

    public static final int yn1390 = 2131171908;

    public static final int yn1391 = 2131171909;

    public static final int yn1392 = 2131171910;

    public static final int yn1393 = 2131171911;

    public static final int yn1394 = 2131171912;

    public static final int yn1395 = 2131171913;

    public static final int yn1396 = 2131171914;

    public static final int yn1397 = 2131171915;

    public static final int yn1398 = 2131171916;

    public static final int yn1399 = 2131171917;

    /**
     * yn14 is 2131171918. Its family holds yn140 to yn143, each with ten four-digit names, then
     * yn144 and yn1440. That makes 47 names, which end at yn1440 = 2131171918 + 46.
     */
    public static final int yn14 = 2131171918;

    public static final int yn140 = 2131171919;

    public static final int yn1400 = 2131171920;

    public static final int yn1401 = 2131171921;

    public static final int yn1402 = 2131171922;

    public static final int yn1403 = 2131171923;

    public static final int yn1404 = 2131171924;

    public static final int yn1405 = 2131171925;

    public static final int yn1406 = 2131171926;

    public static final int yn1407 = 2131171927;

    public static final int yn1408 = 2131171928;

    public static final int yn1409 = 2131171929;

    public static final int yn141 = 2131171930;

    public static final int yn1410 = 2131171931;

    public static final int yn1411 = 2131171932;

    public static final int yn1412 = 2131171933;

    public static final int yn1413 = 2131171934;

    public static final int yn1414 = 2131171935;

    public static final int yn1415 = 2131171936;

    public static final int yn1416 = 2131171937;

    public static final int yn1417 = 2131171938;

    public static final int yn1418 = 2131171939;

    public static final int yn1419 = 2131171940;

    public static final int yn142 = 2131171941;

    public static final int yn1420 = 2131171942;

    public static final int yn1421 = 2131171943;

    public static final int yn1422 = 2131171944;

    public static final int yn1423 = 2131171945;

    public static final int yn1424 = 2131171946;

    public static final int yn1425 = 2131171947;

    public static final int yn1426 = 2131171948;

    public static final int yn1427 = 2131171949;

    public static final int yn1428 = 2131171950;

    public static final int yn1429 = 2131171951;

    public static final int yn143 = 2131171952;

    public static final int yn1430 = 2131171953;

    public static final int yn1431 = 2131171954;

    public static final int yn1432 = 2131171955;

    public static final int yn1433 = 2131171956;

    public static final int yn1434 = 2131171957;

    public static final int yn1435 = 2131171958;

    public static final int yn1436 = 2131171959;

    public static final int yn1437 = 2131171960;

    public static final int yn1438 = 2131171961;

    public static final int yn1439 = 2131171962;

    /**
     * yn144 is 2131171963, and yn1440 follows it at 2131171964 because "yn1440" sorts straight
     * after "yn144". No yn1441 or higher name exists, so yn145 comes next in the sort.
     */
    public static final int yn144 = 2131171963;

    /**
     * yn1440 is 2131171964, the largest four-digit yn name. It is also the last value before the
     * yn run stops climbing by one.
     */
    public static final int yn1440 = 2131171964;

    /**
     * yn145 is 2131171974, ten above yn1440 (2131171964), so 2131171965 to 2131171973 have no name
     * here. Stepping by one from yn1440 does not reach yn145.
     */
    public static final int yn145 = 2131171974;

    /**
     * yn146 is 2131171985, eleven above yn145, which leaves ten numbers without a constant. The
     * same eleven-step repeats for yn147 (2131171996) and yn148 (2131172007).
     */
    public static final int yn146 = 2131171985;

    public static final int yn147 = 2131171996;

    public static final int yn148 = 2131172007;

    /**
     * yn149 is 2131172018, eleven above yn148. In this stretch each three-digit yn name is 11
     * apart, although the code has no four-digit names under them.
     */
    public static final int yn149 = 2131172018;

    /**
     * yn15 is 2131172029, eleven above yn149 (2131172018). This fits the sort order, because
     * "yn15" comes after every "yn14…" name.
     */
    public static final int yn15 = 2131172029;

    /**
     * yn150 is 2131172030, directly after yn15, with no skip. That is the one adjacent pair inside
     * the stretch that runs from yn145 to yn154.
     */
    public static final int yn150 = 2131172030;

    /**
     * yn151 is 2131172041, eleven above yn150, so the ten-number skips resume here and repeat for
     * yn152 (2131172052) and yn153 (2131172063).
     */
    public static final int yn151 = 2131172041;

    public static final int yn152 = 2131172052;

    public static final int yn153 = 2131172063;

    /**
     * yn154 is 2131172071, eight above yn153 (2131172063). It closes the last skip. Adding up the
     * skips from yn1440 to here gives 9 + 8 × 10 + 7 = 96 numbers without a name.
     */
    public static final int yn154 = 2131172071;

    /**
     * yn155 is 2131172072, and from here to yn999 the yn values climb by exactly one per name
     * again. yn156 to yn159 follow at 2131172073 to 2131172076.
     */
    public static final int yn155 = 2131172072;

    public static final int yn156 = 2131172073;

    public static final int yn157 = 2131172074;

    public static final int yn158 = 2131172075;

    public static final int yn159 = 2131172076;

    /**
     * yn16 is 2131172077, directly after yn159. The yn16 family (yn16, then yn160 to yn169) takes
     * eleven values, so yn17 lands at 2131172088.
     */
    public static final int yn16 = 2131172077;

    public static final int yn160 = 2131172078;

    public static final int yn161 = 2131172079;

    public static final int yn162 = 2131172080;

    public static final int yn163 = 2131172081;

    public static final int yn164 = 2131172082;

    public static final int yn165 = 2131172083;

    public static final int yn166 = 2131172084;

    public static final int yn167 = 2131172085;

    public static final int yn168 = 2131172086;

    public static final int yn169 = 2131172087;

    public static final int yn17 = 2131172088;

    public static final int yn170 = 2131172089;

    public static final int yn171 = 2131172090;

    public static final int yn172 = 2131172091;

    public static final int yn173 = 2131172092;

    public static final int yn174 = 2131172093;

    public static final int yn175 = 2131172094;

    public static final int yn176 = 2131172095;

    public static final int yn177 = 2131172096;

    public static final int yn178 = 2131172097;

    public static final int yn179 = 2131172098;

    public static final int yn18 = 2131172099;

    public static final int yn180 = 2131172100;

    public static final int yn181 = 2131172101;

    public static final int yn182 = 2131172102;

    public static final int yn183 = 2131172103;

    public static final int yn184 = 2131172104;

    public static final int yn185 = 2131172105;

    public static final int yn186 = 2131172106;

    public static final int yn187 = 2131172107;

    public static final int yn188 = 2131172108;

    public static final int yn189 = 2131172109;

    public static final int yn19 = 2131172110;

    public static final int yn190 = 2131172111;

    public static final int yn191 = 2131172112;

    public static final int yn192 = 2131172113;

    public static final int yn193 = 2131172114;

    public static final int yn194 = 2131172115;

    public static final int yn195 = 2131172116;

    public static final int yn196 = 2131172117;

    public static final int yn197 = 2131172118;

    public static final int yn198 = 2131172119;

    public static final int yn199 = 2131172120;

    /**
     * yn2 is 2131172121. Its position in the yn string sort is 553: yn0 plus 552 names that start
     * with "yn1" (1 + 10 + 100 + 441). Adding the 96 skipped numbers gives 2131171472 + 553 + 96 =
     * 2131172121.
     */
    public static final int yn2 = 2131172121;

    public static final int yn20 = 2131172122;

    public static final int yn200 = 2131172123;

    public static final int yn201 = 2131172124;

    public static final int yn202 = 2131172125;

    public static final int yn203 = 2131172126;

    public static final int yn204 = 2131172127;

    public static final int yn205 = 2131172128;

    public static final int yn206 = 2131172129;

    public static final int yn207 = 2131172130;

    public static final int yn208 = 2131172131;

    public static final int yn209 = 2131172132;

    public static final int yn21 = 2131172133;

    public static final int yn210 = 2131172134;

    public static final int yn211 = 2131172135;

    public static final int yn212 = 2131172136;

    public static final int yn213 = 2131172137;

    public static final int yn214 = 2131172138;

    public static final int yn215 = 2131172139;

    public static final int yn216 = 2131172140;

    public static final int yn217 = 2131172141;

    public static final int yn218 = 2131172142;

    public static final int yn219 = 2131172143;

    public static final int yn22 = 2131172144;

    public static final int yn220 = 2131172145;

    public static final int yn221 = 2131172146;

    public static final int yn222 = 2131172147;

    public static final int yn223 = 2131172148;

    public static final int yn224 = 2131172149;

    public static final int yn225 = 2131172150;

    public static final int yn226 = 2131172151;

    public static final int yn227 = 2131172152;

    public static final int yn228 = 2131172153;

    public static final int yn229 = 2131172154;

    public static final int yn23 = 2131172155;

    public static final int yn230 = 2131172156;

    public static final int yn231 = 2131172157;

    public static final int yn232 = 2131172158;

    public static final int yn233 = 2131172159;

    public static final int yn234 = 2131172160;

    public static final int yn235 = 2131172161;

    public static final int yn236 = 2131172162;

    public static final int yn237 = 2131172163;

    public static final int yn238 = 2131172164;

    public static final int yn239 = 2131172165;

    public static final int yn24 = 2131172166;

    public static final int yn240 = 2131172167;

    public static final int yn241 = 2131172168;

    public static final int yn242 = 2131172169;

    public static final int yn243 = 2131172170;

    public static final int yn244 = 2131172171;

    public static final int yn245 = 2131172172;

    public static final int yn246 = 2131172173;

    public static final int yn247 = 2131172174;

    public static final int yn248 = 2131172175;

    public static final int yn249 = 2131172176;

    public static final int yn25 = 2131172177;

    public static final int yn250 = 2131172178;

    public static final int yn251 = 2131172179;

    public static final int yn252 = 2131172180;

    public static final int yn253 = 2131172181;

    public static final int yn254 = 2131172182;

    public static final int yn255 = 2131172183;

    public static final int yn256 = 2131172184;

    public static final int yn257 = 2131172185;

    public static final int yn258 = 2131172186;

    public static final int yn259 = 2131172187;

    public static final int yn26 = 2131172188;

    public static final int yn260 = 2131172189;

    public static final int yn261 = 2131172190;

    public static final int yn262 = 2131172191;

    public static final int yn263 = 2131172192;

    public static final int yn264 = 2131172193;

    public static final int yn265 = 2131172194;

    public static final int yn266 = 2131172195;

    public static final int yn267 = 2131172196;

    public static final int yn268 = 2131172197;

    public static final int yn269 = 2131172198;

    public static final int yn27 = 2131172199;

    public static final int yn270 = 2131172200;

    public static final int yn271 = 2131172201;

    public static final int yn272 = 2131172202;

    public static final int yn273 = 2131172203;

    public static final int yn274 = 2131172204;

    public static final int yn275 = 2131172205;

    public static final int yn276 = 2131172206;

    public static final int yn277 = 2131172207;

    public static final int yn278 = 2131172208;

    public static final int yn279 = 2131172209;

    public static final int yn28 = 2131172210;

    public static final int yn280 = 2131172211;

    public static final int yn281 = 2131172212;

    public static final int yn282 = 2131172213;

    public static final int yn283 = 2131172214;

    public static final int yn284 = 2131172215;

    public static final int yn285 = 2131172216;

    public static final int yn286 = 2131172217;

    public static final int yn287 = 2131172218;

    public static final int yn288 = 2131172219;

    public static final int yn289 = 2131172220;

    public static final int yn29 = 2131172221;

    public static final int yn290 = 2131172222;

    public static final int yn291 = 2131172223;

    public static final int yn292 = 2131172224;

    public static final int yn293 = 2131172225;

    public static final int yn294 = 2131172226;

    public static final int yn295 = 2131172227;

    public static final int yn296 = 2131172228;

    public static final int yn297 = 2131172229;

    public static final int yn298 = 2131172230;

    public static final int yn299 = 2131172231;

    /**
     * yn3 is 2131172232, which is yn2 + 111. From yn2 on the yn families have the same 1 + 10 +
     * 100 shape as in xn.
     */
    public static final int yn3 = 2131172232;

    public static final int yn30 = 2131172233;

    public static final int yn300 = 2131172234;

    public static final int yn301 = 2131172235;

    public static final int yn302 = 2131172236;

    public static final int yn303 = 2131172237;

    public static final int yn304 = 2131172238;

    public static final int yn305 = 2131172239;

    public static final int yn306 = 2131172240;

    public static final int yn307 = 2131172241;

    public static final int yn308 = 2131172242;

    public static final int yn309 = 2131172243;

    public static final int yn31 = 2131172244;

    public static final int yn310 = 2131172245;

    public static final int yn311 = 2131172246;

    public static final int yn312 = 2131172247;

    public static final int yn313 = 2131172248;

    public static final int yn314 = 2131172249;

    public static final int yn315 = 2131172250;

    public static final int yn316 = 2131172251;

    public static final int yn317 = 2131172252;

    public static final int yn318 = 2131172253;

    public static final int yn319 = 2131172254;

    public static final int yn32 = 2131172255;

    public static final int yn320 = 2131172256;

    public static final int yn321 = 2131172257;

    public static final int yn322 = 2131172258;

    public static final int yn323 = 2131172259;

    public static final int yn324 = 2131172260;

    public static final int yn325 = 2131172261;

    public static final int yn326 = 2131172262;

    public static final int yn327 = 2131172263;

    public static final int yn328 = 2131172264;

    public static final int yn329 = 2131172265;

    public static final int yn33 = 2131172266;

    public static final int yn330 = 2131172267;

    public static final int yn331 = 2131172268;

    public static final int yn332 = 2131172269;

    public static final int yn333 = 2131172270;

    public static final int yn334 = 2131172271;

    public static final int yn335 = 2131172272;

    public static final int yn336 = 2131172273;

    public static final int yn337 = 2131172274;

    public static final int yn338 = 2131172275;

    public static final int yn339 = 2131172276;

    public static final int yn34 = 2131172277;

    public static final int yn340 = 2131172278;

    public static final int yn341 = 2131172279;

    public static final int yn342 = 2131172280;

    public static final int yn343 = 2131172281;

    public static final int yn344 = 2131172282;

    public static final int yn345 = 2131172283;

    public static final int yn346 = 2131172284;

    public static final int yn347 = 2131172285;

    public static final int yn348 = 2131172286;

    public static final int yn349 = 2131172287;

    public static final int yn35 = 2131172288;

    public static final int yn350 = 2131172289;

    public static final int yn351 = 2131172290;

    public static final int yn352 = 2131172291;

    public static final int yn353 = 2131172292;

    public static final int yn354 = 2131172293;

    public static final int yn355 = 2131172294;

    public static final int yn356 = 2131172295;

    public static final int yn357 = 2131172296;

    public static final int yn358 = 2131172297;

    public static final int yn359 = 2131172298;

    public static final int yn36 = 2131172299;

    public static final int yn360 = 2131172300;

    public static final int yn361 = 2131172301;

    public static final int yn362 = 2131172302;

    public static final int yn363 = 2131172303;

    public static final int yn364 = 2131172304;

    public static final int yn365 = 2131172305;

    public static final int yn366 = 2131172306;

    public static final int yn367 = 2131172307;

    public static final int yn368 = 2131172308;

    public static final int yn369 = 2131172309;

    public static final int yn37 = 2131172310;

    public static final int yn370 = 2131172311;

    public static final int yn371 = 2131172312;

    public static final int yn372 = 2131172313;

    public static final int yn373 = 2131172314;

    public static final int yn374 = 2131172315;

    public static final int yn375 = 2131172316;

    public static final int yn376 = 2131172317;

    public static final int yn377 = 2131172318;

    public static final int yn378 = 2131172319;

    public static final int yn379 = 2131172320;

    public static final int yn38 = 2131172321;

    public static final int yn380 = 2131172322;

    public static final int yn381 = 2131172323;

    public static final int yn382 = 2131172324;

    public static final int yn383 = 2131172325;

    public static final int yn384 = 2131172326;

    public static final int yn385 = 2131172327;

    public static final int yn386 = 2131172328;

    public static final int yn387 = 2131172329;

    public static final int yn388 = 2131172330;

    public static final int yn389 = 2131172331;

    public static final int yn39 = 2131172332;

    public static final int yn390 = 2131172333;

    public static final int yn391 = 2131172334;

    public static final int yn392 = 2131172335;

    public static final int yn393 = 2131172336;

    public static final int yn394 = 2131172337;

    public static final int yn395 = 2131172338;

    public static final int yn396 = 2131172339;

    public static final int yn397 = 2131172340;

    public static final int yn398 = 2131172341;

    public static final int yn399 = 2131172342;

    /**
     * yn4 is 2131172343, that is yn3 + 111. The step holds through yn5 (2131172454), yn6
     * (2131172565), yn7 (2131172676), yn8 (2131172787) and yn9 (2131172898).
     */
    public static final int yn4 = 2131172343;

    public static final int yn40 = 2131172344;

    public static final int yn400 = 2131172345;

    public static final int yn401 = 2131172346;

    public static final int yn402 = 2131172347;

    public static final int yn403 = 2131172348;

    public static final int yn404 = 2131172349;

    public static final int yn405 = 2131172350;

    public static final int yn406 = 2131172351;

    public static final int yn407 = 2131172352;

    public static final int yn408 = 2131172353;

    public static final int yn409 = 2131172354;

    public static final int yn41 = 2131172355;

    public static final int yn410 = 2131172356;

    public static final int yn411 = 2131172357;

    public static final int yn412 = 2131172358;

    public static final int yn413 = 2131172359;

    public static final int yn414 = 2131172360;

    public static final int yn415 = 2131172361;

    public static final int yn416 = 2131172362;

    public static final int yn417 = 2131172363;

    public static final int yn418 = 2131172364;

    public static final int yn419 = 2131172365;

    public static final int yn42 = 2131172366;

    public static final int yn420 = 2131172367;

    public static final int yn421 = 2131172368;

    public static final int yn422 = 2131172369;

    public static final int yn423 = 2131172370;

    public static final int yn424 = 2131172371;

    public static final int yn425 = 2131172372;

    public static final int yn426 = 2131172373;

    public static final int yn427 = 2131172374;

    public static final int yn428 = 2131172375;

    public static final int yn429 = 2131172376;

    public static final int yn43 = 2131172377;

    public static final int yn430 = 2131172378;

    public static final int yn431 = 2131172379;

    public static final int yn432 = 2131172380;

    public static final int yn433 = 2131172381;

    public static final int yn434 = 2131172382;

    public static final int yn435 = 2131172383;

    public static final int yn436 = 2131172384;

    public static final int yn437 = 2131172385;

    public static final int yn438 = 2131172386;

    public static final int yn439 = 2131172387;

    public static final int yn44 = 2131172388;

    public static final int yn440 = 2131172389;

    public static final int yn441 = 2131172390;

    public static final int yn442 = 2131172391;

    public static final int yn443 = 2131172392;

    public static final int yn444 = 2131172393;

    public static final int yn445 = 2131172394;

    public static final int yn446 = 2131172395;

    public static final int yn447 = 2131172396;

    public static final int yn448 = 2131172397;

    public static final int yn449 = 2131172398;

    public static final int yn45 = 2131172399;

    public static final int yn450 = 2131172400;

    public static final int yn451 = 2131172401;

    public static final int yn452 = 2131172402;

    public static final int yn453 = 2131172403;

    public static final int yn454 = 2131172404;

    public static final int yn455 = 2131172405;

    public static final int yn456 = 2131172406;

    public static final int yn457 = 2131172407;

    public static final int yn458 = 2131172408;

    public static final int yn459 = 2131172409;

    public static final int yn46 = 2131172410;

    public static final int yn460 = 2131172411;

    public static final int yn461 = 2131172412;

    public static final int yn462 = 2131172413;

    public static final int yn463 = 2131172414;

    public static final int yn464 = 2131172415;

    public static final int yn465 = 2131172416;

    public static final int yn466 = 2131172417;

    public static final int yn467 = 2131172418;

    public static final int yn468 = 2131172419;

    public static final int yn469 = 2131172420;

    public static final int yn47 = 2131172421;

    public static final int yn470 = 2131172422;

    public static final int yn471 = 2131172423;

    public static final int yn472 = 2131172424;

    public static final int yn473 = 2131172425;

    public static final int yn474 = 2131172426;

    public static final int yn475 = 2131172427;

    public static final int yn476 = 2131172428;

    public static final int yn477 = 2131172429;

    public static final int yn478 = 2131172430;

    public static final int yn479 = 2131172431;

    public static final int yn48 = 2131172432;

    public static final int yn480 = 2131172433;

    public static final int yn481 = 2131172434;

    public static final int yn482 = 2131172435;

    public static final int yn483 = 2131172436;

    public static final int yn484 = 2131172437;

    public static final int yn485 = 2131172438;

    public static final int yn486 = 2131172439;

    public static final int yn487 = 2131172440;

    public static final int yn488 = 2131172441;

    public static final int yn489 = 2131172442;

    public static final int yn49 = 2131172443;

    public static final int yn490 = 2131172444;

    public static final int yn491 = 2131172445;

    public static final int yn492 = 2131172446;

    public static final int yn493 = 2131172447;

    public static final int yn494 = 2131172448;

    public static final int yn495 = 2131172449;

    public static final int yn496 = 2131172450;

    public static final int yn497 = 2131172451;

    public static final int yn498 = 2131172452;

    public static final int yn499 = 2131172453;

    public static final int yn5 = 2131172454;

    public static final int yn50 = 2131172455;

    public static final int yn500 = 2131172456;

    public static final int yn501 = 2131172457;

    public static final int yn502 = 2131172458;

    public static final int yn503 = 2131172459;

    public static final int yn504 = 2131172460;

    public static final int yn505 = 2131172461;

    public static final int yn506 = 2131172462;

    public static final int yn507 = 2131172463;

    public static final int yn508 = 2131172464;

    public static final int yn509 = 2131172465;

    public static final int yn51 = 2131172466;

    public static final int yn510 = 2131172467;

    public static final int yn511 = 2131172468;

    public static final int yn512 = 2131172469;

    public static final int yn513 = 2131172470;

    public static final int yn514 = 2131172471;

    public static final int yn515 = 2131172472;

    public static final int yn516 = 2131172473;

    public static final int yn517 = 2131172474;

    public static final int yn518 = 2131172475;

    public static final int yn519 = 2131172476;

    public static final int yn52 = 2131172477;

    public static final int yn520 = 2131172478;

    public static final int yn521 = 2131172479;

    public static final int yn522 = 2131172480;

    public static final int yn523 = 2131172481;

    public static final int yn524 = 2131172482;

    public static final int yn525 = 2131172483;

    public static final int yn526 = 2131172484;

    public static final int yn527 = 2131172485;

    public static final int yn528 = 2131172486;

    public static final int yn529 = 2131172487;

    public static final int yn53 = 2131172488;

    public static final int yn530 = 2131172489;

    public static final int yn531 = 2131172490;

    public static final int yn532 = 2131172491;

    public static final int yn533 = 2131172492;

    public static final int yn534 = 2131172493;

    public static final int yn535 = 2131172494;

    public static final int yn536 = 2131172495;

    public static final int yn537 = 2131172496;

    public static final int yn538 = 2131172497;

    public static final int yn539 = 2131172498;

    public static final int yn54 = 2131172499;

    public static final int yn540 = 2131172500;

    public static final int yn541 = 2131172501;

    public static final int yn542 = 2131172502;

    public static final int yn543 = 2131172503;

    public static final int yn544 = 2131172504;

    public static final int yn545 = 2131172505;

    public static final int yn546 = 2131172506;

    public static final int yn547 = 2131172507;

    public static final int yn548 = 2131172508;

    public static final int yn549 = 2131172509;

    public static final int yn55 = 2131172510;

    public static final int yn550 = 2131172511;

    public static final int yn551 = 2131172512;

    public static final int yn552 = 2131172513;

    public static final int yn553 = 2131172514;

    public static final int yn554 = 2131172515;

    public static final int yn555 = 2131172516;

    public static final int yn556 = 2131172517;

    public static final int yn557 = 2131172518;

    public static final int yn558 = 2131172519;

    public static final int yn559 = 2131172520;

    public static final int yn56 = 2131172521;

    public static final int yn560 = 2131172522;

    public static final int yn561 = 2131172523;

    public static final int yn562 = 2131172524;

    public static final int yn563 = 2131172525;

    public static final int yn564 = 2131172526;

    public static final int yn565 = 2131172527;

    public static final int yn566 = 2131172528;

    public static final int yn567 = 2131172529;

    public static final int yn568 = 2131172530;

    public static final int yn569 = 2131172531;

    public static final int yn57 = 2131172532;

    public static final int yn570 = 2131172533;

    public static final int yn571 = 2131172534;

    public static final int yn572 = 2131172535;

    public static final int yn573 = 2131172536;

    public static final int yn574 = 2131172537;

    public static final int yn575 = 2131172538;

    public static final int yn576 = 2131172539;

    public static final int yn577 = 2131172540;

    public static final int yn578 = 2131172541;

    public static final int yn579 = 2131172542;

    public static final int yn58 = 2131172543;

    public static final int yn580 = 2131172544;

    public static final int yn581 = 2131172545;

    public static final int yn582 = 2131172546;

    public static final int yn583 = 2131172547;

    public static final int yn584 = 2131172548;

    public static final int yn585 = 2131172549;

    public static final int yn586 = 2131172550;

    public static final int yn587 = 2131172551;

    public static final int yn588 = 2131172552;

    public static final int yn589 = 2131172553;

    public static final int yn59 = 2131172554;

    public static final int yn590 = 2131172555;

    public static final int yn591 = 2131172556;

    public static final int yn592 = 2131172557;

    public static final int yn593 = 2131172558;

    public static final int yn594 = 2131172559;

    public static final int yn595 = 2131172560;

    public static final int yn596 = 2131172561;

    public static final int yn597 = 2131172562;

    public static final int yn598 = 2131172563;

    public static final int yn599 = 2131172564;

    /**
     * yn6 is 2131172565, which checks with 2131172121 + 4 × 111 = 2131172565.
     */
    public static final int yn6 = 2131172565;

    public static final int yn60 = 2131172566;

    public static final int yn600 = 2131172567;

    public static final int yn601 = 2131172568;

    public static final int yn602 = 2131172569;

    public static final int yn603 = 2131172570;

    public static final int yn604 = 2131172571;

    public static final int yn605 = 2131172572;

    public static final int yn606 = 2131172573;

    public static final int yn607 = 2131172574;

    public static final int yn608 = 2131172575;

    public static final int yn609 = 2131172576;

    public static final int yn61 = 2131172577;

    public static final int yn610 = 2131172578;

    public static final int yn611 = 2131172579;

    public static final int yn612 = 2131172580;

    public static final int yn613 = 2131172581;

    public static final int yn614 = 2131172582;

    public static final int yn615 = 2131172583;

    public static final int yn616 = 2131172584;

    public static final int yn617 = 2131172585;

    public static final int yn618 = 2131172586;

    public static final int yn619 = 2131172587;

    public static final int yn62 = 2131172588;

    public static final int yn620 = 2131172589;

    public static final int yn621 = 2131172590;

    public static final int yn622 = 2131172591;

    public static final int yn623 = 2131172592;

    public static final int yn624 = 2131172593;

    public static final int yn625 = 2131172594;

    public static final int yn626 = 2131172595;

    public static final int yn627 = 2131172596;

    public static final int yn628 = 2131172597;

    public static final int yn629 = 2131172598;

    public static final int yn63 = 2131172599;

    public static final int yn630 = 2131172600;

    public static final int yn631 = 2131172601;

    public static final int yn632 = 2131172602;

    public static final int yn633 = 2131172603;

    public static final int yn634 = 2131172604;

    public static final int yn635 = 2131172605;

    public static final int yn636 = 2131172606;

    public static final int yn637 = 2131172607;

    public static final int yn638 = 2131172608;

    public static final int yn639 = 2131172609;

    public static final int yn64 = 2131172610;

    public static final int yn640 = 2131172611;

    public static final int yn641 = 2131172612;

    public static final int yn642 = 2131172613;

    public static final int yn643 = 2131172614;

    public static final int yn644 = 2131172615;

    public static final int yn645 = 2131172616;

    public static final int yn646 = 2131172617;

    public static final int yn647 = 2131172618;

    public static final int yn648 = 2131172619;

    public static final int yn649 = 2131172620;

    public static final int yn65 = 2131172621;

    public static final int yn650 = 2131172622;

    public static final int yn651 = 2131172623;

    public static final int yn652 = 2131172624;

    public static final int yn653 = 2131172625;

    public static final int yn654 = 2131172626;

    public static final int yn655 = 2131172627;

    public static final int yn656 = 2131172628;

    public static final int yn657 = 2131172629;

    public static final int yn658 = 2131172630;

    public static final int yn659 = 2131172631;

    public static final int yn66 = 2131172632;

    public static final int yn660 = 2131172633;

    public static final int yn661 = 2131172634;

    public static final int yn662 = 2131172635;

    public static final int yn663 = 2131172636;

    public static final int yn664 = 2131172637;

    public static final int yn665 = 2131172638;

    public static final int yn666 = 2131172639;

    public static final int yn667 = 2131172640;

    public static final int yn668 = 2131172641;

    public static final int yn669 = 2131172642;

    public static final int yn67 = 2131172643;

    public static final int yn670 = 2131172644;

    public static final int yn671 = 2131172645;

    public static final int yn672 = 2131172646;

    public static final int yn673 = 2131172647;

    public static final int yn674 = 2131172648;

    public static final int yn675 = 2131172649;

    public static final int yn676 = 2131172650;

    public static final int yn677 = 2131172651;

    public static final int yn678 = 2131172652;

    public static final int yn679 = 2131172653;

    public static final int yn68 = 2131172654;

    public static final int yn680 = 2131172655;

    public static final int yn681 = 2131172656;

    public static final int yn682 = 2131172657;

    public static final int yn683 = 2131172658;

    public static final int yn684 = 2131172659;

    public static final int yn685 = 2131172660;

    public static final int yn686 = 2131172661;

    public static final int yn687 = 2131172662;

    public static final int yn688 = 2131172663;

    public static final int yn689 = 2131172664;

    public static final int yn69 = 2131172665;

    public static final int yn690 = 2131172666;

    public static final int yn691 = 2131172667;

    public static final int yn692 = 2131172668;

    public static final int yn693 = 2131172669;

    public static final int yn694 = 2131172670;

    public static final int yn695 = 2131172671;

    public static final int yn696 = 2131172672;

    public static final int yn697 = 2131172673;

    public static final int yn698 = 2131172674;

    public static final int yn699 = 2131172675;

    public static final int yn7 = 2131172676;

    public static final int yn70 = 2131172677;

    public static final int yn700 = 2131172678;

    public static final int yn701 = 2131172679;

    public static final int yn702 = 2131172680;

    public static final int yn703 = 2131172681;

    public static final int yn704 = 2131172682;

    public static final int yn705 = 2131172683;

    public static final int yn706 = 2131172684;

    public static final int yn707 = 2131172685;

    public static final int yn708 = 2131172686;

    public static final int yn709 = 2131172687;

    public static final int yn71 = 2131172688;

    public static final int yn710 = 2131172689;

    public static final int yn711 = 2131172690;

    public static final int yn712 = 2131172691;

    public static final int yn713 = 2131172692;

    public static final int yn714 = 2131172693;

    public static final int yn715 = 2131172694;

    public static final int yn716 = 2131172695;

    public static final int yn717 = 2131172696;

    public static final int yn718 = 2131172697;

    public static final int yn719 = 2131172698;

    public static final int yn72 = 2131172699;

    public static final int yn720 = 2131172700;

    public static final int yn721 = 2131172701;

    public static final int yn722 = 2131172702;

    public static final int yn723 = 2131172703;

    public static final int yn724 = 2131172704;

    public static final int yn725 = 2131172705;

    public static final int yn726 = 2131172706;

    public static final int yn727 = 2131172707;

    public static final int yn728 = 2131172708;

    public static final int yn729 = 2131172709;

    public static final int yn73 = 2131172710;

    public static final int yn730 = 2131172711;

    public static final int yn731 = 2131172712;

    public static final int yn732 = 2131172713;

    public static final int yn733 = 2131172714;

    public static final int yn734 = 2131172715;

    public static final int yn735 = 2131172716;

    public static final int yn736 = 2131172717;

    public static final int yn737 = 2131172718;

    public static final int yn738 = 2131172719;

    public static final int yn739 = 2131172720;

    public static final int yn74 = 2131172721;

    public static final int yn740 = 2131172722;

    public static final int yn741 = 2131172723;

    public static final int yn742 = 2131172724;

    public static final int yn743 = 2131172725;

    public static final int yn744 = 2131172726;

    public static final int yn745 = 2131172727;

    public static final int yn746 = 2131172728;

    public static final int yn747 = 2131172729;

    public static final int yn748 = 2131172730;

    public static final int yn749 = 2131172731;

    public static final int yn75 = 2131172732;

    public static final int yn750 = 2131172733;

    public static final int yn751 = 2131172734;

    public static final int yn752 = 2131172735;

    public static final int yn753 = 2131172736;

    public static final int yn754 = 2131172737;

    public static final int yn755 = 2131172738;

    public static final int yn756 = 2131172739;

    public static final int yn757 = 2131172740;

    public static final int yn758 = 2131172741;

    public static final int yn759 = 2131172742;

    public static final int yn76 = 2131172743;

    public static final int yn760 = 2131172744;

    public static final int yn761 = 2131172745;

    public static final int yn762 = 2131172746;

    public static final int yn763 = 2131172747;

    public static final int yn764 = 2131172748;

    public static final int yn765 = 2131172749;

    public static final int yn766 = 2131172750;

    public static final int yn767 = 2131172751;

    public static final int yn768 = 2131172752;

    public static final int yn769 = 2131172753;

    public static final int yn77 = 2131172754;

    public static final int yn770 = 2131172755;

    public static final int yn771 = 2131172756;

    public static final int yn772 = 2131172757;

    public static final int yn773 = 2131172758;

    public static final int yn774 = 2131172759;

    public static final int yn775 = 2131172760;

    public static final int yn776 = 2131172761;

    public static final int yn777 = 2131172762;

    public static final int yn778 = 2131172763;

    public static final int yn779 = 2131172764;

    public static final int yn78 = 2131172765;

    public static final int yn780 = 2131172766;

    public static final int yn781 = 2131172767;

    public static final int yn782 = 2131172768;

    public static final int yn783 = 2131172769;

    public static final int yn784 = 2131172770;

    public static final int yn785 = 2131172771;

    public static final int yn786 = 2131172772;

    public static final int yn787 = 2131172773;

    public static final int yn788 = 2131172774;

    public static final int yn789 = 2131172775;

    public static final int yn79 = 2131172776;

    public static final int yn790 = 2131172777;

    public static final int yn791 = 2131172778;

    public static final int yn792 = 2131172779;

    public static final int yn793 = 2131172780;

    public static final int yn794 = 2131172781;

    public static final int yn795 = 2131172782;

    public static final int yn796 = 2131172783;

    public static final int yn797 = 2131172784;

    public static final int yn798 = 2131172785;

    public static final int yn799 = 2131172786;

    /**
     * yn8 is 2131172787, that is yn7 (2131172676) + 111.
     */
    public static final int yn8 = 2131172787;

    public static final int yn80 = 2131172788;

    public static final int yn800 = 2131172789;

    public static final int yn801 = 2131172790;

    public static final int yn802 = 2131172791;

    public static final int yn803 = 2131172792;

    public static final int yn804 = 2131172793;

    public static final int yn805 = 2131172794;

    public static final int yn806 = 2131172795;

    public static final int yn807 = 2131172796;

    public static final int yn808 = 2131172797;

    public static final int yn809 = 2131172798;

    public static final int yn81 = 2131172799;

    public static final int yn810 = 2131172800;

    public static final int yn811 = 2131172801;

    public static final int yn812 = 2131172802;

    public static final int yn813 = 2131172803;

    public static final int yn814 = 2131172804;

    public static final int yn815 = 2131172805;

    public static final int yn816 = 2131172806;

    public static final int yn817 = 2131172807;

    public static final int yn818 = 2131172808;

    public static final int yn819 = 2131172809;

    public static final int yn82 = 2131172810;

    public static final int yn820 = 2131172811;

    public static final int yn821 = 2131172812;

    public static final int yn822 = 2131172813;

    public static final int yn823 = 2131172814;

    public static final int yn824 = 2131172815;

    public static final int yn825 = 2131172816;

    public static final int yn826 = 2131172817;

    public static final int yn827 = 2131172818;

    public static final int yn828 = 2131172819;

    public static final int yn829 = 2131172820;

    public static final int yn83 = 2131172821;

    public static final int yn830 = 2131172822;

    public static final int yn831 = 2131172823;

    public static final int yn832 = 2131172824;

    public static final int yn833 = 2131172825;

    public static final int yn834 = 2131172826;

    public static final int yn835 = 2131172827;

    public static final int yn836 = 2131172828;

    public static final int yn837 = 2131172829;

    public static final int yn838 = 2131172830;

    public static final int yn839 = 2131172831;

    public static final int yn84 = 2131172832;

    public static final int yn840 = 2131172833;

    public static final int yn841 = 2131172834;

    public static final int yn842 = 2131172835;

    public static final int yn843 = 2131172836;

    public static final int yn844 = 2131172837;

    public static final int yn845 = 2131172838;

    public static final int yn846 = 2131172839;

    public static final int yn847 = 2131172840;

    public static final int yn848 = 2131172841;

    public static final int yn849 = 2131172842;

    public static final int yn85 = 2131172843;

    public static final int yn850 = 2131172844;

    public static final int yn851 = 2131172845;

    public static final int yn852 = 2131172846;

    public static final int yn853 = 2131172847;

    public static final int yn854 = 2131172848;

    public static final int yn855 = 2131172849;

    public static final int yn856 = 2131172850;

    public static final int yn857 = 2131172851;

    public static final int yn858 = 2131172852;

    public static final int yn859 = 2131172853;

    public static final int yn86 = 2131172854;

    public static final int yn860 = 2131172855;

    public static final int yn861 = 2131172856;

    public static final int yn862 = 2131172857;

    public static final int yn863 = 2131172858;

    public static final int yn864 = 2131172859;

    public static final int yn865 = 2131172860;

    public static final int yn866 = 2131172861;

    public static final int yn867 = 2131172862;

    public static final int yn868 = 2131172863;

    public static final int yn869 = 2131172864;

    public static final int yn87 = 2131172865;

    public static final int yn870 = 2131172866;

    public static final int yn871 = 2131172867;

    public static final int yn872 = 2131172868;

    public static final int yn873 = 2131172869;

    public static final int yn874 = 2131172870;

    public static final int yn875 = 2131172871;

    public static final int yn876 = 2131172872;

    public static final int yn877 = 2131172873;

    public static final int yn878 = 2131172874;

    public static final int yn879 = 2131172875;

    public static final int yn88 = 2131172876;

    public static final int yn880 = 2131172877;

    public static final int yn881 = 2131172878;

    public static final int yn882 = 2131172879;

    public static final int yn883 = 2131172880;

    public static final int yn884 = 2131172881;

    public static final int yn885 = 2131172882;

    public static final int yn886 = 2131172883;

    public static final int yn887 = 2131172884;

    public static final int yn888 = 2131172885;

    public static final int yn889 = 2131172886;

    public static final int yn89 = 2131172887;

    public static final int yn890 = 2131172888;

    public static final int yn891 = 2131172889;

    public static final int yn892 = 2131172890;

    public static final int yn893 = 2131172891;

    public static final int yn894 = 2131172892;

    public static final int yn895 = 2131172893;

    public static final int yn896 = 2131172894;

    public static final int yn897 = 2131172895;

    public static final int yn898 = 2131172896;

    public static final int yn899 = 2131172897;

    /**
     * yn9 is 2131172898. yn90 comes next at 2131172899, and the yn9 family of 111 names runs to
     * yn999.
     */
    public static final int yn9 = 2131172898;

    public static final int yn90 = 2131172899;

    public static final int yn900 = 2131172900;

    public static final int yn901 = 2131172901;

    public static final int yn902 = 2131172902;

    public static final int yn903 = 2131172903;

    public static final int yn904 = 2131172904;

    public static final int yn905 = 2131172905;

    public static final int yn906 = 2131172906;

    public static final int yn907 = 2131172907;

    public static final int yn908 = 2131172908;

    public static final int yn909 = 2131172909;

    public static final int yn91 = 2131172910;

    public static final int yn910 = 2131172911;

    public static final int yn911 = 2131172912;

    public static final int yn912 = 2131172913;

    public static final int yn913 = 2131172914;

    public static final int yn914 = 2131172915;

    public static final int yn915 = 2131172916;

    public static final int yn916 = 2131172917;

    public static final int yn917 = 2131172918;

    public static final int yn918 = 2131172919;

    public static final int yn919 = 2131172920;

    public static final int yn92 = 2131172921;

    public static final int yn920 = 2131172922;

    public static final int yn921 = 2131172923;

    public static final int yn922 = 2131172924;

    public static final int yn923 = 2131172925;

    public static final int yn924 = 2131172926;

    public static final int yn925 = 2131172927;

    public static final int yn926 = 2131172928;

    public static final int yn927 = 2131172929;

    public static final int yn928 = 2131172930;

    public static final int yn929 = 2131172931;

    public static final int yn93 = 2131172932;

    public static final int yn930 = 2131172933;

    public static final int yn931 = 2131172934;

    public static final int yn932 = 2131172935;

    public static final int yn933 = 2131172936;

    public static final int yn934 = 2131172937;

    public static final int yn935 = 2131172938;

    public static final int yn936 = 2131172939;

    public static final int yn937 = 2131172940;

    public static final int yn938 = 2131172941;

    public static final int yn939 = 2131172942;

    public static final int yn94 = 2131172943;

    public static final int yn940 = 2131172944;

    public static final int yn941 = 2131172945;

    public static final int yn942 = 2131172946;

    public static final int yn943 = 2131172947;

    public static final int yn944 = 2131172948;

    public static final int yn945 = 2131172949;

    public static final int yn946 = 2131172950;

    public static final int yn947 = 2131172951;

    public static final int yn948 = 2131172952;

    public static final int yn949 = 2131172953;

    public static final int yn95 = 2131172954;

    public static final int yn950 = 2131172955;

    public static final int yn951 = 2131172956;

    public static final int yn952 = 2131172957;

    public static final int yn953 = 2131172958;

    public static final int yn954 = 2131172959;

    public static final int yn955 = 2131172960;

    public static final int yn956 = 2131172961;

    public static final int yn957 = 2131172962;

    public static final int yn958 = 2131172963;

    public static final int yn959 = 2131172964;

    public static final int yn96 = 2131172965;

    public static final int yn960 = 2131172966;

    public static final int yn961 = 2131172967;

    public static final int yn962 = 2131172968;

    public static final int yn963 = 2131172969;

    public static final int yn964 = 2131172970;

    public static final int yn965 = 2131172971;

    public static final int yn966 = 2131172972;

    public static final int yn967 = 2131172973;

    public static final int yn968 = 2131172974;

    public static final int yn969 = 2131172975;

    public static final int yn97 = 2131172976;

    public static final int yn970 = 2131172977;

    public static final int yn971 = 2131172978;

    public static final int yn972 = 2131172979;

    public static final int yn973 = 2131172980;

    public static final int yn974 = 2131172981;

    public static final int yn975 = 2131172982;

    public static final int yn976 = 2131172983;

    public static final int yn977 = 2131172984;

    public static final int yn978 = 2131172985;

    public static final int yn979 = 2131172986;

    public static final int yn98 = 2131172987;

    public static final int yn980 = 2131172988;

    public static final int yn981 = 2131172989;

    public static final int yn982 = 2131172990;

    public static final int yn983 = 2131172991;

    public static final int yn984 = 2131172992;

    public static final int yn985 = 2131172993;

    public static final int yn986 = 2131172994;

    public static final int yn987 = 2131172995;

    public static final int yn988 = 2131172996;

    public static final int yn989 = 2131172997;

    /**
     * yn99 is 2131172998, followed by yn990 to yn999 at 2131172999 to 2131173008.
     */
    public static final int yn99 = 2131172998;

    public static final int yn990 = 2131172999;

    public static final int yn991 = 2131173000;

    public static final int yn992 = 2131173001;

    public static final int yn993 = 2131173002;

    public static final int yn994 = 2131173003;

    public static final int yn995 = 2131173004;

    public static final int yn996 = 2131173005;

    public static final int yn997 = 2131173006;

    public static final int yn998 = 2131173007;

    /**
     * yn999 is 2131173008, the largest value in the table. It lies 16310639 below
     * Integer.MAX_VALUE (2147483647), so adding more than that to it as an int wraps to a negative
     * number. The yn run spans 2131173008 - 2131171472 + 1 = 1537 numbers for 1441 names, which
     * matches the 96 skipped numbers.
     */
    public static final int yn999 = 2131173008;
}
