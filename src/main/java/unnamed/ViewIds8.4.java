package unnamed;

/**
 * Each initialized field here is a compile-time constant, so Java copies its value into every
 * class that reads it when that class is compiled. Changing a number here does not reach callers
 * that were compiled earlier until they are compiled again. The values rise in declaration order
 * but are not always one apart, so code should name the field it wants rather than derive one id
 * from another.
 */
public final class ViewIds8 {
    public static final int ng_tv_dish_combo_type_tips;

    public static final int ng_tv_dish_empty_text;

    /**
     * ng_tv_dish_hide is 2131298891 and ng_tv_dish_main_item_content is 2131298894, with two
     * fields declared between them. Code that reads these by name sees the same values whatever
     * order the fields are declared in.
     */
    public static final int ng_tv_dish_hide = 2131298891;

    public static final int ng_tv_dish_img_record_title;

    public static final int ng_tv_dish_impot_take_out_title;

    public static final int ng_tv_dish_main_item_content = 2131298894;

    public static final int ng_tv_dish_main_item_tips;

    public static final int ng_tv_dish_main_item_title;

    public static final int ng_tv_dish_main_manage_title = 2131298897;

    public static final int ng_tv_dish_main_record_title = 2131298898;

    public static final int ng_tv_dish_menu_item_prince = 2131298899;

    public static final int ng_tv_dish_menu_item_title = 2131298900;

    public static final int ng_tv_dish_menu_state_text;

    public static final int ng_tv_dish_normal_type;

    public static final int ng_tv_dish_normal_type_tips;

    public static final int ng_tv_dish_price;

    public static final int ng_tv_dish_print_note;

    public static final int ng_tv_dish_record_add_title;

    public static final int ng_tv_dish_record_recommond;

    public static final int ng_tv_dish_sale_status;

    public static final int ng_tv_dish_screen;

    public static final int ng_tv_dish_search_cancel;

    public static final int ng_tv_dish_search_empty_text;

    public static final int ng_tv_dish_selected_num;

    public static final int ng_tv_dish_show = 2131298913;

    public static final int ng_tv_dish_tag = 2131298914;

    public static final int ng_tv_dish_type;

    public static final int ng_tv_dish_voice_record_title;

    public static final int ng_tv_dish_weight_type;

    public static final int ng_tv_dish_weight_type_tips;

    public static final int ng_tv_empty_text;

    /**
     * ng_tv_empty_title is 2131298920 and the next field, ng_tv_error, is 2131298922. Nothing
     * declared here holds 2131298921, so adding one to a value does not reliably give the next
     * field.
     */
    public static final int ng_tv_empty_title = 2131298920;

    public static final int ng_tv_error = 2131298922;

    public static final int ng_tv_expend_num;

    public static final int ng_tv_expend_title;

    public static final int ng_tv_file_name = 2131298925;

    public static final int ng_tv_file_size = 2131298926;

    public static final int ng_tv_food_information_item_subtitle;

    public static final int ng_tv_food_information_item_title;

    public static final int ng_tv_food_information_tip_title;

    public static final int ng_tv_full_reduce_exclude_dish = 2131298930;

    public static final int ng_tv_full_reduce_threshold = 2131298931;

    public static final int ng_tv_full_reduce_value = 2131298932;

    public static final int ng_tv_goods_buy_addition_extra_bellow_tip;

    public static final int ng_tv_goods_buy_addition_show_content;

    public static final int ng_tv_goods_buy_addition_show_rule;

    public static final int ng_tv_goods_buy_addition_show_title;

    public static final int ng_tv_goods_discount_add;

    public static final int ng_tv_goods_discount_dish_discount_price = 2131298938;

    public static final int ng_tv_goods_discount_dish_name = 2131298939;

    public static final int ng_tv_goods_discount_dish_price = 2131298940;

    public static final int ng_tv_goods_discount_dish_title = 2131298941;

    public static final int ng_tv_goods_discount_title = 2131298942;

    public static final int ng_tv_goods_price = 2131298943;

    public static final int ng_tv_goods_price_title;

    public static final int ng_tv_goods_special_add;

    public static final int ng_tv_goods_special_dish_name = 2131298946;

    public static final int ng_tv_goods_special_num_title = 2131298947;

    public static final int ng_tv_goods_special_price = 2131298948;

