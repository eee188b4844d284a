package unnamed;

/**
 * Every field here is a static final int, so the class holds no per-instance state, and being
 * final it cannot be subclassed. A field with a constant initializer is a compile-time constant:
 * javac copies its value into each class that reads it, so changing a number here reaches
 * already-built callers only once they are recompiled too. Such fields can also serve as switch
 * case labels, and two names with the same value would then collide as duplicate labels. Keep the
 * values distinct.
 */
public final class ViewIds8 {
    /**
     * Values rise by one in declaration order from 2131299350. Where a step is larger than one,
     * the skipped value belongs to no initialized name in this class. Keep new entries in
     * ascending order so this stays readable at a glance.
     */
    public final static int proxy_information_title_tv = 2131299350;

    public final static int proxy_legal_information = 2131299351;

    public final static int proxy_legal_person_crad = 2131299352;

    public final static int proxy_legal_person_name = 2131299353;

    public final static int proxy_title_tv = 2131299354;

    /**
     * A lookup by value cannot tell two names apart if they share one, so a new name needs a value
     * not already used below.
     */
    public final static int psouiMsgDialogBtnRight = 2131299355;

    public final static int publish_type;

    public final static int pullDownFromTop = 2131299357;

    public final static int pullFromEnd = 2131299358;

    public final static int pullFromStart = 2131299359;

    public final static int pullUpFromBottom = 2131299360;

    public final static int pull_to_refresh_frame_image = 2131299361;

    public final static int pull_to_refresh_image = 2131299362;

    public final static int pull_to_refresh_progress = 2131299363;

    public final static int pull_to_refresh_sub_text = 2131299364;

    public final static int pull_to_refresh_text = 2131299365;

    public final static int push_big_bigtext_defaultView = 2131299366;

    public final static int push_big_bigview_defaultView = 2131299367;

    public final static int push_big_defaultView = 2131299368;

    public final static int push_big_notification = 2131299369;

    public final static int push_big_notification_content = 2131299370;

    public final static int push_big_notification_date = 2131299371;

    public final static int push_big_notification_icon = 2131299372;

    public final static int push_big_notification_icon2 = 2131299373;

    public final static int push_big_notification_title = 2131299374;

    public final static int push_big_pic_default_Content = 2131299375;

    public final static int push_big_text_notification_area = 2131299376;

    public final static int push_pure_bigview_banner = 2131299377;

    public final static int push_pure_bigview_expanded = 2131299378;

    public final static int push_pure_close = 2131299379;

    public final static int qr_scan_view = 2131299380;

    public final static int qrcode_switch = 2131299381;

    public final static int radio = 2131299382;

    public final static int radio_group;

    public final static int radiogroup1 = 2131299384;

    public final static int ratio_group;

    public final static int rb_custom;

    public final static int rb_day;

    public final static int rb_month;

    public final static int rb_pick_multi = 2131299390;

    public final static int rb_pick_single = 2131299391;

    public final static int rb_take_photo = 2131299392;

    public final static int rb_week;

    public final static int reClipIcon;

    public final static int react_lx_id = 2131299395;

    public final static int react_test_id = 2131299396;

    public final static int real_time;

    public final static int recommend_login = 2131299398;

    public final static int rect = 2131299399;

    public final static int rectangle = 2131299400;

    public final static int rectangles = 2131299401;

    public final static int recycleView;

    public final static int recycle_business_type;

    public final static int recycle_business_type_view;

    public final static int recycle_view;

    public final static int recycler = 2131299406;

    public final static int recyclerView;

    public final static int recycler_legend;

    public final static int recycler_view;

    public final static int redEye = 2131299410;

    public final static int reduce = 2131299411;

    public final static int refresh = 2131299412;

    public final static int refreshing_image = 2131299413;

    public final static int refuse_tv = 2131299414;

    /**
     * The step from refuse_tv at 2131299414 to 2131299416 leaves 2131299415 unassigned to any name
     * here.
     */
    public final static int register_btn = 2131299416;

    public final static int register_ui_btn = 2131299417;

    public final static int register_ui_tips = 2131299418;

    public final static int register_ui_title = 2131299419;

    public final static int register_warning_tv = 2131299420;

    public final static int reloadView = 2131299421;

    public final static int remark_one = 2131299422;

    public final static int remark_two = 2131299423;

    public final static int remember_pw = 2131299424;

    public final static int remember_pw_layout = 2131299425;

    public final static int replaceIcon;

    public final static int replay = 2131299427;

