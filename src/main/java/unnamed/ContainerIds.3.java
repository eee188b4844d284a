package unnamed;

/**
 * Every member is a static final int set from a literal, so each is a compile-time constant. javac
 * copies the number into every class that reads it, which means changing a value here has no
 * effect on already-compiled callers until they are rebuilt too. Because they are constants, these
 * fields can also serve as switch case labels. Two equal values used in one switch fail to
 * compile, and equal values compared with == cannot be told apart, so every value in this class is
 * distinct. The class is final, so it cannot be subclassed to add or hide constants.
 */
public final class ContainerIds {
    /**
     * Names appear in sorted order and their values rise in the same order. left_tab is 2131297251
     * and legal_person_name is 2131297252, so moving a line changes nothing, but inserting a new
     * name between two entries only works if an unused value lies between theirs.
     */
    public static final int left_tab = 2131297251;
    public static final int legal_person_name = 2131297252;
    public static final int length = 2131297253;
    public static final int license_image = 2131297254;
    public static final int license_num = 2131297255;
    public static final int limit_delta = 2131297256;
    public static final int limit_divide = 2131297257;
    public static final int limit_min = 2131297258;
    public static final int limit_min_divide = 2131297259;
    /**
     * line, line1 and line3 hold the consecutive values 2131297260, 2131297261 and 2131297262. The
     * digit in a name has no relation to any offset in its value.
     */
    public static final int line = 2131297260;
    public static final int line1 = 2131297261;
    public static final int line3 = 2131297262;
    public static final int line_fat = 2131297263;
    public static final int line_left = 2131297264;
    public static final int line_right = 2131297265;
    public static final int line_space = 2131297266;
    public static final int linear = 2131297267;
    /**
     * The sort puts the uppercase L in linearLayout (2131297268) before the lowercase l in
     * linearlayout_button_vertical (2131297269). A shorter prefix such as linear (2131297267)
     * comes first.
     */
    public static final int linearLayout = 2131297268;
    public static final int linearlayout_button_vertical = 2131297269;
    public static final int linkage_layout = 2131297270;
    public static final int list = 2131297271;
    /**
     * In listMode (2131297272), the uppercase M sorts before the underscore in list_env
     * (2131297274), which is why it precedes it.
     */
    public static final int listMode = 2131297272;
    /**
     * Values are not contiguous, so an id cannot be derived from a neighbour's value. listMode is
     * 2131297272 and list_env is 2131297274, and 2131297273 belongs to no constant here. Adding 1
     * to listMode would give a number that names nothing in this class.
     */
    public static final int list_env = 2131297274;
    /**
     * The gaps vary in size. list_item is 2131297277 and list_view is 2131297280, so three numbers
     * are skipped between them, and 2131297275 and 2131297276 also sit unassigned before
     * list_item. A new entry may not simply take the next number after its alphabetical neighbour
     * without checking that the number is unused.
     */
    public static final int list_item = 2131297277;
    public static final int list_view = 2131297280;
    public static final int llSpeechLineContainer = 2131297281;
    public static final int llVoiceUpdateGestureGuideContainer = 2131297282;
    public static final int ll_add_spec = 2131297283;
    public static final int ll_ai_interpretation = 2131297284;
    public static final int ll_all_attribution = 2131297285;
    public static final int ll_apply_time = 2131297286;
    public static final int ll_bottom_container = 2131297287;
    public static final int ll_box = 2131297288;
    public static final int ll_campaign_time = 2131297289;
    public static final int ll_checkBox = 2131297290;
    public static final int ll_checkout_time = 2131297291;
    public static final int ll_circle_indicator = 2131297292;
    public static final int ll_city = 2131297293;
    public static final int ll_clear = 2131297294;
    public static final int ll_compare_container = 2131297295;
    public static final int ll_container = 2131297296;
    public static final int ll_content = 2131297297;
    public static final int ll_des = 2131297298;
    /**
     * ll_des (2131297298) and ll_desc (2131297299) differ by one trailing letter and hold
     * different values, so IDE completion can pick either without a compile error.
     */
    public static final int ll_desc = 2131297299;
    public static final int ll_device_content = 2131297300;
    public static final int ll_device_top = 2131297301;
    public static final int ll_dish_box = 2131297302;
    public static final int ll_dish_category_parent = 2131297303;
    public static final int ll_empty = 2131297304;
    public static final int ll_header = 2131297305;
    public static final int ll_item_videoInfo = 2131297306;
    public static final int ll_main_imageFolders = 2131297307;
    public static final int ll_ng_dish_icon_preview_bottom_container = 2131297308;
    public static final int ll_ng_dish_icon_preview_edit_container = 2131297309;
    public static final int ll_ng_dish_icon_preview_edit_sub_container = 2131297310;
    public static final int ll_note = 2131297311;
    public static final int ll_open_table_time = 2131297312;
    public static final int ll_operate = 2131297313;
    public static final int ll_order_time = 2131297314;
    public static final int ll_pickers = 2131297315;
    public static final int ll_protocols = 2131297316;
    public static final int ll_r_apply_time = 2131297317;
    /**
     * ll_r_apply_time is 2131297317 and ll_reply_list_manager is 2131297319, leaving 2131297318
     * unassigned between them.
     */
    public static final int ll_reply_list_manager = 2131297319;
    public static final int ll_ring_compare_container = 2131297320;
    public static final int ll_rule_detail = 2131297321;
    public static final int ll_save = 2131297322;
    public static final int ll_second_resale_appeal = 2131297323;
    public static final int ll_second_resale_root = 2131297324;
    public static final int ll_supply_bottom_actions = 2131297325;
    public static final int ll_switch = 2131297326;
    public static final int ll_tab1 = 2131297327;
    public static final int ll_tab2 = 2131297328;
    public static final int ll_toast_layout = 2131297329;
    public static final int load_image_flag = 2131297330;
    public static final int load_text = 2131297331;
    public static final int loading = 2131297332;
    public static final int loading_content = 2131297333;
    public static final int loading_item_count = 2131297334;
    public static final int loading_item_progress = 2131297335;
    public static final int loading_message = 2131297336;
    public static final int loading_point = 2131297337;
    public static final int locate_item = 2131297338;
    public static final int location_iv = 2131297339;
    public static final int log_tv = 2131297340;
    public static final int logan_date_tv = 2131297341;
    public static final int logan_status_tv = 2131297342;
    public static final int login = 2131297343;
    public static final int login_button = 2131297344;
    public static final int login_button_area = 2131297345;
    public static final int login_container;
    public static final int login_et = 2131297347;
    public static final int login_hq_name = 2131297348;
    public static final int login_loading_page = 2131297349;
    public static final int login_question = 2131297350;
    public static final int login_view_pager = 2131297351;
    public static final int logoImageView = 2131297352;
    public static final int logo_iv = 2131297353;
    public static final int logo_view = 2131297354;
    public static final int lottie_layer_name = 2131297355;
    public static final int lt_second_resale_know = 2131297356;
    public static final int lt_second_resale_main_body = 2131297357;
    public static final int lt_second_resale_title = 2131297358;
    public static final int lv_account_wrapper = 2131297359;
    public static final int lv_category_source = 2131297360;
    public static final int lv_contact_wrapper = 2131297361;
    public static final int lv_content = 2131297362;
    /**
     * lv_content is 2131297362 and lv_shop_wrapper is 2131297364, leaving 2131297363 unassigned.
     */
    public static final int lv_shop_wrapper = 2131297364;
    public static final int ly_back_view = 2131297365;
    /**
     * The m-prefixed names from mAccountAndPassLoginBtn1 through mWebView run from 2131297366 to
     * 2131297429 in name order. Entries that begin with an uppercase letter after the m sort ahead
     * of main_image_info because uppercase letters precede lowercase ones.
     */
    public static final int mAccountAndPassLoginBtn1 = 2131297366;
    public static final int mAccountEdit = 2131297367;
    public static final int mAccountText = 2131297368;
    public static final int mActionBtn = 2131297369;
    public static final int mActionTextView = 2131297370;
    public static final int mAuthAccountText = 2131297371;
    public static final int mAuthCodeView = 2131297372;
    public static final int mAuthPhoneText = 2131297373;
    public static final int mAvatarImg = 2131297374;
    public static final int mBack = 2131297375;
    public static final int mBackBtn = 2131297376;
    public static final int mCancelBtn = 2131297377;
    public static final int mCodeImg = 2131297378;
    public static final int mCodeProgress = 2131297379;
    public static final int mCodeText = 2131297380;
    public static final int mConfirmBtn = 2131297381;
    public static final int mContent = 2131297382;
    public static final int mCopyBtn = 2131297383;
    public static final int mCountryNameText = 2131297384;
    public static final int mDelBtn = 2131297385;
    public static final int mDeviceNameText = 2131297386;
    public static final int mDoneBtn = 2131297387;
    public static final int mDoneImg = 2131297388;
    public static final int mEdit = 2131297389;
    public static final int mEmptyImg = 2131297390;
    public static final int mEmptyLayout = 2131297391;
    public static final int mErrorLayout = 2131297392;
    public static final int mErrorText = 2131297393;
    /**
     * Java identifiers are case-sensitive, so mFeedBackBtn (2131297394) and mFeedbackBtn
     * (2131297395) are separate constants with different values. Using the wrong one still
     * compiles and simply refers to the other number.
     */
    public static final int mFeedBackBtn = 2131297394;
    public static final int mFeedbackBtn = 2131297395;
    public static final int mFlipper = 2131297396;
    public static final int mForgetBtn = 2131297397;
    public static final int mGetCodeBtn = 2131297398;
    public static final int mImageView = 2131297399;
    public static final int mInfoText = 2131297400;
    public static final int mInputLayout = 2131297401;
    public static final int mItem = 2131297402;
    public static final int mLetterView = 2131297403;
    public static final int mLogin = 2131297404;
    public static final int mLoginBtns = 2131297405;
    public static final int mLoginTitle = 2131297406;
    public static final int mMore = 2131297407;
    public static final int mMoreBtn = 2131297408;
    public static final int mMsgText = 2131297409;
    public static final int mNewPassAgainEdit = 2131297410;
    public static final int mNewPassEdit = 2131297411;
    public static final int mPasswordEdit = 2131297412;
    public static final int mPhoneEdit = 2131297413;
    public static final int mPhoneText = 2131297414;
    public static final int mRecyclerView = 2131297415;
    public static final int mRefreshLayout = 2131297416;
    public static final int mReloadBtn = 2131297417;
    public static final int mRootLayout = 2131297418;
    public static final int mRootView = 2131297419;
    public static final int mSelectedLetter = 2131297420;
    public static final int mSmsLoginBtn = 2131297421;
    public static final int mSwitchAuthBtn = 2131297422;
    public static final int mText = 2131297423;
    public static final int mTimerText = 2131297424;
    public static final int mTitleText = 2131297425;
    public static final int mToolbar = 2131297426;
    public static final int mUnableAuthBtn = 2131297427;
    public static final int mUserNameEdit = 2131297428;
    public static final int mWebView = 2131297429;
    /**
     * mWebView is 2131297429 and main_image_info is 2131297431, leaving 2131297430 unassigned.
     */
    public static final int main_image_info = 2131297431;
    public static final int main_message = 2131297432;
    public static final int main_root = 2131297433;
    public static final int manager = 2131297434;
    public static final int manager_account = 2131297435;
    public static final int manualOnly = 2131297436;
    public static final int map_zoom = 2131297437;
    public static final int map_zoom_container = 2131297438;
    public static final int mapi_item = 2131297439;
    /**
     * mapi_item is 2131297439 and market_price is 2131297441, leaving 2131297440 unassigned.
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
    public static final int menu_item_name = 2131297459;
    public static final int menu_list = 2131297460;
    public static final int menu_recycler_view = 2131297461;
    public static final int message = 2131297462;
    public static final int message_desc = 2131297463;
    public static final int message_dialog_bottom_container = 2131297464;
    public static final int message_dialog_left_view = 2131297465;
    public static final int message_dialog_message = 2131297466;
    public static final int message_dialog_right_view = 2131297467;
    public static final int message_dialog_title = 2131297468;
    public static final int message_title = 2131297469;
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
    public static final int mobile_container;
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
     * multiply is 2131297550 and name is 2131297552, leaving 2131297551 unassigned.
     */
    public static final int name = 2131297552;
    public static final int name_layout = 2131297553;
    public static final int name_textview = 2131297554;
    public static final int name_type = 2131297555;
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
    public static final int next = 2131297573;
    public static final int next_btn = 2131297574;
    /**
     * Entries starting with ng_ run contiguously from ng_account (2131297575) up to
     * ng_box_sale_alone (2131297684). The numbering follows the same sorted order as the rest of
     * the class.
     */
    public static final int ng_account = 2131297575;
    public static final int ng_account_book_child_position = 2131297576;
    public static final int ng_account_book_error_view = 2131297577;
    public static final int ng_account_book_group_position = 2131297578;
    public static final int ng_account_book_home_empty_text = 2131297579;
    public static final int ng_account_book_home_list = 2131297580;
    public static final int ng_account_book_home_tab = 2131297581;
    public static final int ng_account_book_information_header_cardview = 2131297582;
    public static final int ng_account_book_rule_sort = 2131297583;
    public static final int ng_account_book_start = 2131297584;
    public static final int ng_account_category = 2131297585;
    public static final int ng_account_container = 2131297586;
    public static final int ng_account_list = 2131297587;
    public static final int ng_account_tab_layout = 2131297588;
    public static final int ng_add = 2131297589;
    public static final int ng_add_btn = 2131297590;
    public static final int ng_add_business_operator = 2131297591;
    public static final int ng_add_category = 2131297592;
    public static final int ng_add_dish = 2131297593;
    public static final int ng_add_img = 2131297594;
    public static final int ng_add_method = 2131297595;
    public static final int ng_add_month = 2131297596;
    public static final int ng_add_next_rule = 2131297597;
    public static final int ng_add_note = 2131297598;
    public static final int ng_add_picture = 2131297599;
    public static final int ng_add_rule = 2131297600;
    public static final int ng_add_sub_count = 2131297601;
    public static final int ng_additional_price = 2131297602;
    public static final int ng_all_details = 2131297603;
    public static final int ng_all_question = 2131297604;
    public static final int ng_arrow = 2131297605;
    public static final int ng_arrow_indicator = 2131297606;
    public static final int ng_assistant_close = 2131297607;
    public static final int ng_assistant_container = 2131297608;
    public static final int ng_assistant_question = 2131297609;
    public static final int ng_auto_calculate = 2131297610;
    public static final int ng_auto_calculate_question = 2131297611;
    public static final int ng_back = 2131297612;
    public static final int ng_back_tag_icon = 2131297613;
    public static final int ng_balance = 2131297614;
    public static final int ng_balance_price = 2131297615;
    public static final int ng_balance_price_diff = 2131297616;
    public static final int ng_balance_price_pre = 2131297617;
    public static final int ng_balance_price_suffix = 2131297618;
    public static final int ng_banner_layout = 2131297619;
    public static final int ng_banner_notice_btn = 2131297620;
    public static final int ng_banner_notice_content = 2131297621;
    public static final int ng_banner_notice_title = 2131297622;
    public static final int ng_banquet_cost_price = 2131297623;
    public static final int ng_banquet_count_ll = 2131297624;
    public static final int ng_banquet_name = 2131297625;
    public static final int ng_banquet_percent = 2131297626;
    public static final int ng_banquet_percent_ll = 2131297627;
    public static final int ng_barcode = 2131297628;
    public static final int ng_bargain_goods_list = 2131297629;
    public static final int ng_base_category = 2131297630;
    public static final int ng_base_department = 2131297631;
    public static final int ng_base_dialog_cacnel = 2131297632;
    public static final int ng_base_dialog_confirm = 2131297633;
    public static final int ng_base_dialog_message = 2131297634;
    public static final int ng_base_dialog_title = 2131297635;
    public static final int ng_base_fragment_content = 2131297636;
    public static final int ng_base_message_dialog_btn = 2131297637;
    public static final int ng_base_message_dialog_message = 2131297638;
    public static final int ng_base_message_dialog_title = 2131297639;
    public static final int ng_base_state_view = 2131297640;
    public static final int ng_base_tax_rate_item = 2131297641;
    public static final int ng_base_titlebar_fragment_bar = 2131297642;
    public static final int ng_base_titlebar_fragment_content = 2131297643;
    public static final int ng_base_titlebar_fragment_left = 2131297644;
    public static final int ng_base_titlebar_fragment_right = 2131297645;
    public static final int ng_base_titlebar_fragment_title = 2131297646;
    public static final int ng_belong_ll = 2131297647;
    public static final int ng_belong_text = 2131297648;
    public static final int ng_bg = 2131297649;
    public static final int ng_bind_container;
    public static final int ng_book_keeping_income_amout = 2131297651;
    public static final int ng_borrow_money_layout = 2131297652;
    public static final int ng_boss_dialog_end_time = 2131297653;
    public static final int ng_boss_dialog_start_time = 2131297654;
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
    public static final int ng_boss_wheel_date_switch = 2131297674;
    public static final int ng_boss_wheel_duration_end_time = 2131297675;
    public static final int ng_boss_wheel_duration_start_time = 2131297676;
    public static final int ng_boss_wheel_long_effect = 2131297677;
    public static final int ng_bottom_button = 2131297678;
    public static final int ng_bottom_container = 2131297679;
    public static final int ng_bottom_ll = 2131297680;
    public static final int ng_box_dish_search = 2131297681;
    public static final int ng_box_img = 2131297682;
    public static final int ng_box_picture_search = 2131297683;
    /**
     * The largest value shown, 2131297684, is 16185963 below Integer.MAX_VALUE (2147483647). New
     * values in this range stay positive ints, whereas one past the maximum would wrap to a
     * negative number.
     */
    public static final int ng_box_sale_alone = 2131297684;
}
