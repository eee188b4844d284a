/*
 * Holds one flat table of int constants keyed by name, with no behaviour beyond storing them.
 * Values rise strictly in declaration order, which also matches the alphabetical order of the
 * names, but they are not contiguous: many neighbours are separated by unused gaps. Nearly every
 * field is set by a literal, so javac treats it as a constant variable and copies the number into
 * any class that reads it. The two fields assigned in the static block at the end are not constant
 * variables, so readers fetch them from this class at run time, which runs that block first.
 * Nothing here reads, combines or checks the values.
 */
package unnamed;

/**
 * Final, and every field is static, so there is nothing to subclass and no per-object state. The
 * only constructor is the empty public one at the bottom. Because literal-initialized fields are
 * inlined where they are read, changing a number here does not reach a class compiled earlier
 * until that class is recompiled too.
 */
public final class DrawableIds14 {
    /**
     * First and smallest value in the table. The underscore-prefixed names from here through
     * __picker_radio_full_size run 2131230730 to 2131230742. That is 13 names on 13 consecutive
     * values with no gap.
     */
    public static final int __picker_bg_material_item = 2131230730;

    public static final int __picker_camera = 2131230731;

    public static final int __picker_checkbox_bg = 2131230732;

    public static final int __picker_checkbox_marked = 2131230733;

    public static final int __picker_checkbox_n = 2131230734;

    public static final int __picker_ic_broken_image_black_48dp = 2131230735;

    public static final int __picker_ic_camera_n = 2131230736;

    public static final int __picker_ic_camera_p = 2131230737;

    public static final int __picker_ic_photo_black_48dp = 2131230738;

    public static final int __picker_photo_bg = 2131230739;

    public static final int __picker_radio_button_off = 2131230740;

    public static final int __picker_radio_button_on = 2131230741;

    public static final int __picker_radio_full_size = 2131230742;

    /**
     * The abc_ names from here through abc_vector_test form one unbroken run: 84 names on
     * 2131230743 through 2131230826, with each value one more than the line before. The run starts
     * right after 2131230742 above, so the table is gap-free up to 2131230826.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;

    public static final int abc_action_bar_item_background_material = 2131230744;

    public static final int abc_btn_borderless_material = 2131230745;

    public static final int abc_btn_check_material = 2131230746;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230747;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230748;

    public static final int abc_btn_colored_material = 2131230749;

    public static final int abc_btn_default_mtrl_shape = 2131230750;

    public static final int abc_btn_radio_material = 2131230751;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;

    public static final int abc_cab_background_internal_bg = 2131230756;

    public static final int abc_cab_background_top_material = 2131230757;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230758;

    public static final int abc_control_background_material = 2131230759;

    public static final int abc_dialog_material_background = 2131230760;

    public static final int abc_edit_text_material = 2131230761;

    public static final int abc_ic_ab_back_material = 2131230762;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;

    public static final int abc_ic_clear_material = 2131230764;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;

    public static final int abc_ic_go_search_api_material = 2131230766;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;

    public static final int abc_ic_menu_overflow_material = 2131230769;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;

    public static final int abc_ic_search_api_material = 2131230773;

    public static final int abc_ic_star_black_16dp = 2131230774;

    public static final int abc_ic_star_black_36dp = 2131230775;

    public static final int abc_ic_star_black_48dp = 2131230776;

    public static final int abc_ic_star_half_black_16dp = 2131230777;

    public static final int abc_ic_star_half_black_36dp = 2131230778;

    public static final int abc_ic_star_half_black_48dp = 2131230779;

    public static final int abc_ic_voice_search_api_material = 2131230780;

    public static final int abc_item_background_holo_dark = 2131230781;

    public static final int abc_item_background_holo_light = 2131230782;

    public static final int abc_list_divider_material = 2131230783;

    public static final int abc_list_divider_mtrl_alpha = 2131230784;

    public static final int abc_list_focused_holo = 2131230785;

    public static final int abc_list_longpressed_holo = 2131230786;

    public static final int abc_list_pressed_holo_dark = 2131230787;

    public static final int abc_list_pressed_holo_light = 2131230788;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230789;

    public static final int abc_list_selector_background_transition_holo_light = 2131230790;

    public static final int abc_list_selector_disabled_holo_dark = 2131230791;

    public static final int abc_list_selector_disabled_holo_light = 2131230792;

    public static final int abc_list_selector_holo_dark = 2131230793;

    public static final int abc_list_selector_holo_light = 2131230794;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230795;

    public static final int abc_popup_background_mtrl_mult = 2131230796;

    public static final int abc_ratingbar_indicator_material = 2131230797;

    public static final int abc_ratingbar_material = 2131230798;

    public static final int abc_ratingbar_small_material = 2131230799;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230800;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230803;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230804;

    public static final int abc_seekbar_thumb_material = 2131230805;

    public static final int abc_seekbar_tick_mark_material = 2131230806;

    public static final int abc_seekbar_track_material = 2131230807;

    public static final int abc_spinner_mtrl_am_alpha = 2131230808;

    public static final int abc_spinner_textfield_background_material = 2131230809;

    public static final int abc_switch_thumb_material = 2131230810;

    public static final int abc_switch_track_mtrl_alpha = 2131230811;

    public static final int abc_tab_indicator_material = 2131230812;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230813;

    public static final int abc_text_cursor_material = 2131230814;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230815;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230816;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230817;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230818;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230819;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230820;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230821;

    public static final int abc_textfield_default_mtrl_alpha = 2131230822;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;

    public static final int abc_textfield_search_material = 2131230825;

    public static final int abc_vector_test = 2131230826;

    /**
     * First gap in the table. The previous value is 2131230826 and this one is 2131230848, so the
     * 21 values 2131230827 through 2131230847 belong to no field here. Code that walks from one
     * constant to the next by adding 1 would leave the table at this point.
     */
    public static final int arrow = 2131230848;