    public final static int replayImg = 2131299428;

    public final static int replayTxt = 2131299429;

    public final static int report_content_container;

    public final static int report_recycler_view;

    public final static int report_tab_list;

    public final static int request_type = 2131299433;

    public final static int reset_feed_back_btn = 2131299434;

    public final static int response_text = 2131299435;

    public final static int restart = 2131299436;

    public final static int restart_or_pause = 2131299437;

    public final static int retry = 2131299438;

    public final static int reverse = 2131299439;

    public final static int reverseSawtooth = 2131299440;

    public final static int right = 2131299441;

    public final static int right_add_view_layout = 2131299442;

    public final static int right_btn = 2131299443;

    public final static int right_icon = 2131299444;

    public final static int right_image_icon = 2131299445;

    public final static int right_layout = 2131299446;

    public final static int right_line = 2131299447;

    public final static int right_recycler_view = 2131299448;

    public final static int right_side = 2131299449;

    public final static int right_tab = 2131299450;

    public final static int rl_actionBar = 2131299451;

    /**
     * The jump from rl_actionBar at 2131299451 to 2131299455 leaves 2131299452 to 2131299454
     * unassigned here.
     */
    public final static int rl_main_bottom = 2131299455;

    public final static int rl_title = 2131299456;

    public final static int rl_video_record = 2131299457;

    public final static int rms_datetime_picker_chinese = 2131299458;

    public final static int rms_datetime_picker_close = 2131299459;

    public final static int rms_datetime_picker_confirm = 2131299460;

    public final static int rms_datetime_picker_datetime_range_view = 2131299461;

    public final static int rms_datetime_picker_datetime_view = 2131299462;

    public final static int rms_datetime_picker_normal = 2131299463;

    public final static int rms_datetime_picker_title = 2131299464;

    public final static int rms_datetime_range_picker_close = 2131299465;

    public final static int rms_datetime_range_picker_confirm = 2131299466;

    public final static int rms_datetime_range_picker_define = 2131299467;

    public final static int rms_datetime_range_picker_define_end = 2131299468;

    public final static int rms_datetime_range_picker_define_start = 2131299469;

    public final static int rms_datetime_range_picker_quick_select = 2131299470;

    public final static int rms_datetime_range_picker_quick_select_container = 2131299471;

    public final static int rms_datetime_range_picker_tips = 2131299472;

    public final static int rms_datetime_range_picker_title = 2131299473;

    public final static int rms_loading_bar = 2131299474;

    public final static int rms_loading_des = 2131299475;

    public final static int rms_loading_ll = 2131299476;

    public final static int rms_view_day = 2131299477;

    public final static int rms_view_hour = 2131299478;

    public final static int rms_view_minute = 2131299479;

    public final static int rms_view_month = 2131299480;

    public final static int rms_view_year = 2131299481;

    public final static int roleText = 2131299482;

    public final static int role_custom_layout;

    public final static int role_name;

    public final static int root = 2131299485;

    /**
     * root, rootView and root_view are separate fields with separate values (2131299485,
     * 2131299486 and 2131299489). A caller that uses one where another is meant gets a different
     * number, not an error.
     */
    public final static int rootView = 2131299486;

    public final static int root_container = 2131299487;

    public final static int root_layout = 2131299488;

    public final static int root_view = 2131299489;

    public final static int root_view_xm_sdk_title_bar_left = 2131299490;

    public final static int root_view_xm_sdk_title_bar_right = 2131299491;

    public final static int rotate = 2131299492;

    public final static int router = 2131299493;

    public final static int row = 2131299494;

    public final static int row_reverse = 2131299495;

    public final static int rule_cell = 2131299496;

    public final static int rule_count;

    public final static int rule_description;

    public final static int rule_title;

    public final static int rule_type_header = 2131299500;

    public final static int rule_way;

    public final static int rv_city = 2131299502;

    public final static int rv_func_channel = 2131299504;

    public final static int rv_list = 2131299505;

    public final static int rv_main_imageFolders = 2131299506;

    public final static int rv_main_images = 2131299507;

    public final static int rv_photos = 2131299508;

    public final static int rv_promotion_detail;

    public final static int rv_province = 2131299510;

    public final static int rv_quick_reply_list;

    public final static int rv_report;

    public final static int rv_rule = 2131299513;

    public final static int rv_third_channel = 2131299514;

    public final static int sale_state;

    public final static int sale_time_divide = 2131299516;

    public final static int sales_promotion_container = 2131299517;

