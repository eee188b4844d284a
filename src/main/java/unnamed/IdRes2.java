package unnamed;

/**
 * Holds int identifiers only. Every member is static and final, so the class keeps no instance
 * state, and final stops subclasses from adding any. Members are sorted by name in character
 * order, with capitals before lowercase and underscore before lowercase letters. Where a value is
 * given, it rises with that order, so a new entry belongs at its sorted place with a value between
 * its neighbours.
 */
public final class IdRes2 {
    /**
     * A field with no initializer is a blank final. Java requires each one to be assigned exactly
     * once before initialization of this class completes. Blank finals are not constant variables:
     * readers fetch the value at run time, and they cannot be used as case labels in a switch.
     */
    public static final int ng_dish_scale_scope_view;
    public static final int ng_dish_screen;
    public static final int ng_dish_screen_title;
    public static final int ng_dish_selected_num;
    /**
     * A field with a constant initializer is a compile-time constant. Its number is copied into
     * each class that reads it when that class is compiled. Changing 2131297925 here therefore
     * leaves already compiled readers with the old number until they are rebuilt. Such fields can
     * also serve as switch case labels.
     */
    public static final int ng_dish_sell_out_import_category = 2131297925;
    public static final int ng_dish_sell_out_import_fragment_next;
    /**
     * The sequence is 2131297925 two lines up, one field between, then 2131297927 here and
     * 2131297928 next. The value in between therefore sits on the field declared between them.
     */
    public static final int ng_dish_sell_out_import_in_store_category = 2131297927;
    public static final int ng_dish_sell_out_import_name = 2131297928;
    public static final int ng_dish_sell_out_import_rule;
    public static final int ng_dish_sell_out_import_success_button;
    public static final int ng_dish_sell_out_import_success_icon;
    public static final int ng_dish_sell_out_import_success_num;
    public static final int ng_dish_sell_out_rule_content1;
    public static final int ng_dish_sell_out_rule_content2;
    public static final int ng_dish_sell_out_rule_content3;
    public static final int ng_dish_sell_out_rule_content4;
    public static final int ng_dish_sell_out_rule_content5;
    public static final int ng_dish_sell_out_rule_content6;
    public static final int ng_dish_sell_out_rule_content7;
    public static final int ng_dish_sell_out_rule_content8;
    public static final int ng_dish_sell_out_rule_desc;
    public static final int ng_dish_sell_out_rule_title1;
    public static final int ng_dish_sell_out_rule_title2;
    public static final int ng_dish_sell_out_rule_title3;
    public static final int ng_dish_sell_out_rule_title4;
    public static final int ng_dish_sell_out_rule_title5;
    public static final int ng_dish_sell_out_rule_title6;
    public static final int ng_dish_sell_out_rule_title7;
    public static final int ng_dish_sell_out_rule_title8;
    /**
     * From 2131297928 at ng_dish_sell_out_import_name to 2131297950 here there are 22 declarations
     * and 22 values, so this run steps by one per field.
     */
    public static final int ng_dish_show_hide = 2131297950;
    public static final int ng_dish_side = 2131297951;
    public static final int ng_dish_spec_select_view;
    public static final int ng_dish_state_tag;
    public static final int ng_dish_statistic_tag_select_view;
    public static final int ng_dish_tag;
    public static final int ng_dish_tag_select_view;
    /**
     * Names are matched exactly, including case. This field and ng_force_periods further down are
     * unrelated identifiers.
     */
    public static final int ng_dish_time_interval_dish_forceEffectivePeriods = 2131297957;
    public static final int ng_dish_time_interval_dish_item_delete;
    public static final int ng_dish_time_interval_dish_item_text;
    public static final int ng_dish_time_interval_dish_sale_date = 2131297960;
    public static final int ng_dish_time_interval_excludePeriod_add;
    public static final int ng_dish_time_interval_excludePeriods = 2131297962;
    public static final int ng_dish_time_interval_forceEffectivePeriods_add;
    public static final int ng_dish_time_interval_hq;
    public static final int ng_dish_time_interval_lists;
    public static final int ng_dish_time_interval_manage_dish;
    public static final int ng_dish_time_interval_manage_dish_title;
    public static final int ng_dish_time_interval_menu_add_time;
    public static final int ng_dish_time_interval_menu_belong = 2131297969;
    public static final int ng_dish_time_interval_menu_belong_container;
    public static final int ng_dish_time_interval_menu_code = 2131297971;
    public static final int ng_dish_time_interval_menu_code_container;
    public static final int ng_dish_time_interval_menu_create_ensure;
    public static final int ng_dish_time_interval_menu_create_name = 2131297974;
    public static final int ng_dish_time_interval_menu_enable = 2131297975;
    public static final int ng_dish_time_interval_menu_item = 2131297976;
    public static final int ng_dish_time_interval_menu_item_description;
    public static final int ng_dish_time_interval_menu_title = 2131297978;
    public static final int ng_dish_time_interval_menu_week = 2131297979;
    public static final int ng_dish_time_interval_multi_price;
    public static final int ng_dish_time_interval_price_setting = 2131297981;
    public static final int ng_dish_time_interval_scrollview;
    public static final int ng_dish_time_interval_time_detail = 2131297983;
    public static final int ng_dish_time_interval_time_edit;
    public static final int ng_dish_time_interval_time_settings = 2131297985;
    public static final int ng_dish_time_interval_time_settings_divider = 2131297986;
    public static final int ng_dish_time_interval_times;
    public static final int ng_dish_time_item_arrow;
    public static final int ng_dish_time_iterval_list_add;
    public static final int ng_dish_time_iterval_save;
    public static final int ng_dish_time_title;
    public static final int ng_dish_title;
    public static final int ng_dish_title_rl;
    public static final int ng_dish_type = 2131297994;
    public static final int ng_dish_type_labels;
    public static final int ng_dish_unit;
    public static final int ng_dish_unit_select_view;
    public static final int ng_dish_weight_tag;
    public static final int ng_divider;
    public static final int ng_divider_line;
    public static final int ng_double_layer_child_name;
    public static final int ng_double_layer_list;
    public static final int ng_double_layer_parent_name;
    public static final int ng_double_layer_sortview;
    public static final int ng_edit;
    public static final int ng_edit_name = 2131298006;
    public static final int ng_empty;
    public static final int ng_empty_view;
    public static final int ng_endpoint_container;
    public static final int ng_err_img;
    public static final int ng_err_text;
    public static final int ng_err_title;
    public static final int ng_error_content;
    public static final int ng_error_desc;
    public static final int ng_error_info;
    public static final int ng_error_question;
    public static final int ng_estimate_price = 2131298017;
    public static final int ng_et_change_account_name;
    public static final int ng_et_content;
    public static final int ng_et_dish_combo_description = 2131298020;
    public static final int ng_et_dish_combo_detail_description = 2131298021;
    public static final int ng_et_dish_combo_group_num = 2131298022;
    public static final int ng_et_dish_combo_num_mnmonic = 2131298023;
    public static final int ng_et_dish_max_price;
    public static final int ng_et_dish_min_price;
    public static final int ng_et_package_price = 2131298026;
    public static final int ng_et_reduce_value = 2131298027;
    public static final int ng_et_remark = 2131298028;
    public static final int ng_et_shop_and_group_input = 2131298029;
    public static final int ng_et_table_area_name;
    public static final int ng_et_threshold = 2131298031;
    public static final int ng_exclude_periods = 2131298032;
    public static final int ng_extra_add;
    public static final int ng_extra_lable;
    public static final int ng_extra_number = 2131298035;
    public static final int ng_fl_content;
    public static final int ng_fl_food_information_container;
    public static final int ng_fl_web;
    public static final int ng_floating_button_large;
    public static final int ng_floating_button_small;
    /**
     * This field and the next differ only in the case of one letter. Java treats them as two
     * distinct fields with different values, 2131298041 and 2131298042. Changing either name to
     * the other's spelling would produce a duplicate declaration.
     */
    public static final int ng_force_Periods = 2131298041;
    public static final int ng_force_periods = 2131298042;
    public static final int ng_full_reduce_dish_delete;
    /**
     * The step here is larger than one per field: 2131298042 two lines up, one declaration
     * between, then 2131298047. Values can't be inferred from position alone.
     */
    public static final int ng_full_reduce_dish_name = 2131298047;
    public static final int ng_full_reduce_dish_price = 2131298048;
    public static final int ng_func_button;
    public static final int ng_garbage;
    public static final int ng_goods_buy_addition_common_view;
    public static final int ng_goods_discount_common_view;
    public static final int ng_goods_discount_divide;
    /**
     * From 2131298047 to 2131298055 there are 7 declarations but 8 values, another place where the
     * count of fields and the count of values part.
     */
    public static final int ng_goods_discount_limit = 2131298055;
    public static final int ng_goods_discount_limit_line = 2131298056;
    public static final int ng_goods_discount_rule_divider_fat;
    public static final int ng_goods_number = 2131298058;
    public static final int ng_goods_special_delete;
    public static final int ng_goods_special_title = 2131298060;
    public static final int ng_group_add_space;
    public static final int ng_group_name;
    public static final int ng_header_desc;
    public static final int ng_header_description;
    public static final int ng_home_amount;
    public static final int ng_home_arrow;
    /**
     * From 2131298060 at ng_goods_special_title to 2131298069 here there are 7 declarations and 9
     * values.
     */
    public static final int ng_home_banner = 2131298069;
    public static final int ng_home_bottom_btn;
    public static final int ng_home_business_all;
    public static final int ng_home_business_canteen;
    public static final int ng_home_business_pick_up;
    public static final int ng_home_business_ratio_group;
    public static final int ng_home_business_takeout;
    public static final int ng_home_business_today;
    public static final int ng_home_business_type_ratio_group;
    public static final int ng_home_business_yesterday;
    public static final int ng_home_card_bottom_old_ll;
    /**
     * From 2131298069 to 2131298080 there are 11 declarations and 11 values, so this stretch is
     * back to one value per field.
     */
    public static final int ng_home_detail = 2131298080;
    public static final int ng_home_divide_line;
    public static final int ng_home_message_icon;
    public static final int ng_home_message_time;
    public static final int ng_home_message_title;
    public static final int ng_home_mrn_container_item;
    public static final int ng_home_next_time;
    public static final int ng_home_red_tip;
    public static final int ng_home_saas_notice_icon;
    public static final int ng_home_saas_notice_title;
    public static final int ng_home_single_smart_amount;
    public static final int ng_home_single_smart_detail = 2131298091;
    public static final int ng_home_single_smart_next_time;
    public static final int ng_home_single_smart_rmb;
    public static final int ng_home_single_smart_title;
    public static final int ng_home_title;
    public static final int ng_home_title_line;
    public static final int ng_home_title_time;
    public static final int ng_how_to_add_dish;
    public static final int ng_how_to_create_combo_dish;
    public static final int ng_how_to_create_dish;
    public static final int ng_hq_expand;
    public static final int ng_hq_goto_poi;
    public static final int ng_hq_goto_poi_container;
    public static final int ng_hq_item_no;
    public static final int ng_hq_item_org_code;
    public static final int ng_hq_select_icon;
    public static final int ng_ic_msg;
    public static final int ng_icon;
    public static final int ng_icon_img;
    public static final int ng_icon_remark;
    public static final int ng_im_content;
    public static final int ng_im_content_item = 2131298112;
    public static final int ng_im_home_close;
    public static final int ng_im_home_layout = 2131298114;
    public static final int ng_im_home_pop_divider;
    public static final int ng_im_home_pop_offline_cb;
    public static final int ng_im_home_pop_offline_layout;
    public static final int ng_im_home_pop_offline_tv;
    public static final int ng_im_home_pop_online_cb;
    public static final int ng_im_home_pop_online_layout;
    public static final int ng_im_home_pop_online_tv;
    public static final int ng_im_home_pop_titlebar = 2131298122;
    public static final int ng_im_home_setting;
    public static final int ng_im_home_state_iv;
    public static final int ng_im_home_state_layout;
    public static final int ng_im_home_state_tv;
    public static final int ng_im_home_tab_layout;
    public static final int ng_im_home_title;
    public static final int ng_im_home_titlebar = 2131298129;
    public static final int ng_im_home_titlebar_root = 2131298130;
    public static final int ng_im_home_view_pager;
    public static final int ng_im_item_avatar;
    public static final int ng_im_time;
    public static final int ng_im_title;
    public static final int ng_image;
    public static final int ng_image_preview;
    public static final int ng_img;
    public static final int ng_img_close;
    public static final int ng_img_content;
    public static final int ng_img_error;
    public static final int ng_img_fg;
    public static final int ng_img_qr;
    public static final int ng_in;
    public static final int ng_in_dot;
    public static final int ng_in_money;
    public static final int ng_in_out;
    public static final int ng_is_print_kitchen = 2131298147;
    public static final int ng_item;
    public static final int ng_item_expansion;
    public static final int ng_item_img;
    public static final int ng_item_view;
    public static final int ng_items;
    public static final int ng_iv_browse_line_img;
    public static final int ng_iv_clear;
    public static final int ng_iv_close;
    public static final int ng_iv_combo_price_tip;
    public static final int ng_iv_delete = 2131298157;
    public static final int ng_iv_dish_combo_group_error_hint;
    public static final int ng_iv_dish_combo_optional_count_tip = 2131298159;
    public static final int ng_iv_dish_combo_optional_price_change_tip = 2131298160;
    public static final int ng_iv_dish_combo_type;
    public static final int ng_iv_dish_img_record;
    public static final int ng_iv_dish_import_take_out;
    public static final int ng_iv_dish_main_item_link;
    public static final int ng_iv_dish_main_manage = 2131298165;
    public static final int ng_iv_dish_main_record = 2131298166;
    public static final int ng_iv_dish_menu_item_img = 2131298167;
    public static final int ng_iv_dish_menu_item_link;
    public static final int ng_iv_dish_menu_state_mage;
    public static final int ng_iv_dish_normal_type;
    public static final int ng_iv_dish_search_empty_image;
    public static final int ng_iv_dish_voice_record;
    public static final int ng_iv_dish_weight_type;
    public static final int ng_iv_down;
    public static final int ng_iv_download_control = 2131298175;
    public static final int ng_iv_empty_icon = 2131298176;
    public static final int ng_iv_empty_image;
    /**
     * The jump here is 2131298176 two lines up, one field between, then 2131298179, so this
     * stretch also steps by more than one per field.
     */
    public static final int ng_iv_error = 2131298179;
    public static final int ng_iv_feed_delete_img;
    public static final int ng_iv_feedback_img;
    public static final int ng_iv_feedback_img_upload;
    public static final int ng_iv_food_information_item_icon;
    public static final int ng_iv_full_reduce_delete;
    public static final int ng_iv_goods_discount_dish_delete;
    public static final int ng_iv_group_close;
    public static final int ng_iv_img;
    public static final int ng_iv_img_error;
    public static final int ng_iv_left_drawable;
    public static final int ng_iv_link = 2131298190;
    public static final int ng_iv_load_more;
    public static final int ng_iv_network_error_icon = 2131298192;
    public static final int ng_iv_out_mark;
    public static final int ng_iv_picture;
    public static final int ng_iv_pre_question_mark;
    public static final int ng_iv_promotion_buy_addition_normal_operate_icon;
    public static final int ng_iv_promotion_delete;
    public static final int ng_iv_promotion_dish_selected_close;
    public static final int ng_iv_promotion_down;
    public static final int ng_iv_promotion_edit;
    public static final int ng_iv_promotion_manage_effected_type;
    public static final int ng_iv_promotion_manage_filter_time;
    public static final int ng_iv_promotion_manage_filter_type;
    public static final int ng_iv_promotion_refresh_empty_image;
    public static final int ng_iv_promotion_selected_dish_delete;
    public static final int ng_iv_promotion_up;
    public static final int ng_iv_promotion_vip;
    public static final int ng_iv_promotion_vip_close;
    public static final int ng_iv_question_mark;
    public static final int ng_iv_scan_icon;
    /**
     * From 2131298192 at ng_iv_network_error_icon to 2131298211 here there are 19 declarations and
     * 19 values.
     */
    public static final int ng_iv_select = 2131298211;
    public static final int ng_iv_select_all = 2131298212;
    public static final int ng_iv_shop_and_group_arrow = 2131298213;
    public static final int ng_iv_shop_and_group_icon = 2131298214;
    public static final int ng_iv_shop_and_group_question = 2131298215;
    public static final int ng_iv_table_area_link = 2131298216;
    public static final int ng_iv_tag_link;
    public static final int ng_iv_tip = 2131298218;
    public static final int ng_iv_tip_arrow = 2131298219;
    public static final int ng_iv_tip_close = 2131298220;
    public static final int ng_iv_up;
    public static final int ng_kefu;
    public static final int ng_kefu_close;
    public static final int ng_kefu_icon_close;
    public static final int ng_kefu_question;
    public static final int ng_kefu_question_container;
    /**
     * These four fields share the ng_key_mrn_container_associated prefix, which keeps them
     * adjacent under the name ordering. Only the last has a constant value, 2131298231. The other
     * three are blank finals and follow the run-time rules above.
     */
    public static final int ng_key_mrn_container_associated_lifecycle_owner;
    public static final int ng_key_mrn_container_associated_merchant_no;
    public static final int ng_key_mrn_container_associated_uri;
    public static final int ng_key_mrn_container_wallet_fragment_container = 2131298231;
    public static final int ng_knb_container;
    public static final int ng_label;
    public static final int ng_label_question;
    public static final int ng_lable;
    /**
     * The value here is 2131298236, five above the 2131298231 at
     * ng_key_mrn_container_wallet_fragment_container with four fields between, one value per
     * field.
     */
    public static final int ng_layout = 2131298236;
    public static final int ng_layout_bussiness_tip_head = 2131298237;
    public static final int ng_layout_config;
    public static final int ng_layout_empty;
    public static final int ng_layout_end;
    public static final int ng_layout_msg;
    public static final int ng_layout_network_error;
    public static final int ng_layout_scan;
    public static final int ng_layout_settlement_time_axis = 2131298244;
    public static final int ng_layout_smart_search;
    public static final int ng_left_content = 2131298246;
    public static final int ng_lend_money_layout;
    public static final int ng_lend_money_num;
    public static final int ng_lend_money_title;
    public static final int ng_line;
    public static final int ng_line_arrow;
    public static final int ng_line_arrow_time;
    public static final int ng_line_business_operator;
    public static final int ng_line_desc;
    public static final int ng_line_description = 2131298255;
    public static final int ng_line_et = 2131298256;
    public static final int ng_line_icon = 2131298257;
    public static final int ng_line_img;
    public static final int ng_line_month;
    public static final int ng_line_question_mark = 2131298260;
    public static final int ng_line_remark;
    public static final int ng_line_text;
    public static final int ng_line_text_title_container = 2131298263;
    public static final int ng_line_title = 2131298264;
    public static final int ng_line_toSet = 2131298265;
    public static final int ng_line_unit = 2131298266;
    public static final int ng_line_value = 2131298267;
    public static final int ng_linearlayout;
    public static final int ng_link_count;
    public static final int ng_link_dish;
    public static final int ng_link_dish_name = 2131298271;
    public static final int ng_link_dish_rl = 2131298272;
    public static final int ng_link_dishes_item = 2131298273;
    public static final int ng_link_title_name;
    public static final int ng_link_title_sale_price;
    public static final int ng_link_title_vip_price;
    public static final int ng_link_tv;
    public static final int ng_linked_table;
    public static final int ng_list;
    public static final int ng_ll_add_fixed_group;
    public static final int ng_ll_add_optional_group;
    public static final int ng_ll_background;
    public static final int ng_ll_banquet_classification_edit;
    public static final int ng_ll_bottom_bar;
    public static final int ng_ll_combo_price_tip;
    public static final int ng_ll_content = 2131298287;
    public static final int ng_ll_dish_add;
    public static final int ng_ll_dish_batch;
    public static final int ng_ll_dish_box = 2131298290;
    public static final int ng_ll_dish_browse_multi_spec = 2131298291;
    public static final int ng_ll_dish_browse_single_spec;
    public static final int ng_ll_dish_category_manager;
    public static final int ng_ll_dish_combo_add_operation;
    public static final int ng_ll_dish_combo_box_setting = 2131298295;
    public static final int ng_ll_dish_combo_box_setting_custom = 2131298296;
    public static final int ng_ll_dish_combo_edit_operation;
    public static final int ng_ll_dish_combo_fixed_group = 2131298298;
    public static final int ng_ll_dish_combo_group_name;
    public static final int ng_ll_dish_combo_operation;
    public static final int ng_ll_dish_combo_optional;
    public static final int ng_ll_dish_combo_optional_group = 2131298302;
    public static final int ng_ll_dish_combo_sale_time = 2131298303;
    public static final int ng_ll_dish_main_manage;
    public static final int ng_ll_dish_main_operation = 2131298305;
    public static final int ng_ll_dish_main_record;
    public static final int ng_ll_dish_menu;
    public static final int ng_ll_dish_menu_bottom_tabs;
    public static final int ng_ll_dish_menu_state_view;
    public static final int ng_ll_dish_name;
    public static final int ng_ll_dish_operation;
    public static final int ng_ll_dish_price;
    public static final int ng_ll_dish_print_note;
    public static final int ng_ll_dish_record_recommond;
    public static final int ng_ll_dish_screen_operation;
    public static final int ng_ll_dish_screen_title;
    public static final int ng_ll_dish_search_empty_view;
    public static final int ng_ll_dish_single_spec = 2131298318;
    public static final int ng_ll_dish_view;
    public static final int ng_ll_edit_line_content = 2131298320;
    public static final int ng_ll_edit_line_title = 2131298321;
    public static final int ng_ll_error = 2131298322;
    public static final int ng_ll_extra_dish_uneffective_tip;
    public static final int ng_ll_file_info;
    public static final int ng_ll_food_information_item_container = 2131298325;
    public static final int ng_ll_full_reduce;
    public static final int ng_ll_goods_discount_dish_uneffective_tip;
    public static final int ng_ll_img_error;
    public static final int ng_ll_img_search;
    public static final int ng_ll_lable = 2131298330;
    public static final int ng_ll_line_content = 2131298331;
    public static final int ng_ll_menu_title;
    public static final int ng_ll_note = 2131298333;
    public static final int ng_ll_note_tip;
    public static final int ng_ll_progress = 2131298335;
    public static final int ng_ll_promotion_detail_delete = 2131298336;
    public static final int ng_ll_promotion_detail_edit = 2131298337;
    public static final int ng_ll_promotion_detail_stop = 2131298338;
    public static final int ng_ll_promotion_edit_common_date_view = 2131298339;
    public static final int ng_ll_promotion_edit_common_view;
    public static final int ng_ll_promotion_manage_effected_type;
    public static final int ng_ll_promotion_manage_filter_time;
    public static final int ng_ll_promotion_manage_filter_type;
    public static final int ng_ll_promotion_manage_indicator_status_all;
    public static final int ng_ll_promotion_manage_indicator_status_in_progress;
    public static final int ng_ll_promotion_manage_indicator_status_not_started;
    public static final int ng_ll_promotion_manage_indicator_status_over;
    public static final int ng_ll_promotion_menu_selected_title = 2131298348;
    public static final int ng_ll_promotion_menu_title = 2131298349;
    public static final int ng_ll_promotion_refresh_empty_view;
    public static final int ng_ll_promotion_save;
    public static final int ng_ll_promotion_time_save;
    public static final int ng_ll_select_all;
    public static final int ng_ll_settlement_container = 2131298354;
    public static final int ng_ll_shop_and_group_content;
    public static final int ng_ll_table_area_operation;
    public static final int ng_ll_target_dish_uneffective_tip;
    public static final int ng_loading = 2131298358;
    public static final int ng_loading_dialog_image = 2131298359;
    public static final int ng_loan = 2131298360;
    public static final int ng_loan_borrow_money_divide;
    public static final int ng_loan_second_line_divide;
    public static final int ng_loan_tip;
    public static final int ng_loan_tip_close;
    public static final int ng_logo_preview_container;
    public static final int ng_lunch_name;
    public static final int ng_lv_account = 2131298368;
    public static final int ng_lv_business_operator = 2131298369;
    public static final int ng_lv_date = 2131298370;
    public static final int ng_lv_dish_combo_fixed_group_status;
    public static final int ng_lv_dish_combo_optional_group_status;
    public static final int ng_lv_dish_menu_item_tag;
    public static final int ng_lv_month = 2131298374;
    public static final int ng_lv_remark;
    public static final int ng_main_fragment_introduction;
    /**
     * From 2131298374 at ng_lv_month to 2131298377 here there are 3 declarations and 3 values.
     */
    public static final int ng_manual_discount_support = 2131298377;
    public static final int ng_menu = 2131298378;
    public static final int ng_menu_item_description;
    public static final int ng_menu_tag;
    public static final int ng_menu_time_interval_hq;
    public static final int ng_menu_time_title;
    public static final int ng_menu_title = 2131298383;
    public static final int ng_menu_type;
    public static final int ng_menu_type_edit;
    public static final int ng_message;
    public static final int ng_meter_container;
    public static final int ng_meter_edit;
    public static final int ng_meter_edit_button;
    public static final int ng_meter_price;
    public static final int ng_method_category_belong;
    public static final int ng_method_default;
    public static final int ng_method_delete;
    public static final int ng_method_list;
    public static final int ng_method_multi_select_switch = 2131298395;
    public static final int ng_method_name;
    public static final int ng_method_price;
    public static final int ng_method_select;
    public static final int ng_method_switch;
    public static final int ng_methods_rcv;
    public static final int ng_money;
    public static final int ng_more;
    public static final int ng_multi_dish_item;
    /**
     * From 2131298395 at ng_method_multi_select_switch to 2131298405 here there are 10
     * declarations and 10 values. The next field takes 2131298406.
     */
    public static final int ng_multi_price_title = 2131298405;
    public static final int ng_multi_title = 2131298406;
    public static final int ng_name;
    /**
     * At 2131298408 this is the highest given value, two above ng_multi_title's 2131298406 with
     * ng_name between. A later entry that sorts after ng_name_layout would take a value above
     * this.
     */
    public static final int ng_name_belong = 2131298408;
    public static final int ng_name_layout;
}
