package unnamed;

/**
 * All constants here are static final ints set from literals, so they are compile-time constants.
 * Java copies each value into every class that uses it, so changing a number here does not reach
 * already-compiled callers until they are recompiled too. Because they are constant expressions,
 * they can also be used as switch case labels. Within one switch, two equal values would fail to
 * compile. Every initialized value in this class is distinct. Declarations run in ASCII order of
 * their names, and values rise along that order.
 */
public final class ContainerIds {
  /**
   * The smallest value in this class. Offsets from it track declaration order while the run is
   * unbroken. ng_text is declared 19 entries later and holds 2131298789 + 19 = 2131298808.
   */
  public static final int ng_table_tab_batch=2131298789;
  public static final int ng_table_table_name=2131298790;
  public static final int ng_table_table_name_length_limit=2131298791;
  public static final int ng_table_table_people_num=2131298792;
  public static final int ng_table_table_sort=2131298793;
  public static final int ng_table_tables=2131298794;
  public static final int ng_table_type=2131298795;
  public static final int ng_tag=2131298796;
  /**
   * ng_tag2 sorts before ng_tag_key_data because '2' (50) comes before '_' (95) in ASCII. Its
   * value therefore sits between ng_tag and the key constants.
   */
  public static final int ng_tag2=2131298797;
  public static final int ng_tag_key_data=2131298798;
  public static final int ng_tag_key_position=2131298799;
  public static final int ng_target_add=2131298800;
  public static final int ng_target_lable=2131298801;
  public static final int ng_target_number=2131298802;
  public static final int ng_tax_free=2131298803;
  public static final int ng_tax_rate=2131298804;
  public static final int ng_tax_rate_custom=2131298805;
  public static final int ng_tax_rate_custom_divider=2131298806;
  public static final int ng_tax_rate_divider=2131298807;
  public static final int ng_text=2131298808;
  public static final int ng_third_login;
  /**
   * The three avatar constants follow name order (left, right, top), not screen position. Do not
   * infer layout from their relative values.
   */
  public static final int ng_three_left_avatar=2131298810;
  public static final int ng_three_right_avatar=2131298811;
  public static final int ng_three_top_avatar=2131298812;
  public static final int ng_threshold=2131298813;
  public static final int ng_threshold_pref=2131298814;
  public static final int ng_time_interval_menu_create_rcv=2131298815;
  public static final int ng_time_interval_menu_expand=2131298816;
  public static final int ng_time_interval_menu_tag=2131298817;
  public static final int ng_time_interval_settings_content=2131298818;
  public static final int ng_time_interval_settings_expand_btn=2131298819;
  public static final int ng_time_menu_recycler_view=2131298820;
  public static final int ng_time_multi_price_rcv=2131298821;
  public static final int ng_time_publish_rcv=2131298822;
  public static final int ng_tip=2131298823;
  public static final int ng_tip_tv=2131298824;
  public static final int ng_tips=2131298825;
  public static final int ng_title=2131298826;
  /**
   * ng_title0 sorts ahead of the ng_title_ names for the same reason: '0' (48) comes before '_'
   * (95).
   */
  public static final int ng_title0=2131298827;
  public static final int ng_title_ll;
  public static final int ng_title_question_icon=2131298829;
  public static final int ng_title_tv=2131298830;
  public static final int ng_title_view=2131298831;
  public static final int ng_title_view_title=2131298832;
  public static final int ng_titlebar_left=2131298833;
  public static final int ng_titlebar_right=2131298834;
  public static final int ng_titlebar_title=2131298835;
  public static final int ng_top_tips=2131298836;
  public static final int ng_transparent_root=2131298837;
  public static final int ng_tv_account_bind_change=2131298838;
  public static final int ng_tv_borrow_money_num=2131298839;
  public static final int ng_tv_borrow_money_title=2131298840;
  public static final int ng_tv_browse_line_content=2131298841;
  public static final int ng_tv_browse_line_tag=2131298842;
  public static final int ng_tv_browse_line_title=2131298843;
  public static final int ng_tv_bussiness_tip_content=2131298844;
  public static final int ng_tv_collect_debt_money=2131298845;
  public static final int ng_tv_combo_price_tip=2131298846;
  public static final int ng_tv_delete=2131298847;
  public static final int ng_tv_dialog_caution=2131298848;
  public static final int ng_tv_dialog_message=2131298849;
  public static final int ng_tv_dialog_title=2131298850;
  public static final int ng_tv_dish_association_name=2131298851;
  public static final int ng_tv_dish_attribute=2131298852;
  public static final int ng_tv_dish_banquet_classification_status=2131298853;
  public static final int ng_tv_dish_belong_type=2131298854;
  public static final int ng_tv_dish_category_name=2131298855;
  public static final int ng_tv_dish_category_operation=2131298856;
  public static final int ng_tv_dish_clear=2131298857;
  public static final int ng_tv_dish_combo_error_hint=2131298858;
  public static final int ng_tv_dish_combo_fixed_group_add=2131298859;
  public static final int ng_tv_dish_combo_fixed_group_name=2131298860;
  public static final int ng_tv_dish_combo_fixed_group_num=2131298861;
  public static final int ng_tv_dish_combo_fixed_group_proportion=2131298862;
  public static final int ng_tv_dish_combo_fixed_group_sort=2131298863;
  public static final int ng_tv_dish_combo_fixed_operation=2131298864;
  public static final int ng_tv_dish_combo_group=2131298865;
  public static final int ng_tv_dish_combo_group_amount=2131298866;
  public static final int ng_tv_dish_combo_group_dish_name=2131298867;
  public static final int ng_tv_dish_combo_group_edit=2131298868;
  public static final int ng_tv_dish_combo_group_linear_content=2131298869;
  public static final int ng_tv_dish_combo_group_manage=2131298870;
  public static final int ng_tv_dish_combo_group_more=2131298871;
  public static final int ng_tv_dish_combo_group_num=2131298872;
  public static final int ng_tv_dish_combo_group_price=2131298873;
  public static final int ng_tv_dish_combo_group_title=2131298874;
  public static final int ng_tv_dish_combo_hide=2131298875;
  public static final int ng_tv_dish_combo_mnmonic_title=2131298876;
  public static final int ng_tv_dish_combo_optional_group_add=2131298877;
  public static final int ng_tv_dish_combo_optional_group_name=2131298878;
  public static final int ng_tv_dish_combo_optional_group_num=2131298879;
  public static final int ng_tv_dish_combo_optional_group_price=2131298880;
  public static final int ng_tv_dish_combo_optional_group_required_num=2131298881;
  public static final int ng_tv_dish_combo_optional_group_set=2131298882;
  public static final int ng_tv_dish_combo_optional_group_sort=2131298883;
  public static final int ng_tv_dish_combo_optional_set_default=2131298884;
  public static final int ng_tv_dish_combo_optional_set_required=2131298885;
  public static final int ng_tv_dish_combo_set_tips_title=2131298886;
  public static final int ng_tv_dish_combo_show=2131298887;
  public static final int ng_tv_dish_combo_type=2131298888;
  public static final int ng_tv_dish_combo_type_tips=2131298889;
  public static final int ng_tv_dish_empty_text=2131298890;
  public static final int ng_tv_dish_hide=2131298891;
  public static final int ng_tv_dish_img_record_title=2131298892;
  public static final int ng_tv_dish_impot_take_out_title=2131298893;
  public static final int ng_tv_dish_main_item_content=2131298894;
  public static final int ng_tv_dish_main_item_tips=2131298895;
  public static final int ng_tv_dish_main_item_title=2131298896;
  public static final int ng_tv_dish_main_manage_title=2131298897;
  public static final int ng_tv_dish_main_record_title=2131298898;
  public static final int ng_tv_dish_menu_item_prince=2131298899;
  public static final int ng_tv_dish_menu_item_title=2131298900;
  public static final int ng_tv_dish_menu_state_text=2131298901;
  public static final int ng_tv_dish_normal_type=2131298902;
  public static final int ng_tv_dish_normal_type_tips=2131298903;
  public static final int ng_tv_dish_price=2131298904;
  public static final int ng_tv_dish_print_note=2131298905;
  public static final int ng_tv_dish_record_add_title=2131298906;
  public static final int ng_tv_dish_record_recommond=2131298907;
  public static final int ng_tv_dish_sale_status=2131298908;
  public static final int ng_tv_dish_screen=2131298909;
  public static final int ng_tv_dish_search_cancel=2131298910;
  public static final int ng_tv_dish_search_empty_text=2131298911;
  public static final int ng_tv_dish_selected_num=2131298912;
  public static final int ng_tv_dish_show=2131298913;
  public static final int ng_tv_dish_tag=2131298914;
  public static final int ng_tv_dish_type=2131298915;
  public static final int ng_tv_dish_voice_record_title=2131298916;
  public static final int ng_tv_dish_weight_type=2131298917;
  public static final int ng_tv_dish_weight_type_tips=2131298918;
  public static final int ng_tv_empty_text=2131298919;
  public static final int ng_tv_empty_title=2131298920;
  public static final int ng_tv_enterprise_login;
  public static final int ng_tv_error=2131298922;
  public static final int ng_tv_expend_num=2131298923;
  public static final int ng_tv_expend_title=2131298924;
  public static final int ng_tv_file_name=2131298925;
  public static final int ng_tv_file_size=2131298926;
  public static final int ng_tv_food_information_item_subtitle=2131298927;
  public static final int ng_tv_food_information_item_title=2131298928;
  public static final int ng_tv_food_information_tip_title=2131298929;
  public static final int ng_tv_full_reduce_exclude_dish=2131298930;
  public static final int ng_tv_full_reduce_threshold=2131298931;
  public static final int ng_tv_full_reduce_value=2131298932;
  public static final int ng_tv_goods_buy_addition_extra_bellow_tip=2131298933;
  public static final int ng_tv_goods_buy_addition_show_content=2131298934;
  public static final int ng_tv_goods_buy_addition_show_rule=2131298935;
  public static final int ng_tv_goods_buy_addition_show_title=2131298936;
  public static final int ng_tv_goods_discount_add=2131298937;
  public static final int ng_tv_goods_discount_dish_discount_price=2131298938;
  public static final int ng_tv_goods_discount_dish_name=2131298939;
  public static final int ng_tv_goods_discount_dish_price=2131298940;
  public static final int ng_tv_goods_discount_dish_title=2131298941;
  public static final int ng_tv_goods_discount_title=2131298942;
  public static final int ng_tv_goods_price=2131298943;
  public static final int ng_tv_goods_price_title=2131298944;
  public static final int ng_tv_goods_special_add=2131298945;
  public static final int ng_tv_goods_special_dish_name=2131298946;
  public static final int ng_tv_goods_special_num_title=2131298947;
  public static final int ng_tv_goods_special_price=2131298948;
  public static final int ng_tv_goods_special_price_title=2131298949;
  public static final int ng_tv_group_add_title=2131298950;
  public static final int ng_tv_group_name=2131298951;
  public static final int ng_tv_group_operation=2131298952;
  public static final int ng_tv_home_cat_layout_more=2131298953;
  public static final int ng_tv_img_error=2131298954;
  public static final int ng_tv_img_search=2131298955;
  public static final int ng_tv_income_num=2131298956;
  public static final int ng_tv_max_size=2131298957;
  public static final int ng_tv_menu_select=2131298958;
  public static final int ng_tv_msg=2131298959;
  public static final int ng_tv_name=2131298960;
  public static final int ng_tv_network_error_title=2131298961;
  public static final int ng_tv_ng_tv_collect_debt_money_num=2131298962;
  public static final int ng_tv_no;
  public static final int ng_tv_note=2131298964;
  public static final int ng_tv_picture_cancle=2131298965;
  public static final int ng_tv_picture_search_result=2131298966;
  public static final int ng_tv_pre_income=2131298967;
  public static final int ng_tv_progress=2131298968;
  public static final int ng_tv_promotion_add_tip=2131298969;
  public static final int ng_tv_promotion_add_title=2131298970;
  public static final int ng_tv_promotion_buy_addition_normal_price=2131298971;
  public static final int ng_tv_promotion_buy_addition_normal_title=2131298972;
  public static final int ng_tv_promotion_dish_selected_num=2131298973;
  public static final int ng_tv_promotion_manage_effected_type=2131298974;
  public static final int ng_tv_promotion_manage_filter_time=2131298975;
  public static final int ng_tv_promotion_manage_filter_type=2131298976;
  /**
   * These four indicator-status titles and the matching labels declared later each differ by
   * exactly 73. For example, 2131299050 - 2131298977 = 73 for the "all" pair. That gap comes only
   * from how many names sort between the two groups. Adding a name between them in sort order
   * would no longer keep that spacing.
   */
  public static final int ng_tv_promotion_manage_indicator_status_all_title=2131298977;
  public static final int ng_tv_promotion_manage_indicator_status_in_progress_title=2131298978;
  public static final int ng_tv_promotion_manage_indicator_status_not_started_title=2131298979;
  public static final int ng_tv_promotion_manage_indicator_status_over_title=2131298980;
  public static final int ng_tv_promotion_manage_item_event_name=2131298981;
  public static final int ng_tv_promotion_manage_item_event_status=2131298982;
  public static final int ng_tv_promotion_manage_item_event_tag=2131298983;
  public static final int ng_tv_promotion_manage_item_event_time=2131298984;
  public static final int ng_tv_promotion_manage_item_role_tag=2131298985;
  public static final int ng_tv_promotion_manage_item_vip_tag=2131298986;
  public static final int ng_tv_promotion_menu_name=2131298987;
  public static final int ng_tv_promotion_menu_tip=2131298988;
  public static final int ng_tv_promotion_operation_creator=2131298989;
  public static final int ng_tv_promotion_operation_date=2131298990;
  public static final int ng_tv_promotion_operation_header=2131298991;
  public static final int ng_tv_promotion_operation_title=2131298992;
  public static final int ng_tv_promotion_refresh_empty_text=2131298993;
  public static final int ng_tv_promotion_selected_dish_name=2131298994;
  public static final int ng_tv_promotion_selected_title=2131298995;
  public static final int ng_tv_promotion_time_title=2131298996;
  public static final int ng_tv_sales_status_tag=2131298997;
  public static final int ng_tv_select_all=2131298998;
  public static final int ng_tv_select_validity_item_advanced_desc=2131298999;
  public static final int ng_tv_select_validity_item_advanced_title=2131299000;
  public static final int ng_tv_select_validity_item_expedience_desc=2131299001;
  public static final int ng_tv_select_validity_item_expedience_title=2131299002;
  public static final int ng_tv_select_validity_mode_dialog_cancel=2131299003;
  public static final int ng_tv_select_validity_mode_dialog_title=2131299004;
  public static final int ng_tv_selected_count=2131299005;
  /**
   * The first, second and third settlement-time constants are not consecutive. The three interval
   * constants sort between them, giving first = 2131299006, interval first to third = 2131299007
   * to 2131299009, second = 2131299010 and third = 2131299011. Stepping from first by +1 reaches
   * the interval constants, not second.
   */
  public static final int ng_tv_settlement_time_first=2131299006;
  public static final int ng_tv_settlement_time_interval_first=2131299007;
  public static final int ng_tv_settlement_time_interval_second=2131299008;
  public static final int ng_tv_settlement_time_interval_third=2131299009;
  public static final int ng_tv_settlement_time_second=2131299010;
  public static final int ng_tv_settlement_time_third=2131299011;
  public static final int ng_tv_settlement_time_tips_content=2131299012;
  public static final int ng_tv_settlement_time_tips_title=2131299013;
  public static final int ng_tv_share_dialog_cancel=2131299014;
  public static final int ng_tv_shop_and_group_content=2131299015;
  public static final int ng_tv_shop_and_group_header_title=2131299016;
  public static final int ng_tv_shop_and_group_info_tips=2131299017;
  public static final int ng_tv_shop_and_group_title=2131299018;
  public static final int ng_tv_shop_and_group_type=2131299019;
  public static final int ng_tv_shop_and_group_unit=2131299020;
  public static final int ng_tv_table_area_name=2131299021;
  public static final int ng_tv_tag=2131299022;
  public static final int ng_tv_tag_description=2131299023;
  public static final int ng_tv_tag_title=2131299024;
  public static final int ng_tv_tip=2131299025;
  public static final int ng_tv_tip_message_one=2131299026;
  public static final int ng_tv_tip_message_two=2131299027;
  public static final int ng_tv_tip_title=2131299028;
  public static final int ng_tv_title=2131299029;
  public static final int ng_tv_type=2131299030;
  public static final int ng_tv_unbind_wechat_cancel=2131299031;
  public static final int ng_tv_unbind_wechat_confirm=2131299032;
  public static final int ng_type=2131299033;
  public static final int ng_type_in=2131299034;
  public static final int ng_type_out=2131299035;
  public static final int ng_type_time=2131299036;
  public static final int ng_unavailable_date_list=2131299037;
  public static final int ng_up=2131299038;
  public static final int ng_update_dish_sell=2131299039;
  public static final int ng_value_first_description=2131299040;
  public static final int ng_value_second_description=2131299041;
  public static final int ng_version_tag=2131299042;
  public static final int ng_view_dish_update_bottom_divide=2131299043;
  /**
   * ng_view_first, ng_view_second and ng_view_third are 10 and then 2 apart (2131299044,
   * 2131299054, 2131299056), because other ng_view_ names sort between them. No fixed step links
   * them.
   */
  public static final int ng_view_first=2131299044;
  public static final int ng_view_food_information_tab_tip=2131299045;
  public static final int ng_view_list=2131299046;
  public static final int ng_view_pager=2131299047;
  public static final int ng_view_promotion_detail_operation_divider=2131299048;
  public static final int ng_view_promotion_detail_operation_white_divider=2131299049;
  /**
   * Each label here equals its indicator-status title plus 73, as with 2131299051 - 2131298978 for
   * in_progress. Only the sort position of the names produces this.
   */
  public static final int ng_view_promotion_manage_indicator_status_all_label=2131299050;
  public static final int ng_view_promotion_manage_indicator_status_in_progress_label=2131299051;
  public static final int ng_view_promotion_manage_indicator_status_not_started_label=2131299052;
  public static final int ng_view_promotion_manage_indicator_status_over_label=2131299053;
  public static final int ng_view_second=2131299054;
  public static final int ng_view_shop_and_group_info_header_devider=2131299055;
  public static final int ng_view_third=2131299056;
  public static final int ng_vip_price=2131299057;
  public static final int ng_vp_promotion_manage_main=2131299058;
  public static final int ng_week=2131299059;
  public static final int ng_weight_unit=2131299060;
  public static final int ng_weight_version=2131299061;
  public static final int ng_wheel_picker=2131299062;
  public static final int ng_wifi=2131299063;
  public static final int ng_wm_all_list_rv=2131299064;
  public static final int ng_wm_all_list_unread=2131299065;
  public static final int ng_wm_not_reply_list_rv=2131299066;
  public static final int nick_name=2131299067;
  public static final int nickname_container=2131299068;
  public static final int nickname_et=2131299069;
  public static final int no_permission_view=2131299070;
  public static final int none=2131299071;
  public static final int normal=2131299072;
  public static final int normal_tip=2131299073;
  /**
   * Mixed-case names sort by ASCII code, and uppercase letters come before lowercase ones.
   * notOpenView ('O' = 79) therefore precedes notification_background ('i' = 105), and openView
   * precedes open_voice ('V' = 86 before '_' = 95).
   */
  public static final int notOpenView=2131299074;
  public static final int notification_background=2131299075;
  public static final int notification_icon=2131299076;
  public static final int notification_main_column=2131299077;
  public static final int notification_main_column_container=2131299078;
  public static final int nowrap=2131299079;
  public static final int np_back=2131299080;
  public static final int np_show_album=2131299081;
  public static final int np_title=2131299082;
  public static final int ns_scroll=2131299083;
  public static final int num=2131299084;
  /**
   * num_0 through num_9 are consecutive, so num_0 + d gives num_d for d from 0 to 9. For example,
   * 2131299085 + 7 = 2131299092 = num_7. The run stops there: num_0 + 10 is num_a, + 11 is num_bg
   * and + 12 is num_i, not further digits.
   */
  public static final int num_0=2131299085;
  public static final int num_1=2131299086;
  public static final int num_2=2131299087;
  public static final int num_3=2131299088;
  public static final int num_4=2131299089;
  public static final int num_5=2131299090;
  public static final int num_6=2131299091;
  public static final int num_7=2131299092;
  public static final int num_8=2131299093;
  public static final int num_9=2131299094;
  public static final int num_a=2131299095;
  public static final int num_bg=2131299096;
  public static final int num_i=2131299097;
  /**
   * The name number sorts after num_i because '_' (95) comes before 'b' (98) in ASCII. Its value
   * therefore follows num_i directly, at num_0 + 13.
   */
  public static final int number=2131299098;
  public static final int oauth_page_progressbar=2131299099;
  public static final int object_name=2131299100;
  public static final int oerson_name_ll=2131299101;
  public static final int off=2131299102;
  public static final int oldPhoneEt=2131299103;
  public static final int oldSmsCodeEt=2131299104;
  public static final int on=2131299105;
  public static final int onAttachStateChangeListener=2131299106;
  public static final int onDateChanged=2131299107;
  public static final int one=2131299108;
  public static final int openView=2131299109;
  public static final int open_voice=2131299110;
  /**
   * operatorName precedes the operator_login_dialog_ group because 'N' (78) sorts before '_' (95).
   * All twelve operator_login_dialog_ constants then run consecutively, from 2131299112 to
   * 2131299123.
   */
  public static final int operatorName=2131299111;
  public static final int operator_login_dialog_agreement_tips=2131299112;
  public static final int operator_login_dialog_bar=2131299113;
  public static final int operator_login_dialog_checkbox=2131299114;
  public static final int operator_login_dialog_checkbox_agreement_parent=2131299115;
  public static final int operator_login_dialog_checkbox_area=2131299116;
  public static final int operator_login_dialog_close=2131299117;
  public static final int operator_login_dialog_operator_login=2131299118;
  public static final int operator_login_dialog_other_login=2131299119;
  public static final int operator_login_dialog_phone_number=2131299120;
  public static final int operator_login_dialog_phone_number_content=2131299121;
  public static final int operator_login_dialog_portrait=2131299122;
  public static final int operator_login_dialog_privacy_agreement=2131299123;
  public static final int option_view_pager=2131299124;
  public static final int order=2131299125;
  public static final int order_content=2131299126;
  public static final int origin_account=2131299127;
  public static final int origin_account_name=2131299128;
  public static final int origin_pwd=2131299129;
  public static final int other_bind_phone_type=2131299130;
  public static final int other_dialog=2131299131;
  public static final int other_item_text=2131299132;
  public static final int other_login_icon=2131299133;
  public static final int outer_china_mobile=2131299134;
  public static final int outer_dynamic_account=2131299135;
  /**
   * The value 2131299136 is held by no constant in this class, so the one-step run breaks here.
   * Nothing in this class relies on the values being contiguous, but arithmetic across this point
   * gives 2 where the position difference suggests 1.
   */
  public static final int outline=2131299137;
  public static final int outside_right_warning=2131299138;
  public static final int oval=2131299139;
  public static final int packed=2131299140;
  public static final int page_not_found_img=2131299141;
  public static final int page_not_found_msg=2131299142;
  public static final int page_not_found_view=2131299143;
  public static final int papssport_mobile_scrollview=2131299144;
  public static final int parallax=2131299145;
  public static final int parent=2131299146;
  public static final int parentPanel=2131299147;
  public static final int parentRelative=2131299148;
  /**
   * The largest value here. It leaves 2147483647 - 2131299149 = 16184498 of headroom below
   * Integer.MAX_VALUE, so further sequential values still fit in an int.
   */
  public static final int parent_layout=2131299149;
}