    /**
     * The two names on consecutive values 2131230856 and 2131230857 sit between gaps on both
     * sides: 2131230849 to 2131230855 before, and 2131230858 onward until 2131230872 after.
     */
    public static final int avd_hide_password = 2131230856;

    public static final int avd_show_password = 2131230857;

    /**
     * Jumps from 2131230857 to 2131230872 and then to 2131230882. Neighbouring names being
     * adjacent in the alphabet says nothing about their numbers being adjacent.
     */
    public static final int bg_info_empty = 2131230872;

    public static final int bg_wifi = 2131230882;

    public static final int btn_back_selector = 2131230883;

    /**
     * The commonui_ names from here through commonui_user_growth_secondary_progress run unbroken
     * from 2131230886 to 2131230959. That is 74 names on 74 consecutive values, preceded by a
     * two-value gap after btn_back_selector at 2131230883.
     */
    public static final int commonui_action_bar_bg_search_box = 2131230886;

    public static final int commonui_action_bar_bg_tab_selector_default = 2131230887;

    public static final int commonui_action_bar_ic_arrow_left = 2131230888;

    public static final int commonui_action_bar_ic_arrow_right = 2131230889;

    public static final int commonui_action_bar_ic_location = 2131230890;

    public static final int commonui_action_bar_ic_search = 2131230891;

    public static final int commonui_actionbar_white_background = 2131230892;

    public static final int commonui_btn_edit_normal = 2131230893;

    public static final int commonui_btn_edit_pressed = 2131230894;

    public static final int commonui_button_bar_bottom_background1 = 2131230895;

    public static final int commonui_button_bar_bottom_background2 = 2131230896;

    public static final int commonui_button_facetype_gray_background1 = 2131230897;

    public static final int commonui_button_facetype_gray_background2 = 2131230898;

    public static final int commonui_button_facetype_green_background1 = 2131230899;

    public static final int commonui_button_facetype_green_background2 = 2131230900;

    public static final int commonui_button_facetype_red_background1 = 2131230901;

    public static final int commonui_button_facetype_red_background2 = 2131230902;

    public static final int commonui_button_facetype_yellow_background1 = 2131230903;

    public static final int commonui_button_facetype_yellow_background2 = 2131230904;

    public static final int commonui_button_linetype_background1 = 2131230905;

    public static final int commonui_button_linetype_background2 = 2131230906;

    public static final int commonui_button_linetype_banner_background = 2131230907;

    public static final int commonui_button_linetype_imageview = 2131230908;

    public static final int commonui_circle_checked_button_selected = 2131230909;

    public static final int commonui_dialog_background = 2131230910;

    public static final int commonui_dialog_checkbox_normal = 2131230911;

    public static final int commonui_dialog_checkbox_selected = 2131230912;

    public static final int commonui_dialog_list_checkbox = 2131230913;

    public static final int commonui_editext_clear = 2131230914;

    public static final int commonui_edittext_comment_style = 2131230915;

    public static final int commonui_edittext_container_style = 2131230916;

    public static final int commonui_edittext_cornor = 2131230917;

    public static final int commonui_edittext_multitext_style = 2131230918;

    public static final int commonui_edittext_right_inside_button_click_shape = 2131230919;

    public static final int commonui_edittext_right_inside_button_selector = 2131230920;

    public static final int commonui_edittext_right_inside_button_shape = 2131230921;

    public static final int commonui_empty_page_button_bg = 2131230922;

    public static final int commonui_empty_page_button_bg_click = 2131230923;

    public static final int commonui_empty_page_button_bg_selector = 2131230924;

    public static final int commonui_empty_page_network_error = 2131230925;

    public static final int commonui_ic_clear_disabled = 2131230926;

    public static final int commonui_ic_clear_enabled = 2131230927;

    public static final int commonui_ic_global_arrow_right = 2131230928;

    public static final int commonui_ic_search_clear = 2131230929;

    /**
     * Seven names with trailing digits 0 to 6 sit on consecutive values 2131230930 to 2131230936.
     * Inside this run, adding n to the _0 value gives the _n value: 2131230930 + 4 = 2131230934,
     * which is commonui_ic_user_growth_4. The same arithmetic is not valid across the whole table,
     * as later runs show.
     */
    public static final int commonui_ic_user_growth_0 = 2131230930;

    public static final int commonui_ic_user_growth_1 = 2131230931;

    public static final int commonui_ic_user_growth_2 = 2131230932;

    public static final int commonui_ic_user_growth_3 = 2131230933;

    public static final int commonui_ic_user_growth_4 = 2131230934;

    public static final int commonui_ic_user_growth_5 = 2131230935;

    public static final int commonui_ic_user_growth_6 = 2131230936;

    /**
     * Continues straight on from commonui_ic_user_growth_6 at 2131230936. The run of seven
     * numbered names is therefore bounded by a used value on both sides, not by a gap, so stepping
     * past _6 lands on another field rather than an unused number.
     */
    public static final int commonui_overlay = 2131230937;

    public static final int commonui_pop_btn_hide = 2131230938;

    public static final int commonui_pop_btn_show = 2131230939;

    public static final int commonui_pull_image = 2131230940;

