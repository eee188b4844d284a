package unnamed;

// View resource id constants.
public final class ViewIds8 {
    /**
     * Every initialized field here is a compile-time constant, so the Java compiler copies its
     * value into each class that reads it. Changing a number therefore takes effect only in
     * readers that are recompiled.
     */
    public static final int mapi_item = 2131297439;
    /**
     * The initialized values rise strictly with the alphabetical order of the names, so no two are
     * equal, but the sequence has gaps. Here 2131297441 follows 2131297439, so code must not
     * assume that adding one to an id gives the next field.
     */
    public static final int market_price = 2131297441;
    public static final int mask = 2131297442;
    public static final int mask_phone_num_text = 2131297443;
    public static final int masked = 2131297444;
    public static final int match_parent = 2131297445;
    public static final int mbar_anim_view = 2131297446;
    public static final int mbar_flashlight = 2131297447;
    public static final int mbar_icon_back = 2131297448;
    public static final int mbar_tip = 2131297449;
    public static final int media_actions = 2131297450;
    public static final int meituan_item = 2131297451;
    public static final int meituan_life_helper = 2131297452;
    public static final int membercard_item = 2131297453;
    public static final int memo = 2131297454;
    public static final int memory_letter = 2131297455;
    public static final int memory_number = 2131297456;
    public static final int menu = 2131297457;
    public static final int menu_item_content = 2131297458;
    /**
     * Blank final: this compiles only if a static initializer of this class assigns it exactly
     * once. Unlike its initialized neighbours it is not a constant variable, so readers load it at
     * run time and it cannot be used as a case label in a switch.
     */
    public static final int menu_item_name;
    public static final int menu_list = 2131297460;
    /**
     * Blank final with the same rule as menu_item_name: it is assigned once during class
     * initialization, read at run time and not usable as a switch label.
     */
    public static final int menu_recycler_view;
    public static final int message = 2131297462;
    public static final int message_desc;
    public static final int message_dialog_bottom_container = 2131297464;
    public static final int message_dialog_left_view = 2131297465;
    public static final int message_dialog_message = 2131297466;
    public static final int message_dialog_right_view = 2131297467;
    public static final int message_dialog_title = 2131297468;
    public static final int message_title;
    public static final int meta = 2131297470;
    public static final int middle = 2131297471;
    public static final int middle_divider = 2131297472;
    public static final int mil_container = 2131297473;
    public static final int mini = 2131297474;
    public static final int mlens_qr_tip = 2131297475;
    public static final int mmp_about_back = 2131297476;
    public static final int mmp_about_desc = 2131297477;
    public static final int mmp_about_icon = 2131297478;
    public static final int mmp_about_more_data = 2131297479;
    public static final int mmp_about_name = 2131297480;
    public static final int mmp_about_phone = 2131297481;
    public static final int mmp_about_phone_num = 2131297482;
    public static final int mmp_about_setting = 2131297483;
    public static final int mmp_cancel = 2131297484;
    public static final int mmp_icon = 2131297485;
    public static final int mmp_loading = 2131297486;
    public static final int mmp_loading_bg = 2131297487;
    public static final int mmp_mum_dot1 = 2131297488;
    public static final int mmp_mum_dot2 = 2131297489;
    public static final int mmp_ok = 2131297490;
    public static final int mmp_page_container = 2131297491;
    public static final int mmp_picker1 = 2131297492;
    public static final int mmp_picker2 = 2131297493;
    public static final int mmp_picker3 = 2131297494;
    public static final int mmp_setting_back = 2131297495;
    public static final int mmp_share = 2131297496;
    public static final int mmp_title = 2131297497;
    public static final int mmp_title_container = 2131297498;
    public static final int mobile_area_code = 2131297499;
    public static final int mobile_container = 2131297500;
    public static final int mobile_edittext = 2131297501;
    public static final int mobile_et = 2131297502;
    public static final int mobile_insert_tag = 2131297503;
    public static final int mobile_login_btn = 2131297504;
    public static final int mobile_not_in_use_btn = 2131297505;
    public static final int model = 2131297506;
    public static final int modify_btn = 2131297507;
    public static final int more = 2131297508;
    public static final int more_button = 2131297509;
    public static final int more_button_inner = 2131297510;
    public static final int motion_base = 2131297511;
    public static final int movie_item = 2131297512;
    public static final int mrn_dev_kit_tag_id = 2131297513;
    public static final int mrn_dev_kit_tag_layout_change_listener = 2131297514;
    public static final int mrn_retry = 2131297515;
    public static final int msi_ll_pickers = 2131297516;
    public static final int msi_picker_cancel = 2131297517;
    public static final int msi_picker_ok = 2131297518;
    public static final int mt = 2131297519;
    public static final int mteditext_relative_container = 2131297520;
    public static final int mtedittext_inside_left_textview = 2131297521;
    public static final int mtedittext_inside_right_button = 2131297522;
    public static final int mtedittext_inside_right_textview = 2131297523;
    public static final int mtedittext_main_content = 2131297524;
    public static final int mtedittext_outside_right_textview = 2131297525;
    public static final int mtedittext_right_container = 2131297526;
    public static final int mtedittext_right_view = 2131297527;
    public static final int mtedittext_title = 2131297528;
    public static final int mtpicasso_view_target = 2131297529;
    public static final int mtrl_child_content_container = 2131297530;
    public static final int mtrl_internal_children_alpha_tag = 2131297531;
    public static final int mtwebview_same_layer_provider = 2131297532;
    public static final int multiline = 2131297533;
    public static final int multiline_all_hint = 2131297534;
    public static final int multiline_comment = 2131297535;
    public static final int multiline_hint = 2131297536;
    public static final int multiline_hint_border = 2131297537;
    public static final int multipart = 2131297538;
    public static final int multiple_recommend_big_image = 2131297539;
    public static final int multiple_recommend_delete_btn = 2131297540;
    public static final int multiple_recommend_image = 2131297541;
    public static final int multiple_recommend_last_login = 2131297542;
    public static final int multiple_recommend_login = 2131297543;
    public static final int multiple_recommend_login_btn = 2131297544;
    public static final int multiple_recommend_person_msg = 2131297545;
    public static final int multiple_recommend_phone_num = 2131297546;
    public static final int multiple_recommend_small_image = 2131297547;
    public static final int multiple_recommend_title = 2131297548;
    public static final int multiple_recommend_username = 2131297549;
    public static final int multiply = 2131297550;
    /**
     * Blank final. It is read at run time, so a switch that matches view ids cannot list this one
     * as a case.
     */
    public static final int name;
    public static final int name_layout = 2131297553;
    public static final int name_textview = 2131297554;
    public static final int name_type;
    public static final int nation_login_icon = 2131297556;
    public static final int nation_login_layout = 2131297557;
    public static final int native_component_turbo_event_id = 2131297558;
    public static final int native_component_turbo_node_tag = 2131297559;
    public static final int native_component_turbo_reset_event_id = 2131297560;
    public static final int nav_controller_view_tag = 2131297561;
    public static final int navigation_bar = 2131297562;
    public static final int navigation_header_container = 2131297563;
    public static final int negative_button = 2131297564;
    public static final int nestedScrollview_button = 2131297565;
    public static final int nestedscrollview = 2131297566;
    public static final int never = 2131297567;
    public static final int new_name_complete_button = 2131297568;
    public static final int new_password_ict = 2131297569;
    public static final int new_password_layout = 2131297570;
    public static final int new_pwd = 2131297571;
    public static final int new_pwd_ll = 2131297572;
    public static final int next;
    public static final int next_btn = 2131297574;
    /**
     * From here through ng_account_book_home_tab every field is a blank final. None of them can
     * appear as a switch case, and their values are fixed once the class is initialized.
     */
    public static final int ng_account_book_child_position;
    public static final int ng_account_book_error_view;
    public static final int ng_account_book_group_position;
    public static final int ng_account_book_home_empty_text;
    public static final int ng_account_book_home_list;
    public static final int ng_account_book_home_tab;
    /**
     * This field sits among blank finals but is a true constant, so only this one in the run is
     * inlined into callers and is allowed as a switch label.
     */
    public static final int ng_account_book_information_header_cardview = 2131297582;
    public static final int ng_account_book_rule_sort;
    public static final int ng_account_book_start;
    public static final int ng_account_category;
    public static final int ng_account_tab_layout;
    public static final int ng_add;
    public static final int ng_add_btn = 2131297590;
    public static final int ng_add_business_operator = 2131297591;
    public static final int ng_add_category;
    public static final int ng_add_dish = 2131297593;
    public static final int ng_add_img;
    public static final int ng_add_method;
    public static final int ng_add_month = 2131297596;
    public static final int ng_add_next_rule = 2131297597;
    public static final int ng_add_note = 2131297598;
    public static final int ng_add_picture = 2131297599;
    public static final int ng_add_rule = 2131297600;
    public static final int ng_add_sub_count;
    public static final int ng_additional_price = 2131297602;
    public static final int ng_all_details;
    public static final int ng_all_question;
    public static final int ng_arrow;
    public static final int ng_arrow_indicator;
    public static final int ng_assistant_close;
    public static final int ng_assistant_container;
    public static final int ng_assistant_question;
    public static final int ng_auto_calculate;
    public static final int ng_auto_calculate_question;
    public static final int ng_back;
    public static final int ng_back_tag_icon;
    public static final int ng_balance;
    public static final int ng_balance_price;
    public static final int ng_balance_price_diff;
    public static final int ng_balance_price_pre;
    public static final int ng_balance_price_suffix;
    public static final int ng_banner_layout = 2131297619;
    public static final int ng_banner_notice_btn;
    public static final int ng_banner_notice_content;
    public static final int ng_banner_notice_title;
    public static final int ng_banquet_cost_price;
    public static final int ng_banquet_count_ll;
    public static final int ng_banquet_name = 2131297625;
    public static final int ng_banquet_percent;
    public static final int ng_banquet_percent_ll;
    public static final int ng_barcode;
    public static final int ng_bargain_goods_list;
    public static final int ng_base_category;
    public static final int ng_base_department = 2131297631;
    /**
     * The name is kept exactly as spelled because it is the identifier callers reference, and
     * renaming it breaks every reader. Its value is a constant, while the fields after it up to
     * ng_base_fragment_content are blank finals.
     */
    public static final int ng_base_dialog_cacnel = 2131297632;
    public static final int ng_base_dialog_confirm;
    public static final int ng_base_dialog_message;
    public static final int ng_base_dialog_title;
    public static final int ng_base_fragment_content;
    public static final int ng_base_message_dialog_btn;
    public static final int ng_base_message_dialog_message = 2131297638;
    public static final int ng_base_message_dialog_title = 2131297639;
    public static final int ng_base_state_view = 2131297640;
    public static final int ng_base_tax_rate_item = 2131297641;
    /**
     * Blank final among constants. ng_base_titlebar_fragment_content and
     * ng_base_titlebar_fragment_right are inlined constants, while this field, _left and _title
     * are read at run time.
     */
    public static final int ng_base_titlebar_fragment_bar;
    public static final int ng_base_titlebar_fragment_content = 2131297643;
    public static final int ng_base_titlebar_fragment_left;
    public static final int ng_base_titlebar_fragment_right = 2131297645;
    public static final int ng_base_titlebar_fragment_title;
    public static final int ng_belong_ll = 2131297647;
    public static final int ng_belong_text;
    public static final int ng_bg;
    public static final int ng_book_keeping_income_amout;
    public static final int ng_borrow_money_layout;
    public static final int ng_boss_dialog_end_time;
    public static final int ng_boss_dialog_start_time;
    /**
     * The ng_boss_qrcode_* ids form an unbroken run of constants from 2131297655 to 2131297672,
     * one apart each. That is 18 consecutive values for 18 fields.
     */
    public static final int ng_boss_qrcode_auto_focus = 2131297655;
    public static final int ng_boss_qrcode_choose_from_album = 2131297656;
    public static final int ng_boss_qrcode_decode = 2131297657;
    public static final int ng_boss_qrcode_decode_failed = 2131297658;
    public static final int ng_boss_qrcode_decode_succeeded = 2131297659;
    public static final int ng_boss_qrcode_launch_product_query = 2131297660;
    public static final int ng_boss_qrcode_light_state_icon = 2131297661;
    public static final int ng_boss_qrcode_light_state_text = 2131297662;
    public static final int ng_boss_qrcode_open_or_close_light = 2131297663;
    public static final int ng_boss_qrcode_page_container = 2131297664;
    public static final int ng_boss_qrcode_quit = 2131297665;
    public static final int ng_boss_qrcode_restart_preview = 2131297666;
    public static final int ng_boss_qrcode_return_scan_result = 2131297667;
    public static final int ng_boss_qrcode_titlebar_container = 2131297668;
    public static final int ng_boss_qrcode_tv_left_title = 2131297669;
    public static final int ng_boss_qrcode_tv_right_title = 2131297670;
    public static final int ng_boss_qrcode_tv_title = 2131297671;
    public static final int ng_boss_qrcode_viewfinder_view = 2131297672;
    public static final int ng_boss_state = 2131297673;
    /**
     * A run of blank finals begins here again, so a switch over ids from this area must use
     * if/else for these fields.
     */
    public static final int ng_boss_wheel_date_switch;
    public static final int ng_boss_wheel_duration_end_time;
    public static final int ng_boss_wheel_duration_start_time;
    public static final int ng_boss_wheel_long_effect;
    public static final int ng_bottom_button;
    public static final int ng_bottom_container;
    public static final int ng_bottom_ll;
    public static final int ng_box_dish_search;
    public static final int ng_box_img = 2131297682;
    public static final int ng_box_picture_search = 2131297683;
    public static final int ng_box_sale_alone = 2131297684;
    public static final int ng_box_sale_by_Order = 2131297685;
    public static final int ng_box_select = 2131297686;
    public static final int ng_browser_button;
    public static final int ng_bsl_dish_browse_method = 2131297688;
    public static final int ng_bsl_dish_browse_side = 2131297689;
    public static final int ng_bsl_dish_browse_statistic_tag = 2131297690;
    public static final int ng_bsl_dish_browse_tag = 2131297691;
    public static final int ng_btn_cacnel;
    public static final int ng_btn_confirm;
    public static final int ng_btn_delete = 2131297694;
    public static final int ng_btn_dialog_cacnel;
    public static final int ng_btn_dialog_confirm;
    public static final int ng_btn_dish_add_box;
    public static final int ng_btn_dish_add_spec;
    public static final int ng_btn_dish_add_statistic_tag;
    public static final int ng_btn_dish_add_tag;
    public static final int ng_btn_dish_add_unit;
    public static final int ng_btn_dish_combo_group_add = 2131297702;
    public static final int ng_btn_dish_combo_group_manager_confirm = 2131297703;
    public static final int ng_btn_dish_menu_state_notice_button;
    public static final int ng_btn_dish_print_ok = 2131297705;
    public static final int ng_btn_dish_save_statistic_tag;
    public static final int ng_btn_dish_screen_confirm;
    public static final int ng_btn_dish_screen_reset;
    public static final int ng_btn_dish_sort;
    public static final int ng_btn_img_error;
    public static final int ng_btn_ok;
    public static final int ng_btn_picture_save = 2131297712;
    public static final int ng_btn_promotion_detail_action = 2131297713;
    public static final int ng_btn_save = 2131297714;
    public static final int ng_btn_save_and_and = 2131297715;
    public static final int ng_btn_shopinfo_save;
    public static final int ng_btn_submit;
    public static final int ng_btn_table_area_edit_save = 2131297718;
    public static final int ng_busy_tip;
    public static final int ng_button1;
    public static final int ng_button2;
    public static final int ng_buttonCenter;
    public static final int ng_can_select_num = 2131297723;
    public static final int ng_can_temp_correct = 2131297724;
    public static final int ng_cancel;
    public static final int ng_cancel_tv;
    public static final int ng_card_loan_first;
    public static final int ng_category;
    public static final int ng_category_a;
    public static final int ng_category_b;
    public static final int ng_category_discount_add;
    public static final int ng_category_discount_dialog_cacnel;
    public static final int ng_category_discount_dialog_confirm;
    public static final int ng_category_discount_dialog_edit;
    public static final int ng_category_discount_dialog_message;
    public static final int ng_category_discount_dialog_title;
    public static final int ng_category_discount_edit_listview;
    public static final int ng_category_discount_edit_rate;
    public static final int ng_category_discount_edit_title;
    public static final int ng_category_discount_operate_all = 2131297740;
    public static final int ng_category_discount_title;
    public static final int ng_category_discount_top_name;
    public static final int ng_category_indicator;
    public static final int ng_category_name;
    public static final int ng_category_rank;
    public static final int ng_category_relate;
    public static final int ng_category_selected_title;
    public static final int ng_category_setting;
    public static final int ng_category_tip;
    public static final int ng_cb_dish_menu_item_check_status;
    public static final int ng_cb_promotion_menu_select;
    public static final int ng_cb_select_validity_item_advanced_checked;
    public static final int ng_cb_select_validity_item_expedience_checked;
    public static final int ng_change;
    public static final int ng_change_price = 2131297755;
    public static final int ng_change_price_tv = 2131297756;
    public static final int ng_check_status = 2131297757;
    public static final int ng_checkbox;
    public static final int ng_choose_category;
    public static final int ng_choose_print_config = 2131297760;
    public static final int ng_choose_role_fragment_container;
    public static final int ng_choose_role_item_bg;
    public static final int ng_choose_role_item_text;
    public static final int ng_choose_role_item_title;
    public static final int ng_choose_role_select;
    public static final int ng_choose_store_item_view = 2131297766;
    public static final int ng_cl_expend_layout;
    public static final int ng_clear_img = 2131297769;
    public static final int ng_close;
    public static final int ng_collect_debt_money_layout;
    public static final int ng_combo_box = 2131297773;
    public static final int ng_combo_box_divider;
    public static final int ng_combo_box_setting = 2131297775;
    public static final int ng_combo_box_setting_divider;
    public static final int ng_combo_group = 2131297777;
    public static final int ng_combo_header;
    public static final int ng_combo_number = 2131297779;
    public static final int ng_combo_number_divider;
    public static final int ng_combo_scroll;
    public static final int ng_combo_switch = 2131297782;
    public static final int ng_combo_switch_divider;
    public static final int ng_combo_version;
    public static final int ng_comment;
    public static final int ng_common_empty = 2131297786;
    public static final int ng_confirm;
    public static final int ng_confirm_save;
    public static final int ng_confirm_tv;
    public static final int ng_content;
    public static final int ng_cost_price;
    public static final int ng_cost_price_tv;
    public static final int ng_count = 2131297794;
    public static final int ng_current_dish;
    public static final int ng_current_percent;
    public static final int ng_current_setting;
    public static final int ng_data_card;
    public static final int ng_date;
    public static final int ng_default;
    public static final int ng_delete;
    public static final int ng_department = 2131297802;
    public static final int ng_department_custom = 2131297803;
    public static final int ng_department_custom_divider = 2131297804;
    public static final int ng_department_select_view;
    public static final int ng_department_tax_rate_layout = 2131297806;
    public static final int ng_desc = 2131297807;
    public static final int ng_description;
    public static final int ng_deslayout;
    public static final int ng_dialog_cancel;
    public static final int ng_dialog_confirm;
    public static final int ng_dialog_horizontal_line;
    public static final int ng_dialog_message;
    public static final int ng_dialog_tip;
    public static final int ng_dialog_title;
    public static final int ng_dicount_save_button;
    public static final int ng_discount_switch = 2131297817;
    public static final int ng_dish_add;
    public static final int ng_dish_association;
    public static final int ng_dish_attribute_labels;
    public static final int ng_dish_banquet_classification_add = 2131297821;
    public static final int ng_dish_banquet_classification_manage_empty;
    public static final int ng_dish_banquet_classification_name = 2131297823;
    public static final int ng_dish_banquet_classification_status = 2131297824;
    public static final int ng_dish_banquet_menu_add;
    public static final int ng_dish_banquet_menu_add_container;
    public static final int ng_dish_banquet_menu_add_dish;
    public static final int ng_dish_banquet_menu_arrow;
    public static final int ng_dish_banquet_menu_belong = 2131297829;
    public static final int ng_dish_banquet_menu_belong_container;
    public static final int ng_dish_banquet_menu_category = 2131297831;
    public static final int ng_dish_banquet_menu_code = 2131297832;
    public static final int ng_dish_banquet_menu_code_container;
    public static final int ng_dish_banquet_menu_des;
    public static final int ng_dish_banquet_menu_description = 2131297835;
    public static final int ng_dish_banquet_menu_enable = 2131297836;
    public static final int ng_dish_banquet_menu_hq = 2131297837;
    public static final int ng_dish_banquet_menu_manage_empty;
    public static final int ng_dish_banquet_menu_manage_list;
    public static final int ng_dish_banquet_menu_name = 2131297840;
    public static final int ng_dish_banquet_menu_price = 2131297841;
    public static final int ng_dish_banquet_menu_sale_state = 2131297842;
    public static final int ng_dish_banquet_menu_sort;
    public static final int ng_dish_banquet_menu_sort_dish;
    public static final int ng_dish_banquet_menu_state_tag = 2131297845;
    public static final int ng_dish_banquet_menu_title = 2131297846;
    public static final int ng_dish_banquet_menu_title_container;
    public static final int ng_dish_banquet_second_classification_name = 2131297848;
    public static final int ng_dish_barcode = 2131297849;
    public static final int ng_dish_belong_type_labels;
    public static final int ng_dish_box_sale_select = 2131297851;
    public static final int ng_dish_box_select_view;
    public static final int ng_dish_category = 2131297853;
    public static final int ng_dish_category_item;
    public static final int ng_dish_category_item_child_name;
    public static final int ng_dish_category_item_child_tag;
    public static final int ng_dish_category_item_img;
    public static final int ng_dish_category_item_name;
    public static final int ng_dish_category_item_sort;
    public static final int ng_dish_category_item_tag;
    public static final int ng_dish_combo_association;
    public static final int ng_dish_combo_browse_fixed_group;
    public static final int ng_dish_combo_browse_optional_group;
    public static final int ng_dish_combo_can_multi_select = 2131297864;
    public static final int ng_dish_combo_edit_operation;
    public static final int ng_dish_combo_fix_group_title;
    public static final int ng_dish_combo_fixed_group_dish_title;
    public static final int ng_dish_combo_group_delete = 2131297868;
    public static final int ng_dish_combo_group_error_hint;
    public static final int ng_dish_combo_group_manager_add;
    public static final int ng_dish_combo_group_proportion = 2131297871;
    public static final int ng_dish_combo_group_sort;
    public static final int ng_dish_combo_manager_operation;
    public static final int ng_dish_combo_more_info;
    public static final int ng_dish_combo_optional_group_dish_title;
    public static final int ng_dish_combo_optional_group_title;
    public static final int ng_dish_combo_optional_set_operation;
    public static final int ng_dish_combo_price_type = 2131297878;
    public static final int ng_dish_combo_sku_sort;
    public static final int ng_dish_content;
    public static final int ng_dish_count;
    public static final int ng_dish_delete;
    public static final int ng_dish_dialog_confirm;
    public static final int ng_dish_dialog_message1;
    public static final int ng_dish_dialog_message2;
    public static final int ng_dish_dialog_message3;
    public static final int ng_dish_dialog_title;
    public static final int ng_dish_divider_first;
    public static final int ng_dish_divider_two;
    public static final int ng_dish_field_prompt = 2131297890;
    public static final int ng_dish_head;
    public static final int ng_dish_header_container;
    public static final int ng_dish_image = 2131297893;
    public static final int ng_dish_list;
    public static final int ng_dish_list_layout;
    public static final int ng_dish_lunch_box;
    public static final int ng_dish_lunch_title = 2131297897;
    public static final int ng_dish_menu_batch_recycler_view;
    public static final int ng_dish_menu_item_img_mask = 2131297899;
    public static final int ng_dish_menu_selected_title;
    public static final int ng_dish_menu_view;
    public static final int ng_dish_method = 2131297902;
    public static final int ng_dish_more_info;
    public static final int ng_dish_name;
    public static final int ng_dish_optional_group_proportion = 2131297905;
    public static final int ng_dish_photo_introduction_button;
    public static final int ng_dish_photo_recognize_result_continue;
    public static final int ng_dish_photo_recognize_result_description;
    public static final int ng_dish_photo_recognize_result_garbage;
    public static final int ng_dish_photo_recognize_result_name;
    public static final int ng_dish_photo_recognize_result_price;
    public static final int ng_dish_photo_recognize_result_save;
    public static final int ng_dish_price = 2131297913;
    public static final int ng_dish_price_view;
    public static final int ng_dish_print_select_view;
    public static final int ng_dish_recycler_view;
    public static final int ng_dish_related_item = 2131297917;
    public static final int ng_dish_related_rcv;
    public static final int ng_dish_sale_status_labels;
    /**
     * 2131297920 is 0x7F090680 in hex and the first field, 2131297439, is 0x7F09049F. All
     * initialized values in this class share the upper 16 bits 0x7F09 and differ only in the low
     * 16 bits, 0x049F to 0x0680.
     */
    public static final int ng_dish_scale_scope = 2131297920;
}
