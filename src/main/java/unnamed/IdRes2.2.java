package unnamed;

// View id constants.
public final class IdRes2 {
    /**
     * Every field here is a view id, so no two may share a value. The assigned values rise
     * strictly in declaration order, and fields are declared in alphabetical order by name. A new
     * id belongs at its sorted position, with a value between those of its assigned neighbours.
     */
    public static final int ng_nav_layout_smart_search;
    public static final int ng_nep_gross_profit;
    public static final int ng_nep_percent;
    public static final int ng_nep_suggest;
    public static final int ng_new_tag;
    public static final int ng_next;
    public static final int ng_next_button;
    public static final int ng_ng_second_text;
    /**
     * Fields with a constant initializer are compile-time constants. Java copies their values into
     * any class that reads them when that class is compiled. Changing a value here does not reach
     * those classes until they are recompiled too. Such fields can also be used as case labels in
     * a switch.
     */
    public static final int ng_no_permission = 2131298418;
    /**
     * Fields without an initializer are not compile-time constants. Readers load them at run time
     * instead of inlining them, and they cannot appear as switch case labels.
     */
    public static final int ng_no_relate_layout;
    public static final int ng_no_relate_tip;
    public static final int ng_no_table;
    /**
     * Each field between two assigned ones takes one slot. From ng_no_permission at 2131298418 to
     * ng_normal_unit at 2131298422 is a step of 4, covering the three fields between them plus
     * this one. Adding a field in that range needs a free value, or the later values move.
     */
    public static final int ng_normal_unit = 2131298422;
    public static final int ng_note;
    public static final int ng_notice_split;
    public static final int ng_notice_text;
    public static final int ng_notification_mrn;
    public static final int ng_notification_unread_num;
    /**
     * The run from ng_nth_value (2131298428) through ng_num_line_view_necessary (2131298431) steps
     * by one per field. It then skips 2131298432 for ng_number before ng_number_code takes
     * 2131298433, so the unassigned field keeps its slot in the sequence.
     */
    public static final int ng_nth_value = 2131298428;
    public static final int ng_num_line_description = 2131298429;
    public static final int ng_num_line_text = 2131298430;
    public static final int ng_num_line_view_necessary = 2131298431;
    public static final int ng_number;
    public static final int ng_number_code = 2131298433;
    public static final int ng_number_layout = 2131298434;
    public static final int ng_optional_group_price;
    public static final int ng_optional_group_title;
    public static final int ng_origin_price;
    public static final int ng_other_price;
    /**
     * These two share a prefix with ng_other_price but sort after it, so ng_other_price comes
     * first here. The suffix ordering (_et, _ll, _rcv) fixes where each sits.
     */
    public static final int ng_other_price_et = 2131298439;
    public static final int ng_other_price_ll = 2131298440;
    public static final int ng_other_price_rcv;
    public static final int ng_out;
    public static final int ng_out_dot;
    public static final int ng_out_money;
    public static final int ng_outside;
    public static final int ng_paymethod_sort;
    /**
     * Steps between assigned neighbours can be larger than the number of fields between them.
     * ng_other_price_ll is 2131298440 and ng_pb_progress is 2131298448: a step of 8 over seven
     * fields. Do not assume the value of an unassigned field from its position alone.
     */
    public static final int ng_pb_progress = 2131298448;
    public static final int ng_percent_tv;
    public static final int ng_photo_iv = 2131298450;
    public static final int ng_picture_footer_item = 2131298451;
    public static final int ng_picture_list;
    public static final int ng_picture_selected;
    public static final int ng_pinyin_code = 2131298454;
    public static final int ng_poi_name;
    public static final int ng_pos_endpoint = 2131298456;
    public static final int ng_present_number;
    public static final int ng_present_price = 2131298458;
    public static final int ng_price;
    public static final int ng_price_container;
    public static final int ng_price_sync = 2131298461;
    public static final int ng_price_sync_list;
    public static final int ng_print_line = 2131298463;
    public static final int ng_print_setting = 2131298464;
    public static final int ng_promotion_add_button;
    public static final int ng_promotion_add_description = 2131298466;
    public static final int ng_promotion_add_icon = 2131298467;
    public static final int ng_promotion_add_title = 2131298468;
    public static final int ng_promotion_category_first_item_garbage;
    public static final int ng_promotion_category_first_rate;
    public static final int ng_promotion_category_first_set_rate;
    public static final int ng_promotion_category_icon;
    public static final int ng_promotion_category_second_garbage;
    public static final int ng_promotion_category_second_item_percentage;
    public static final int ng_promotion_channel_select_view;
    public static final int ng_promotion_dish_uneffective_tip = 2131298476;
    public static final int ng_promotion_edit_common_view;
    public static final int ng_promotion_first_item_name;
    public static final int ng_promotion_first_item_rate;
    public static final int ng_promotion_manage_indicator;
    public static final int ng_promotion_manage_type_indicator;
    public static final int ng_promotion_outside;
    public static final int ng_promotion_rule;
    public static final int ng_promotion_second_item_name;
    public static final int ng_promotion_second_item_rate;
    public static final int ng_promotion_selected_outside;
    public static final int ng_promotion_table_select_view;
    public static final int ng_prompt = 2131298488;
    public static final int ng_publish_sku_rcv;
    public static final int ng_purchase_number;
    public static final int ng_question;
    public static final int ng_question_iv;
    public static final int ng_rb_dish_combo_optional_default = 2131298494;
    public static final int ng_rb_dish_combo_optional_required = 2131298495;
    public static final int ng_rc_img;
    public static final int ng_rcv;
    public static final int ng_recycler_view;
    public static final int ng_recycler_view_in;
    public static final int ng_recycler_view_out;
    public static final int ng_reduce = 2131298501;
    public static final int ng_reduce_pref;
    public static final int ng_refresh = 2131298503;
    public static final int ng_refresh_btn;
    public static final int ng_refresh_img;
    public static final int ng_related = 2131298506;
    public static final int ng_remark_association;
    public static final int ng_repay_debt_money_layout;
    public static final int ng_repay_debt_money_num;
    public static final int ng_repay_debt_money_title;
    public static final int ng_report;
    public static final int ng_report_first_item;
    public static final int ng_report_item_first_image;
    public static final int ng_report_item_first_text = 2131298514;
    public static final int ng_report_item_ll;
    public static final int ng_report_item_second_image;
    public static final int ng_report_item_second_text = 2131298517;
    public static final int ng_report_recyclerview_item_name;
    public static final int ng_report_second_item = 2131298519;
    public static final int ng_rg_dish_combo_optional_setting;
    public static final int ng_right_arrow;
    public static final int ng_rl_add_dish;
    public static final int ng_rl_btn;
    /**
     * The field name is used exactly as declared, including its double underscore. Any lookup by
     * name has to match it character for character.
     */
    public static final int ng_rl_dish__select_menu = 2131298525;
    public static final int ng_rl_dish_association;
    public static final int ng_rl_dish_combo = 2131298527;
    public static final int ng_rl_dish_combo_group_manager = 2131298528;
    public static final int ng_rl_dish_combo_num_mnemonic_code = 2131298529;
    public static final int ng_rl_dish_combo_optional_set_title;
    public static final int ng_rl_dish_combo_title;
    public static final int ng_rl_dish_combo_type;
    public static final int ng_rl_dish_img_record;
    public static final int ng_rl_dish_import_take_out;
    public static final int ng_rl_dish_menu_content = 2131298535;
    public static final int ng_rl_dish_menu_item_content;
    public static final int ng_rl_dish_menu_item_operation;
    public static final int ng_rl_dish_normal_type;
    public static final int ng_rl_dish_search;
    public static final int ng_rl_dish_voice_record;
    public static final int ng_rl_dish_weight_type;
    public static final int ng_rl_feedback_img = 2131298542;
    public static final int ng_rl_feedback_img_upload;
    public static final int ng_rl_food_information_list_container = 2131298544;
    public static final int ng_rl_food_information_tab_container;
    public static final int ng_rl_goods_discount_dish_item;
    public static final int ng_rl_goods_discount_dish_list;
    public static final int ng_rl_goods_discount_title;
    public static final int ng_rl_group_add;
    public static final int ng_rl_group_add_layout = 2131298550;
    public static final int ng_rl_group_empty_view;
    public static final int ng_rl_group_error_hint = 2131298552;
    public static final int ng_rl_img_loading;
    public static final int ng_rl_menu_item = 2131298554;
    public static final int ng_rl_picture_search;
    public static final int ng_rl_promotion_add_list = 2131298556;
    public static final int ng_rl_promotion_dish_item = 2131298557;
    public static final int ng_rl_promotion_selected_dish_list;
    public static final int ng_rl_promotion_time_list;
    public static final int ng_rl_shop_and_group_container;
    public static final int ng_rl_table_area_list;
    public static final int ng_rl_table_area_rank = 2131298562;
    public static final int ng_rl_tag_list = 2131298563;
    public static final int ng_rmb;
    public static final int ng_root_fragment_content;
    public static final int ng_root_title_bar;
    public static final int ng_rule_delete;
    public static final int ng_rule_name = 2131298568;
    public static final int ng_rule_position;
    public static final int ng_rule_recycler;
    public static final int ng_rv;
    public static final int ng_rv_dish_banquest_classification_list;
    public static final int ng_rv_dish_browse_spec_list;
    public static final int ng_rv_dish_combo_fixed_group_list;
    public static final int ng_rv_dish_combo_group_line;
    public static final int ng_rv_dish_combo_group_list;
    public static final int ng_rv_dish_combo_optional_group_list;
    /**
     * Assigned values keep rising through the ng_rv_ group. ng_rv_dish_main_list (2131298578) and
     * ng_rv_list (2131298588) are ten apart with nine fields between them.
     */
    public static final int ng_rv_dish_main_list = 2131298578;
    public static final int ng_rv_dish_search_list;
    public static final int ng_rv_dish_sort_list;
    public static final int ng_rv_download_files;
    public static final int ng_rv_edit_files;
    public static final int ng_rv_food_information_tab_indicator;
    public static final int ng_rv_goods_buy_addition_extra_list;
    public static final int ng_rv_goods_buy_addition_target_list;
    public static final int ng_rv_goods_discount_rule_list;
    public static final int ng_rv_goods_special_rule_list;
    public static final int ng_rv_list = 2131298588;
    public static final int ng_rv_menu_list;
    public static final int ng_rv_promotion;
    public static final int ng_rv_promotion_refresh;
    public static final int ng_rv_selected_list;
    public static final int ng_rv_shopinfo_container;
    public static final int ng_rv_spec_browse = 2131298594;
    public static final int ng_saas_notice = 2131298595;
    public static final int ng_sale_number = 2131298596;
    public static final int ng_sale_price;
    public static final int ng_sale_price_et = 2131298598;
    public static final int ng_sale_price_unit;
    public static final int ng_sale_status = 2131298600;
    public static final int ng_sale_tag = 2131298601;
    public static final int ng_sale_time = 2131298602;
    public static final int ng_save;
    public static final int ng_save_add_continue;
    public static final int ng_save_add_continue_button;
    public static final int ng_save_button;
    public static final int ng_save_ll;
    public static final int ng_scan_icon;
    public static final int ng_scroll;
    public static final int ng_search;
    public static final int ng_search_empty_text;
    public static final int ng_search_root = 2131298614;
    public static final int ng_second;
    public static final int ng_second_text_content;
    public static final int ng_second_text_question;
    public static final int ng_seg_line;
    public static final int ng_seg_view;
    public static final int ng_select;
    public static final int ng_select_all;
    public static final int ng_select_dish_scope = 2131298622;
    public static final int ng_select_scale = 2131298623;
    public static final int ng_select_scale_view;
    public static final int ng_select_total;
    public static final int ng_select_view;
    public static final int ng_selected_close;
    public static final int ng_selected_delete;
    public static final int ng_selected_name;
    public static final int ng_selected_num;
    public static final int ng_selected_title;
    public static final int ng_service_float_container;
    public static final int ng_setting;
    /**
     * Prefixes group related ids, for example ng_sfl_ here and ng_sl_ below. The sort still runs
     * on the full name, so ng_sfl_ entries come before ng_sl_ ones.
     */
    public static final int ng_sfl_dish_refresh = 2131298634;
    public static final int ng_sfl_promotion_refresh;
    public static final int ng_sfl_refresh;
    public static final int ng_share_copy_container = 2131298637;
    public static final int ng_share_tag_icon;
    public static final int ng_share_wechat_circle_container = 2131298639;
    public static final int ng_share_wechat_container = 2131298640;
    public static final int ng_shelf_life_days = 2131298641;
    public static final int ng_side_img = 2131298642;
    public static final int ng_side_limit = 2131298643;
    public static final int ng_side_limit_num = 2131298644;
    public static final int ng_single_box = 2131298645;
    public static final int ng_single_box_divider;
    public static final int ng_single_chat_avatar;
    public static final int ng_single_header;
    public static final int ng_single_line_edit_question = 2131298649;
    public static final int ng_single_line_question;
    public static final int ng_single_line_view_necessary = 2131298651;
    public static final int ng_single_line_view_tag = 2131298652;
    public static final int ng_single_number = 2131298653;
    public static final int ng_single_number_divider;
    public static final int ng_single_sale_state = 2131298655;
    public static final int ng_single_switch = 2131298656;
    public static final int ng_single_switch_divider;
    /**
     * From here to ng_sl_promotion_limit, every field is assigned and each value is one more than
     * the one before. The block runs from 2131298658 to 2131298700, which is 43 fields and 43
     * consecutive values. A field inserted inside this block has no free value without shifting
     * everything after it.
     */
    public static final int ng_sl_change_weight = 2131298658;
    public static final int ng_sl_dish_box = 2131298659;
    public static final int ng_sl_dish_browse_delta_amount = 2131298660;
    public static final int ng_sl_dish_browse_layout = 2131298661;
    public static final int ng_sl_dish_combo_alias_name = 2131298662;
    public static final int ng_sl_dish_combo_box = 2131298663;
    public static final int ng_sl_dish_combo_box_name = 2131298664;
    public static final int ng_sl_dish_combo_box_num = 2131298665;
    public static final int ng_sl_dish_combo_box_setting = 2131298666;
    public static final int ng_sl_dish_combo_browse_layout = 2131298667;
    public static final int ng_sl_dish_combo_delta_amount = 2131298668;
    public static final int ng_sl_dish_combo_letter_mnemonic_code = 2131298669;
    public static final int ng_sl_dish_combo_member_price = 2131298670;
    public static final int ng_sl_dish_combo_min_amount = 2131298671;
    public static final int ng_sl_dish_combo_name = 2131298672;
    public static final int ng_sl_dish_combo_sale_price = 2131298673;
    public static final int ng_sl_dish_combo_sale_status = 2131298674;
    public static final int ng_sl_dish_combo_sale_time = 2131298675;
    public static final int ng_sl_dish_combo_set_category = 2131298676;
    public static final int ng_sl_dish_combo_set_spicy_degree = 2131298677;
    public static final int ng_sl_dish_combo_set_statistic_tag = 2131298678;
    public static final int ng_sl_dish_combo_set_tag = 2131298679;
    public static final int ng_sl_dish_combo_upload_img = 2131298680;
    public static final int ng_sl_dish_diancan_display = 2131298681;
    public static final int ng_sl_dish_spec = 2131298682;
    public static final int ng_sl_goods_discount_rate = 2131298683;
    public static final int ng_sl_pos_change_price = 2131298684;
    public static final int ng_sl_promotion_detail_header_area = 2131298685;
    public static final int ng_sl_promotion_detail_header_channel = 2131298686;
    public static final int ng_sl_promotion_detail_header_channel_rule = 2131298687;
    public static final int ng_sl_promotion_detail_header_effected = 2131298688;
    public static final int ng_sl_promotion_detail_header_role = 2131298689;
    public static final int ng_sl_promotion_detail_header_unavailable_date = 2131298690;
    public static final int ng_sl_promotion_detail_header_vip_support = 2131298691;
    public static final int ng_sl_promotion_detail_header_week = 2131298692;
    public static final int ng_sl_promotion_edit_common_date = 2131298693;
    public static final int ng_sl_promotion_edit_common_date_type = 2131298694;
    public static final int ng_sl_promotion_edit_common_effected = 2131298695;
    public static final int ng_sl_promotion_edit_common_name = 2131298696;
    public static final int ng_sl_promotion_edit_common_vip_support = 2131298697;
    public static final int ng_sl_promotion_edit_common_week = 2131298698;
    public static final int ng_sl_promotion_edit_time = 2131298699;
    public static final int ng_sl_promotion_limit = 2131298700;
    public static final int ng_smart;
    public static final int ng_smart_close;
    public static final int ng_smart_question;
    public static final int ng_smart_question_container;
    public static final int ng_smart_search_button;
    public static final int ng_smart_search_textView;
    public static final int ng_smart_support_container;
    public static final int ng_smart_support_voice_update_view;
    public static final int ng_sort;
    /**
     * The ng_sort_btn, ng_sort_tv and ng_sort_view ids are consecutive (2131298710 to 2131298712)
     * right after the unassigned ng_sort. Keep the order of this group intact.
     */
    public static final int ng_sort_btn = 2131298710;
    public static final int ng_sort_tv = 2131298711;
    public static final int ng_sort_view = 2131298712;
    public static final int ng_source_tag;
    public static final int ng_space;
    public static final int ng_spec_setting_rl;
    public static final int ng_spec_title = 2131298716;
    public static final int ng_spicy_degree = 2131298717;
    public static final int ng_start_men_code = 2131298718;
    public static final int ng_state = 2131298719;
    public static final int ng_state_fragment_business = 2131298720;
    public static final int ng_state_notice_button;
    public static final int ng_state_notice_image;
    public static final int ng_state_notice_text;
    public static final int ng_state_view = 2131298724;
    public static final int ng_state_viewx = 2131298725;
    public static final int ng_statistic_tag = 2131298726;
    public static final int ng_status_bar;
    public static final int ng_stick_header_container;
    public static final int ng_sub = 2131298729;
    public static final int ng_sub_imgs;
    public static final int ng_sub_imgs_desc;
    public static final int ng_sub_item;
    public static final int ng_sub_item_add_text;
    public static final int ng_sub_item_dialog_list;
    public static final int ng_sub_item_dialog_title;
    public static final int ng_sub_item_dialog_x;
    public static final int ng_sub_item_icon;
    public static final int ng_sub_item_text;
    public static final int ng_sub_layout = 2131298739;
    public static final int ng_sub_list_container = 2131298740;
    public static final int ng_sub_pics;
    public static final int ng_sub_title;
    public static final int ng_sum = 2131298743;
    public static final int ng_support_manual_discount = 2131298744;
    public static final int ng_survey_item_close;
    public static final int ng_survey_item_image;
    public static final int ng_switch = 2131298747;
    public static final int ng_switch_container;
    public static final int ng_switch_dialog_cancel;
    public static final int ng_switch_dialog_confirm;
    public static final int ng_switch_dialog_message;
    public static final int ng_switch_dialog_title;
    public static final int ng_switch_line = 2131298753;
    public static final int ng_switch_line_description = 2131298754;
    public static final int ng_switch_line_icon = 2131298755;
    public static final int ng_switch_line_text = 2131298756;
    public static final int ng_sync;
    public static final int ng_tab;
    public static final int ng_tab_container;
    public static final int ng_tab_in;
    public static final int ng_tab_layout;
    public static final int ng_tab_out;
    public static final int ng_table_area_add;
    public static final int ng_table_area_layout;
    public static final int ng_table_area_name;
    public static final int ng_table_area_rank;
    public static final int ng_table_area_select;
    public static final int ng_table_arrow;
    public static final int ng_table_bottom_button;
    public static final int ng_table_bottom_tabs;
    public static final int ng_table_category;
    public static final int ng_table_check_status;
    public static final int ng_table_confirm_delete;
    public static final int ng_table_content;
    public static final int ng_table_exclude_num_select;
    public static final int ng_table_home_sort;
    public static final int ng_table_item_name;
    public static final int ng_table_main_img = 2131298778;
    public static final int ng_table_mnemonic_code;
    public static final int ng_table_name_prefix_input;
    public static final int ng_table_people_num_input;
    public static final int ng_table_people_num_input_max;
    public static final int ng_table_people_num_input_min;
    public static final int ng_table_recyclerView;
    public static final int ng_table_seq_end_input;
    public static final int ng_table_seq_start_input;
    public static final int ng_table_tab_add_table;
    public static final int ng_table_tab_area_manager;
    public static final int ng_table_tab_batch;
    public static final int ng_table_table_name;
    public static final int ng_table_table_name_length_limit;
    public static final int ng_table_table_people_num;
    /**
     * ng_table_table_sort (2131298793) and ng_table_type (2131298795) are two apart, leaving
     * exactly one slot for ng_table_tables between them.
     */
    public static final int ng_table_table_sort = 2131298793;
    public static final int ng_table_tables;
    public static final int ng_table_type = 2131298795;
    public static final int ng_tag;
    public static final int ng_tag2;
    public static final int ng_tag_key_data;
    public static final int ng_tag_key_position;
    public static final int ng_target_add;
    public static final int ng_target_lable;
    public static final int ng_target_number = 2131298802;
    /**
     * ng_tax_free through ng_tax_rate_custom_divider are consecutive (2131298803 to 2131298806).
     * ng_tax_rate_divider sorts after them, so its slot comes after 2131298806.
     */
    public static final int ng_tax_free = 2131298803;
    public static final int ng_tax_rate = 2131298804;
    public static final int ng_tax_rate_custom = 2131298805;
    public static final int ng_tax_rate_custom_divider = 2131298806;
    public static final int ng_tax_rate_divider;
    public static final int ng_text;
    public static final int ng_three_left_avatar;
    public static final int ng_three_right_avatar;
    public static final int ng_three_top_avatar;
    public static final int ng_threshold = 2131298813;
    public static final int ng_threshold_pref = 2131298814;
    public static final int ng_time_interval_menu_create_rcv;
    public static final int ng_time_interval_menu_expand = 2131298816;
    public static final int ng_time_interval_menu_tag = 2131298817;
    public static final int ng_time_interval_settings_content;
    public static final int ng_time_interval_settings_expand_btn = 2131298819;
    public static final int ng_time_menu_recycler_view;
    public static final int ng_time_multi_price_rcv;
    public static final int ng_time_publish_rcv;
    public static final int ng_tip = 2131298823;
    public static final int ng_tip_tv;
    public static final int ng_tips = 2131298825;
    public static final int ng_title;
    public static final int ng_title0;
    public static final int ng_title_question_icon;
    public static final int ng_title_tv;
    public static final int ng_title_view;
    public static final int ng_title_view_title;
    public static final int ng_titlebar_left;
    public static final int ng_titlebar_right;
    public static final int ng_titlebar_title;
    public static final int ng_top_tips;
    /**
     * ng_transparent_root sorts before every ng_tv_ entry because "tr" comes before "tv". Its
     * value 2131298837 is below every assigned ng_tv_ id that follows.
     */
    public static final int ng_transparent_root = 2131298837;
    public static final int ng_tv_borrow_money_num;
    public static final int ng_tv_borrow_money_title;
    public static final int ng_tv_browse_line_content;
    public static final int ng_tv_browse_line_tag = 2131298842;
    public static final int ng_tv_browse_line_title;
    public static final int ng_tv_bussiness_tip_content = 2131298844;
    public static final int ng_tv_collect_debt_money;
    public static final int ng_tv_combo_price_tip;
    public static final int ng_tv_delete = 2131298847;
    public static final int ng_tv_dialog_caution;
    public static final int ng_tv_dialog_message;
    public static final int ng_tv_dialog_title;
    public static final int ng_tv_dish_association_name = 2131298851;
    public static final int ng_tv_dish_attribute;
    public static final int ng_tv_dish_banquet_classification_status = 2131298853;
    public static final int ng_tv_dish_belong_type;
    public static final int ng_tv_dish_category_name = 2131298855;
    public static final int ng_tv_dish_category_operation;
    public static final int ng_tv_dish_clear;
    public static final int ng_tv_dish_combo_error_hint;
    /**
     * The ng_tv_dish_combo_fixed_ ids run consecutively from 2131298859 to 2131298864, one per
     * field in sorted order.
     */
    public static final int ng_tv_dish_combo_fixed_group_add = 2131298859;
    public static final int ng_tv_dish_combo_fixed_group_name = 2131298860;
    public static final int ng_tv_dish_combo_fixed_group_num = 2131298861;
    public static final int ng_tv_dish_combo_fixed_group_proportion = 2131298862;
    public static final int ng_tv_dish_combo_fixed_group_sort = 2131298863;
    public static final int ng_tv_dish_combo_fixed_operation = 2131298864;
    public static final int ng_tv_dish_combo_group;
    public static final int ng_tv_dish_combo_group_amount = 2131298866;
    public static final int ng_tv_dish_combo_group_dish_name = 2131298867;
    public static final int ng_tv_dish_combo_group_edit;
    public static final int ng_tv_dish_combo_group_linear_content = 2131298869;
    public static final int ng_tv_dish_combo_group_manage = 2131298870;
    public static final int ng_tv_dish_combo_group_more = 2131298871;
    public static final int ng_tv_dish_combo_group_num = 2131298872;
    public static final int ng_tv_dish_combo_group_price = 2131298873;
    public static final int ng_tv_dish_combo_group_title = 2131298874;
    public static final int ng_tv_dish_combo_hide = 2131298875;
    public static final int ng_tv_dish_combo_mnmonic_title;
    public static final int ng_tv_dish_combo_optional_group_add = 2131298877;
    public static final int ng_tv_dish_combo_optional_group_name = 2131298878;
    public static final int ng_tv_dish_combo_optional_group_num;
    public static final int ng_tv_dish_combo_optional_group_price;
    public static final int ng_tv_dish_combo_optional_group_required_num;
    public static final int ng_tv_dish_combo_optional_group_set = 2131298882;
    public static final int ng_tv_dish_combo_optional_group_sort = 2131298883;
    public static final int ng_tv_dish_combo_optional_set_default;
    public static final int ng_tv_dish_combo_optional_set_required;
    public static final int ng_tv_dish_combo_set_tips_title;
    public static final int ng_tv_dish_combo_show = 2131298887;
    /**
     * This is the last id in the class. A new name that sorts after it goes below this line, with
     * a value above every assigned value shown here, the highest being 2131298887.
     */
    public static final int ng_tv_dish_combo_type;
}