    public static final int commonui_range_seekbar_line = 2131230941;

    public static final int commonui_range_seekbar_slide_block = 2131230942;

    public static final int commonui_range_seekbar_thumb = 2131230943;

    public static final int commonui_rangeseekbar_line_selected = 2131230944;

    public static final int commonui_rangeseekbar_node = 2131230945;

    public static final int commonui_rangeseekbar_node_edge = 2131230946;

    public static final int commonui_rangeseekbar_node_middle = 2131230947;

    public static final int commonui_right_arrow = 2131230948;

    public static final int commonui_rmb_icon = 2131230949;

    public static final int commonui_sale_promotion_background = 2131230950;

    public static final int commonui_sales_promotion_text = 2131230951;

    public static final int commonui_selector_circle_image_normal = 2131230952;

    public static final int commonui_selector_circle_image_selected = 2131230953;

    public static final int commonui_selector_square_image_normal = 2131230954;

    public static final int commonui_selector_square_image_selected = 2131230955;

    public static final int commonui_square_checked_button_selected = 2131230956;

    public static final int commonui_user_growth_indicator = 2131230957;

    public static final int commonui_user_growth_progress = 2131230958;

    public static final int commonui_user_growth_secondary_progress = 2131230959;

    /**
     * The commonutil_ names take 2131230960 to 2131230963, continuing directly from the last
     * commonui_ value at 2131230959. Together the two prefixes occupy one contiguous stretch of 78
     * values.
     */
    public static final int commonutil_default_text_color = 2131230960;

    public static final int commonutil_dialog_body = 2131230961;

    public static final int commonutil_ic_progress = 2131230962;

    public static final int commonutil_progress_bar = 2131230963;

    /**
     * Jumps from 2131230963 to 2131231009, leaving the 45 values 2131230964 through 2131231008
     * unused by this table. From here the names default_ and design_ run consecutively to
     * 2131231016.
     */
    public static final int default_ptr_drawable = 2131231009;

    public static final int default_text_color = 2131231010;

    public static final int design_bottom_navigation_item_background = 2131231011;

    public static final int design_fab_background = 2131231012;

    public static final int design_ic_visibility = 2131231013;

    public static final int design_ic_visibility_off = 2131231014;

    public static final int design_password_eye = 2131231015;

    public static final int design_snackbar_background = 2131231016;

    /**
     * Placed at 2131231020 after design_snackbar_background at 2131231016, skipping 2131231017 to
     * 2131231019.
     */
    public static final int divider = 2131231020;

    /**
     * The ep_ names occupy 2131231037 to 2131231042. The epassport_ names continue immediately at
     * 2131231043, although the two prefixes share the first letters and differ only after them.
     */
    public static final int ep_account_ic_clear_enabled = 2131231037;

    public static final int ep_account_ic_hide_password = 2131231038;

    public static final int ep_account_ic_show_password = 2131231039;

    public static final int ep_pretty_close_eye_icon = 2131231040;

    public static final int ep_pretty_open_eye_icon = 2131231041;

    public static final int ep_selector_clear_text = 2131231042;

    public static final int epassport_account_divider_horizontal = 2131231043;

    public static final int epassport_account_eye_selector = 2131231044;

    public static final int epassport_account_ic_clear_enabled = 2131231045;

    public static final int epassport_account_ic_hide_password = 2131231046;

    public static final int epassport_account_ic_show_password = 2131231047;

    public static final int epassport_account_retrieve_code_selector = 2131231048;

    public static final int epassport_account_username_icon = 2131231049;

    /**
     * Last value, 2131231050, of a consecutive stretch that began at 2131231037. The next field,
     * epassport_circle_finish, is at 2131231060, so nine values are skipped.
     */
    public static final int epassport_back = 2131231050;

    public static final int epassport_circle_finish = 2131231060;

    public static final int epassport_circle_todo = 2131231061;

    public static final int epassport_circle_white = 2131231062;

    /**
     * The epassport_default_ names run 2131231065 to 2131231070, two past epassport_circle_white
     * at 2131231062. The values in between are unused here.
     */
    public static final int epassport_default_btn_bg = 2131231065;

    public static final int epassport_default_btn_disable = 2131231066;

    public static final int epassport_default_btn_normal = 2131231067;

    public static final int epassport_default_btn_selected = 2131231068;

    public static final int epassport_default_btn_selector = 2131231069;

    public static final int epassport_default_dialog_bg = 2131231070;

    /**
     * Jumps from 2131231070 to 2131231084; the 13 values between have no field.
     */
    public static final int epassport_ic_arrow_down = 2131231084;

    public static final int epassport_ic_arrow_up = 2131231085;

    public static final int epassport_list_item_selected = 2131231086;

    /**
     * The two eye icons take 2131231089 and 2131231090, skipping 2131231087 and 2131231088 after
     * epassport_list_item_selected at 2131231086.
     */
    public static final int epassport_pretty_close_eye_icon = 2131231089;

    public static final int epassport_pretty_open_eye_icon = 2131231090;

    public static final int epassport_pw_circle_line_selector = 2131231091;

    public static final int epassport_pw_circle_selector = 2131231092;

    /**
     * Follows epassport_pw_circle_selector at 2131231092 with a jump to 2131231095. The next two
     * fields run on to 2131231097, and epassport_toast_bg then jumps to 2131231105.
     */
    public static final int epassport_selector_clear_text = 2131231095;

    public static final int epassport_sensetive_modify_item_bg = 2131231096;

    public static final int epassport_sensetive_modify_item_bg_success = 2131231097;