    public static final int ng_tv_goods_special_price_title;

    public static final int ng_tv_group_add_title;

    public static final int ng_tv_group_name;

    public static final int ng_tv_group_operation;

    public static final int ng_tv_home_cat_layout_more;

    public static final int ng_tv_img_error;

    public static final int ng_tv_img_search;

    public static final int ng_tv_income_num;

    public static final int ng_tv_max_size;

    public static final int ng_tv_menu_select;

    public static final int ng_tv_msg;

    public static final int ng_tv_name = 2131298960;

    public static final int ng_tv_network_error_title = 2131298961;

    public static final int ng_tv_ng_tv_collect_debt_money_num;

    public static final int ng_tv_note;

    public static final int ng_tv_picture_cancle = 2131298965;

    public static final int ng_tv_picture_search_result = 2131298966;

    public static final int ng_tv_pre_income;

    public static final int ng_tv_progress = 2131298968;

    public static final int ng_tv_promotion_add_tip;

    public static final int ng_tv_promotion_add_title;

    public static final int ng_tv_promotion_buy_addition_normal_price = 2131298971;

    public static final int ng_tv_promotion_buy_addition_normal_title = 2131298972;

    public static final int ng_tv_promotion_dish_selected_num;

    public static final int ng_tv_promotion_manage_effected_type;

    public static final int ng_tv_promotion_manage_filter_time;

    public static final int ng_tv_promotion_manage_filter_type;

    public static final int ng_tv_promotion_manage_indicator_status_all_title;

    public static final int ng_tv_promotion_manage_indicator_status_in_progress_title;

    public static final int ng_tv_promotion_manage_indicator_status_not_started_title;

    public static final int ng_tv_promotion_manage_indicator_status_over_title;

    public static final int ng_tv_promotion_manage_item_event_name;

    public static final int ng_tv_promotion_manage_item_event_status;

    public static final int ng_tv_promotion_manage_item_event_tag;

    public static final int ng_tv_promotion_manage_item_event_time;

    public static final int ng_tv_promotion_manage_item_role_tag;

    public static final int ng_tv_promotion_manage_item_vip_tag;

    public static final int ng_tv_promotion_menu_name;

    public static final int ng_tv_promotion_menu_tip;

    public static final int ng_tv_promotion_operation_creator = 2131298989;

    public static final int ng_tv_promotion_operation_date = 2131298990;

    public static final int ng_tv_promotion_operation_header;

    public static final int ng_tv_promotion_operation_title = 2131298992;

    public static final int ng_tv_promotion_refresh_empty_text;

    public static final int ng_tv_promotion_selected_dish_name = 2131298994;

    public static final int ng_tv_promotion_selected_title;

    public static final int ng_tv_promotion_time_title;

    public static final int ng_tv_sales_status_tag = 2131298997;

    public static final int ng_tv_select_all;

    public static final int ng_tv_select_validity_item_advanced_desc;

    public static final int ng_tv_select_validity_item_advanced_title;

    public static final int ng_tv_select_validity_item_expedience_desc;

    public static final int ng_tv_select_validity_item_expedience_title;

    public static final int ng_tv_select_validity_mode_dialog_cancel;

    public static final int ng_tv_select_validity_mode_dialog_title;

    public static final int ng_tv_selected_count;

    public static final int ng_tv_settlement_time_first;

    public static final int ng_tv_settlement_time_interval_first;

    public static final int ng_tv_settlement_time_interval_second;

    public static final int ng_tv_settlement_time_interval_third;

    public static final int ng_tv_settlement_time_second;

    public static final int ng_tv_settlement_time_third;

    public static final int ng_tv_settlement_time_tips_content;

    public static final int ng_tv_settlement_time_tips_title;

    public static final int ng_tv_share_dialog_cancel = 2131299014;

    public static final int ng_tv_shop_and_group_content = 2131299015;

    public static final int ng_tv_shop_and_group_header_title;

    public static final int ng_tv_shop_and_group_info_tips = 2131299017;

    public static final int ng_tv_shop_and_group_title = 2131299018;

    public static final int ng_tv_shop_and_group_type = 2131299019;

    public static final int ng_tv_shop_and_group_unit = 2131299020;

    public static final int ng_tv_table_area_name;

    public static final int ng_tv_tag = 2131299022;