    public final static int save;

    public final static int save_add;

    public final static int save_button;

    public final static int save_edit;

    public final static int save_image_matrix = 2131299522;

    public final static int save_non_transition_alpha = 2131299523;

    public final static int save_scale_type = 2131299524;

    public final static int sawtooth = 2131299525;

    public final static int scale_16_9;

    public final static int scale_1_1;

    public final static int scale_4_3;

    public final static int scale_control_view = 2131299529;

    public final static int scale_original;

    public final static int scanCodeView = 2131299531;

    public final static int scan_action_bar = 2131299532;

    public final static int scan_image;

    public final static int scan_qr_warning = 2131299534;

    public final static int score_bar = 2131299535;

    public final static int score_layout = 2131299536;

    public final static int score_text = 2131299537;

    public final static int screen = 2131299538;

    public final static int scroll = 2131299539;

    public final static int scrollIndicatorDown = 2131299540;

    public final static int scrollIndicatorUp = 2131299541;

    /**
     * scrollView (2131299542) and scrollview (2131299546) differ only in letter case. Java names
     * are case-sensitive, so these are two constants with two values.
     */
    public final static int scrollView = 2131299542;

    public final static int scroll_layout = 2131299543;

    public final static int scroll_view;

    public final static int scrollable = 2131299545;

    public final static int scrollview = 2131299546;

    /**
     * 2131299547, between scrollview and sdkVersion, is unassigned here.
     */
    public final static int sdkVersion = 2131299548;

    public final static int sdk_sdk_btn_forward_by_one = 2131299549;

    public final static int search_badge = 2131299550;

    public final static int search_bar = 2131299551;

    public final static int search_button = 2131299552;

    public final static int search_close_btn = 2131299553;

    public final static int search_edit = 2131299554;

    public final static int search_edit_frame = 2131299555;

    public final static int search_go_btn = 2131299556;

    public final static int search_icon = 2131299557;

    public final static int search_input = 2131299558;

    public final static int search_mag_icon = 2131299559;

    /**
     * 2131299560, between search_mag_icon and search_plate, is unassigned here.
     */
    public final static int search_plate = 2131299561;

    public final static int search_src_text = 2131299562;

    public final static int search_title = 2131299563;

    public final static int search_voice_btn = 2131299564;

    public final static int sec_des_tv = 2131299565;

    public final static int second_tips = 2131299566;

    public final static int seek = 2131299567;

    public final static int seekCost = 2131299568;

    public final static int select_count;

    public final static int select_dialog_listview = 2131299570;

    public final static int select_icon = 2131299571;

    public final static int select_image = 2131299572;

    public final static int select_iv = 2131299573;

    public final static int select_layout = 2131299574;

    public final static int selected = 2131299575;

    public final static int send_btn = 2131299576;

    public final static int send_code_and_time_btn = 2131299577;

    public final static int send_plugin = 2131299578;

    public final static int send_verify_code_btn = 2131299579;

    public final static int service_expire_card = 2131299580;

    public final static int service_no_managed_poi = 2131299581;

    public final static int service_status_description;

    public final static int service_status_sub_description;

    public final static int sfl_dish_category_refresh;

    public final static int shadow;

    public final static int share_bg = 2131299587;

    public final static int share_cancel = 2131299588;

    public final static int share_image = 2131299589;

    public final static int share_image_container = 2131299590;

    public final static int share_item_root = 2131299591;

    public final static int share_layout = 2131299592;

    public final static int share_name = 2131299593;

    public final static int share_panel_close = 2131299594;

    public final static int share_poster_desc = 2131299595;

    public final static int share_poster_image = 2131299596;

    public final static int share_poster_qr_code = 2131299597;

    public final static int share_poster_qr_layout = 2131299598;

    public final static int share_poster_qr_logo = 2131299599;

    public final static int share_poster_qr_text = 2131299600;

    public final static int share_poster_title = 2131299601;

    public final static int share_recycle = 2131299602;

    public final static int share_root = 2131299603;

    public final static int share_shareBubbleTextView = 2131299604;

    public final static int share_title = 2131299605;

    public final static int share_unify_channel_view = 2131299606;

    public final static int share_unify_line = 2131299607;

    public final static int share_unify_title_layout = 2131299608;

    public final static int shelf_life_days = 2131299609;

    public final static int shortcut = 2131299610;

    public final static int showCustom = 2131299611;

    public final static int showHome = 2131299612;

    public final static int showTitle = 2131299613;