    public static final int epassport_toast_bg = 2131231105;

    public static final int gray_horizontal_line = 2131231113;

    public static final int ic_add_white = 2131231130;

    public static final int ic_clear = 2131231134;

    /**
     * The three ic_mtrl_chip_ names and ic_progress below sit on consecutive values 2131231159 to
     * 2131231162. The two fields just before them, ic_add_white and ic_clear, sit at 2131231130
     * and 2131231134 with gaps between.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231159;

    public static final int ic_mtrl_chip_checked_circle = 2131231160;

    public static final int ic_mtrl_chip_close_circle = 2131231161;

    public static final int ic_progress = 2131231162;

    public static final int icon_backward = 2131231178;

    public static final int icon_forward = 2131231182;

    /**
     * indicator_bg_bottom at 2131231197 starts a contiguous stretch. It runs through the keyboard_
     * names at 2131231199 to 2131231201 and on into the knb_ names without a break.
     */
    public static final int indicator_bg_bottom = 2131231197;

    public static final int indicator_bg_top = 2131231198;

    public static final int keyboard_del = 2131231199;

    public static final int keyboard_normal_drawable = 2131231200;

    public static final int keyboard_press_drawable = 2131231201;

    /**
     * The knb_ names from here through knb_webview_search_background hold 25 consecutive values,
     * 2131231202 to 2131231226. The stretch that began at 2131231197 therefore ends at 2131231226,
     * and list_thumbnail_none_m follows at 2131231230.
     */
    public static final int knb_appbar_detailpage_bg = 2131231202;

    public static final int knb_backward_normal = 2131231203;

    public static final int knb_backward_pressed = 2131231204;

    public static final int knb_commonui_empty_page_network_error = 2131231205;

    public static final int knb_forward_normal = 2131231206;

    public static final int knb_forward_pressed = 2131231207;

    public static final int knb_left_title_bar_close_u = 2131231208;

    public static final int knb_loading_small = 2131231209;

    public static final int knb_loading_small_bkg = 2131231210;

    public static final int knb_loading_small_main = 2131231211;

    public static final int knb_refresh = 2131231212;

    public static final int knb_refresh_normal = 2131231213;

    public static final int knb_refresh_pressed = 2131231214;

    public static final int knb_title_shadow = 2131231215;

    public static final int knb_web_back = 2131231216;

    public static final int knb_web_back_text = 2131231217;

    public static final int knb_web_close = 2131231218;

    public static final int knb_web_close_black = 2131231219;

    public static final int knb_web_ic_action_search = 2131231220;

    public static final int knb_web_ic_action_share = 2131231221;

    public static final int knb_web_ic_home_as_up_indicator = 2131231222;

    public static final int knb_web_search = 2131231223;

    public static final int knb_web_share = 2131231224;

    public static final int knb_webview_progress_bg = 2131231225;

    public static final int knb_webview_search_background = 2131231226;

    public static final int list_thumbnail_none_m = 2131231230;

    public static final int lst_line_unselected = 2131231232;

    /**
     * The mrn_ names take seven consecutive values, 2131231305 to 2131231311. Before them
     * lst_line_unselected is at 2131231232, leaving a gap of 72 values.
     */
    public static final int mrn_black_back_arrow = 2131231305;

    public static final int mrn_error_scene_icon = 2131231306;

    public static final int mrn_ic_back_arrow = 2131231307;

    public static final int mrn_loading = 2131231308;

    public static final int mrn_loading_anim = 2131231309;

    public static final int mrn_retry_buttonshape = 2131231310;

    public static final int mrn_vector_back_arrow = 2131231311;

    /**
     * The two msi_ names sit at 2131231328 and 2131231329, then the mtrl_ names at 2131231340 and
     * 2131231341. Each pair is contiguous, with gaps between the pairs.
     */
    public static final int msi_success = 2131231328;

    public static final int msi_toast_bg = 2131231329;

    public static final int mtrl_snackbar_background = 2131231340;

    public static final int mtrl_tabs_default_indicator = 2131231341;

    /**
     * Last value below the largest gap in the table. The next field,
     * notification_action_background, is 2131232160, so the 783 values 2131231377 through
     * 2131232159 are not used by any field here.
     */
    public static final int navigation_empty_icon = 2131231376;

    /**
     * The notification_ and notify_ names run unbroken from 2131232160 to 2131232171, and
     * oauth_loading_progressbar continues at 2131232172. oauth_spinner then skips 2131232173 to
     * land on 2131232174.
     */
    public static final int notification_action_background = 2131232160;

    public static final int notification_bg = 2131232161;

    public static final int notification_bg_low = 2131232162;

    public static final int notification_bg_low_normal = 2131232163;

    public static final int notification_bg_low_pressed = 2131232164;

    public static final int notification_bg_normal = 2131232165;

    public static final int notification_bg_normal_pressed = 2131232166;

    public static final int notification_icon_background = 2131232167;

    public static final int notification_template_icon_bg = 2131232168;

    public static final int notification_template_icon_low_bg = 2131232169;

    public static final int notification_tile_bg = 2131232170;

    public static final int notify_panel_notification_icon_bg = 2131232171;

    public static final int oauth_loading_progressbar = 2131232172;

    public static final int oauth_spinner = 2131232174;

    /**
     * The two passport_ names are far apart: 2131232195 here and 2131232235 on the next field, 40
     * apart, although no other name lies between them alphabetically in this table.
     */
    public static final int passport_divider_horizontal = 2131232195;

    public static final int passport_retrieve_code_background = 2131232235;

