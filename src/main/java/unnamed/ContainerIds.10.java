package unnamed;

/**
 * Holds int ids, one per name. Some fields get their values inline and some are blank finals set
 * in the static block below, and the two kinds act differently for callers. The class is final and
 * declares no constructor, so the default public constructor still exists, but an instance carries
 * no state.
 */
public final class ContainerIds {
	/**
	 * This and the other fields declared without an initializer are blank finals. They are not
	 * compile-time constants. Other classes read them at run time instead of copying the number
	 * in, so a change here takes effect without recompiling callers. It also means they cannot be
	 * used as switch case labels or annotation values. Each must be assigned exactly once in the
	 * static block, or compilation fails.
	 */
	public static final int btn_enterprise_get_code;
	public static final int btn_enterprise_password_login;
	public static final int btn_enterprise_sms_login;
	public static final int btn_personal_get_code;
	public static final int btn_personal_password_login;
	public static final int btn_personal_sms_login;
	public static final int checkbox_enterprise_protocol;
	public static final int checkbox_enterprise_sms_protocol;
	public static final int checkbox_personal_protocol;
	public static final int checkbox_personal_sms_protocol;
	public static final int container;
	public static final int dropdown_enterprise_account_history;
	public static final int dropdown_personal_account_history;
	public static final int dropdown_personal_country_code;
	public static final int et_enterprise_account;
	public static final int et_enterprise_merchant;
	public static final int et_enterprise_password;
	public static final int et_enterprise_phone;
	public static final int et_enterprise_sms_code;
	public static final int et_enterprise_sms_merchant;
	public static final int et_personal_account;
	public static final int et_personal_password;
	public static final int et_personal_phone;
	public static final int et_personal_sms_code;
	public static final int forgot_password_view;
	public static final int login_container;
	public static final int mobile_container;
	public static final int ng_bind_container;
	public static final int ng_clear_container;
	public static final int ng_clear_iv;
	public static final int ng_content_et;
	public static final int ng_forget;
	public static final int ng_forget_help;
	public static final int ng_iv_enterprise_login;
	public static final int ng_iv_wechat_login;
	public static final int ng_modify_pwd_prompt;
	public static final int ng_password;
	public static final int ng_pwd_btn;
	public static final int ng_search;
	public static final int ng_search_iv;
	public static final int ng_third_login;
	public static final int ng_title_ll;
	public static final int ng_tv_enterprise_login;
	public static final int ng_tv_no;
	public static final int password_container;
	public static final int password_title_tv;
	public static final int phone_number;
	public static final int set_new_password_view;
	public static final int sms_code;
	public static final int tab_enterprise_password;
	public static final int tab_enterprise_sms;
	public static final int tab_personal_password;
	public static final int tab_personal_sms;
	public static final int tv_enterprise_other_login;
	public static final int tv_personal_other_login;
	/**
	 * From here on most fields have constant initializers, so they are compile-time constants. The
	 * compiler copies their values into every class that uses them. After changing one, every user
	 * must be recompiled, or it keeps the old number. Reading one of these from another class does
	 * not trigger this class's static initializer.
	 */
	public static final int tv_select_btn_dot = 2131300101;
	public static final int tv_select_btn_layout = 2131300102;
	public static final int tv_select_btn_sub_title = 2131300103;
	public static final int tv_select_btn_title = 2131300104;
	public static final int tv_select_btn_title_layout = 2131300105;
	/**
	 * This is a blank final placed among the inline constants. Its value, 2131300106, is set in
	 * the static block. It sits between tv_select_btn_title_layout (2131300105) and tv_shopname
	 * (2131300107), so it shares one ascending sequence with its neighbours. Giving it an inline
	 * initializer as well as the static assignment would be a compile error.
	 */
	public static final int tv_set_pwd_tip;
	/**
	 * Inline values ascend in the same order as the names, but not by steps of one. For example,
	 * tv_shopname is 2131300107 and tv_start is 2131300112. Every value in the class is distinct,
	 * and a new id must not repeat an existing one.
	 */
	public static final int tv_shopname = 2131300107;
	public static final int tv_start = 2131300112;
	public static final int tv_subTitle = 2131300114;
	public static final int tv_sub_title = 2131300115;
	public static final int tv_suggest_margin_rate = 2131300116;
	public static final int tv_suggestion = 2131300117;
	public static final int tv_tab1_text = 2131300118;
	public static final int tv_tab2_text = 2131300119;
	public static final int tv_tab_label = 2131300120;
	public static final int tv_table_batch_add = 2131300121;
	public static final int tv_table_batch_change = 2131300122;
	public static final int tv_table_batch_delete = 2131300123;
	public static final int tv_table_batch_edit_img = 2131300124;
	public static final int tv_tag = 2131300125;
	public static final int tv_tag_text = 2131300126;
	public static final int tv_tb_compare_text = 2131300127;
	public static final int tv_threshold = 2131300128;
	public static final int tv_time = 2131300129;
	public static final int tv_tip = 2131300131;
	public static final int tv_tips = 2131300132;
	public static final int tv_titans_title_content = 2131300133;
	public static final int tv_title = 2131300134;
	public static final int tv_total_count = 2131300135;
	public static final int tv_type = 2131300136;
	public static final int tv_upgrade = 2131300137;
	public static final int tv_urgent_level = 2131300138;
	public static final int tv_url = 2131300139;
	public static final int tv_url_list_item_key = 2131300140;
	public static final int tv_url_list_item_url = 2131300141;
	public static final int tv_user_name = 2131300143;
	public static final int tv_user_protocol = 2131300144;
	public static final int tv_value = 2131300145;
	public static final int tv_verfiy_code = 2131300146;
	public static final int tv_voice_login = 2131300147;
	public static final int tv_wheel_item = 2131300148;
	public static final int two = 2131300149;
	public static final int txt_result = 2131300150;
	public static final int type = 2131300151;
	public static final int type_radio_group = 2131300152;
	public static final int type_tag = 2131300153;
	public static final int uncheck = 2131300154;
	public static final int unchecked_img = 2131300155;
	public static final int underline = 2131300156;
	public static final int uniform = 2131300157;
	public static final int unlabeled = 2131300158;
	public static final int unspecific = 2131300159;
	public static final int up = 2131300160;
	public static final int update_content = 2131300161;
	public static final int update_content_transition = 2131300162;
	public static final int update_failed = 2131300163;
	public static final int update_logo = 2131300164;
	public static final int update_tips = 2131300165;
	public static final int update_title = 2131300166;
	public static final int url = 2131300167;
	public static final int url_content = 2131300168;
	public static final int useLogo = 2131300169;
	public static final int use_desc_tv = 2131300170;
	public static final int user_account = 2131300171;
	public static final int user_password_login = 2131300172;
	public static final int user_password_login_question = 2131300173;
	public static final int user_phone_text = 2131300174;
	public static final int user_register_button_submit = 2131300175;
	public static final int user_register_captcha = 2131300176;
	public static final int user_register_login = 2131300177;
	public static final int user_register_phone = 2131300178;
	public static final int user_sms_login = 2131300179;
	/**
	 * These three are also blank finals and are assigned 2131300180, 2131300181 and 2131300182 in
	 * the static block. That fills the span between user_sms_login (2131300179) and utn_enabled
	 * (2131300183). Moving any of them to an inline initializer would make it a compile-time
	 * constant and change how callers bind to it.
	 */
	public static final int username_container;
	public static final int username_line;
	public static final int username_title_tv;
	public static final int utn_enabled = 2131300183;
	public static final int v2_edit_tag_dialog_ensure_bt = 2131300184;
	public static final int v2_edit_tag_dialog_et = 2131300185;
	public static final int vDec = 2131300186;
	public static final int v_dark_mask = 2131300187;
	public static final int v_item_check_clickarea = 2131300188;
	public static final int v_mask = 2131300189;
	public static final int v_selected = 2131300190;
	public static final int v_tab1_underline = 2131300191;
	public static final int v_tab2_underline = 2131300192;
	public static final int value = 2131300193;
	public static final int verification_account_figure_left = 2131300194;
	public static final int verification_account_figure_right = 2131300195;
	public static final int verification_account_license = 2131300196;
	public static final int verification_account_subhead = 2131300197;
	public static final int verification_account_title = 2131300198;
	public static final int verification_account_way = 2131300199;
	public static final int verification_edit_text_root = 2131300200;
	public static final int verification_mode_tv = 2131300201;
	public static final int verify_layout = 2131300202;
	public static final int version_layout = 2131300203;
	public static final int version_textview = 2131300204;
	public static final int vertical = 2131300205;
	public static final int video = 2131300206;
	public static final int videoProgressBar = 2131300207;
	public static final int videolib_img_download_bg = 2131300208;
	public static final int videolib_img_play_screenshot = 2131300209;
	public static final int videolib_progress_play = 2131300210;
	public static final int videolib_progress_play_download = 2131300211;
	public static final int videolib_rl_play_video = 2131300212;
	public static final int videolib_surface_record = 2131300213;
	public static final int videolib_tv_play_choose = 2131300214;
	public static final int videolib_tv_play_disclaimer = 2131300215;
	public static final int videolib_tv_play_return = 2131300216;
	public static final int videolib_tv_play_touch = 2131300217;
	public static final int videolib_tv_record_remind = 2131300218;
	public static final int videolib_tv_video_record_return = 2131300219;
	public static final int videolib_videoview_play_video = 2131300220;
	public static final int view = 2131300221;
	public static final int viewPager = 2131300222;
	public static final int view_arrow_bottom = 2131300223;
	public static final int view_arrow_left = 2131300224;
	public static final int view_arrow_right = 2131300225;
	public static final int view_arrow_top = 2131300226;
	public static final int view_content = 2131300227;
	public static final int view_divider = 2131300228;
	public static final int view_env_item_root = 2131300229;
	public static final int view_flipper = 2131300230;
	public static final int view_group_close = 2131300231;
	public static final int view_line = 2131300232;
	public static final int view_offset_helper = 2131300233;
	public static final int view_pager = 2131300234;
	public static final int view_tag_instance_handle = 2131300235;
	public static final int view_tag_native_id = 2131300236;
	public static final int view_url = 2131300237;
	public static final int view_url_sk_network_input = 2131300238;
	public static final int viewfinder_view = 2131300239;
	public static final int viewgroup_drawed = 2131300240;
	public static final int vipPrice_divide = 2131300241;
	public static final int vipPrice_ev = 2131300242;
	public static final int vip_price_ev = 2131300243;
	public static final int visible = 2131300244;
	public static final int vlvSpeechLine = 2131300245;
	public static final int voice_plugin = 2131300246;
	public static final int vp_banner_pager = 2131300247;
	public static final int vp_hint = 2131300248;
	public static final int vp_indicate = 2131300249;
	public static final int vp_main_preImage = 2131300250;
	public static final int vp_photos = 2131300251;
	public static final int vv_pre_video = 2131300252;
	public static final int watermark_bg = 2131300253;
	public static final int watermark_container = 2131300254;
	public static final int watermark_desc = 2131300255;
	public static final int watermark_icon = 2131300256;
	public static final int weak = 2131300257;
	public static final int weak_action_bar = 2131300258;
	public static final int weak_pw_hint = 2131300259;
	public static final int weak_root = 2131300260;
	public static final int web_layout = 2131300261;
	public static final int web_navi_bar = 2131300262;
	public static final int web_title_bar = 2131300263;
	public static final int web_view = 2131300264;
	public static final int web_webview = 2131300265;
	public static final int webview = 2131300266;
	public static final int webview_container = 2131300267;
	public static final int welcome_book_container_1 = 2131300268;
	public static final int welcome_book_container_2 = 2131300269;
	public static final int welcome_book_title = 2131300270;
	public static final int welcome_title_1 = 2131300271;
	public static final int welcome_title_2 = 2131300272;
	public static final int welcome_title_3 = 2131300273;
	public static final int wheel = 2131300274;
	public static final int wheel_picker = 2131300275;
	public static final int widget_loading_bar = 2131300276;
	public static final int widget_loading_container = 2131300277;
	public static final int widget_loading_des = 2131300278;
	public static final int widget_spinner_arrow = 2131300279;
	public static final int widget_spinner_selected_text = 2131300280;
	public static final int widget_title_ivIcon = 2131300281;
	public static final int widget_title_tvleft = 2131300282;
	public static final int widget_titlebar_hold_middlespace = 2131300283;
	public static final int withText = 2131300284;
	public static final int wns_enabled = 2131300285;
	public static final int wrap = 2131300286;
	public static final int wrap_content = 2131300287;
	public static final int wrap_reverse = 2131300288;
	public static final int wx_info_layout = 2131300289;
	public static final int wx_login_icon = 2131300290;
	public static final int wx_login_layout = 2131300291;
	public static final int xm_sdk_banner = 2131300292;
	public static final int xm_sdk_btn_at = 2131300293;
	public static final int xm_sdk_btn_del = 2131300294;
	public static final int xm_sdk_btn_del_mask = 2131300295;
	public static final int xm_sdk_btn_forward_container = 2131300296;
	public static final int xm_sdk_btn_unread_bottom = 2131300297;
	public static final int xm_sdk_button = 2131300298;
	public static final int xm_sdk_chat_gif_view = 2131300299;
	public static final int xm_sdk_chat_img_adaptive_view = 2131300300;
	public static final int xm_sdk_chat_img_view = 2131300301;
	public static final int xm_sdk_chat_message_fail_tip_text = 2131300302;
	public static final int xm_sdk_chat_msg_bottom_side_container = 2131300303;
	public static final int xm_sdk_chat_msg_inner_side_container = 2131300304;
	public static final int xm_sdk_chat_msg_status = 2131300305;
	public static final int xm_sdk_chat_msg_time = 2131300306;
	public static final int xm_sdk_chat_msg_top_side_container = 2131300307;
	public static final int xm_sdk_edit = 2131300308;
	public static final int xm_sdk_emotion_panel_top_divider = 2131300309;
	public static final int xm_sdk_gif_icon = 2131300310;
	public static final int xm_sdk_image_name = 2131300311;
	public static final int xm_sdk_image_status = 2131300312;
	public static final int xm_sdk_image_view = 2131300313;
	public static final int xm_sdk_img_chat_msg_portrait = 2131300314;
	public static final int xm_sdk_img_chat_msg_send_failed = 2131300315;
	public static final int xm_sdk_img_chat_msg_voice = 2131300316;
	public static final int xm_sdk_img_chat_single_link_container = 2131300317;
	public static final int xm_sdk_img_chat_single_link_detail = 2131300318;
	public static final int xm_sdk_img_chat_single_link_pic = 2131300319;
	public static final int xm_sdk_indicator = 2131300320;
	public static final int xm_sdk_item_list = 2131300321;
	public static final int xm_sdk_iv_chat_emotion = 2131300322;
	public static final int xm_sdk_iv_chat_file_pic = 2131300323;
	public static final int xm_sdk_iv_chat_voice_unread = 2131300324;
	public static final int xm_sdk_msg_check_box = 2131300325;
	public static final int xm_sdk_msg_layout_tag = 2131300326;
	public static final int xm_sdk_msg_list = 2131300327;
	public static final int xm_sdk_msg_list_footer_panel = 2131300328;
	public static final int xm_sdk_msg_list_top_divider = 2131300329;
	public static final int xm_sdk_msg_list_wrapper = 2131300330;
	public static final int xm_sdk_msg_nick_name = 2131300331;
	public static final int xm_sdk_msg_progress = 2131300332;
	public static final int xm_sdk_msg_side_view = 2131300333;
	public static final int xm_sdk_msg_wrapper = 2131300334;
	public static final int xm_sdk_msg_wrapper_stub = 2131300335;
	public static final int xm_sdk_other_msg_kind = 2131300336;
	public static final int xm_sdk_page_view = 2131300337;
	public static final int xm_sdk_placeholder = 2131300338;
	public static final int xm_sdk_progress_chat_msg_sending = 2131300339;
	public static final int xm_sdk_recording_cancel_btn = 2131300340;
	public static final int xm_sdk_recording_cancel_btn_circle = 2131300341;
	public static final int xm_sdk_recording_cancel_btn_x = 2131300342;
	public static final int xm_sdk_recording_cancel_tip = 2131300343;
	public static final int xm_sdk_recording_press_btn = 2131300344;
	public static final int xm_sdk_recording_press_btn_icon = 2131300345;
	public static final int xm_sdk_recording_send_tip = 2131300346;
	public static final int xm_sdk_recording_wave_text = 2131300347;
	public static final int xm_sdk_rl_chatmsg_content = 2131300348;
	public static final int xm_sdk_rl_chatmsg_content_stub = 2131300349;
	public static final int xm_sdk_send_panel = 2131300350;
	public static final int xm_sdk_send_panel_bottom_divider = 2131300351;
	public static final int xm_sdk_send_panel_input_forbidden = 2131300352;
	public static final int xm_sdk_send_panel_input_normal = 2131300353;
	public static final int xm_sdk_send_panel_plugin_icon = 2131300354;
	public static final int xm_sdk_send_panel_top_divider = 2131300355;
	public static final int xm_sdk_session = 2131300356;
	public static final int xm_sdk_session_ll = 2131300357;
	public static final int xm_sdk_status_bar_util_translucent_view = 2131300358;
	public static final int xm_sdk_status_text = 2131300359;
	public static final int xm_sdk_tab_img = 2131300360;
	public static final int xm_sdk_title_bar = 2131300361;
	public static final int xm_sdk_tv_chat_emotion_default = 2131300362;
	public static final int xm_sdk_tv_chat_file_name = 2131300363;
	public static final int xm_sdk_tv_chat_file_size = 2131300364;
	public static final int xm_sdk_tv_chat_long_text_describe = 2131300365;
	public static final int xm_sdk_tv_chat_long_text_link = 2131300366;
	public static final int xm_sdk_tv_chat_long_text_more = 2131300367;
	public static final int xm_sdk_tv_chat_msg_time = 2131300368;
	public static final int xm_sdk_tv_chat_single_link_title = 2131300369;
	public static final int xm_sdk_tv_chat_txt_msg = 2131300370;
	public static final int xm_sdk_tv_chat_voice_dur = 2131300371;
	public static final int xm_sdk_video_msg_iv_icon = 2131300372;
	public static final int xm_sdk_video_msg_iv_screenshot = 2131300373;
	public static final int xm_sdk_video_msg_progress = 2131300374;
	public static final int xm_sdk_video_msg_tv_dur = 2131300375;
	public static final int xm_sdk_view_pager = 2131300376;
	public static final int xm_sdk_view_tab = 2131300377;
	public static final int xm_sdk_visibility_tag = 2131300378;
	public static final int yellow_color = 2131300379;
	public static final int yoda_activity_rootView = 2131300380;
	public static final int yoda_auth_activity_rootView = 2131300381;
	public static final int yoda_auth_guide_content = 2131300382;
	public static final int yoda_auth_guide_img = 2131300383;
	public static final int yoda_auth_guide_title = 2131300384;
	public static final int yoda_btn_change_verify = 2131300385;
	public static final int yoda_change_verify = 2131300386;
	public static final int yoda_cl_textView0 = 2131300387;
	public static final int yoda_cl_textView1 = 2131300388;
	public static final int yoda_error_choose_other_type = 2131300389;
	public static final int yoda_error_img = 2131300390;
	public static final int yoda_error_textView0 = 2131300391;
	public static final int yoda_error_textView1 = 2131300392;
	public static final int yoda_facedetection_choose_other_type = 2131300393;
	public static final int yoda_facedetection_guide_content = 2131300394;
	public static final int yoda_facedetection_guide_img = 2131300395;
	public static final int yoda_facedetection_guide_title = 2131300396;
	public static final int yoda_fragment_toolbar = 2131300397;
	public static final int yoda_fragment_toolbar_icon = 2131300398;
	public static final int yoda_fragment_toolbar_title = 2131300399;
	public static final int yoda_help = 2131300400;
	public static final int yoda_list_item_type_name = 2131300401;
	public static final int yoda_list_recyclerView = 2131300402;
	public static final int yoda_mark_view = 2131300403;
	public static final int yoda_pop_window_change_verify = 2131300404;
	public static final int yoda_pop_window_change_verify_title = 2131300405;
	public static final int yoda_pop_window_help = 2131300406;
	public static final int yoda_real_name = 2131300407;
	public static final int yoda_real_name_layout = 2131300408;
	public static final int yoda_real_num = 2131300409;
	public static final int yoda_statusBar_toolbar = 2131300410;
	public static final int yoda_toolbar_title = 2131300411;
	public static final int yoda_voice_choose_other_type = 2131300412;
	public static final int yoda_webview_container = 2131300413;
	public static final int zoom = 2131300414;