    public static final int ng_tv_tag_description = 2131299023;

    public static final int ng_tv_tag_title = 2131299024;

    public static final int ng_tv_tip = 2131299025;

    public static final int ng_tv_tip_message_one;

    public static final int ng_tv_tip_message_two;

    public static final int ng_tv_tip_title;

    public static final int ng_tv_unbind_wechat_cancel;

    public static final int ng_tv_unbind_wechat_confirm;

    public static final int ng_type;

    public static final int ng_type_in;

    public static final int ng_type_out;

    public static final int ng_type_time;

    public static final int ng_unavailable_date_list = 2131299037;

    public static final int ng_up;

    public static final int ng_update_dish_sell;

    public static final int ng_value_first_description;

    public static final int ng_value_second_description;

    public static final int ng_version_tag = 2131299042;

    public static final int ng_view_dish_update_bottom_divide;

    public static final int ng_view_first = 2131299044;

    public static final int ng_view_food_information_tab_tip;

    public static final int ng_view_list;

    public static final int ng_view_pager;

    public static final int ng_view_promotion_detail_operation_divider;

    public static final int ng_view_promotion_detail_operation_white_divider;

    public static final int ng_view_promotion_manage_indicator_status_all_label;

    public static final int ng_view_promotion_manage_indicator_status_in_progress_label;

    public static final int ng_view_promotion_manage_indicator_status_not_started_label;

    public static final int ng_view_promotion_manage_indicator_status_over_label;

    public static final int ng_view_second = 2131299054;

    public static final int ng_view_shop_and_group_info_header_devider = 2131299055;

    public static final int ng_view_third = 2131299056;

    public static final int ng_vip_price;

    public static final int ng_vp_promotion_manage_main;

    public static final int ng_week = 2131299059;

    public static final int ng_weight_unit = 2131299060;

    public static final int ng_weight_version;

    public static final int ng_wheel_picker;

    public static final int ng_wifi = 2131299063;

    public static final int ng_wm_all_list_rv;

    public static final int ng_wm_all_list_unread;

    public static final int ng_wm_not_reply_list_rv;

    /**
     * nick_name through proxy_information_phone mostly advance by one per field, for example
     * nick_name at 2131299067 and nickname_container at 2131299068. Any table or range check built
     * over these ids should list the fields by name, because the gaps noted elsewhere in this
     * class break a simple start-plus-offset scheme.
     */
    public static final int nick_name = 2131299067;

    public static final int nickname_container = 2131299068;

    public static final int nickname_et = 2131299069;

    public static final int no_permission_view = 2131299070;

    public static final int none = 2131299071;

    public static final int normal = 2131299072;

    public static final int normal_tip;

    public static final int notOpenView = 2131299074;

    public static final int notification_background = 2131299075;

    public static final int notification_icon = 2131299076;

    public static final int notification_main_column = 2131299077;

    public static final int notification_main_column_container = 2131299078;

    public static final int nowrap = 2131299079;

    public static final int np_back = 2131299080;

    public static final int np_show_album = 2131299081;

    public static final int np_title = 2131299082;

    public static final int ns_scroll = 2131299083;

    public static final int num = 2131299084;

    /**
     * num_0 through num_9 hold the consecutive values 2131299085 through 2131299094. So num_0 + 7
     * equals num_7 (2131299085 + 7 = 2131299092). That arithmetic holds only while all ten values
     * stay consecutive as written; renumbering any one of them breaks it.
     */
    public static final int num_0 = 2131299085;

    public static final int num_1 = 2131299086;

    public static final int num_2 = 2131299087;

    public static final int num_3 = 2131299088;

    public static final int num_4 = 2131299089;

    public static final int num_5 = 2131299090;

    public static final int num_6 = 2131299091;

    public static final int num_7 = 2131299092;

    public static final int num_8 = 2131299093;

    public static final int num_9 = 2131299094;

    /**
     * num_a and num_i follow num_9 at 2131299095 and 2131299097, with num_bg between them. They do
     * not continue the digit run in any way that index arithmetic from num_0 could rely on.
     */
    public static final int num_a = 2131299095;

    public static final int num_bg = 2131299096;

    public static final int num_i = 2131299097;

    public static final int number = 2131299098;

    public static final int oauth_page_progressbar = 2131299099;