    /**
     * The posui_ names from here through posui_wheel_foreground fill 21 consecutive values,
     * 2131232260 to 2131232280. Adding 1 to any of them up to the last gives the next name in
     * declaration order.
     */
    public static final int posui_circle_corner_white_bg = 2131232260;

    public static final int posui_ic_user_avatar = 2131232261;

    public static final int posui_key_normal = 2131232262;

    public static final int posui_key_pressed = 2131232263;

    public static final int posui_keyboard_delete = 2131232264;

    public static final int posui_keyboard_done_normal = 2131232265;

    public static final int posui_keyboard_done_pressed = 2131232266;

    public static final int posui_keyboard_preview = 2131232267;

    public static final int posui_keyboard_selector = 2131232268;

    public static final int posui_keyboard_shift_long = 2131232269;

    public static final int posui_keyboard_shift_normal = 2131232270;

    public static final int posui_keyboard_shift_short = 2131232271;

    public static final int posui_label_selector = 2131232272;

    public static final int posui_minus_selector = 2131232273;

    public static final int posui_plus_selector = 2131232274;

    public static final int posui_progress_drawable = 2131232275;

    public static final int posui_special_key_normal = 2131232276;

    public static final int posui_special_key_pressed = 2131232277;

    public static final int posui_toast_bg = 2131232278;

    public static final int posui_wheel_background = 2131232279;

    public static final int posui_wheel_foreground = 2131232280;

    public static final int progress_bar = 2131232284;

    /**
     * The four numbered loading images sit on 2131232286 to 2131232289, one past progress_bar at
     * 2131232284 plus a one-value gap. Within the four, adding n - 1 to _01 gives _n: 2131232286 +
     * 3 = 2131232289, which is _04.
     */
    public static final int progress_loading_image_01 = 2131232286;

    public static final int progress_loading_image_02 = 2131232287;

    public static final int progress_loading_image_03 = 2131232288;

    public static final int progress_loading_image_04 = 2131232289;

    public static final int pull_end_animation = 2131232298;

    /**
     * The five numbered pull_end_ frames occupy 2131232299 to 2131232303, continuing straight from
     * pull_end_animation at 2131232298. _01 + (n - 1) gives _n for n from 1 to 5.
     */
    public static final int pull_end_image_frame_01 = 2131232299;

    public static final int pull_end_image_frame_02 = 2131232300;

    public static final int pull_end_image_frame_03 = 2131232301;

    public static final int pull_end_image_frame_04 = 2131232302;

    public static final int pull_end_image_frame_05 = 2131232303;

    public static final int pull_image = 2131232304;

    public static final int pull_refresh_arrow_down = 2131232305;

    public static final int pull_refresh_arrow_up = 2131232306;

    public static final int rangeseekbar_horizontal_divider = 2131232309;

    public static final int refresh_image = 2131232311;

    public static final int refreshing_animtaion = 2131232312;

    public static final int refreshing_center_animation = 2131232313;

    public static final int refreshing_image_01 = 2131232314;

    public static final int refreshing_image_02 = 2131232315;

    /**
     * The refreshing_image_frame_ names carry digits 01, 02, 03, 05, 06 and 07 on the six
     * consecutive values 2131232316 to 2131232321. The digit in a name is therefore not an offset
     * from _01 past _03.
     */
    public static final int refreshing_image_frame_01 = 2131232316;

    public static final int refreshing_image_frame_02 = 2131232317;

    public static final int refreshing_image_frame_03 = 2131232318;

    /**
     * Takes 2131232319, one more than _03, because there is no _04 field. Frame-number arithmetic
     * goes wrong from here on: 2131232316 + (5 - 1) = 2131232320, which is _06, not _05.
     */
    public static final int refreshing_image_frame_05 = 2131232319;

    public static final int refreshing_image_frame_06 = 2131232320;

    public static final int refreshing_image_frame_07 = 2131232321;

    /**
     * The rms_ names from here through rms_wheel_foreground form the longest unbroken run after
     * the abc_ block: 63 names on 2131232322 to 2131232384. The run starts right after
     * refreshing_image_frame_07 at 2131232321.
     */
    public static final int rms_bg_negative_normal_btn_left_corner_shape = 2131232322;

    public static final int rms_bg_negative_pressed_btn_left_corner_shape = 2131232323;

    public static final int rms_bg_positive_normal_btn_right_corner_shape = 2131232324;

    public static final int rms_bg_positive_pressed_btn_right_corner_shape = 2131232325;

    public static final int rms_btn_brand_color_selector = 2131232326;

    public static final int rms_btn_white_color_selector = 2131232327;

    public static final int rms_cancel_dialog_normal = 2131232328;

    public static final int rms_cancel_dialog_pressed = 2131232329;

    public static final int rms_checkbox_selector = 2131232330;

    public static final int rms_dialog_bg = 2131232331;

    public static final int rms_dialog_close = 2131232332;

    public static final int rms_dialog_cornor_bg = 2131232333;

    public static final int rms_dialog_primart_btn_bg = 2131232334;

    public static final int rms_empty_blank = 2131232335;

    public static final int rms_empty_content = 2131232336;

    public static final int rms_empty_error = 2131232337;

    public static final int rms_empty_no_service = 2131232338;

    public static final int rms_empty_no_tablle = 2131232339;

    public static final int rms_ic_checked = 2131232340;

    public static final int rms_ic_not_checked = 2131232341;

    public static final int rms_label_normal_btn_bg_shape = 2131232342;

    public static final int rms_label_select_btn_bg = 2131232343;