    public final static int show_tips = 2131299614;

    public final static int side_bar = 2131299615;

    /**
     * side_bar and side_bar2 are adjacent values (2131299615 and 2131299616). Nothing here ties
     * one to the other beyond their order.
     */
    public final static int side_bar2 = 2131299616;

    public final static int side_list;

    public final static int sidebar = 2131299618;

    public final static int signup = 2131299619;

    public final static int sin = 2131299620;

    public final static int single_no_switch = 2131299621;

    public final static int single_switch = 2131299622;

    public final static int size_layout = 2131299623;

    public final static int skeleton_view = 2131299624;

    public final static int skip;

    public final static int skipBtn = 2131299626;

    public final static int sl_interval_option = 2131299627;

    public final static int slide_modal_layout;

    public final static int slv_discount_rate = 2131299629;

    public final static int slv_rule = 2131299630;

    public final static int slv_rule_type = 2131299631;

    public final static int small = 2131299632;

    public final static int smallLabel = 2131299633;

    public final static int smart_table;

    public final static int smart_table_fragment;

    public final static int smiley_icon = 2131299636;

    public final static int smiley_name = 2131299637;

    public final static int smsCodeEt = 2131299638;

    public final static int smsCodeTtv = 2131299639;

    public final static int sms_code = 2131299640;

    public final static int sms_code_ict = 2131299641;

    public final static int snackbar_action = 2131299642;

    public final static int snackbar_text = 2131299643;

    public final static int snap = 2131299644;

    /**
     * 2131299645, between snap and snippet, is unassigned here.
     */
    public final static int snippet = 2131299646;

    public final static int space = 2131299647;

    public final static int space_around = 2131299648;

    public final static int space_between = 2131299649;

    public final static int space_evenly = 2131299650;

    public final static int space_poi;

    public final static int spacer = 2131299652;

    public final static int spec_head_divide;

    public final static int spec_name_line = 2131299654;

    public final static int spec_number;

    public final static int spec_rv;

    public final static int spec_scroll;

    public final static int speech_recognize_panel = 2131299658;

    public final static int spinner = 2131299659;

    public final static int spinner2 = 2131299660;

    public final static int spinner_rv = 2131299661;

    public final static int spline = 2131299662;

    public final static int split_action_bar = 2131299663;

    public final static int split_line_v = 2131299664;

    public final static int split_view = 2131299665;

    public final static int spread = 2131299666;

    public final static int spread_inside = 2131299667;

    public final static int square = 2131299668;

    public final static int src_atop = 2131299669;

    public final static int src_in = 2131299670;

    public final static int src_over = 2131299671;

    public final static int srl_classics_arrow = 2131299672;

    public final static int srl_classics_center = 2131299673;

    public final static int srl_classics_progress = 2131299674;

    public final static int srl_classics_title = 2131299675;

    public final static int srl_classics_update = 2131299676;

    public final static int srl_item = 2131299677;

    public final static int srl_tag = 2131299678;

    public final static int standard = 2131299679;

    public final static int start = 2131299680;

    public final static int startHorizontal = 2131299681;

    public final static int startVertical = 2131299682;

    public final static int state_tips = 2131299683;

    public final static int staticLayout = 2131299684;

    public final static int staticPostLayout = 2131299685;

    public final static int status;

    public final static int status_bar_latest_event_content = 2131299687;

    public final static int status_root = 2131299688;

    public final static int stepOne = 2131299689;

    public final static int stepThree = 2131299690;

    public final static int stepTwo = 2131299691;

    public final static int step_header = 2131299692;

    public final static int step_image = 2131299693;

    public final static int step_number = 2131299694;

    public final static int step_one = 2131299695;

    public final static int step_text = 2131299696;

    public final static int step_three = 2131299697;

    public final static int step_two = 2131299698;

    public final static int step_view = 2131299699;

    public final static int stop = 2131299700;

    public final static int store_app_bar;

    public final static int store_arrow;

    public final static int store_logo;

    public final static int store_name;

    public final static int store_poi_title;

    public final static int store_tag;

    public final static int store_title;

    public final static int streamType = 2131299708;

    public final static int stretch = 2131299709;

    public final static int strong = 2131299710;

    public final static int stub_toolbar = 2131299711;

    /**
     * The step from stub_toolbar at 2131299711 to 2131299715 leaves 2131299712 to 2131299714
     * unassigned here.
     */
    public final static int sub_message = 2131299715;

    public final static int sub_title = 2131299716;