    public static final int object_name = 2131299100;

    public static final int oerson_name_ll = 2131299101;

    public static final int off = 2131299102;

    public static final int oldPhoneEt = 2131299103;

    public static final int oldSmsCodeEt = 2131299104;

    public static final int on = 2131299105;

    public static final int onAttachStateChangeListener = 2131299106;

    public static final int onDateChanged = 2131299107;

    public static final int one = 2131299108;

    public static final int openView = 2131299109;

    public static final int open_voice = 2131299110;

    public static final int operatorName = 2131299111;

    public static final int operator_login_dialog_agreement_tips = 2131299112;

    public static final int operator_login_dialog_bar = 2131299113;

    public static final int operator_login_dialog_checkbox = 2131299114;

    public static final int operator_login_dialog_checkbox_agreement_parent = 2131299115;

    public static final int operator_login_dialog_checkbox_area = 2131299116;

    public static final int operator_login_dialog_close = 2131299117;

    public static final int operator_login_dialog_operator_login = 2131299118;

    public static final int operator_login_dialog_other_login = 2131299119;

    public static final int operator_login_dialog_phone_number = 2131299120;

    public static final int operator_login_dialog_phone_number_content = 2131299121;

    public static final int operator_login_dialog_portrait = 2131299122;

    public static final int operator_login_dialog_privacy_agreement = 2131299123;

    public static final int option_view_pager = 2131299124;

    public static final int order;

    public static final int order_content = 2131299126;

    public static final int origin_account = 2131299127;

    public static final int origin_account_name = 2131299128;

    public static final int origin_pwd = 2131299129;

    public static final int other_bind_phone_type = 2131299130;

    public static final int other_dialog = 2131299131;

    public static final int other_item_text = 2131299132;

    public static final int other_login_icon = 2131299133;

    /**
     * outer_dynamic_account is 2131299135 and outline is 2131299137, another one-value gap.
     * Neighbouring constants should not be assumed to differ by exactly one.
     */
    public static final int outer_china_mobile = 2131299134;

    public static final int outer_dynamic_account = 2131299135;

    public static final int outline = 2131299137;

    public static final int outside_right_warning = 2131299138;

    public static final int oval = 2131299139;

    public static final int packed = 2131299140;

    public static final int page_not_found_img = 2131299141;

    public static final int page_not_found_msg = 2131299142;

    public static final int page_not_found_view = 2131299143;

    public static final int papssport_mobile_scrollview = 2131299144;

    public static final int parallax = 2131299145;

    public static final int parent = 2131299146;

    public static final int parentPanel = 2131299147;

    public static final int parentRelative = 2131299148;

    public static final int parent_layout = 2131299149;

    public static final int parent_matrix = 2131299150;

    public static final int part = 2131299151;

    public static final int passport_account_center_tips = 2131299152;

    public static final int passport_account_checkbox = 2131299153;

    public static final int passport_account_privacy_tips = 2131299154;

    public static final int passport_account_tips = 2131299155;

    public static final int passport_account_tips_container = 2131299156;

    public static final int passport_am_window = 2131299157;

    public static final int passport_bind_operator_center_tips = 2131299158;

    public static final int passport_bind_operator_checkbox = 2131299159;

    public static final int passport_bind_operator_tip_term_agree = 2131299160;

    public static final int passport_bind_operator_tips_container = 2131299161;

    public static final int passport_bind_phone_chinamobile_service = 2131299162;

    public static final int passport_bind_phone_subtitle_real = 2131299163;

    public static final int passport_bind_privacy_tips = 2131299164;

    public static final int passport_center_tips = 2131299165;

    public static final int passport_chinamobile_service = 2131299166;

    public static final int passport_close_tv = 2131299167;

    public static final int passport_code_tips = 2131299168;

    public static final int passport_container = 2131299169;

    public static final int passport_country_code = 2131299170;

    public static final int passport_error_tips = 2131299171;

    public static final int passport_index_account_tip_term_agree = 2131299172;

    public static final int passport_index_inputmobile = 2131299173;

    public static final int passport_index_other = 2131299174;

    public static final int passport_index_other_login_service = 2131299175;

    public static final int passport_index_tip_term_agree = 2131299176;

    public static final int passport_index_title = 2131299177;

    public static final int passport_login_other = 2131299178;