    public static final int rms_label_select_btn_bg_shape = 2131232344;

    public static final int rms_loading = 2131232345;

    public static final int rms_loading_ring = 2131232346;

    public static final int rms_loading_shape_bg = 2131232347;

    public static final int rms_mobile_loading = 2131232348;

    public static final int rms_mobile_loading_ring = 2131232349;

    public static final int rms_mobile_loading_shape_bg = 2131232350;

    public static final int rms_negative_normal_btn_no_border_shape_bg_bottom_round_corner = 2131232351;

    public static final int rms_positive_normal_btn_shape_bg_bottom_round_corner = 2131232352;

    public static final int rms_select_btn_checked = 2131232353;

    public static final int rms_select_btn_disable_shape_bg = 2131232354;

    public static final int rms_select_btn_dot = 2131232355;

    public static final int rms_select_btn_gray_bg = 2131232356;

    public static final int rms_select_btn_label = 2131232357;

    public static final int rms_select_btn_normal_shape_bg = 2131232358;

    public static final int rms_select_btn_selected_shape_bg = 2131232359;

    public static final int rms_selectbtn_bg = 2131232360;

    public static final int rms_shape_toast_background = 2131232361;

    /**
     * The four rms_stepper_normal_ names take 2131232362 to 2131232365, inside the unbroken rms_
     * run. rms_stepper_plus and rms_stepper_reduce follow at 2131232366 and 2131232367.
     */
    public static final int rms_stepper_normal_plus_normal = 2131232362;

    public static final int rms_stepper_normal_plus_selected = 2131232363;

    public static final int rms_stepper_normal_reduce_normal = 2131232364;

    public static final int rms_stepper_normal_reduce_selected = 2131232365;

    public static final int rms_stepper_plus = 2131232366;

    public static final int rms_stepper_reduce = 2131232367;

    public static final int rms_stroke_white_bg = 2131232368;

    public static final int rms_switch_thumb_disable = 2131232369;

    public static final int rms_switch_thumb_enable_off = 2131232370;

    public static final int rms_switch_thumb_enable_on = 2131232371;

    public static final int rms_switch_thumb_selector = 2131232372;

    public static final int rms_switch_track_disable = 2131232373;

    public static final int rms_switch_track_enable_off = 2131232374;

    public static final int rms_switch_track_enable_on = 2131232375;

    public static final int rms_switch_track_selector = 2131232376;

    /**
     * The four rms_tip_view_anchor_ names in the order down, left, right, up sit on 2131232377 to
     * 2131232380. That is alphabetical order, so the value order does not follow any spatial order
     * of the words.
     */
    public static final int rms_tip_view_anchor_down = 2131232377;

    public static final int rms_tip_view_anchor_left = 2131232378;

    public static final int rms_tip_view_anchor_right = 2131232379;

    public static final int rms_tip_view_anchor_up = 2131232380;

    public static final int rms_tip_view_background = 2131232381;

    public static final int rms_tip_view_close = 2131232382;

    public static final int rms_wheel_background = 2131232383;

    public static final int rms_wheel_foreground = 2131232384;

    /**
     * The scanner_ names run 2131232385 to 2131232388, extending the rms_ run without a gap.
     * search_box_icon at 2131232389 closes the stretch that began at 2131232322.
     */
    public static final int scanner_back_btn = 2131232385;

    public static final int scanner_flashlight_off = 2131232386;

    public static final int scanner_flashlight_on = 2131232387;

    public static final int scanner_line = 2131232388;

    public static final int search_box_icon = 2131232389;

    /**
     * Values among the share_ names jump several times. They run 2131232394 and 2131232395, skip
     * 2131232396, resume at 2131232397, then jump from 2131232399 to 2131232403.
     */
    public static final int share_bubble_background = 2131232394;

    public static final int share_button = 2131232395;

    public static final int share_default_app_icon = 2131232397;

    public static final int share_default_image = 2131232398;

    public static final int share_dialog_bg = 2131232399;

    /**
     * From here on within the share_ group the steps are uneven: 2131232403, then 2131232406 after
     * a two-value gap, then a break at 2131232410 before 2131232411. Adjacent names here are not
     * reliably adjacent numbers.
     */
    public static final int share_ic_base_share_copy = 2131232403;

    public static final int share_ic_base_share_more = 2131232406;

    public static final int share_ic_base_share_password = 2131232407;

    public static final int share_ic_base_share_qq = 2131232408;

    public static final int share_ic_base_share_qzone = 2131232409;

    public static final int share_ic_base_share_weixin = 2131232411;

    public static final int share_ic_base_share_weixin_friends = 2131232412;

    /**
     * The four share_mini_poi_rating_star_ names sit on 2131232417 to 2131232420 in alphabetical
     * order half, off, on, style. They continue unbroken into the next three fields up to
     * 2131232423.
     */
    public static final int share_mini_poi_rating_star_half = 2131232417;

    public static final int share_mini_poi_rating_star_off = 2131232418;

    public static final int share_mini_poi_rating_star_on = 2131232419;

    public static final int share_mini_poi_rating_star_style = 2131232420;

    public static final int share_miniprogram_card_bg = 2131232421;

    public static final int share_password_background = 2131232422;

    public static final int share_password_dialog_close = 2131232423;

    public static final int share_user_circle = 2131232427;

    public static final int snackbar_design_background_mt = 2131232428;

    public static final int table_view_item = 2131232433;

    public static final int tip_bg = 2131232436;

