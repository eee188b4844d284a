/*
 * Holds int identifiers for views and related resources, one public static final field per name.
 * Most fields are compile-time constants initialized where they are declared. The rest are blank
 * finals filled in by the single static block at the end, which makes them ordinary run-time
 * reads. Across the whole class the values rise strictly in declaration order, static-block values
 * included, so no two names share a number.
 */
package unnamed;

public final class ViewIds7 {

    /**
     * ALT through SYM are the only uppercase names; their values still sit in the same ascending
     * run as the lowercase names that follow.
     */
    public static final int ALT = 2131296256;

    public static final int CTRL = 2131296257;

    public static final int FUNCTION = 2131296259;

    public static final int META = 2131296262;

    public static final int SHIFT = 2131296267;

    public static final int SYM = 2131296274;

    /**
     * Initialized constants such as this one are inlined by javac into every class that reads
     * them, so a changed value reaches a caller only once that caller is recompiled.
     */
    public static final int action0 = 2131296304;

    public static final int actionDone = 2131296305;

    public static final int actionNext = 2131296306;

    public static final int action_bar = 2131296307;

    public static final int action_bar_activity_content = 2131296308;

    public static final int action_bar_container = 2131296309;

    public static final int action_bar_root = 2131296310;

    public static final int action_bar_spinner = 2131296311;

    public static final int action_bar_subtitle = 2131296312;

    public static final int action_bar_title = 2131296313;

    public static final int action_container = 2131296314;

    public static final int action_context_bar = 2131296315;

    public static final int action_divider = 2131296316;

    public static final int action_image = 2131296317;

    public static final int action_menu_divider = 2131296318;

    public static final int action_menu_presenter = 2131296319;

    public static final int action_mode_bar = 2131296320;

    public static final int action_mode_bar_stub = 2131296321;

    public static final int action_mode_close_button = 2131296322;

    public static final int action_text = 2131296323;

    public static final int actions = 2131296324;

    public static final int activity_chooser_view_content = 2131296325;

    public static final int add = 2131296330;

    /**
     * agreement_rb, agreement_tv, agreement_wrap and agreenment_container are blank finals whose
     * static-block values fall between add and alertTitle. Because they are not compile-time
     * constants they cannot serve as switch case labels, and callers read them at run time instead
     * of inlining them.
     */
    public static final int agreement_rb;

    public static final int agreement_tv;

    public static final int agreement_wrap;

    public static final int agreenment_container;

    public static final int alertTitle = 2131296343;

    public static final int all = 2131296348;

    public static final int always = 2131296354;

    public static final int anim_icon = 2131296355;

    public static final int async = 2131296368;

    /**
     * auth_fail, auth_type_icon and auth_type_name get three consecutive values from the static
     * block, between async and auto.
     */
    public static final int auth_fail;

    public static final int auth_type_icon;

    public static final int auth_type_name;

    public static final int auto = 2131296375;

    public static final int back = 2131296381;

    public static final int backward = 2131296383;

    public static final int beginning = 2131296405;

    public static final int blocking = 2131296425;

    public static final int bottom = 2131296430;

    public static final int btn_close = 2131296471;

    public static final int btn_more = 2131296496;

    public static final int btn_start_verify = 2131296524;

    public static final int btn_user_protocol = 2131296530;

    public static final int button = 2131296541;

    public static final int buttonPanel = 2131296542;

    public static final int button_ll = 2131296550;

    public static final int button_lr = 2131296551;

    public static final int button_rl = 2131296555;

    public static final int button_rr = 2131296556;

    public static final int cancel = 2131296562;

    public static final int cancel_action = 2131296563;

    /**
     * cancel_btn is assigned in the static block, unlike cancel and cancel_action just above, so a
     * switch may use those two as case labels but not this one.
     */
    public static final int cancel_btn;

    public static final int center = 2131296593;

    public static final int center_horizontal = 2131296595;

    public static final int center_vertical = 2131296599;

    public static final int checkbox = 2131296614;

    public static final int checkbox_wrapper = 2131296619;

    public static final int chronometer = 2131296622;

    public static final int clip_horizontal = 2131296632;

    public static final int clip_vertical = 2131296634;

    /**
     * close_btn is a blank final whose static-block value lies between clip_vertical and
     * collapseActionView.
     */
    public static final int close_btn;

    public static final int collapseActionView = 2131296642;

    public static final int confirm = 2131296663;