    public static final int passport_mobile_delete = 2131299179;

    public static final int passport_mobile_index = 2131299180;

    public static final int passport_mobile_next = 2131299181;

    public static final int passport_mobile_operator_checkbox = 2131299182;

    public static final int passport_mobile_operator_tip_container = 2131299183;

    public static final int passport_mobile_operator_tip_term_agree = 2131299184;

    public static final int passport_mobile_operator_tip_view = 2131299185;

    public static final int passport_mobile_phone = 2131299186;

    public static final int passport_mobile_privacy_tips = 2131299187;

    public static final int passport_mobile_register_tips = 2131299188;

    public static final int passport_mobile_resale_subtitle = 2131299189;

    public static final int passport_mobile_tips = 2131299190;

    public static final int passport_more_other = 2131299191;

    public static final int passport_more_other_bg = 2131299192;

    public static final int passport_more_other_cancel = 2131299193;

    public static final int passport_more_other_layout = 2131299194;

    public static final int passport_multiple_recommend_item = 2131299195;

    public static final int passport_multiple_recommend_layout = 2131299196;

    public static final int passport_operator_center_tips = 2131299197;

    public static final int passport_operator_tips_container = 2131299198;

    public static final int passport_other_container = 2131299199;

    public static final int passport_privacy_agreement_agree = 2131299200;

    public static final int passport_privacy_agreement_bg = 2131299201;

    public static final int passport_privacy_agreement_click = 2131299202;

    public static final int passport_privacy_agreement_message = 2131299203;

    public static final int passport_privacy_agreement_reject = 2131299204;

    public static final int passport_privacy_agreement_reject_click = 2131299205;

    public static final int passport_privacy_agreement_title = 2131299206;

    public static final int passport_progress_text = 2131299207;

    public static final int passport_recommend_layout = 2131299208;

    public static final int passport_recommend_recyclerView = 2131299209;

    public static final int passport_tips_container = 2131299210;

    public static final int passport_warning_agree = 2131299211;

    public static final int passport_warning_bg = 2131299212;

    public static final int passport_warning_cancel = 2131299213;

    public static final int passport_warning_image = 2131299214;

    public static final int passport_warning_message = 2131299215;

    public static final int passport_warning_title = 2131299216;

    public static final int password = 2131299217;

    public static final int password_container = 2131299218;

    public static final int password_et = 2131299219;

    public static final int password_eye = 2131299220;

    public static final int password_input_area = 2131299221;

    public static final int password_line = 2131299222;

    public static final int password_title_tv = 2131299223;

    public static final int path = 2131299224;

    public static final int pathRelative = 2131299225;

    public static final int pay = 2131299226;

    public static final int pay_item = 2131299227;

    public static final int pb_load = 2131299228;

    public static final int pb_progress = 2131299229;

    public static final int per_price = 2131299230;

    public static final int percent;

    public static final int percent_count = 2131299232;

    public static final int permission_desc_tv = 2131299233;

    public static final int permissionner_item_body = 2131299234;

    public static final int permissionner_item_icon = 2131299235;

    public static final int permissionner_item_title = 2131299236;

    public static final int person_id_card_edit = 2131299237;

    public static final int person_last_name_tv = 2131299238;

    public static final int person_name = 2131299239;

    public static final int person_name_edit = 2131299240;

    public static final int person_name_et = 2131299241;

    public static final int person_name_tip = 2131299242;

    public static final int person_phone_edit = 2131299243;

    public static final int person_surname_tv = 2131299244;

    public static final int personal_layout = 2131299245;

    public static final int personal_type = 2131299246;

    public static final int pfet_input_account = 2131299247;

    public static final int pfet_input_password = 2131299248;

    public static final int phone = 2131299249;

    public static final int phoneEt = 2131299250;

    public static final int phone_layout = 2131299251;

    public static final int phone_line = 2131299252;

    public static final int phone_number = 2131299253;

    public static final int phone_number_container = 2131299254;

    public static final int phone_number_ict = 2131299255;

    public static final int phone_number_ll = 2131299256;

    public static final int photo_bottom_bar = 2131299257;

    public static final int photo_list = 2131299258;

    public static final int photo_list_container = 2131299259;

    public static final int photo_number = 2131299260;

    public static final int pick_main_container = 2131299261;

    public static final int picture_grid;

