package unnamed;

/**
 * Holds int ids as public static final fields with literal initializers. Each such field is a
 * compile-time constant, so classes that read it get the number copied into their own bytecode and
 * can use it as a switch case label. Changing a value here reaches those readers only when they
 * are recompiled too. The class is final and declares nothing but these fields.
 */
public final class ContainerIds {

    /**
     * Entries are listed in strictly ascending value order, and the names follow plain
     * character-code order. Uppercase letters sort before '_', so showCustom comes before
     * show_tips, and skip comes before skipBtn. A new entry that keeps both orders should go at
     * the point where its name sorts.
     */
    public static final int share_poster_qr_text = 2131299600;
    public static final int share_poster_title = 2131299601;
    public static final int share_recycle = 2131299602;
    public static final int share_root = 2131299603;
    public static final int share_shareBubbleTextView = 2131299604;
    public static final int share_title = 2131299605;
    public static final int share_unify_channel_view = 2131299606;
    public static final int share_unify_line = 2131299607;
    public static final int share_unify_title_layout = 2131299608;
    public static final int shelf_life_days = 2131299609;
    public static final int shortcut = 2131299610;
    public static final int showCustom = 2131299611;
    public static final int showHome = 2131299612;
    public static final int showTitle = 2131299613;
    public static final int show_tips = 2131299614;
    public static final int side_bar = 2131299615;
    public static final int side_bar2 = 2131299616;
    public static final int side_list = 2131299617;
    public static final int sidebar = 2131299618;
    public static final int signup = 2131299619;
    public static final int sin = 2131299620;
    public static final int single_no_switch = 2131299621;
    public static final int single_switch = 2131299622;
    public static final int size_layout = 2131299623;
    public static final int skeleton_view = 2131299624;
    public static final int skip = 2131299625;
    public static final int skipBtn = 2131299626;
    public static final int sl_interval_option = 2131299627;
    public static final int slide_modal_layout = 2131299628;
    public static final int slv_discount_rate = 2131299629;
    public static final int slv_rule = 2131299630;
    public static final int slv_rule_type = 2131299631;
    public static final int small = 2131299632;
    public static final int smallLabel = 2131299633;
    public static final int smart_table = 2131299634;
    public static final int smart_table_fragment = 2131299635;
    public static final int smiley_icon = 2131299636;
    public static final int smiley_name = 2131299637;
    public static final int smsCodeEt = 2131299638;
    public static final int smsCodeTtv = 2131299639;
    public static final int sms_code;
    public static final int sms_code_ict = 2131299641;
    public static final int snackbar_action = 2131299642;
    public static final int snackbar_text = 2131299643;
    public static final int snap = 2131299644;
    /**
     * The values are not contiguous: 2131299645 sits between snap (2131299644) and snippet
     * (2131299646) and is held by no field here. Code must not walk a range of these ids or treat
     * a missing number as invalid.
     */
    public static final int snippet = 2131299646;
    public static final int space = 2131299647;
    public static final int space_around = 2131299648;
    public static final int space_between = 2131299649;
    public static final int space_evenly = 2131299650;
    public static final int space_poi = 2131299651;
    public static final int spacer = 2131299652;
    public static final int spec_head_divide = 2131299653;
    public static final int spec_name_line = 2131299654;
    public static final int spec_number = 2131299655;
    public static final int spec_rv = 2131299656;
    public static final int spec_scroll = 2131299657;
    public static final int speech_recognize_panel = 2131299658;
    public static final int spinner = 2131299659;
    public static final int spinner2 = 2131299660;
    public static final int spinner_rv = 2131299661;
    public static final int spline = 2131299662;
    public static final int split_action_bar = 2131299663;
    public static final int split_line_v = 2131299664;
    public static final int split_view = 2131299665;
    public static final int spread = 2131299666;
    public static final int spread_inside = 2131299667;
    public static final int square = 2131299668;
    public static final int src_atop = 2131299669;
    public static final int src_in = 2131299670;
    public static final int src_over = 2131299671;
    public static final int srl_classics_arrow = 2131299672;
    public static final int srl_classics_center = 2131299673;
    public static final int srl_classics_progress = 2131299674;
    public static final int srl_classics_title = 2131299675;
    public static final int srl_classics_update = 2131299676;
    public static final int srl_item = 2131299677;
    public static final int srl_tag = 2131299678;
    public static final int standard = 2131299679;
    public static final int start = 2131299680;
    public static final int startHorizontal = 2131299681;
    public static final int startVertical = 2131299682;
    public static final int state_tips = 2131299683;
    public static final int staticLayout = 2131299684;
    public static final int staticPostLayout = 2131299685;
    public static final int status = 2131299686;
    public static final int status_bar_latest_event_content = 2131299687;
    public static final int status_root = 2131299688;
    /**
     * The value order follows the names alphabetically, not the step sequence. stepThree
     * (2131299690) is lower than stepTwo (2131299691), so sorting or comparing these ids does not
     * give one, two, three.
     */
    public static final int stepOne = 2131299689;
    public static final int stepThree = 2131299690;
    public static final int stepTwo = 2131299691;
    public static final int step_header = 2131299692;
    public static final int step_image = 2131299693;
    public static final int step_number = 2131299694;
    /**
     * The same holds for the underscore variants. step_three is 2131299697 and step_two is
     * 2131299698, so step_two has the higher id.
     */
    public static final int step_one = 2131299695;
    public static final int step_text = 2131299696;
    public static final int step_three = 2131299697;
    public static final int step_two = 2131299698;
    public static final int step_view = 2131299699;
    public static final int stop = 2131299700;
    public static final int store_app_bar = 2131299701;
    public static final int store_arrow = 2131299702;
    public static final int store_logo = 2131299703;
    public static final int store_name = 2131299704;
    public static final int store_poi_title = 2131299705;
    public static final int store_tag = 2131299706;
    public static final int store_title = 2131299707;
    public static final int streamType = 2131299708;
    public static final int stretch = 2131299709;
    public static final int strong = 2131299710;
    public static final int stub_toolbar = 2131299711;
    /**
     * Three numbers are skipped here: stub_toolbar is 2131299711 and sub_message is 2131299715,
     * leaving 2131299712 to 2131299714 unused by this class.
     */
    public static final int sub_message = 2131299715;
    public static final int sub_title = 2131299716;
    public static final int submenuarrow = 2131299717;
    public static final int submit_area = 2131299718;
    public static final int subtitle = 2131299719;
    public static final int supplyChainLayout = 2131299720;
    public static final int supplyChainRecyclerView = 2131299721;
    public static final int surface_view = 2131299722;
    /**
     * surface_view is 2131299722 and sw_debug is 2131299724, so 2131299723 has no name here. The
     * sw_ entries below skip further numbers, at 2131299726 to 2131299728, 2131299733 to
     * 2131299735, and 2131299738.
     */
    public static final int sw_debug = 2131299724;
    public static final int sw_direct_pull = 2131299725;
    public static final int sw_global_autoshow = 2131299729;
    public static final int sw_global_downgrade = 2131299730;
    public static final int sw_global_eh = 2131299731;
    public static final int sw_horn_debug = 2131299732;
    public static final int sw_risk = 2131299736;
    public static final int sw_risk_remote = 2131299737;
    public static final int switchButton = 2131299739;
    public static final int switch_def_sku = 2131299740;
    public static final int switcher = 2131299741;
    public static final int tabLayout = 2131299742;
    public static final int tabMode = 2131299743;
    public static final int tab_enterprise_password;
    public static final int tab_enterprise_sms;
    public static final int tab_icon = 2131299746;
    public static final int tab_layout = 2131299747;
    public static final int tab_personal_password;
    public static final int tab_personal_sms;
    public static final int tab_text = 2131299750;
    public static final int tab_title = 2131299751;
    public static final int table_area_name = 2131299752;
    public static final int table_conflict_tip = 2131299753;
    public static final int table_name = 2131299754;
    public static final int table_no = 2131299755;
    public static final int table_view = 2131299756;
    public static final int tablemanager = 2131299757;
    public static final int tables_list = 2131299758;
    public static final int tag_container = 2131299759;
    public static final int tag_split = 2131299760;
    public static final int tag_transition_group = 2131299761;
    public static final int tag_unhandled_key_event_manager = 2131299762;
    public static final int tag_unhandled_key_listeners = 2131299763;
    public static final int take_photo = 2131299764;
    public static final int takeaway_item = 2131299765;
    public static final int tax_rate_divide = 2131299766;
    public static final int tencent = 2131299767;
    public static final int tenpay_progress_txt = 2131299768;
    public static final int text = 2131299769;
    public static final int text2 = 2131299770;
    public static final int textEmailAddress = 2131299771;
    public static final int textPassword = 2131299772;
    public static final int textSpacerNoButtons = 2131299773;
    public static final int textSpacerNoTitle = 2131299774;
    public static final int textStart = 2131299775;
    public static final int textView = 2131299776;
    public static final int textWatcher = 2131299777;
    public static final int text_back = 2131299778;
    public static final int text_close = 2131299779;
    public static final int text_container = 2131299780;
    public static final int text_dialog = 2131299781;
    public static final int text_dialog2 = 2131299782;
    public static final int text_empty = 2131299783;
    public static final int text_input_password_toggle = 2131299784;
    public static final int text_msg = 2131299785;
    public static final int textinput_counter = 2131299786;
    public static final int textinput_error = 2131299787;
    public static final int textinput_helper_text = 2131299788;
    public static final int texture_view = 2131299789;
    public static final int third_app_dl_progress_text = 2131299790;
    public static final int third_app_dl_progressbar = 2131299791;
    public static final int third_app_warn_text = 2131299792;
    public static final int third_party_content = 2131299793;
    public static final int third_party_icon = 2131299794;
    public static final int third_party_layout = 2131299795;
    public static final int third_party_title = 2131299796;
    public static final int third_platform_layout = 2131299797;
    public static final int three = 2131299798;
    public static final int thumbnail_container = 2131299799;
    public static final int time = 2131299800;
    public static final int time_filter = 2131299801;
    public static final int time_filter_customize = 2131299802;
    public static final int time_filter_customize_choose_ll = 2131299803;
    public static final int time_filter_customize_ll = 2131299804;
    /**
     * Each time_filter option is followed directly by its _ll id, day at 2131299805 and day_ll at
     * 2131299806. The options still come in name order (customize, day, moon, week), not in any
     * period order.
     */
    public static final int time_filter_day = 2131299805;
    public static final int time_filter_day_ll = 2131299806;
    public static final int time_filter_moon = 2131299807;
    public static final int time_filter_moon_ll = 2131299808;
    public static final int time_filter_week = 2131299809;
    public static final int time_filter_week_ll = 2131299810;
    public static final int time_line = 2131299811;
    public static final int time_line_layout = 2131299812;
    public static final int time_tv = 2131299813;
    public static final int tips = 2131299814;
    public static final int tips_icons_layout = 2131299815;
    public static final int titans_badge_content = 2131299816;
    public static final int titans_debug_bar = 2131299817;
    public static final int titans_dynamic_style_tag = 2131299818;
    public static final int titans_error_layout = 2131299819;
    public static final int titans_loading_view_container = 2131299820;
    public static final int titans_loading_view_container_fullscreen = 2131299821;
    public static final int titans_main_layout = 2131299822;
    public static final int titans_preview_loading = 2131299823;
    public static final int titans_preview_pic_download = 2131299824;
    public static final int titans_preview_video_close = 2131299825;
    public static final int titans_preview_video_float_p_p = 2131299826;
    public static final int titans_preview_video_float_sound = 2131299827;
    public static final int titans_shadow_view = 2131299828;
    public static final int titans_titlebar_container = 2131299829;
    public static final int titans_video_layout = 2131299830;
    public static final int titans_webview_container = 2131299831;
    public static final int title = 2131299832;
    public static final int titleDividerNoCustom = 2131299833;
    public static final int title_bar = 2131299834;
    public static final int title_bar_left_view = 2131299835;
    public static final int title_bar_left_view_container = 2131299836;
    public static final int title_bar_middle_view = 2131299837;
    public static final int title_bar_right_view = 2131299838;
    public static final int title_bar_right_view_container = 2131299839;
    public static final int title_container = 2131299840;
    public static final int title_content = 2131299841;
    public static final int title_img = 2131299842;
    public static final int title_item_tv = 2131299843;
    public static final int title_layout = 2131299844;
    public static final int title_skeleton = 2131299845;
    public static final int title_space = 2131299846;
    public static final int title_star = 2131299847;
    public static final int title_template = 2131299848;
    public static final int title_text = 2131299849;
    public static final int title_ti = 2131299850;
    public static final int title_tip_ll = 2131299851;
    public static final int title_view = 2131299852;
    public static final int title_view_small = 2131299853;
    public static final int toast_container = 2131299854;
    public static final int toast_image = 2131299855;
    public static final int toast_loading = 2131299856;
    public static final int toast_long_text = 2131299857;
    public static final int toast_text = 2131299858;
    public static final int toggle = 2131299859;
    public static final int toolbar = 2131299860;
    public static final int toolbar_divider_line = 2131299861;
    public static final int toolbar_layout_parent = 2131299862;
    public static final int toolbar_left = 2131299863;
    public static final int toolbar_left_icon = 2131299864;
    public static final int toolbar_right = 2131299865;
    public static final int toolbar_right_icon = 2131299866;
    public static final int toolbar_right_icon_fg = 2131299867;
    public static final int toolbar_text_title = 2131299868;
    public static final int toolbar_title = 2131299869;
    public static final int top = 2131299870;
    public static final int topPanel = 2131299871;
    public static final int topStub = 2131299872;
    public static final int top_layout = 2131299873;
    public static final int top_shadow = 2131299874;
    /**
     * top_shadow is 2131299874 and top_update_tips is 2131299876, so 2131299875 has no field here.
     */
    public static final int top_update_tips = 2131299876;
    public static final int topbar = 2131299877;
    public static final int torch = 2131299878;
    public static final int total_info = 2131299879;
    public static final int touch_outside = 2131299880;
    public static final int tpr_container = 2131299881;
    public static final int traceView = 2131299882;
    /**
     * Two numbers are skipped before this entry: traceView is 2131299882 and
     * transition_current_scene is 2131299885.
     */
    public static final int transition_current_scene = 2131299885;
    public static final int transition_layout_save = 2131299886;
    public static final int transition_position = 2131299887;
    public static final int transition_scene_layoutid_cache = 2131299888;
    public static final int transition_transform = 2131299889;
    public static final int triangle = 2131299890;
    public static final int tuan_item = 2131299891;
    public static final int tunnel_config = 2131299892;
    public static final int tunnel_debug = 2131299893;
    public static final int tunnel_debug_frame = 2131299894;
    public static final int tunnel_enabled = 2131299895;
    public static final int tunnel_log = 2131299896;
    public static final int tv = 2131299897;
    /**
     * tv is 2131299897 and tvSpeechTipContent is 2131299899, so 2131299898 is unassigned here. The
     * tv_ block below has many more such holes, for example 2131299984 to 2131299988 before
     * tv_freeze_account_notice.
     */
    public static final int tvSpeechTipContent = 2131299899;
    public static final int tvSpeechTipTitle = 2131299900;
    public static final int tvTitle = 2131299901;
    public static final int tvVoiceUpdateSample1 = 2131299902;
    public static final int tvVoiceUpdateSample2 = 2131299903;
    public static final int tvVoiceUpdateSample3 = 2131299904;
    public static final int tvVoiceUpdateTitle = 2131299905;
    public static final int tv_account = 2131299906;
    public static final int tv_account_id = 2131299907;
    public static final int tv_account_name = 2131299908;
    public static final int tv_account_name_id_space_mark = 2131299909;
    public static final int tv_actionBar_commit = 2131299910;
    public static final int tv_add_dish = 2131299911;
    public static final int tv_add_manual_fee = 2131299912;
    public static final int tv_add_quick_msg = 2131299913;
    public static final int tv_addition = 2131299914;
    public static final int tv_address_text = 2131299915;
    public static final int tv_all_menu = 2131299917;
    public static final int tv_all_report = 2131299918;
    public static final int tv_amount = 2131299919;
    public static final int tv_attribute = 2131299920;
    public static final int tv_audited_status = 2131299921;
    public static final int tv_billing_recommend_tip = 2131299922;
    public static final int tv_bind_count = 2131299923;
    public static final int tv_board = 2131299924;
    public static final int tv_book_expense_list = 2131299925;
    public static final int tv_book_expense_list_title = 2131299926;
    public static final int tv_book_expense_name = 2131299927;
    public static final int tv_bottom_text = 2131299928;
    public static final int tv_btn_left = 2131299929;
    public static final int tv_btn_right = 2131299930;
    public static final int tv_business_analysis = 2131299931;
    public static final int tv_business_analysis_layout = 2131299932;
    public static final int tv_business_time = 2131299933;
    public static final int tv_business_type_title = 2131299934;
    public static final int tv_campaign_status = 2131299935;
    public static final int tv_cancel = 2131299936;
    public static final int tv_category_source = 2131299937;
    public static final int tv_center = 2131299938;
    public static final int tv_change_account = 2131299939;
    public static final int tv_choose = 2131299940;
    public static final int tv_choose_custom = 2131299941;
    public static final int tv_city_and_count = 2131299942;
    public static final int tv_classify = 2131299943;
    public static final int tv_classify_name = 2131299944;
    public static final int tv_clear = 2131299945;
    public static final int tv_close = 2131299946;
    public static final int tv_code = 2131299947;
    public static final int tv_compare_mode = 2131299948;
    public static final int tv_compare_result = 2131299949;
    public static final int tv_compare_text = 2131299950;
    public static final int tv_confirm = 2131299952;
    public static final int tv_contact = 2131299953;
    public static final int tv_content = 2131299954;
    public static final int tv_content_description = 2131299955;
    public static final int tv_count = 2131299956;
    public static final int tv_counter = 2131299957;
    public static final int tv_crop_picture_btn_crop = 2131299958;
    public static final int tv_current_device = 2131299959;
    public static final int tv_custom = 2131299960;
    public static final int tv_custom_bottom = 2131299961;
    public static final int tv_date = 2131299962;
    public static final int tv_deal = 2131299963;
    public static final int tv_des = 2131299964;
    public static final int tv_desc = 2131299965;
    public static final int tv_description = 2131299966;
    public static final int tv_detail = 2131299967;
    public static final int tv_device_date = 2131299968;
    public static final int tv_device_name = 2131299969;
    public static final int tv_device_type = 2131299970;
    public static final int tv_discount = 2131299971;
    public static final int tv_dish = 2131299972;
    public static final int tv_dish_box = 2131299973;
    public static final int tv_do_not_show = 2131299974;
    public static final int tv_end = 2131299975;
    public static final int tv_enterprise_other_login;
    public static final int tv_env = 2131299977;
    public static final int tv_env_author = 2131299978;
    public static final int tv_env_title = 2131299980;
    public static final int tv_expiration_status = 2131299982;
    public static final int tv_explain = 2131299983;
    public static final int tv_freeze_account_notice = 2131299989;
    public static final int tv_guide = 2131299990;
    public static final int tv_hb_compare_text = 2131299991;
    public static final int tv_hint_contact = 2131299993;
    public static final int tv_hint_login = 2131299994;
    public static final int tv_hint_shopname = 2131299995;
    public static final int tv_info = 2131299998;
    public static final int tv_item_check_order = 2131300002;
    public static final int tv_item_folderName = 2131300003;
    public static final int tv_item_imageSize = 2131300004;
    public static final int tv_item_videoDuration = 2131300005;
    public static final int tv_jump = 2131300006;
    public static final int tv_key = 2131300007;
    public static final int tv_left = 2131300008;
    public static final int tv_link = 2131300009;
    public static final int tv_load_dialog = 2131300010;
    public static final int tv_loading = 2131300011;
    public static final int tv_location = 2131300012;
    public static final int tv_login_time = 2131300013;
    public static final int tv_login_type = 2131300014;
    public static final int tv_main_imageFolders = 2131300015;
    public static final int tv_main_preview = 2131300016;
    public static final int tv_manager_quick_msg = 2131300017;
    public static final int tv_mandatory = 2131300018;
    public static final int tv_manual_input_tip = 2131300019;
    public static final int tv_manual_list_title = 2131300020;
    public static final int tv_max_length = 2131300021;
    public static final int tv_message = 2131300022;
    public static final int tv_mobile = 2131300025;
    public static final int tv_mobile_verfiy_code = 2131300026;
    public static final int tv_more = 2131300027;
    public static final int tv_more_layout = 2131300028;
    public static final int tv_msg = 2131300029;
    public static final int tv_name = 2131300030;
    public static final int tv_name_and_count = 2131300032;
    public static final int tv_new_pwd = 2131300035;
    public static final int tv_new_text = 2131300036;
    public static final int tv_next = 2131300037;
    public static final int tv_ng_dish_icon_preview_bottom_choose = 2131300038;
    public static final int tv_ng_dish_icon_preview_bottom_repick = 2131300039;
    public static final int tv_note = 2131300040;
    public static final int tv_num = 2131300041;
    /**
     * The keypad ids cannot be derived from a digit by adding it to tv_num_0. tv_num_00 takes
     * 2131300043 between tv_num_0 (2131300042) and tv_num_1 (2131300044), so digit d from 1 to 9
     * sits at tv_num_0 + d + 1. For example, tv_num_9 is 2131300042 + 10 = 2131300052. Mapping a
     * digit to its view needs an explicit table.
     */
    public static final int tv_num_0 = 2131300042;
    public static final int tv_num_00 = 2131300043;
    public static final int tv_num_1 = 2131300044;
    public static final int tv_num_2 = 2131300045;
    public static final int tv_num_3 = 2131300046;
    public static final int tv_num_4 = 2131300047;
    public static final int tv_num_5 = 2131300048;
    public static final int tv_num_6 = 2131300049;
    public static final int tv_num_7 = 2131300050;
    public static final int tv_num_8 = 2131300051;
    public static final int tv_num_9 = 2131300052;
    /**
     * The keypad's non-digit keys follow in name order: clear, confirm, then dot. tv_num_dot
     * (2131300055) therefore comes after tv_num_confirm (2131300054), not next to the digits.
     */
    public static final int tv_num_clear = 2131300053;
    public static final int tv_num_confirm = 2131300054;
    public static final int tv_num_dot = 2131300055;
    public static final int tv_number = 2131300056;
    public static final int tv_offline_btn = 2131300057;
    public static final int tv_ok = 2131300058;
    public static final int tv_old_key = 2131300059;
    public static final int tv_old_pwd = 2131300060;
    public static final int tv_online_desc = 2131300061;
    public static final int tv_online_size = 2131300062;
    public static final int tv_order_goods = 2131300063;
    public static final int tv_order_num = 2131300064;
    public static final int tv_order_status = 2131300065;
    public static final int tv_order_user = 2131300066;
    public static final int tv_percent = 2131300069;
    public static final int tv_period = 2131300070;
    public static final int tv_personal_other_login;
    public static final int tv_poi = 2131300072;
    public static final int tv_pre_custom_action = 2131300073;
    public static final int tv_previous = 2131300074;
    public static final int tv_privacy_check_text = 2131300075;
    public static final int tv_privacy_error_msg = 2131300076;
    public static final int tv_proportion = 2131300077;
    public static final int tv_protocol_bubble_tip = 2131300079;
    public static final int tv_pwd = 2131300080;
    public static final int tv_pwd_tips = 2131300081;
    public static final int tv_rank = 2131300082;
    public static final int tv_recommend = 2131300083;
    public static final int tv_remark = 2131300086;
    public static final int tv_remind = 2131300087;
    public static final int tv_repick = 2131300088;
    public static final int tv_reply_content = 2131300089;
    public static final int tv_right = 2131300092;
    public static final int tv_ring_compare_result = 2131300093;
    public static final int tv_ring_compare_text = 2131300094;
    public static final int tv_router = 2131300095;
    public static final int tv_scan = 2131300096;
    public static final int tv_search_text = 2131300097;
    public static final int tv_select_all = 2131300098;
    public static final int tv_select_btn_custom_btn = 2131300099;
    public static final int tv_select_btn_detail_title = 2131300100;

}