    public static final int container = 2131296671;

    /**
     * content and content_container are blank finals, while contentPanel between them is an
     * initialized constant; the three values still ascend in that order.
     */
    public static final int content;

    public static final int contentPanel = 2131296679;

    public static final int content_container;

    public static final int coordinator = 2131296687;

    public static final int custom = 2131296698;

    public static final int customPanel = 2131296701;

    public static final int decor_content_parent = 2131296725;

    public static final int default_activity_button = 2131296726;

    public static final int design_bottom_sheet = 2131296737;

    public static final int design_menu_item_action_area = 2131296738;

    public static final int design_menu_item_action_area_stub = 2131296739;

    public static final int design_menu_item_text = 2131296740;

    public static final int design_navigation_view = 2131296741;

    public static final int device_management_info = 2131296749;

    public static final int disableHome = 2131296755;

    public static final int divider = 2131296798;

    public static final int done = 2131296812;

    public static final int duration = 2131296830;

    /**
     * dynamicBaseStyleTag and titans_dynamic_style_tag are separate fields with different values.
     */
    public static final int dynamicBaseStyleTag = 2131296831;

    public static final int edit_query = 2131296845;

    public static final int end = 2131296869;

    public static final int end_padder = 2131296870;

    public static final int enterAlways = 2131296871;

    public static final int enterAlwaysCollapsed = 2131296872;

    /**
     * entrance_container and entrance_relative_layout1 are set in the static block and bracket the
     * initialized entrance_relative_layout, one value on either side.
     */
    public static final int entrance_container;

    public static final int entrance_relative_layout = 2131296881;

    public static final int entrance_relative_layout1;

    public static final int error = 2131296887;

    public static final int error_info = 2131296890;

    public static final int exitUntilCollapsed = 2131296918;

    public static final int expand_activities_button = 2131296919;

    public static final int expanded_menu = 2131296920;

    public static final int fill = 2131296926;

    public static final int fill_horizontal = 2131296927;

    public static final int fill_vertical = 2131296928;

    public static final int filled = 2131296929;

    public static final int fixed = 2131296944;

    public static final int forever = 2131296957;

    public static final int forward = 2131296961;

    public static final int fragment_container = 2131296964;

    public static final int fullSize = 2131296971;

    /**
     * get_code_container gets its value in the static block, between fullSize and ghost_view.
     */
    public static final int get_code_container;

    public static final int ghost_view = 2131296980;

    public static final int gone = 2131296986;

    public static final int group_divider = 2131296992;

    public static final int home = 2131297019;

    public static final int homeAsUp = 2131297020;

    public static final int icon = 2131297038;

    public static final int icon_bottom_left = 2131297039;

    public static final int icon_bottom_right = 2131297040;

    public static final int icon_group = 2131297041;

    public static final int icon_line_1 = 2131297042;

    public static final int icon_line_2 = 2131297043;

    public static final int icon_top_left = 2131297045;

    public static final int icon_top_right = 2131297046;

    public static final int ifRoom = 2131297060;

    public static final int image = 2131297063;

    public static final int info = 2131297099;

    public static final int input_parent = 2131297114;

    public static final int invisible = 2131297122;

    public static final int italic = 2131297125;

    public static final int item_parent = 2131297140;

    public static final int item_touch_helper_previous_elevation = 2131297143;

    public static final int iv_pager = 2131297192;

    public static final int iv_photo = 2131297193;

    public static final int iv_titans_title_content = 2131297209;

    public static final int iv_titleshadow = 2131297210;

    public static final int labeled = 2131297219;

    public static final int largeLabel = 2131297221;

    public static final int lay_navigator = 2131297223;

    public static final int lay_title_bar = 2131297224;

    public static final int lay_web_parent = 2131297225;

    public static final int layout_webview = 2131297244;

    public static final int left = 2131297245;

    public static final int line1 = 2131297261;

    public static final int line3 = 2131297262;

    public static final int linearLayout = 2131297268;

    public static final int listMode = 2131297272;

    public static final int list_item = 2131297277;

    public static final int loading_content;

    /**
     * From mAccountAndPassLoginBtn1 to mWebView the m-prefixed fields, blank or initialized, take
     * consecutive values except for a skip of one just before mForgetBtn.
     */
    public static final int mAccountAndPassLoginBtn1;

    public static final int mAccountEdit;