    public static final int pie_chart;

    public static final int pin = 2131299264;

    public static final int placeholder_view;

    public static final int playerId = 2131299266;

    public static final int playerState = 2131299267;

    public static final int playerType = 2131299268;

    public static final int playerView;

    public static final int player_layout = 2131299270;

    public static final int plugin_corner_mark = 2131299271;

    public static final int plugin_icon_container = 2131299272;

    public static final int plugin_name = 2131299273;

    public static final int plus = 2131299274;

    public static final int poi_address = 2131299275;

    public static final int poi_address_layout = 2131299276;

    public static final int poi_category = 2131299277;

    public static final int poi_land_market = 2131299278;

    public static final int poi_name;

    public static final int poi_tel = 2131299280;

    public static final int pop_window = 2131299281;

    public static final int position = 2131299282;

    public static final int positive_button = 2131299283;

    public static final int postLayout = 2131299284;

    public static final int poster_panel_content = 2131299285;

    public static final int poster_panel_desc = 2131299286;

    public static final int poster_panel_title = 2131299287;

    public static final int posuiMsgDialogBtnLeft = 2131299288;

    public static final int posuiMsgDialogTvContent = 2131299289;

    public static final int posuiMsgDialogTvTitle = 2131299290;

    public static final int posui_dialog_cancel = 2131299291;

    public static final int posui_et_input = 2131299292;

    public static final int posui_iv_input_back = 2131299293;

    public static final int posui_iv_input_close = 2131299294;

    public static final int posui_normal_keyboard = 2131299295;

    public static final int posui_progress = 2131299296;

    public static final int posui_progress_text = 2131299297;

    public static final int posui_title = 2131299298;

    public static final int posui_tv_input_title = 2131299299;

    public static final int pre_btn = 2131299300;

    public static final int prefix_txt = 2131299301;

    public static final int press_to_talk = 2131299302;

    public static final int pretty_cancel = 2131299303;

    public static final int pretty_forget_account_password = 2131299304;

    public static final int pretty_forget_password = 2131299305;

    public static final int preview_back = 2131299306;

    public static final int preview_bottom_container = 2131299307;

    public static final int preview_cancel_btn = 2131299308;

    public static final int preview_count = 2131299309;

    public static final int preview_menu = 2131299310;

    public static final int preview_pager = 2131299311;

    public static final int preview_parent_view = 2131299312;

    public static final int preview_select = 2131299313;

    public static final int preview_send_btn = 2131299314;

    public static final int preview_text = 2131299315;

    public static final int preview_title = 2131299316;

    public static final int preview_view = 2131299317;

    public static final int price;

    public static final int price_category = 2131299319;

    public static final int price_change;

    public static final int price_divide;

    public static final int price_ev = 2131299322;

    public static final int print_divide;

    public static final int privacy_agreement_message = 2131299324;

    public static final int privacy_view = 2131299325;

    public static final int progress = 2131299326;

    public static final int progress_bar = 2131299327;

    public static final int progress_bar_record_video = 2131299328;

    public static final int progress_chry_loading = 2131299329;

    public static final int progress_chry_loading_logo = 2131299330;

    public static final int progress_circular = 2131299331;

    public static final int progress_container = 2131299332;

    public static final int progress_horizontal = 2131299333;

    public static final int promotion_detail_text = 2131299334;

    public static final int promotion_festival = 2131299335;

    public static final int protocol;

    /**
     * proxy_authorization_certificate_describe_ll starts at 2131299339, four above
     * promotion_festival at 2131299335. The numbers run contiguously from here to
     * proxy_information_phone at 2131299349, eleven fields over eleven values.
     */
    public static final int proxy_authorization_certificate_describe_ll = 2131299339;

    public static final int proxy_authorization_certificate_image = 2131299340;

    public static final int proxy_authorization_certificate_title_tv = 2131299341;

    public static final int proxy_business_license_describe_tv = 2131299342;

    public static final int proxy_business_license_image = 2131299343;

    public static final int proxy_business_license_title_tv = 2131299344;

    public static final int proxy_describe_tv = 2131299345;

    public static final int proxy_information_auth_code = 2131299346;

    public static final int proxy_information_card = 2131299347;

    public static final int proxy_information_name = 2131299348;

    public static final int proxy_information_phone = 2131299349;
}