    /**
     * The titans_ names from here through titans_web_close hold 24 consecutive values, 2131232437
     * to 2131232460. The tooltip_ names continue directly at 2131232461 and 2131232462.
     */
    public static final int titans_base_ic_action_search = 2131232437;

    public static final int titans_empty_page_button_bg = 2131232438;

    public static final int titans_empty_page_error = 2131232439;

    public static final int titans_horizontal_progress = 2131232440;

    public static final int titans_ic_action_share = 2131232441;

    public static final int titans_ic_home_as_up_indicator = 2131232442;

    public static final int titans_left_title_bar_close = 2131232443;

    public static final int titans_loading_small_bkg = 2131232444;

    public static final int titans_loading_small_main = 2131232445;

    public static final int titans_picker_duration_textview = 2131232446;

    public static final int titans_preview_btn_bg = 2131232447;

    public static final int titans_preview_image_error = 2131232448;

    public static final int titans_preview_image_loading = 2131232449;

    public static final int titans_preview_pic_download = 2131232450;

    public static final int titans_preview_video_close = 2131232451;

    public static final int titans_preview_video_float_p_p = 2131232452;

    public static final int titans_preview_video_float_sound = 2131232453;

    public static final int titans_preview_video_loading = 2131232454;

    public static final int titans_preview_video_no_sound = 2131232455;

    public static final int titans_preview_video_pause = 2131232456;

    public static final int titans_preview_video_play = 2131232457;

    public static final int titans_preview_video_sound = 2131232458;

    public static final int titans_title_shadow = 2131232459;

    public static final int titans_web_close = 2131232460;

    public static final int tooltip_frame_dark = 2131232461;

    public static final int tooltip_frame_light = 2131232462;

    /**
     * The widget_ names from here through widget_num_keyboard_selector hold 84 consecutive values,
     * 2131232490 to 2131232573. The count includes the two fields that get their values in the
     * static block.
     */
    public static final int widget_checkbox_selector = 2131232490;

    public static final int widget_dialog_cornor_bg = 2131232491;

    public static final int widget_horizontal_divider_line = 2131232492;

    public static final int widget_ic_arrow_down = 2131232493;

    public static final int widget_ic_arrow_up = 2131232494;

    public static final int widget_ic_back_normal = 2131232495;

    public static final int widget_ic_back_pressed = 2131232496;

    public static final int widget_ic_back_selector = 2131232497;

    public static final int widget_ic_bar_minus = 2131232498;

    public static final int widget_ic_bar_minus_pressed = 2131232499;

    public static final int widget_ic_bar_minus_pressed_disable = 2131232500;

    public static final int widget_ic_bar_plus = 2131232501;

    public static final int widget_ic_bar_plus_disable = 2131232502;

    public static final int widget_ic_bar_plus_pressed = 2131232503;

    public static final int widget_ic_cancel_dialog_normal = 2131232504;

    public static final int widget_ic_cancel_dialog_pressed = 2131232505;

    public static final int widget_ic_cancel_dialog_selector = 2131232506;

    public static final int widget_ic_cancel_normal = 2131232507;

    public static final int widget_ic_cancel_pressed = 2131232508;

    public static final int widget_ic_cancel_selector = 2131232509;

    public static final int widget_ic_checked = 2131232510;

    public static final int widget_ic_delete_normal = 2131232511;

    public static final int widget_ic_delete_pressed = 2131232512;

    public static final int widget_ic_delete_selector = 2131232513;

    public static final int widget_ic_dialog_back_normal = 2131232514;

    public static final int widget_ic_dialog_back_pressed = 2131232515;

    public static final int widget_ic_dialog_back_selector = 2131232516;

    public static final int widget_ic_dish_add = 2131232517;

    public static final int widget_ic_dish_add_pressed = 2131232518;

    public static final int widget_ic_edit = 2131232519;

    public static final int widget_ic_edit_pressed = 2131232520;

    public static final int widget_ic_edit_selected = 2131232521;

    public static final int widget_ic_huadong = 2131232522;

    public static final int widget_ic_list_jiantou = 2131232523;

    public static final int widget_ic_list_select = 2131232524;

    public static final int widget_ic_loading = 2131232525;

    public static final int widget_ic_next_page_selector = 2131232526;

    public static final int widget_ic_nextpage_disable = 2131232527;

    public static final int widget_ic_nextpage_normal = 2131232528;

    public static final int widget_ic_nextpage_pressed = 2131232529;

    public static final int widget_ic_not_checked = 2131232530;

    public static final int widget_ic_pop_window_back_normal = 2131232531;

    public static final int widget_ic_pop_window_back_pressed = 2131232532;

    public static final int widget_ic_pop_window_selector = 2131232533;

    public static final int widget_ic_pre_page_selector = 2131232534;

    public static final int widget_ic_prepage_disable = 2131232535;

    public static final int widget_ic_prepage_normal = 2131232536;

    public static final int widget_ic_prepage_pressed = 2131232537;

    public static final int widget_ic_puzzle_normal = 2131232538;

    public static final int widget_ic_puzzle_pressed = 2131232539;

    public static final int widget_ic_puzzle_selector = 2131232540;

    public static final int widget_ic_switch_btn_selector = 2131232541;

    public static final int widget_ic_switch_off = 2131232542;

    public static final int widget_ic_switch_on = 2131232543;

    public static final int widget_ic_topbar_back_normal = 2131232544;

    public static final int widget_ic_topbar_back_pressed = 2131232545;

    public static final int widget_ic_topbar_back_selector = 2131232546;

    public static final int widget_ic_topbar_menu_normal = 2131232547;

    public static final int widget_ic_topbar_menu_pressed = 2131232548;