    /**
     * mAccountText is an initialized constant in the middle of that run, so it is inlined, while
     * its neighbours mAccountEdit and mActionBtn are read at run time.
     */
    public static final int mAccountText = 2131297368;

    public static final int mActionBtn;

    public static final int mActionTextView;

    public static final int mAuthAccountText;

    public static final int mAuthCodeView;

    public static final int mAuthPhoneText;

    public static final int mAvatarImg = 2131297374;

    /**
     * mBack and mBackBtn are both blank finals with adjacent values, and each differs in value
     * from the initialized back.
     */
    public static final int mBack;

    public static final int mBackBtn;

    public static final int mCancelBtn = 2131297377;

    public static final int mCodeImg;

    public static final int mCodeProgress;

    public static final int mCodeText;

    public static final int mConfirmBtn;

    /**
     * mContent is an initialized constant with a value distinct from the blank final content
     * declared earlier.
     */
    public static final int mContent = 2131297382;

    public static final int mCopyBtn;

    public static final int mCountryNameText;

    public static final int mDelBtn;

    public static final int mDeviceNameText;

    public static final int mDoneBtn;

    public static final int mDoneImg;

    public static final int mEdit;

    public static final int mEmptyImg = 2131297390;

    public static final int mEmptyLayout;

    public static final int mErrorLayout;

    public static final int mErrorText;

    /**
     * mFeedBackBtn and mFeedbackBtn differ only in letter case, hold values one apart and are both
     * blank finals.
     */
    public static final int mFeedBackBtn;

    public static final int mFeedbackBtn;

    public static final int mForgetBtn;

    public static final int mGetCodeBtn;

    public static final int mImageView;

    public static final int mInfoText;

    public static final int mInputLayout = 2131297401;

    public static final int mItem;

    public static final int mLetterView;

    public static final int mLogin = 2131297404;

    public static final int mLoginBtns;

    public static final int mLoginTitle;

    /**
     * mMore is a blank final while mMoreBtn right after it is an initialized constant; their
     * values differ by one.
     */
    public static final int mMore;

    public static final int mMoreBtn = 2131297408;

    public static final int mMsgText;

    public static final int mNewPassAgainEdit;

    public static final int mNewPassEdit;

    public static final int mPasswordEdit;

    public static final int mPhoneEdit;

    public static final int mPhoneText;

    public static final int mRecyclerView;

    public static final int mRefreshLayout;

    public static final int mReloadBtn;

    public static final int mRootLayout;

    public static final int mRootView;

    public static final int mSelectedLetter;

    public static final int mSmsLoginBtn;

    public static final int mSwitchAuthBtn = 2131297422;

    public static final int mText;

    public static final int mTimerText;

    public static final int mTitleText;

    public static final int mToolbar = 2131297426;

    public static final int mUnableAuthBtn;

    public static final int mUserNameEdit;

    public static final int mWebView;

    public static final int main_message = 2131297432;

    public static final int mask = 2131297442;

    public static final int masked = 2131297444;

    public static final int media_actions = 2131297450;

    public static final int message = 2131297462;

    public static final int middle = 2131297471;

    public static final int mil_container = 2131297473;

    public static final int mini = 2131297474;

    public static final int mtpicasso_view_target = 2131297529;

    public static final int mtrl_child_content_container = 2131297530;

    public static final int mtrl_internal_children_alpha_tag = 2131297531;

    public static final int multiply = 2131297550;

    public static final int name = 2131297552;

    public static final int navigation_header_container = 2131297563;

    public static final int never = 2131297567;

    /**
     * none follows never with a much larger value, yet the ascending order still holds across the
     * jump.
     */
    public static final int none = 2131299071;

    public static final int normal = 2131299072;

    public static final int notification_background = 2131299075;

    public static final int notification_main_column = 2131299077;

    public static final int notification_main_column_container = 2131299078;

    public static final int outline = 2131299137;

    public static final int packed = 2131299140;

    public static final int parallax = 2131299145;

    public static final int parent = 2131299146;

    public static final int parentPanel = 2131299147;

    public static final int parent_matrix = 2131299150;

    public static final int pb_progress = 2131299229;

    public static final int percent = 2131299231;

    public static final int phone = 2131299249;

    public static final int pin = 2131299264;

    /**
     * progress_bar is a blank final; progress_circular and progress_horizontal below it are
     * initialized constants with higher values.
     */
    public static final int progress_bar;

    public static final int progress_circular = 2131299331;

