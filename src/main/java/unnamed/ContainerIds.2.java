package unnamed;

/**
 * A holder of int constants, one per name, all public static final and never changed at run time.
 * Each field set to a literal is a compile-time constant, so javac copies its number into every
 * class that reads it. If a value here changes and those classes are not recompiled, they keep the
 * old number. Because they are constants, these fields can also be case labels in a switch. Two
 * fields with the same value could not both be labels in one switch.
 */
public final class ContainerIds {
    /**
     * Values rise in file order and no two are equal. This first field is 2131296761 and the next
     * is 2131296762, a step of one. Mapping a value back to its name can rely on that ordering for
     * the numbered fields, but not on the step always being one, as the gaps below show.
     */
    public static final int dish_category_alias_name_divider = 2131296761;
    public static final int dish_category_checked_image = 2131296762;
    public static final int dish_category_checked_image_root = 2131296763;
    public static final int dish_category_level = 2131296764;
    public static final int dish_category_mnemonic = 2131296765;
    public static final int dish_category_mnemonic_divider = 2131296766;
    public static final int dish_category_name = 2131296767;
    public static final int dish_category_parent = 2131296768;
    public static final int dish_category_parent_divider = 2131296769;
    public static final int dish_category_parent_line = 2131296770;
    public static final int dish_category_unchecked_image = 2131296771;
    public static final int dish_category_unchecked_image_root = 2131296772;
    public static final int dish_combo_category_divide = 2131296773;
    public static final int dish_combo_name_divide = 2131296774;
    public static final int dish_combo_price_divide = 2131296775;
    public static final int dish_department_custom = 2131296776;
    public static final int dish_department_custom_root = 2131296777;
    public static final int dish_department_inherit = 2131296778;
    public static final int dish_icon_preview = 2131296779;
    public static final int dish_list = 2131296780;
    public static final int dish_lowest_price = 2131296781;
    public static final int dish_lowest_price_divider = 2131296782;
    public static final int dish_more_layout = 2131296783;
    public static final int dish_name_divide = 2131296784;
    public static final int dish_num = 2131296785;
    public static final int dish_rule_header = 2131296786;
    public static final int dish_sale_status = 2131296787;
    public static final int dish_sale_time = 2131296788;
    public static final int dish_standard_conversion = 2131296789;
    public static final int dish_standard_line = 2131296790;
    public static final int dish_tax_rate_custom = 2131296791;
    public static final int dish_tax_rate_custom_root = 2131296792;
    public static final int dish_tax_rate_inherit = 2131296793;
    public static final int dish_title_container = 2131296794;
    public static final int dish_unit_type = 2131296795;
    public static final int displayName = 2131296796;
    public static final int div_v = 2131296797;
    public static final int divider = 2131296798;
    public static final int divider_bottom = 2131296799;
    public static final int divider_end = 2131296800;
    public static final int divider_start = 2131296801;
    public static final int dlg_btn_view = 2131296802;
    public static final int dlg_content = 2131296803;
    public static final int dlg_edit_msg = 2131296804;
    public static final int dlg_left_btn = 2131296805;
    public static final int dlg_msg = 2131296806;
    public static final int dlg_right_btn = 2131296807;
    public static final int dlg_title = 2131296808;
    public static final int dlg_title_view = 2131296809;
    public static final int domain_selector = 2131296810;
    public static final int domain_selector_item = 2131296811;
    public static final int done = 2131296812;
    public static final int dot = 2131296813;
    public static final int down_load_apply_paper = 2131296814;
    public static final int downloadSpeed = 2131296815;
    public static final int downloadType = 2131296816;
    public static final int download_info_progress = 2131296817;
    public static final int dragDown = 2131296818;
    public static final int dragEnd = 2131296819;
    public static final int dragLeft = 2131296820;
    public static final int dragRight = 2131296821;
    public static final int dragStart = 2131296822;
    public static final int dragUp = 2131296823;
    public static final int draggable_bar = 2131296824;
    public static final int draggable_panel = 2131296825;
    public static final int drop_down_list_view = 2131296826;
    public static final int dropdown_enterprise_account_history;
    public static final int dropdown_personal_account_history;
    public static final int dropdown_personal_country_code;
    public static final int duration = 2131296830;
    public static final int dynamicBaseStyleTag = 2131296831;
    public static final int dynamicCode = 2131296832;
    public static final int dynamic_account = 2131296833;
    public static final int dynamic_account_login_ll_root = 2131296834;
    public static final int dynamic_checkbox = 2131296835;
    public static final int dynamic_verify = 2131296836;
    public static final int easeIn = 2131296837;
    public static final int easeInOut = 2131296838;
    public static final int easeOut = 2131296839;
    public static final int ed_cost = 2131296840;
    public static final int ed_gross_profit_input = 2131296841;
    public static final int ed_input_name = 2131296842;
    public static final int edit = 2131296843;
    public static final int edit_divider_line = 2131296844;
    public static final int edit_query = 2131296845;
    public static final int edit_text = 2131296846;
    public static final int edit_text_view = 2131296847;
    public static final int edit_vertical_guide_line = 2131296848;
    public static final int editor_plugin = 2131296849;
    public static final int edt = 2131296850;
    public static final int effective_time = 2131296851;
    public static final int eh_layout = 2131296852;
    public static final int eh_title_bar = 2131296853;
    public static final int el_dish_category = 2131296854;
    public static final int elder_account_login = 2131296855;
    public static final int elder_china_mobile = 2131296856;
    public static final int elder_dynamic_account = 2131296857;
    public static final int elder_dynamic_verify = 2131296858;
    public static final int email = 2131296859;
    public static final int emotion_plugin = 2131296860;
    /**
     * The run is not contiguous. emotion_plugin is 2131296860 and empty_text is 2131296862, and no
     * field here holds 2131296861. Never derive one id by adding an offset to a neighbour's value.
     */
    public static final int empty_text = 2131296862;
    public static final int empty_view = 2131296863;
    public static final int empty_view_content = 2131296864;
    public static final int empty_view_iv = 2131296865;
    public static final int empty_view_tip = 2131296866;
    public static final int empty_view_title = 2131296867;
    public static final int enable_service_text = 2131296868;
    public static final int end = 2131296869;
    public static final int end_padder = 2131296870;
    public static final int enterAlways = 2131296871;
    public static final int enterAlwaysCollapsed = 2131296872;
    public static final int enterprise_crad_type_cl = 2131296873;
    public static final int enterprise_crad_type_tv = 2131296874;
    public static final int enterprise_layout = 2131296875;
    public static final int enterprise_name = 2131296876;
    public static final int enterprise_num_edit = 2131296877;
    public static final int enterprise_person_name = 2131296878;
    public static final int enterprise_type = 2131296879;
    public static final int entrance_container = 2131296880;
    public static final int entrance_relative_layout = 2131296881;
    public static final int entrance_relative_layout1 = 2131296882;
    public static final int ep_input_mobile = 2131296883;
    public static final int ep_input_smscode = 2131296884;
    public static final int ep_name_edit = 2131296885;
    public static final int err_view = 2131296886;
    public static final int error = 2131296887;
    public static final int errorCode = 2131296888;
    public static final int error_img = 2131296889;
    public static final int error_info = 2131296890;
    public static final int error_message = 2131296891;
    public static final int et_account = 2131296892;
    public static final int et_banquet_classification_level = 2131296893;
    /**
     * Another gap: et_banquet_classification_level is 2131296893 and et_contact is 2131296895, and
     * no field here holds 2131296894.
     */
    public static final int et_contact = 2131296895;
    public static final int et_dish_category_level = 2131296896;
    public static final int et_dish_select_type = 2131296897;
    public static final int et_dish_unit_type = 2131296898;
    public static final int et_email = 2131296899;
    public static final int et_email_address = 2131296900;
    public static final int et_enterprise_account;
    public static final int et_enterprise_merchant;
    public static final int et_enterprise_password;
    public static final int et_enterprise_phone;
    public static final int et_enterprise_sms_code;
    public static final int et_enterprise_sms_merchant;
    public static final int et_goods_limit = 2131296907;
    public static final int et_old_email = 2131296908;
    public static final int et_old_sms_code = 2131296909;
    public static final int et_order_limit = 2131296910;
    public static final int et_personal_account;
    public static final int et_personal_password;
    public static final int et_personal_phone;
    public static final int et_personal_sms_code;
    public static final int et_quick_reply_msg = 2131296915;
    public static final int et_shopname = 2131296916;
    public static final int et_sms_code = 2131296917;
    public static final int exitUntilCollapsed = 2131296918;
    public static final int expand_activities_button = 2131296919;
    public static final int expanded_menu = 2131296920;
    public static final int exposureCorrection = 2131296921;
    public static final int extra_panel_layout = 2131296922;
    public static final int extra_plugin = 2131296923;
    public static final int failTip = 2131296924;
    public static final int fake_status_bar_view = 2131296925;
    public static final int fill = 2131296926;
    public static final int fill_horizontal = 2131296927;
    public static final int fill_vertical = 2131296928;
    public static final int filled = 2131296929;
    public static final int filter_list = 2131296930;
    public static final int find_account_card_type = 2131296931;
    public static final int find_account_card_type_line = 2131296932;
    public static final int find_account_enterprise_num = 2131296933;
    public static final int find_account_person_id_card = 2131296934;
    public static final int find_account_person_name = 2131296935;
    public static final int find_account_tips_content = 2131296936;
    public static final int find_account_tips_title = 2131296937;
    public static final int find_account_title = 2131296938;
    public static final int firstFrameCost = 2131296939;
    public static final int first_des_tv = 2131296940;
    public static final int first_image_title = 2131296941;
    public static final int first_tips = 2131296942;
    public static final int five = 2131296943;
    public static final int fixed = 2131296944;
    public static final int fl_bottom_remind = 2131296945;
    public static final int fl_congtainer_content_view = 2131296946;
    public static final int fl_container = 2131296947;
    public static final int fl_container_icon = 2131296948;
    public static final int fl_inner = 2131296949;
    public static final int fl_save = 2131296950;
    public static final int flash_light = 2131296951;
    public static final int flex_end = 2131296952;
    public static final int flex_start = 2131296953;
    public static final int flip = 2131296954;
    public static final int focus = 2131296955;
    public static final int focusWithMarker = 2131296956;
    public static final int forever = 2131296957;
    public static final int forget_act_and_pwd = 2131296958;
    public static final int forgot_old_password = 2131296959;
    public static final int forgot_password_view;
    public static final int forward = 2131296961;
    public static final int four = 2131296962;
    public static final int fps_view = 2131296963;
    public static final int fragment_container = 2131296964;
    public static final int fragment_container_identify = 2131296965;
    public static final int free_type_layout = 2131296966;
    public static final int free_type_layout_divider = 2131296967;
    public static final int front = 2131296968;
    public static final int frozenInfo = 2131296969;
    public static final int fsp_ignore_id = 2131296970;
    public static final int fullSize = 2131296971;
    public static final int full_screen = 2131296972;
    public static final int fv_pager = 2131296973;
    public static final int fvp_banner_pager = 2131296974;
    public static final int fvp_top_banner_pager = 2131296975;
    public static final int ga_item = 2131296976;
    public static final int gaode = 2131296977;
    public static final int getCode = 2131296978;
    public static final int get_code_container = 2131296979;
    public static final int ghost_view = 2131296980;
    public static final int global_watermark = 2131296981;
    public static final int gogo_51ping = 2131296982;
    public static final int gogo_dianping = 2131296983;
    public static final int gogo_mock = 2131296984;
    public static final int gogo_ppe = 2131296985;
    public static final int gone = 2131296986;
    /**
     * gone is 2131296986 and gray_color is 2131296989. The two values between them belong to no
     * field in this class, so a loop counting from one to the other would pass numbers that no
     * name here stands for.
     */
    public static final int gray_color = 2131296989;
    public static final int grid_recycler_view = 2131296990;
    public static final int gridview = 2131296991;
    public static final int group_divider = 2131296992;
    public static final int group_name = 2131296993;
    public static final int group_price = 2131296994;
    public static final int groups = 2131296996;
    /**
     * guide1 is 2131296997 while guide_gif is 2131297002, a jump of five. The suffix suggests a
     * series, but this class has no other guide field with a number.
     */
    public static final int guide1 = 2131296997;
    public static final int guide_gif = 2131297002;
    public static final int guide_img = 2131297004;
    public static final int guide_line = 2131297007;
    public static final int h5_container = 2131297011;
    public static final int hand_idcard_image = 2131297012;
    public static final int header = 2131297013;
    public static final int header_container = 2131297014;
    public static final int hint_tv = 2131297015;
    public static final int hms_message_text = 2131297016;
    public static final int hms_progress_bar = 2131297017;
    public static final int hms_progress_text = 2131297018;
    public static final int home = 2131297019;
    public static final int homeAsUp = 2131297020;
    public static final int honorRequest = 2131297021;
    public static final int horizontal = 2131297022;
    public static final int horn_config = 2131297023;
    /**
     * horn_config is 2131297023 and hotel_address is 2131297025. Values are distinct and
     * increasing, so comparing two of these fields by number reflects their order in this file and
     * nothing more.
     */
    public static final int hotel_address = 2131297025;
    public static final int hotel_area = 2131297026;
    public static final int hotel_desc = 2131297027;
    public static final int hotel_land_market = 2131297028;
    public static final int hotel_level = 2131297029;
    public static final int hotel_score = 2131297030;
    public static final int hotel_score_layout = 2131297031;
    public static final int hq_item_content = 2131297032;
    public static final int hq_item_text = 2131297033;
    public static final int http_enabled = 2131297034;
    public static final int http_type = 2131297035;
    public static final int huihui_item = 2131297036;
    public static final int ibClose = 2131297037;
    public static final int icon = 2131297038;
    public static final int icon_bottom_left = 2131297039;
    public static final int icon_bottom_right = 2131297040;
    public static final int icon_group = 2131297041;
    public static final int icon_line_1 = 2131297042;
    public static final int icon_line_2 = 2131297043;
    public static final int icon_state = 2131297044;
    public static final int icon_top_left = 2131297045;
    public static final int icon_top_right = 2131297046;
    public static final int icon_view = 2131297047;
    public static final int icon_waiting = 2131297048;
    public static final int id_image_load_image_tag = 2131297049;
    public static final int id_spacing_extra = 2131297050;
    public static final int idcard_back_image = 2131297051;
    public static final int idcard_front_image = 2131297052;
    public static final int identify_first_button = 2131297053;
    public static final int identify_real_name = 2131297054;
    public static final int identify_second_button = 2131297055;
    public static final int identify_verify_image = 2131297056;
    public static final int identify_verify_name = 2131297057;
    public static final int identify_verify_register_time = 2131297058;
    public static final int identify_verify_register_time_tag = 2131297059;
    public static final int ifRoom = 2131297060;
    public static final int ignore = 2131297061;
    public static final int ignoreRequest = 2131297062;
    public static final int image = 2131297063;
    public static final int image_count = 2131297064;
    public static final int image_delete = 2131297065;
    public static final int image_load = 2131297066;
    public static final int image_progress = 2131297067;
    public static final int image_selected = 2131297068;
    public static final int image_title = 2131297069;
    public static final int image_type_list = 2131297070;
    public static final int image_upload_text = 2131297071;
    public static final int image_view = 2131297072;
    public static final int image_viewer_bg = 2131297073;
    public static final int image_viewer_indicator = 2131297074;
    public static final int image_viewer_viewpager = 2131297075;
    public static final int image_viewpager = 2131297076;
    public static final int imageview = 2131297077;
    public static final int img_back = 2131297078;
    public static final int img_clear = 2131297079;
    /**
     * img_clear is 2131297079 and img_icon is 2131297083. The three values between them are held
     * by no field here.
     */
    public static final int img_icon = 2131297083;
    public static final int img_indicator = 2131297084;
    public static final int img_menu = 2131297085;
    public static final int img_multi_item = 2131297086;
    public static final int img_notice = 2131297087;
    public static final int img_snapshot = 2131297088;
    public static final int img_zoom_in = 2131297089;
    public static final int img_zoom_out = 2131297090;
    public static final int include = 2131297091;
    public static final int index_name = 2131297092;
    public static final int indicator = 2131297093;
    public static final int indicator_image = 2131297094;
    public static final int indicator_title = 2131297095;
    public static final int indicator_top_icon = 2131297096;
    public static final int indistinct_error_message = 2131297097;
    public static final int indoor_control_view = 2131297098;
    public static final int info = 2131297099;
    public static final int info_img = 2131297100;
    public static final int info_rv = 2131297101;
    public static final int info_text = 2131297102;
    public static final int infowindow_description = 2131297103;
    public static final int infowindow_title = 2131297104;
    /**
     * infowindow_title is 2131297104 and input is 2131297106. Code that checks whether an id falls
     * in a range of these constants should test against the named fields rather than assume every
     * number in the range has a name.
     */
    public static final int input = 2131297106;
    public static final int input_bar_container = 2131297107;
    public static final int input_bar_forbidden_tv = 2131297108;
    public static final int input_clear = 2131297109;
    public static final int input_dynamic_code = 2131297110;
    public static final int input_edit_text = 2131297111;
    public static final int input_error_hint = 2131297112;
    public static final int input_eye = 2131297113;
    public static final int input_parent = 2131297114;
    public static final int inside_right_warning = 2131297115;
    public static final int instructionImg = 2131297116;
    public static final int inter_code_layout = 2131297117;
    public static final int inter_code_tv = 2131297118;
    public static final int international_code_arrow = 2131297119;
    public static final int international_code_container = 2131297120;
    public static final int international_code_tv = 2131297121;
    public static final int invisible = 2131297122;
    public static final int is_flatList_item_viewgroup = 2131297123;
    public static final int issues_info = 2131297124;
    public static final int italic = 2131297125;
    public static final int item1 = 2131297126;
    public static final int item2 = 2131297127;
    public static final int itemArrow = 2131297128;
    public static final int itemCheckBox = 2131297129;
    public static final int itemCount = 2131297130;
    public static final int itemInput = 2131297131;
    public static final int itemRight1stPic = 2131297132;
    public static final int itemRight2ndPic = 2131297133;
    public static final int itemSubTitle = 2131297134;
    public static final int itemTitle = 2131297135;
    public static final int itemView = 2131297136;
    public static final int item_cb = 2131297137;
    public static final int item_container = 2131297138;
    public static final int item_name = 2131297139;
    public static final int item_parent = 2131297140;
    public static final int item_text = 2131297141;
    public static final int item_title = 2131297142;
    public static final int item_touch_helper_previous_elevation = 2131297143;
    /**
     * item_touch_helper_previous_elevation is 2131297143 and ivVoiceUpdateClose starts at
     * 2131297146, so 2131297144 and 2131297145 belong to no field here. Names that mix camelCase
     * and snake_case, as in this block and elsewhere, must keep exactly this spelling, because
     * callers refer to the fields by these identifiers.
     */
    public static final int ivVoiceUpdateClose = 2131297146;
    public static final int ivVoiceUpdateStar = 2131297147;
    public static final int ivVoiceUpdateTip = 2131297148;
    public static final int iv_account_avatar = 2131297149;
    public static final int iv_actionBar_back = 2131297150;
    public static final int iv_add_button = 2131297152;
    public static final int iv_add_view = 2131297153;
    public static final int iv_address_icon = 2131297154;
    public static final int iv_album_view = 2131297155;
    public static final int iv_arrow = 2131297156;
    public static final int iv_back = 2131297157;
    public static final int iv_background = 2131297159;
    public static final int iv_banner_item = 2131297160;
    public static final int iv_business_card_ai_icon = 2131297161;
    public static final int iv_business_card_item_icon = 2131297162;
    public static final int iv_close = 2131297165;
    public static final int iv_compare_question = 2131297166;
    public static final int iv_content = 2131297167;
    public static final int iv_delete = 2131297168;
    public static final int iv_device_icon = 2131297169;
    public static final int iv_empty = 2131297170;
    public static final int iv_flashlight = 2131297171;
    public static final int iv_fullscreen = 2131297172;
    public static final int iv_guide = 2131297173;
    public static final int iv_hb_down = 2131297174;
    public static final int iv_hb_up = 2131297175;
    public static final int iv_icon = 2131297176;
    public static final int iv_image = 2131297177;
    public static final int iv_image_container = 2131297178;
    public static final int iv_img = 2131297179;
    public static final int iv_item_check = 2131297180;
    public static final int iv_item_gif = 2131297181;
    public static final int iv_item_image = 2131297182;
    public static final int iv_item_imageCover = 2131297183;
    public static final int iv_item_video = 2131297184;
    public static final int iv_key = 2131297185;
    public static final int iv_left_top_corner = 2131297186;
    public static final int iv_location = 2131297188;
    public static final int iv_main_imageFolders_icon = 2131297189;
    public static final int iv_new_tag = 2131297190;
    public static final int iv_num_delete = 2131297191;
    public static final int iv_pager = 2131297192;
    public static final int iv_photo = 2131297193;
    public static final int iv_pre_image = 2131297194;
    public static final int iv_pre_play = 2131297195;
    public static final int iv_question = 2131297196;
    public static final int iv_rank = 2131297197;
    public static final int iv_remind_item = 2131297198;
    public static final int iv_right_arrow = 2131297199;
    public static final int iv_search_icon = 2131297200;
    public static final int iv_select = 2131297201;
    public static final int iv_select_btn_label = 2131297202;
    public static final int iv_set_pwd_tip = 2131297203;
    public static final int iv_tag = 2131297204;
    public static final int iv_tag_checked_ic = 2131297205;
    public static final int iv_tb_down = 2131297206;
    public static final int iv_tb_up = 2131297207;
    public static final int iv_time_icon = 2131297208;
    public static final int iv_titans_title_content = 2131297209;
    public static final int iv_titleshadow = 2131297210;
    public static final int iv_top_bg = 2131297211;
    public static final int iv_trigger = 2131297212;
    public static final int jumpToEnd = 2131297213;
    public static final int jumpToStart = 2131297214;
    public static final int keep_password_tv = 2131297215;
    public static final int keyboard_top_view_ok_txt = 2131297216;
    public static final int know = 2131297217;
    public static final int label = 2131297218;
    public static final int labeled = 2131297219;
    public static final int land_market_name = 2131297220;
    public static final int largeLabel = 2131297221;
    public static final int largetext = 2131297222;
    public static final int lay_navigator = 2131297223;
    public static final int lay_title_bar = 2131297224;
    public static final int lay_web_parent = 2131297225;
    public static final int layout = 2131297226;
    public static final int layout_billing_recommend = 2131297227;
    public static final int layout_billing_update = 2131297228;
    public static final int layout_confirm = 2131297229;
    public static final int layout_custom = 2131297230;
    public static final int layout_data_card = 2131297231;
    public static final int layout_form = 2131297232;
    public static final int layout_loading = 2131297233;
    public static final int layout_manual_input = 2131297234;
    public static final int layout_menu = 2131297235;
    public static final int layout_menu_all = 2131297236;
    public static final int layout_other_login_type = 2131297237;
    public static final int layout_report = 2131297238;
    public static final int layout_report_all = 2131297239;
    public static final int layout_start = 2131297240;
    public static final int layout_store = 2131297241;
    public static final int layout_time_filter = 2131297242;
    public static final int layout_url_list = 2131297243;
    public static final int layout_webview = 2131297244;
    public static final int left = 2131297245;
    public static final int left_add_view_layout = 2131297246;
    public static final int left_btn = 2131297247;
    public static final int left_line = 2131297248;
    public static final int left_recycler_view = 2131297249;
}