    public static final int widget_ic_topbar_menu_selector = 2131232549;

    public static final int widget_ic_topbar_msg_normal = 2131232550;

    public static final int widget_ic_topbar_msg_pressed = 2131232551;

    public static final int widget_ic_topbar_msg_selector = 2131232552;

    public static final int widget_ic_topbar_search_normal = 2131232553;

    public static final int widget_ic_topbar_search_pressed = 2131232554;

    public static final int widget_ic_topbar_search_selector = 2131232555;

    public static final int widget_ic_triangle = 2131232556;

    /**
     * Blank final with no initializer, given 2131232557 in the static block below. Unlike its
     * neighbours it is not a constant variable, so other classes read it through this class at run
     * time. It cannot serve as a switch case label or an annotation element value.
     */
    public static final int widget_ic_yellow_arrow_down;

    /**
     * Same treatment as the field above, receiving 2131232558 in the static block. This is exactly
     * one after widget_ic_yellow_arrow_down and one before the next field's 2131232559, so the
     * ascending order holds across the two forms of initialization.
     */
    public static final int widget_ic_yellow_arrow_right;

    /**
     * Resumes literal initialization at 2131232559. With the two static-block values filling
     * 2131232557 and 2131232558, the widget_ run stays gap-free from 2131232490 to 2131232573.
     */
    public static final int widget_label_dark_selected_btn_selector = 2131232559;

    public static final int widget_label_dark_selected_btn_shape_bg = 2131232560;

    public static final int widget_label_normal_btn_shape_bg = 2131232561;

    public static final int widget_label_selected_btn_selector = 2131232562;

    public static final int widget_label_selected_btn_shape_bg = 2131232563;

    public static final int widget_loading_cornor = 2131232564;

    public static final int widget_loading_ring = 2131232565;

    public static final int widget_loading_shape_bg = 2131232566;

    public static final int widget_negative_alert_btn_shape_bg = 2131232567;

    public static final int widget_negative_normal_btn_shape_bg = 2131232568;

    public static final int widget_no_conner_boder_shape_bg = 2131232569;

    public static final int widget_no_conner_with_white_background_boder_shape_bg = 2131232570;

    public static final int widget_normal_shadow_bg = 2131232571;

    public static final int widget_num_keyboard_delete_selector = 2131232572;

    public static final int widget_num_keyboard_selector = 2131232573;

    /**
     * Skips 2131232574, one past widget_num_keyboard_selector at 2131232573. The widget_ names
     * then continue consecutively from 2131232575 to 2131232582 on widget_vertical_divider_line.
     */
    public static final int widget_positive_alert_btn_shape_bg = 2131232575;

    public static final int widget_positive_normal_btn_shape_bg = 2131232576;

    public static final int widget_round_conner_btn_normal_no_solid_shape_bg = 2131232577;

    public static final int widget_round_conner_btn_normal_shape_bg = 2131232578;

    public static final int widget_round_conner_btn_seletced_shape_bg = 2131232579;

    public static final int widget_round_connor_btn_bg_selector = 2131232580;

    public static final int widget_round_connor_main_brand_shape_bg = 2131232581;

    public static final int widget_vertical_divider_line = 2131232582;

    /**
     * Jumps from 2131232582 to 2131232777, leaving 194 values unused. The yoda_btn_ names then run
     * consecutively to 2131232783.
     */
    public static final int yoda_btn_send_background = 2131232777;

    public static final int yoda_btn_send_disable_background = 2131232778;

    public static final int yoda_btn_send_enable_background = 2131232779;

    /**
     * The name is spelled "veify", unlike the others; references must use it exactly as declared.
     * Its value 2131232780 still sorts correctly among its neighbours, because the values follow
     * the names' alphabetical order.
     */
    public static final int yoda_btn_veify_mt_enable_background = 2131232780;

    public static final int yoda_btn_verify_mt_background = 2131232781;

    public static final int yoda_btn_verify_mt_disable_background = 2131232782;

    public static final int yoda_btn_verify_mt_enable_active_background = 2131232783;

    /**
     * Skips 2131232784 to 2131232786 after yoda_btn_verify_mt_enable_active_background. The next
     * three fields then take 2131232787 to 2131232789.
     */
    public static final int yoda_dialog_ios_anim_rotation = 2131232787;

    public static final int yoda_dialog_ios_bg = 2131232788;

    public static final int yoda_edittext_background = 2131232789;

    /**
     * Jumps from 2131232789 to 2131232795; the three yoda_icon_ names run to 2131232797.
     */
    public static final int yoda_icon_delete = 2131232795;

    public static final int yoda_icon_error = 2131232796;

    public static final int yoda_icon_ios_loading = 2131232797;

    /**
     * Last and largest value, 2131232800, reached after skipping 2131232798 and 2131232799. It is
     * below Integer.MAX_VALUE, 2147483647, so every value in the table is a positive int with no
     * overflow.
     */
    public static final int yoda_slider_window = 2131232800;

    static {
        // Runs once, when the class is initialized. Each blank final field must be assigned
        // exactly once before the block ends, so removing either line stops compilation. A read
        // from another class triggers this initialization first and so always sees the assigned
        // numbers. Neither assignment depends on the other, so their order does not matter.
        widget_ic_yellow_arrow_down = 2131232557;
        widget_ic_yellow_arrow_right = 2131232558;
    }

    /**
     * The only constructor; it does nothing. Creating an instance gives access to nothing beyond
     * what the static fields already expose.
     */
    public DrawableIds14() {
    }
}