    public static final int progress_horizontal = 2131299333;

    public static final int radio = 2131299382;

    public static final int recycle_view = 2131299405;

    public static final int refresh = 2131299412;

    /**
     * reset_feed_back_btn is set in the static block and is a separate field, with its own value,
     * from mFeedBackBtn and mFeedbackBtn.
     */
    public static final int reset_feed_back_btn;

    public static final int right = 2131299441;

    public static final int right_icon = 2131299444;

    public static final int right_side = 2131299449;

    public static final int rv_photos = 2131299508;

    public static final int save_image_matrix = 2131299522;

    public static final int save_non_transition_alpha = 2131299523;

    public static final int save_scale_type = 2131299524;

    public static final int screen = 2131299538;

    public static final int scroll = 2131299539;

    public static final int scrollIndicatorDown = 2131299540;

    public static final int scrollIndicatorUp = 2131299541;

    public static final int scrollView = 2131299542;

    public static final int scrollable = 2131299545;

    public static final int search_badge = 2131299550;

    public static final int search_bar = 2131299551;

    public static final int search_button = 2131299552;

    public static final int search_close_btn = 2131299553;

    public static final int search_edit = 2131299554;

    public static final int search_edit_frame = 2131299555;

    public static final int search_go_btn = 2131299556;

    public static final int search_icon = 2131299557;

    public static final int search_input = 2131299558;

    public static final int search_mag_icon = 2131299559;

    public static final int search_plate = 2131299561;

    public static final int search_src_text = 2131299562;

    public static final int search_title = 2131299563;

    public static final int search_voice_btn = 2131299564;

    public static final int select_dialog_listview = 2131299570;

    public static final int selected = 2131299575;

    public static final int shortcut = 2131299610;

    public static final int showCustom = 2131299611;

    public static final int showHome = 2131299612;

    public static final int showTitle = 2131299613;

    public static final int smallLabel = 2131299633;

    public static final int snackbar_action = 2131299642;

    public static final int snackbar_text = 2131299643;

    public static final int snap = 2131299644;

    public static final int spacer = 2131299652;

    public static final int split_action_bar = 2131299663;

    public static final int spread = 2131299666;

    public static final int spread_inside = 2131299667;

    public static final int src_atop = 2131299669;

    public static final int src_in = 2131299670;

    public static final int src_over = 2131299671;

    public static final int start = 2131299680;

    public static final int status_bar_latest_event_content = 2131299687;

    public static final int stretch = 2131299709;

    public static final int stub_toolbar = 2131299711;

    public static final int sub_message = 2131299715;

    public static final int submenuarrow = 2131299717;

    public static final int submit_area = 2131299718;

    public static final int tabMode = 2131299743;

    public static final int tag_transition_group = 2131299761;

    public static final int tag_unhandled_key_event_manager = 2131299762;

    public static final int tag_unhandled_key_listeners = 2131299763;

    public static final int text = 2131299769;

    public static final int text2 = 2131299770;

    public static final int textEmailAddress = 2131299771;

    public static final int textPassword = 2131299772;

    public static final int textSpacerNoButtons = 2131299773;

    public static final int textSpacerNoTitle = 2131299774;

    public static final int text_container = 2131299780;

    public static final int text_input_password_toggle = 2131299784;

    public static final int textinput_counter = 2131299786;

    public static final int textinput_error = 2131299787;

    public static final int textinput_helper_text = 2131299788;

    public static final int third_party_content = 2131299793;

    public static final int third_party_icon = 2131299794;

    public static final int third_party_title = 2131299796;

    public static final int time = 2131299800;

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

    public static final int title_bar_left_view_container = 2131299836;

    public static final int title_bar_right_view_container = 2131299839;

    public static final int title_layout = 2131299844;

    public static final int title_template = 2131299848;

    public static final int toolbar = 2131299860;

    public static final int top = 2131299870;

    public static final int topPanel = 2131299871;

    public static final int touch_outside = 2131299880;

    public static final int transition_current_scene = 2131299885;

    public static final int transition_layout_save = 2131299886;

    public static final int transition_position = 2131299887;

    public static final int transition_scene_layoutid_cache = 2131299888;

    public static final int transition_transform = 2131299889;

    public static final int tv_protocol_bubble_tip = 2131300079;

    public static final int tv_titans_title_content = 2131300133;