    public final static int submenuarrow = 2131299717;

    public final static int submit_area = 2131299718;

    public final static int subtitle = 2131299719;

    public final static int supplyChainLayout = 2131299720;

    public final static int supplyChainRecyclerView;

    public final static int surface_view = 2131299722;

    public final static int sw_debug = 2131299724;

    public final static int sw_direct_pull = 2131299725;

    /**
     * The step from sw_direct_pull at 2131299725 to 2131299729 leaves 2131299726 to 2131299728
     * unassigned here.
     */
    public final static int sw_global_autoshow = 2131299729;

    public final static int sw_global_downgrade = 2131299730;

    public final static int sw_global_eh = 2131299731;

    public final static int sw_horn_debug = 2131299732;

    /**
     * The step from sw_horn_debug at 2131299732 to 2131299736 leaves 2131299733 to 2131299735
     * unassigned here.
     */
    public final static int sw_risk = 2131299736;

    public final static int sw_risk_remote = 2131299737;

    /**
     * 2131299738, between sw_risk_remote and switchButton, is unassigned here.
     */
    public final static int switchButton = 2131299739;

    public final static int switch_def_sku = 2131299740;

    public final static int switcher = 2131299741;

    public final static int tabLayout = 2131299742;

    public final static int tabMode = 2131299743;

    public final static int tab_icon;

    public final static int tab_layout;

    public final static int tab_text;

    public final static int tab_title;

    public final static int table_area_name;

    public final static int table_conflict_tip;

    public final static int table_name;

    public final static int table_no;

    public final static int table_view = 2131299756;

    public final static int tablemanager = 2131299757;

    public final static int tables_list;

    public final static int tag_container = 2131299759;

    public final static int tag_split;

    public final static int tag_transition_group = 2131299761;

    public final static int tag_unhandled_key_event_manager = 2131299762;

    public final static int tag_unhandled_key_listeners = 2131299763;

    public final static int take_photo = 2131299764;

    public final static int takeaway_item = 2131299765;

    public final static int tax_rate_divide;

    public final static int tencent = 2131299767;

    public final static int tenpay_progress_txt = 2131299768;

    public final static int text = 2131299769;

    /**
     * text (2131299769) and text2 (2131299770) are distinct constants. Passing one where the other
     * is expected still compiles, because both are plain ints.
     */
    public final static int text2 = 2131299770;

    public final static int textEmailAddress = 2131299771;

    public final static int textPassword = 2131299772;

    public final static int textSpacerNoButtons = 2131299773;

    public final static int textSpacerNoTitle = 2131299774;

    public final static int textStart = 2131299775;

    public final static int textView = 2131299776;

    public final static int textWatcher = 2131299777;

    public final static int text_back = 2131299778;

    public final static int text_close = 2131299779;

    public final static int text_container = 2131299780;

    public final static int text_dialog = 2131299781;

    public final static int text_dialog2 = 2131299782;

    public final static int text_empty = 2131299783;

    public final static int text_input_password_toggle = 2131299784;

    public final static int text_msg = 2131299785;

    public final static int textinput_counter = 2131299786;

    public final static int textinput_error = 2131299787;

    public final static int textinput_helper_text = 2131299788;

    public final static int texture_view = 2131299789;

    public final static int third_app_dl_progress_text = 2131299790;

    public final static int third_app_dl_progressbar = 2131299791;

    public final static int third_app_warn_text = 2131299792;

    public final static int third_party_content = 2131299793;

    public final static int third_party_icon = 2131299794;

    public final static int third_party_layout = 2131299795;

    public final static int third_party_title = 2131299796;

    public final static int third_platform_layout = 2131299797;

    public final static int three = 2131299798;

    public final static int thumbnail_container = 2131299799;

    public final static int time;

    public final static int time_filter;

    public final static int time_filter_customize;

    public final static int time_filter_customize_choose_ll;

    public final static int time_filter_customize_ll;

    public final static int time_filter_day;

    public final static int time_filter_day_ll;

    public final static int time_filter_moon;

    public final static int time_filter_moon_ll;

    public final static int time_filter_week;

    public final static int time_filter_week_ll;

    public final static int time_line;

    public final static int time_line_layout;

    public final static int time_tv = 2131299813;

    public final static int tips = 2131299814;

    public final static int tips_icons_layout = 2131299815;

    public final static int titans_badge_content = 2131299816;

    public final static int titans_debug_bar = 2131299817;

    public final static int titans_dynamic_style_tag = 2131299818;

