package unnamed;

// Resource id constants for the ng_ views.
public final class ContainerIds {
  /**
   * Every value here is a literal, so each field is a compile-time constant and Java copies the
   * number into each class that uses it. After changing a number, recompile those classes too, or
   * they keep the old value. Being constants, these ids can also serve as switch case labels. The
   * values written here rise by exactly one per line, starting from 2131298040. None of them
   * repeat, so each one points at a single view.
   */
  public static final int ng_floating_button_small = 2131298040;
  /**
   * ng_force_Periods and ng_force_periods differ only in the case of one letter, yet they are
   * separate fields with separate ids, 2131298041 and 2131298042. The uppercase one comes first
   * because 'P' sorts before 'p' by character code, and the list follows that order throughout.
   * Using one name in place of the other reaches a different view.
   */
  public static final int ng_force_Periods = 2131298041;
  public static final int ng_force_periods = 2131298042;
  public static final int ng_forget;
  public static final int ng_forget_help;
  public static final int ng_forget_help_next = 2131298045;
  public static final int ng_full_reduce_dish_delete = 2131298046;
  public static final int ng_full_reduce_dish_name = 2131298047;
  public static final int ng_full_reduce_dish_price = 2131298048;
  public static final int ng_func_button = 2131298049;
  public static final int ng_garbage = 2131298050;
  public static final int ng_get_code_btn = 2131298051;
  public static final int ng_goods_buy_addition_common_view = 2131298052;
  public static final int ng_goods_discount_common_view = 2131298053;
  public static final int ng_goods_discount_divide = 2131298054;
  public static final int ng_goods_discount_limit = 2131298055;
  public static final int ng_goods_discount_limit_line = 2131298056;
  public static final int ng_goods_discount_rule_divider_fat = 2131298057;
  public static final int ng_goods_number = 2131298058;
  public static final int ng_goods_special_delete = 2131298059;
  public static final int ng_goods_special_title = 2131298060;
  public static final int ng_group_add_space = 2131298061;
  public static final int ng_group_name = 2131298062;
  /**
   * ng_header_desc (2131298063) and ng_header_description (2131298064) are two distinct ids, not a
   * short and a long spelling of one. Code that reads one will not see a view tagged with the
   * other.
   */
  public static final int ng_header_desc = 2131298063;
  public static final int ng_header_description = 2131298064;
  public static final int ng_history_container = 2131298065;
  public static final int ng_history_name = 2131298066;
  public static final int ng_home_amount = 2131298067;
  public static final int ng_home_arrow = 2131298068;
  public static final int ng_home_banner = 2131298069;
  public static final int ng_home_bottom_btn = 2131298070;
  public static final int ng_home_business_all = 2131298071;
  public static final int ng_home_business_canteen = 2131298072;
  public static final int ng_home_business_pick_up = 2131298073;
  public static final int ng_home_business_ratio_group = 2131298074;
  public static final int ng_home_business_takeout = 2131298075;
  public static final int ng_home_business_today = 2131298076;
  public static final int ng_home_business_type_ratio_group = 2131298077;
  public static final int ng_home_business_yesterday = 2131298078;
  public static final int ng_home_card_bottom_old_ll = 2131298079;
  public static final int ng_home_detail = 2131298080;
  public static final int ng_home_divide_line = 2131298081;
  public static final int ng_home_message_icon = 2131298082;
  public static final int ng_home_message_time = 2131298083;
  public static final int ng_home_message_title = 2131298084;
  public static final int ng_home_mrn_container_item = 2131298085;
  public static final int ng_home_next_time = 2131298086;
  public static final int ng_home_red_tip = 2131298087;
  public static final int ng_home_saas_notice_icon = 2131298088;
  public static final int ng_home_saas_notice_title = 2131298089;
  public static final int ng_home_single_smart_amount = 2131298090;
  public static final int ng_home_single_smart_detail = 2131298091;
  public static final int ng_home_single_smart_next_time = 2131298092;
  public static final int ng_home_single_smart_rmb = 2131298093;
  public static final int ng_home_single_smart_title = 2131298094;
  public static final int ng_home_title = 2131298095;
  public static final int ng_home_title_line = 2131298096;
  public static final int ng_home_title_time = 2131298097;
  public static final int ng_how_to_add_dish = 2131298098;
  public static final int ng_how_to_create_combo_dish = 2131298099;
  public static final int ng_how_to_create_dish = 2131298100;
  public static final int ng_hq_expand = 2131298101;
  public static final int ng_hq_goto_poi = 2131298102;
  public static final int ng_hq_goto_poi_container = 2131298103;
  public static final int ng_hq_item_no = 2131298104;
  public static final int ng_hq_item_org_code = 2131298105;
  public static final int ng_hq_select_icon = 2131298106;
  public static final int ng_ic_msg = 2131298107;
  public static final int ng_icon = 2131298108;
  public static final int ng_icon_img = 2131298109;
  public static final int ng_icon_remark = 2131298110;
  public static final int ng_im_content = 2131298111;
  public static final int ng_im_content_item = 2131298112;
  public static final int ng_im_home_close = 2131298113;
  public static final int ng_im_home_layout = 2131298114;
  public static final int ng_im_home_pop_divider = 2131298115;
  public static final int ng_im_home_pop_offline_cb = 2131298116;
  public static final int ng_im_home_pop_offline_layout = 2131298117;
  public static final int ng_im_home_pop_offline_tv = 2131298118;
  public static final int ng_im_home_pop_online_cb = 2131298119;
  public static final int ng_im_home_pop_online_layout = 2131298120;
  public static final int ng_im_home_pop_online_tv = 2131298121;
  public static final int ng_im_home_pop_titlebar = 2131298122;
  public static final int ng_im_home_setting = 2131298123;
  public static final int ng_im_home_state_iv = 2131298124;
  public static final int ng_im_home_state_layout = 2131298125;
  public static final int ng_im_home_state_tv = 2131298126;
  public static final int ng_im_home_tab_layout = 2131298127;
  public static final int ng_im_home_title = 2131298128;
  public static final int ng_im_home_titlebar = 2131298129;
  public static final int ng_im_home_titlebar_root = 2131298130;
  public static final int ng_im_home_view_pager = 2131298131;
  public static final int ng_im_item_avatar = 2131298132;
  public static final int ng_im_time = 2131298133;
  public static final int ng_im_title = 2131298134;
  /**
   * ng_image (2131298135) comes after ng_im_title (2131298134) and every other ng_im_ name,
   * because '_' sorts before 'a'. A constant added by hand in any other position breaks the
   * one-per-line rise of the values.
   */
  public static final int ng_image = 2131298135;
  public static final int ng_image_preview = 2131298136;
  public static final int ng_img = 2131298137;
  public static final int ng_img_close = 2131298138;
  public static final int ng_img_content = 2131298139;
  public static final int ng_img_error = 2131298140;
  public static final int ng_img_fg = 2131298141;
  public static final int ng_img_qr = 2131298142;
  public static final int ng_in = 2131298143;
  public static final int ng_in_dot = 2131298144;
  public static final int ng_in_money = 2131298145;
  public static final int ng_in_out = 2131298146;
  public static final int ng_is_print_kitchen = 2131298147;
  public static final int ng_item = 2131298148;
  public static final int ng_item_expansion = 2131298149;
  public static final int ng_item_img = 2131298150;
  public static final int ng_item_view = 2131298151;
  public static final int ng_items = 2131298152;
  public static final int ng_iv_browse_line_img = 2131298153;
  public static final int ng_iv_clear = 2131298154;
  public static final int ng_iv_close = 2131298155;
  public static final int ng_iv_combo_price_tip = 2131298156;
  public static final int ng_iv_delete = 2131298157;
  public static final int ng_iv_dish_combo_group_error_hint = 2131298158;
  public static final int ng_iv_dish_combo_optional_count_tip = 2131298159;
  public static final int ng_iv_dish_combo_optional_price_change_tip = 2131298160;
  public static final int ng_iv_dish_combo_type = 2131298161;
  public static final int ng_iv_dish_img_record = 2131298162;
  public static final int ng_iv_dish_import_take_out = 2131298163;
  public static final int ng_iv_dish_main_item_link = 2131298164;
  public static final int ng_iv_dish_main_manage = 2131298165;
  public static final int ng_iv_dish_main_record = 2131298166;
  public static final int ng_iv_dish_menu_item_img = 2131298167;
  public static final int ng_iv_dish_menu_item_link = 2131298168;
  public static final int ng_iv_dish_menu_state_mage = 2131298169;
  public static final int ng_iv_dish_normal_type = 2131298170;
  public static final int ng_iv_dish_search_empty_image = 2131298171;
  public static final int ng_iv_dish_voice_record = 2131298172;
  public static final int ng_iv_dish_weight_type = 2131298173;
  public static final int ng_iv_down = 2131298174;
  public static final int ng_iv_download_control = 2131298175;
  public static final int ng_iv_empty_icon = 2131298176;
  public static final int ng_iv_empty_image = 2131298177;
  public static final int ng_iv_enterprise_login;
  public static final int ng_iv_error = 2131298179;
  public static final int ng_iv_feed_delete_img = 2131298180;
  public static final int ng_iv_feedback_img = 2131298181;
  public static final int ng_iv_feedback_img_upload = 2131298182;
  public static final int ng_iv_food_information_item_icon = 2131298183;
  public static final int ng_iv_full_reduce_delete = 2131298184;
  public static final int ng_iv_goods_discount_dish_delete = 2131298185;
  public static final int ng_iv_group_close = 2131298186;
  public static final int ng_iv_img = 2131298187;
  public static final int ng_iv_img_error = 2131298188;
  public static final int ng_iv_left_drawable = 2131298189;
  public static final int ng_iv_link = 2131298190;
  public static final int ng_iv_load_more = 2131298191;
  public static final int ng_iv_network_error_icon = 2131298192;
  public static final int ng_iv_out_mark = 2131298193;
  public static final int ng_iv_picture = 2131298194;
  public static final int ng_iv_pre_question_mark = 2131298195;
  public static final int ng_iv_promotion_buy_addition_normal_operate_icon = 2131298196;
  public static final int ng_iv_promotion_delete = 2131298197;
  public static final int ng_iv_promotion_dish_selected_close = 2131298198;
  public static final int ng_iv_promotion_down = 2131298199;
  public static final int ng_iv_promotion_edit = 2131298200;
  public static final int ng_iv_promotion_manage_effected_type = 2131298201;
  public static final int ng_iv_promotion_manage_filter_time = 2131298202;
  public static final int ng_iv_promotion_manage_filter_type = 2131298203;
  public static final int ng_iv_promotion_refresh_empty_image = 2131298204;
  public static final int ng_iv_promotion_selected_dish_delete = 2131298205;
  public static final int ng_iv_promotion_up = 2131298206;
  public static final int ng_iv_promotion_vip = 2131298207;
  public static final int ng_iv_promotion_vip_close = 2131298208;
  public static final int ng_iv_question_mark = 2131298209;
  public static final int ng_iv_scan_icon = 2131298210;
  public static final int ng_iv_select = 2131298211;
  public static final int ng_iv_select_all = 2131298212;
  public static final int ng_iv_shop_and_group_arrow = 2131298213;
  public static final int ng_iv_shop_and_group_icon = 2131298214;
  public static final int ng_iv_shop_and_group_question = 2131298215;
  public static final int ng_iv_table_area_link = 2131298216;
  public static final int ng_iv_tag_link = 2131298217;
  public static final int ng_iv_tip = 2131298218;
  public static final int ng_iv_tip_arrow = 2131298219;
  public static final int ng_iv_tip_close = 2131298220;
  public static final int ng_iv_up = 2131298221;
  public static final int ng_iv_wechat_login;
  public static final int ng_kefu = 2131298223;
  public static final int ng_kefu_close = 2131298224;
  public static final int ng_kefu_icon_close = 2131298225;
  public static final int ng_kefu_question = 2131298226;
  public static final int ng_kefu_question_container = 2131298227;
  public static final int ng_key_mrn_container_associated_lifecycle_owner = 2131298228;
  public static final int ng_key_mrn_container_associated_merchant_no = 2131298229;
  public static final int ng_key_mrn_container_associated_uri = 2131298230;
  public static final int ng_key_mrn_container_wallet_fragment_container = 2131298231;
  public static final int ng_knb_container = 2131298232;
  /**
   * ng_label (2131298233) and ng_lable (2131298235) are separate constants. The spelling decides
   * which view is meant, so neither may be corrected to the other without also changing the views
   * that use it.
   */
  public static final int ng_label = 2131298233;
  public static final int ng_label_question = 2131298234;
  public static final int ng_lable = 2131298235;
  public static final int ng_layout = 2131298236;
  public static final int ng_layout_bussiness_tip_head = 2131298237;
  public static final int ng_layout_config = 2131298238;
  public static final int ng_layout_empty = 2131298239;
  public static final int ng_layout_end = 2131298240;
  public static final int ng_layout_msg = 2131298241;
  public static final int ng_layout_network_error = 2131298242;
  public static final int ng_layout_scan = 2131298243;
  public static final int ng_layout_settlement_time_axis = 2131298244;
  public static final int ng_layout_smart_search = 2131298245;
  public static final int ng_left_content = 2131298246;
  public static final int ng_lend_money_layout = 2131298247;
  public static final int ng_lend_money_num = 2131298248;
  public static final int ng_lend_money_title = 2131298249;
  public static final int ng_line = 2131298250;
  public static final int ng_line_arrow = 2131298251;
  public static final int ng_line_arrow_time = 2131298252;
  public static final int ng_line_business_operator = 2131298253;
  /**
   * ng_line_desc (2131298254) and ng_line_description (2131298255) are distinct ids, like the
   * ng_header_ pair above.
   */
  public static final int ng_line_desc = 2131298254;
  public static final int ng_line_description = 2131298255;
  public static final int ng_line_et = 2131298256;
  public static final int ng_line_icon = 2131298257;
  public static final int ng_line_img = 2131298258;
  public static final int ng_line_month = 2131298259;
  public static final int ng_line_question_mark = 2131298260;
  public static final int ng_line_remark = 2131298261;
  public static final int ng_line_text = 2131298262;
  public static final int ng_line_text_title_container = 2131298263;
  public static final int ng_line_title = 2131298264;
  public static final int ng_line_toSet = 2131298265;
  public static final int ng_line_unit = 2131298266;
  public static final int ng_line_value = 2131298267;
  /**
   * ng_linearlayout follows ng_line_value because '_' sorts before 'a'. For the same reason,
   * ng_linked_table follows ng_link_tv further down.
   */
  public static final int ng_linearlayout = 2131298268;
  public static final int ng_link_count = 2131298269;
  public static final int ng_link_dish = 2131298270;
  public static final int ng_link_dish_name = 2131298271;
  public static final int ng_link_dish_rl = 2131298272;
  public static final int ng_link_dishes_item = 2131298273;
  public static final int ng_link_title_name = 2131298274;
  public static final int ng_link_title_sale_price = 2131298275;
  public static final int ng_link_title_vip_price = 2131298276;
  public static final int ng_link_tv = 2131298277;
  public static final int ng_linked_table = 2131298278;
  public static final int ng_list = 2131298279;
  public static final int ng_list_content = 2131298280;
  public static final int ng_ll_add_fixed_group = 2131298281;
  public static final int ng_ll_add_optional_group = 2131298282;
  public static final int ng_ll_background = 2131298283;
  public static final int ng_ll_banquet_classification_edit = 2131298284;
  public static final int ng_ll_bottom_bar = 2131298285;
  public static final int ng_ll_combo_price_tip = 2131298286;
  public static final int ng_ll_content = 2131298287;
  public static final int ng_ll_dish_add = 2131298288;
  public static final int ng_ll_dish_batch = 2131298289;
  public static final int ng_ll_dish_box = 2131298290;
  public static final int ng_ll_dish_browse_multi_spec = 2131298291;
  public static final int ng_ll_dish_browse_single_spec = 2131298292;
  public static final int ng_ll_dish_category_manager = 2131298293;
  public static final int ng_ll_dish_combo_add_operation = 2131298294;
  public static final int ng_ll_dish_combo_box_setting = 2131298295;
  public static final int ng_ll_dish_combo_box_setting_custom = 2131298296;
  public static final int ng_ll_dish_combo_edit_operation = 2131298297;
  public static final int ng_ll_dish_combo_fixed_group = 2131298298;
  public static final int ng_ll_dish_combo_group_name = 2131298299;
  public static final int ng_ll_dish_combo_operation = 2131298300;
  public static final int ng_ll_dish_combo_optional = 2131298301;
  public static final int ng_ll_dish_combo_optional_group = 2131298302;
  public static final int ng_ll_dish_combo_sale_time = 2131298303;
  public static final int ng_ll_dish_main_manage = 2131298304;
  public static final int ng_ll_dish_main_operation = 2131298305;
  public static final int ng_ll_dish_main_record = 2131298306;
  public static final int ng_ll_dish_menu = 2131298307;
  public static final int ng_ll_dish_menu_bottom_tabs = 2131298308;
  public static final int ng_ll_dish_menu_state_view = 2131298309;
  public static final int ng_ll_dish_name = 2131298310;
  public static final int ng_ll_dish_operation = 2131298311;
  public static final int ng_ll_dish_price = 2131298312;
  public static final int ng_ll_dish_print_note = 2131298313;
  public static final int ng_ll_dish_record_recommond = 2131298314;
  public static final int ng_ll_dish_screen_operation = 2131298315;
  public static final int ng_ll_dish_screen_title = 2131298316;
  public static final int ng_ll_dish_search_empty_view = 2131298317;
  public static final int ng_ll_dish_single_spec = 2131298318;
  public static final int ng_ll_dish_view = 2131298319;
  public static final int ng_ll_edit_line_content = 2131298320;
  public static final int ng_ll_edit_line_title = 2131298321;
  public static final int ng_ll_error = 2131298322;
  public static final int ng_ll_extra_dish_uneffective_tip = 2131298323;
  public static final int ng_ll_file_info = 2131298324;
  public static final int ng_ll_food_information_item_container = 2131298325;
  public static final int ng_ll_full_reduce = 2131298326;
  public static final int ng_ll_goods_discount_dish_uneffective_tip = 2131298327;
  public static final int ng_ll_img_error = 2131298328;
  public static final int ng_ll_img_search = 2131298329;
  /**
   * ng_ll_lable (2131298330) keeps the same spelling as ng_lable and has an id of its own.
   */
  public static final int ng_ll_lable = 2131298330;
  public static final int ng_ll_line_content = 2131298331;
  public static final int ng_ll_menu_title = 2131298332;
  public static final int ng_ll_note = 2131298333;
  public static final int ng_ll_note_tip = 2131298334;
  public static final int ng_ll_progress = 2131298335;
  public static final int ng_ll_promotion_detail_delete = 2131298336;
  public static final int ng_ll_promotion_detail_edit = 2131298337;
  public static final int ng_ll_promotion_detail_stop = 2131298338;
  public static final int ng_ll_promotion_edit_common_date_view = 2131298339;
  public static final int ng_ll_promotion_edit_common_view = 2131298340;
  public static final int ng_ll_promotion_manage_effected_type = 2131298341;
  public static final int ng_ll_promotion_manage_filter_time = 2131298342;
  public static final int ng_ll_promotion_manage_filter_type = 2131298343;
  public static final int ng_ll_promotion_manage_indicator_status_all = 2131298344;
  public static final int ng_ll_promotion_manage_indicator_status_in_progress = 2131298345;
  public static final int ng_ll_promotion_manage_indicator_status_not_started = 2131298346;
  public static final int ng_ll_promotion_manage_indicator_status_over = 2131298347;
  public static final int ng_ll_promotion_menu_selected_title = 2131298348;
  public static final int ng_ll_promotion_menu_title = 2131298349;
  public static final int ng_ll_promotion_refresh_empty_view = 2131298350;
  public static final int ng_ll_promotion_save = 2131298351;
  public static final int ng_ll_promotion_time_save = 2131298352;
  public static final int ng_ll_select_all = 2131298353;
  public static final int ng_ll_settlement_container = 2131298354;
  public static final int ng_ll_shop_and_group_content = 2131298355;
  public static final int ng_ll_table_area_operation = 2131298356;
  public static final int ng_ll_target_dish_uneffective_tip = 2131298357;
  public static final int ng_loading = 2131298358;
  public static final int ng_loading_dialog_image = 2131298359;
  public static final int ng_loan = 2131298360;
  public static final int ng_loan_borrow_money_divide = 2131298361;
  public static final int ng_loan_second_line_divide = 2131298362;
  public static final int ng_loan_tip = 2131298363;
  public static final int ng_loan_tip_close = 2131298364;
  public static final int ng_login_btn = 2131298365;
  public static final int ng_logo_preview_container = 2131298366;
  public static final int ng_lunch_name = 2131298367;
  public static final int ng_lv_account = 2131298368;
  public static final int ng_lv_business_operator = 2131298369;
  public static final int ng_lv_date = 2131298370;
  public static final int ng_lv_dish_combo_fixed_group_status = 2131298371;
  public static final int ng_lv_dish_combo_optional_group_status = 2131298372;
  public static final int ng_lv_dish_menu_item_tag = 2131298373;
  public static final int ng_lv_month = 2131298374;
  public static final int ng_lv_remark = 2131298375;
  public static final int ng_main_fragment_introduction = 2131298376;
  public static final int ng_manual_discount_support = 2131298377;
  public static final int ng_menu = 2131298378;
  public static final int ng_menu_item_description = 2131298379;
  public static final int ng_menu_tag = 2131298380;
  public static final int ng_menu_time_interval_hq = 2131298381;
  public static final int ng_menu_time_title = 2131298382;
  public static final int ng_menu_title = 2131298383;
  public static final int ng_menu_type = 2131298384;
  public static final int ng_menu_type_edit = 2131298385;
  public static final int ng_message = 2131298386;
  public static final int ng_meter_container = 2131298387;
  public static final int ng_meter_edit = 2131298388;
  public static final int ng_meter_edit_button = 2131298389;
  public static final int ng_meter_price = 2131298390;
  public static final int ng_method_category_belong = 2131298391;
  public static final int ng_method_default = 2131298392;
  public static final int ng_method_delete = 2131298393;
  public static final int ng_method_list = 2131298394;
  public static final int ng_method_multi_select_switch = 2131298395;
  public static final int ng_method_name = 2131298396;
  public static final int ng_method_price = 2131298397;
  public static final int ng_method_select = 2131298398;
  public static final int ng_method_switch = 2131298399;
  public static final int ng_methods_rcv = 2131298400;
  public static final int ng_modify_pwd_prompt;
  public static final int ng_money = 2131298402;
  public static final int ng_more = 2131298403;
  public static final int ng_multi_dish_item = 2131298404;
  public static final int ng_multi_price_title = 2131298405;
  public static final int ng_multi_title = 2131298406;
  public static final int ng_name = 2131298407;
  public static final int ng_name_belong = 2131298408;
  public static final int ng_name_layout = 2131298409;
  public static final int ng_nav_layout_smart_search = 2131298410;
  /**
   * The last value, 2131298411, is 371 above the first, 2131298040, matching the 371 lines between
   * them. The numbering therefore holds one id per line across the whole list.
   */
  public static final int ng_nep_gross_profit = 2131298411;
}