    /**
     * tv_title is the last blank final in declaration order; its value lies between
     * tv_titans_title_content and tv_user_protocol.
     */
    public static final int tv_title;

    public static final int tv_user_protocol = 2131300144;

    public static final int uniform = 2131300157;

    public static final int unlabeled = 2131300158;

    public static final int up = 2131300160;

    public static final int url = 2131300167;

    public static final int useLogo = 2131300169;

    public static final int v_selected = 2131300190;

    public static final int video = 2131300206;

    public static final int view_offset_helper = 2131300233;

    public static final int visible = 2131300244;

    public static final int vp_hint = 2131300248;

    public static final int vp_indicate = 2131300249;

    public static final int vp_photos = 2131300251;

    public static final int web_navi_bar = 2131300262;

    public static final int web_title_bar = 2131300263;

    public static final int web_webview = 2131300265;

    public static final int withText = 2131300284;

    public static final int wrap = 2131300286;

    public static final int wrap_content = 2131300287;

    public static final int yoda_activity_rootView = 2131300380;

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

    /**
     * yoda_webview_container carries the largest value in the class.
     */
    public static final int yoda_webview_container = 2131300413;

    static {
        // Each blank final above must be definitely assigned exactly once in this block, or javac
        // rejects the class. The assignments run during class initialization and follow
        // declaration order; since each one is a plain literal, reordering them would not change
        // any value.
        agreement_rb = 2131296337;
        agreement_tv = 2131296338;
        agreement_wrap = 2131296339;
        agreenment_container = 2131296340;
        auth_fail = 2131296370;
        auth_type_icon = 2131296371;
        auth_type_name = 2131296372;
        cancel_btn = 2131296565;
        close_btn = 2131296636;
        content = 2131296678;
        content_container = 2131296681;
        entrance_container = 2131296880;
        entrance_relative_layout1 = 2131296882;
        get_code_container = 2131296979;
        loading_content = 2131297333;
        // These assignments fill the gaps between the initialized m-prefixed constants, e.g.
        // mAccountEdit 2131297367 sits between mAccountAndPassLoginBtn1 2131297366 and the
        // initialized mAccountText 2131297368.
        mAccountAndPassLoginBtn1 = 2131297366;
        mAccountEdit = 2131297367;
        mActionBtn = 2131297369;
        mActionTextView = 2131297370;
        mAuthAccountText = 2131297371;
        mAuthCodeView = 2131297372;
        mAuthPhoneText = 2131297373;
        mBack = 2131297375;
        mBackBtn = 2131297376;
        mCodeImg = 2131297378;
        mCodeProgress = 2131297379;
        mCodeText = 2131297380;
        mConfirmBtn = 2131297381;
        mCopyBtn = 2131297383;
        mCountryNameText = 2131297384;
        mDelBtn = 2131297385;
        mDeviceNameText = 2131297386;
        mDoneBtn = 2131297387;
        mDoneImg = 2131297388;
        mEdit = 2131297389;
        mEmptyLayout = 2131297391;
        mErrorLayout = 2131297392;
        mErrorText = 2131297393;
        mFeedBackBtn = 2131297394;
        mFeedbackBtn = 2131297395;
        mForgetBtn = 2131297397;
        mGetCodeBtn = 2131297398;
        mImageView = 2131297399;
        mInfoText = 2131297400;
        mItem = 2131297402;
        mLetterView = 2131297403;
        mLoginBtns = 2131297405;
        mLoginTitle = 2131297406;
        mMore = 2131297407;
        mMsgText = 2131297409;
        mNewPassAgainEdit = 2131297410;
        mNewPassEdit = 2131297411;
        mPasswordEdit = 2131297412;
        mPhoneEdit = 2131297413;
        mPhoneText = 2131297414;
        mRecyclerView = 2131297415;
        mRefreshLayout = 2131297416;
        mReloadBtn = 2131297417;
        mRootLayout = 2131297418;
        mRootView = 2131297419;
        mSelectedLetter = 2131297420;
        mSmsLoginBtn = 2131297421;
        mText = 2131297423;
        mTimerText = 2131297424;
        mTitleText = 2131297425;
        mUnableAuthBtn = 2131297427;
        mUserNameEdit = 2131297428;
        mWebView = 2131297429;
        progress_bar = 2131299327;
        reset_feed_back_btn = 2131299434;
        // tv_title is the final assignment; once this line has run, every blank final in the class
        // holds its value.
        tv_title = 2131300134;
    }
}