	static {
		// Runs once, when the class is first initialized. That happens on the first read of any
		// blank final above, but not on a read of an inline constant from another class. Every
		// blank final must be assigned here exactly once. Leaving one out, or assigning it twice,
		// fails compilation. No assignment reads another field, so the order of these lines does
		// not matter. They follow name order so that each value lines up with its declaration
		// above.
		btn_enterprise_get_code = 2131296483;
		btn_enterprise_password_login = 2131296484;
		btn_enterprise_sms_login = 2131296485;
		btn_personal_get_code = 2131296505;
		btn_personal_password_login = 2131296506;
		btn_personal_sms_login = 2131296507;
		checkbox_enterprise_protocol = 2131296615;
		checkbox_enterprise_sms_protocol = 2131296616;
		checkbox_personal_protocol = 2131296617;
		checkbox_personal_sms_protocol = 2131296618;
		// container (2131296671) is the one unprefixed name among these early ids. Its value falls
		// between the checkbox_ ids (up to 2131296618) and the dropdown_ ids (from 2131296827),
		// which keeps name order and value order matching.
		container = 2131296671;
		dropdown_enterprise_account_history = 2131296827;
		dropdown_personal_account_history = 2131296828;
		dropdown_personal_country_code = 2131296829;
		et_enterprise_account = 2131296901;
		et_enterprise_merchant = 2131296902;
		et_enterprise_password = 2131296903;
		et_enterprise_phone = 2131296904;
		et_enterprise_sms_code = 2131296905;
		et_enterprise_sms_merchant = 2131296906;
		et_personal_account = 2131296911;
		et_personal_password = 2131296912;
		et_personal_phone = 2131296913;
		et_personal_sms_code = 2131296914;
		forgot_password_view = 2131296960;
		// The values jump by large, uneven amounts through this run. For example,
		// forgot_password_view is 2131296960 and login_container is 2131297346. Nothing here
		// computes one id from another, so each value can only be checked against its own
		// assignment.
		login_container = 2131297346;
		mobile_container = 2131297500;
		ng_bind_container = 2131297650;
		ng_clear_container = 2131297768;
		ng_clear_iv = 2131297770;
		ng_content_et = 2131297791;
		ng_forget = 2131298043;
		ng_forget_help = 2131298044;
		ng_iv_enterprise_login = 2131298178;
		ng_iv_wechat_login = 2131298222;
		ng_modify_pwd_prompt = 2131298401;
		ng_password = 2131298446;
		ng_pwd_btn = 2131298491;
		ng_search = 2131298610;
		ng_search_iv = 2131298612;
		ng_third_login = 2131298809;
		ng_title_ll = 2131298828;
		ng_tv_enterprise_login = 2131298921;
		ng_tv_no = 2131298963;
		password_container = 2131299218;
		password_title_tv = 2131299223;
		phone_number = 2131299253;
		set_new_password_view = 2131299584;
		sms_code = 2131299640;
		// The tab ids come in pairs of consecutive values: enterprise 2131299744 and 2131299745,
		// personal 2131299748 and 2131299749. Code that tells password tabs from sms tabs must
		// compare against these fields, not assume an offset between them.
		tab_enterprise_password = 2131299744;
		tab_enterprise_sms = 2131299745;
		tab_personal_password = 2131299748;
		tab_personal_sms = 2131299749;
		tv_enterprise_other_login = 2131299976;
		tv_personal_other_login = 2131300071;
		// This is the only static assignment whose value lies inside the inline-constant range
		// below 2131300180. It is sorted among the names to match its declaration.
		tv_set_pwd_tip = 2131300106;
		// These last three assignments are consecutive values and close the gap the inline
		// constants leave around user_sms_login and utn_enabled. Adding a new blank final means
		// both declaring it above and assigning it here. An unused declaration without an
		// assignment does not compile.
		username_container = 2131300180;
		username_line = 2131300181;
		username_title_tv = 2131300182;
	}
}