    public final static int titans_error_layout = 2131299819;

    public final static int titans_loading_view_container = 2131299820;

    public final static int titans_loading_view_container_fullscreen = 2131299821;

    public final static int titans_main_layout = 2131299822;

    public final static int titans_preview_loading = 2131299823;

    public final static int titans_preview_pic_download = 2131299824;

    public final static int titans_preview_video_close = 2131299825;

    public final static int titans_preview_video_float_p_p = 2131299826;

    public final static int titans_preview_video_float_sound = 2131299827;

    public final static int titans_shadow_view = 2131299828;

    public final static int titans_titlebar_container = 2131299829;

    public final static int titans_video_layout = 2131299830;

    public final static int titans_webview_container = 2131299831;

    public final static int title;

    public final static int titleDividerNoCustom = 2131299833;

    public final static int title_bar;

    public final static int title_bar_left_view = 2131299835;

    public final static int title_bar_left_view_container = 2131299836;

    public final static int title_bar_middle_view = 2131299837;

    public final static int title_bar_right_view = 2131299838;

    public final static int title_bar_right_view_container = 2131299839;

    public final static int title_container = 2131299840;

    public final static int title_content;

    public final static int title_img;

    public final static int title_item_tv = 2131299843;

    public final static int title_layout = 2131299844;

    public final static int title_skeleton = 2131299845;

    public final static int title_space = 2131299846;

    public final static int title_star;

    public final static int title_template = 2131299848;

    public final static int title_text = 2131299849;

    public final static int title_ti = 2131299850;

    public final static int title_tip_ll;

    public final static int title_view = 2131299852;

    public final static int title_view_small = 2131299853;

    public final static int toast_container = 2131299854;

    public final static int toast_image = 2131299855;

    public final static int toast_loading = 2131299856;

    public final static int toast_long_text = 2131299857;

    public final static int toast_text = 2131299858;

    public final static int toggle = 2131299859;

    public final static int toolbar = 2131299860;

    public final static int toolbar_divider_line = 2131299861;

    public final static int toolbar_layout_parent = 2131299862;

    public final static int toolbar_left = 2131299863;

    public final static int toolbar_left_icon = 2131299864;

    public final static int toolbar_right = 2131299865;

    public final static int toolbar_right_icon = 2131299866;

    public final static int toolbar_right_icon_fg = 2131299867;

    public final static int toolbar_text_title = 2131299868;

    public final static int toolbar_title = 2131299869;

    public final static int top = 2131299870;

    public final static int topPanel = 2131299871;

    public final static int topStub = 2131299872;

    public final static int top_layout = 2131299873;

    public final static int top_shadow;

    public final static int top_update_tips = 2131299876;

    public final static int topbar = 2131299877;

    public final static int torch = 2131299878;

    public final static int total_info;

    public final static int touch_outside = 2131299880;

    public final static int tpr_container;

    public final static int traceView = 2131299882;

    /**
     * The step from traceView at 2131299882 to 2131299885 leaves 2131299883 and 2131299884
     * unassigned here.
     */
    public final static int transition_current_scene = 2131299885;

    public final static int transition_layout_save = 2131299886;

    public final static int transition_position = 2131299887;

    public final static int transition_scene_layoutid_cache = 2131299888;

    public final static int transition_transform = 2131299889;

    public final static int triangle = 2131299890;

    public final static int tuan_item = 2131299891;

    public final static int tunnel_config = 2131299892;

    public final static int tunnel_debug = 2131299893;

    public final static int tunnel_debug_frame = 2131299894;

    public final static int tunnel_enabled = 2131299895;

    public final static int tunnel_log = 2131299896;

    /**
     * tv, tvTitle and textView are unrelated constants with their own values (2131299897,
     * 2131299901 and 2131299776). Similar names here imply no shared value.
     */
    public final static int tv = 2131299897;

    public final static int tvSpeechTipContent;

    public final static int tvSpeechTipTitle;

    /**
     * 2131299900, between tvSpeechTipTitle and tvTitle, has no initialized name here.
     */
    public final static int tvTitle = 2131299901;

    public final static int tvVoiceUpdateSample1 = 2131299902;

    public final static int tvVoiceUpdateSample2 = 2131299903;

    /**
     * This is the largest value in the class. It is 16,183,743 below Integer.MAX_VALUE
     * (2147483647), so continuing the sequence stays within int range long before any overflow.
     */
    public final static int tvVoiceUpdateSample3 = 2131299904;

}
