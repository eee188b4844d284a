package unnamed;

/**
 * View id constants.
 */
public final class ContainerIds {
    public static final int password_container;

    /**
     * Each field below copies the R.id entry of the same name, so findViewById(ContainerIds.price)
     * finds the same view as findViewById(R.id.price). No field depends on another one here, only
     * on R, so the order of the declarations has no effect on their values. Sorting or regrouping
     * them is harmless.
     */
    public static final int parent_matrix = R.id.parent_matrix;
    /**
     * Resource ids are assigned by the resource compiler and can change from one build to the
     * next. Use these ints only for view lookups and comparisons inside the running process. Do
     * not store them in preferences, saved files or messages that must be read by another build.
     */
    public static final int part = R.id.part;
    /**
     * The name on the right must exist in R.id, so some layout or values resource in the build has
     * to declare it. If the id is removed from the resources, this line fails to compile rather
     * than failing at run time.
     */
    public static final int passport_account_center_tips = R.id.passport_account_center_tips;
    public static final int passport_account_checkbox = R.id.passport_account_checkbox;
    public static final int passport_account_privacy_tips = R.id.passport_account_privacy_tips;
    public static final int passport_account_tips = R.id.passport_account_tips;
    public static final int passport_account_tips_container = R.id.passport_account_tips_container;
    public static final int passport_am_window = R.id.passport_am_window;
    public static final int passport_bind_operator_center_tips = R.id.passport_bind_operator_center_tips;
    public static final int passport_bind_operator_checkbox = R.id.passport_bind_operator_checkbox;
    public static final int passport_bind_operator_tip_term_agree = R.id.passport_bind_operator_tip_term_agree;
    public static final int passport_bind_operator_tips_container = R.id.passport_bind_operator_tips_container;
    public static final int passport_bind_phone_chinamobile_service = R.id.passport_bind_phone_chinamobile_service;
    public static final int passport_bind_phone_subtitle_real = R.id.passport_bind_phone_subtitle_real;
    public static final int passport_bind_privacy_tips = R.id.passport_bind_privacy_tips;
    public static final int passport_center_tips = R.id.passport_center_tips;
    public static final int passport_chinamobile_service = R.id.passport_chinamobile_service;
    public static final int passport_close_tv = R.id.passport_close_tv;
    public static final int passport_code_tips = R.id.passport_code_tips;
    /**
     * An id only finds a view inside the hierarchy where a layout declared it. findViewById with
     * an id the current hierarchy does not contain returns null rather than throwing, so a caller
     * needs the view or activity that actually inflated the owning layout.
     */
    public static final int passport_container = R.id.passport_container;
    public static final int passport_country_code = R.id.passport_country_code;
    public static final int passport_error_tips = R.id.passport_error_tips;
    public static final int passport_index_account_tip_term_agree = R.id.passport_index_account_tip_term_agree;
    public static final int passport_index_inputmobile = R.id.passport_index_inputmobile;
    public static final int passport_index_other = R.id.passport_index_other;
    public static final int passport_index_other_login_service = R.id.passport_index_other_login_service;
    public static final int passport_index_tip_term_agree = R.id.passport_index_tip_term_agree;
    public static final int passport_index_title = R.id.passport_index_title;
    public static final int passport_login_other = R.id.passport_login_other;
    public static final int passport_mobile_delete = R.id.passport_mobile_delete;
    public static final int passport_mobile_index = R.id.passport_mobile_index;
    public static final int passport_mobile_next = R.id.passport_mobile_next;
    public static final int passport_mobile_operator_checkbox = R.id.passport_mobile_operator_checkbox;
    public static final int passport_mobile_operator_tip_container = R.id.passport_mobile_operator_tip_container;
    public static final int passport_mobile_operator_tip_term_agree = R.id.passport_mobile_operator_tip_term_agree;
    public static final int passport_mobile_operator_tip_view = R.id.passport_mobile_operator_tip_view;
    public static final int passport_mobile_phone = R.id.passport_mobile_phone;
    public static final int passport_mobile_privacy_tips = R.id.passport_mobile_privacy_tips;
    public static final int passport_mobile_register_tips = R.id.passport_mobile_register_tips;
    public static final int passport_mobile_resale_subtitle = R.id.passport_mobile_resale_subtitle;
    public static final int passport_mobile_tips = R.id.passport_mobile_tips;
    public static final int passport_more_other = R.id.passport_more_other;
    public static final int passport_more_other_bg = R.id.passport_more_other_bg;
    public static final int passport_more_other_cancel = R.id.passport_more_other_cancel;
    public static final int passport_more_other_layout = R.id.passport_more_other_layout;
    public static final int passport_multiple_recommend_item = R.id.passport_multiple_recommend_item;
    public static final int passport_multiple_recommend_layout = R.id.passport_multiple_recommend_layout;
    public static final int passport_operator_center_tips = R.id.passport_operator_center_tips;
    public static final int passport_operator_tips_container = R.id.passport_operator_tips_container;
    public static final int passport_other_container = R.id.passport_other_container;
    public static final int passport_privacy_agreement_agree = R.id.passport_privacy_agreement_agree;
    public static final int passport_privacy_agreement_bg = R.id.passport_privacy_agreement_bg;
    public static final int passport_privacy_agreement_click = R.id.passport_privacy_agreement_click;
    public static final int passport_privacy_agreement_message = R.id.passport_privacy_agreement_message;
    public static final int passport_privacy_agreement_reject = R.id.passport_privacy_agreement_reject;
    public static final int passport_privacy_agreement_reject_click = R.id.passport_privacy_agreement_reject_click;
    public static final int passport_privacy_agreement_title = R.id.passport_privacy_agreement_title;
    public static final int passport_progress_text = R.id.passport_progress_text;
    public static final int passport_recommend_layout = R.id.passport_recommend_layout;
    public static final int passport_recommend_recyclerView = R.id.passport_recommend_recyclerView;
    public static final int passport_tips_container = R.id.passport_tips_container;
    public static final int passport_warning_agree = R.id.passport_warning_agree;
    public static final int passport_warning_bg = R.id.passport_warning_bg;
    public static final int passport_warning_cancel = R.id.passport_warning_cancel;
    public static final int passport_warning_image = R.id.passport_warning_image;
    public static final int passport_warning_message = R.id.passport_warning_message;
    public static final int passport_warning_title = R.id.passport_warning_title;
    /**
     * password, password_et, password_eye, password_input_area and password_line each resolve to
     * their own id. Comparing or looking up by the wrong one of these compiles without complaint.
     */
    public static final int password = R.id.password;
    public static final int password_et = R.id.password_et;
    public static final int password_eye = R.id.password_eye;
    public static final int password_input_area = R.id.password_input_area;
    public static final int password_line = R.id.password_line;
    public static final int password_title_tv;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int pay = R.id.pay;
    public static final int pay_item = R.id.pay_item;
    public static final int pb_load = R.id.pb_load;
    public static final int pb_progress = R.id.pb_progress;
    public static final int per_price = R.id.per_price;
    public static final int percent = R.id.percent;
    public static final int percent_count = R.id.percent_count;
    public static final int permission_desc_tv = R.id.permission_desc_tv;
    public static final int permissionner_item_body = R.id.permissionner_item_body;
    public static final int permissionner_item_icon = R.id.permissionner_item_icon;
    public static final int permissionner_item_title = R.id.permissionner_item_title;
    /**
     * person_name, person_name_edit, person_name_et and person_name_tip are four separate ids. A
     * handler that reads text has to use the id of the editable field its layout actually
     * declares.
     */
    public static final int person_id_card_edit = R.id.person_id_card_edit;
    public static final int person_last_name_tv = R.id.person_last_name_tv;
    public static final int person_name = R.id.person_name;
    public static final int person_name_edit = R.id.person_name_edit;
    public static final int person_name_et = R.id.person_name_et;
    public static final int person_name_tip = R.id.person_name_tip;
    public static final int person_phone_edit = R.id.person_phone_edit;
    public static final int person_surname_tv = R.id.person_surname_tv;
    public static final int personal_layout = R.id.personal_layout;
    public static final int personal_type = R.id.personal_type;
    public static final int pfet_input_account = R.id.pfet_input_account;
    public static final int pfet_input_password = R.id.pfet_input_password;
    /**
     * phone, phoneEt, phone_layout and phone_line are separate ids from one another and from the
     * phone_number entries below.
     */
    public static final int phone = R.id.phone;
    public static final int phoneEt = R.id.phoneEt;
    public static final int phone_layout = R.id.phone_layout;
    public static final int phone_line = R.id.phone_line;
    public static final int phone_number;
    public static final int phone_number_container = R.id.phone_number_container;
    public static final int phone_number_ict = R.id.phone_number_ict;
    public static final int phone_number_ll = R.id.phone_number_ll;
    public static final int photo_bottom_bar = R.id.photo_bottom_bar;
    public static final int photo_list = R.id.photo_list;
    public static final int photo_list_container = R.id.photo_list_container;
    public static final int photo_number = R.id.photo_number;
    public static final int pick_main_container = R.id.pick_main_container;
    public static final int picture_grid = R.id.picture_grid;
    public static final int pie_chart = R.id.pie_chart;
    public static final int pin = R.id.pin;
    public static final int placeholder_view = R.id.placeholder_view;
    public static final int playerId = R.id.playerId;
    public static final int playerState = R.id.playerState;
    public static final int playerType = R.id.playerType;
    public static final int playerView = R.id.playerView;
    public static final int player_layout = R.id.player_layout;
    public static final int plugin_corner_mark = R.id.plugin_corner_mark;
    public static final int plugin_icon_container = R.id.plugin_icon_container;
    public static final int plugin_name = R.id.plugin_name;
    public static final int plus = R.id.plus;
    public static final int poi_address = R.id.poi_address;
    public static final int poi_address_layout = R.id.poi_address_layout;
    public static final int poi_category = R.id.poi_category;
    public static final int poi_land_market = R.id.poi_land_market;
    public static final int poi_name = R.id.poi_name;
    public static final int poi_tel = R.id.poi_tel;
    public static final int pop_window = R.id.pop_window;
    /**
     * A static final field is a compile-time constant only when its initializer is one. These
     * fields can serve as switch case labels exactly where the R.id fields they copy are constants
     * in this module. Copying them into this class does not change that either way.
     */
    public static final int position = R.id.position;
    public static final int positive_button = R.id.positive_button;
    public static final int postLayout = R.id.postLayout;
    public static final int poster_panel_content = R.id.poster_panel_content;
    public static final int poster_panel_desc = R.id.poster_panel_desc;
    public static final int poster_panel_title = R.id.poster_panel_title;
    public static final int posuiMsgDialogBtnLeft = R.id.posuiMsgDialogBtnLeft;
    public static final int posuiMsgDialogTvContent = R.id.posuiMsgDialogTvContent;
    public static final int posuiMsgDialogTvTitle = R.id.posuiMsgDialogTvTitle;
    public static final int posui_dialog_cancel = R.id.posui_dialog_cancel;
    public static final int posui_et_input = R.id.posui_et_input;
    public static final int posui_iv_input_back = R.id.posui_iv_input_back;
    public static final int posui_iv_input_close = R.id.posui_iv_input_close;
    public static final int posui_normal_keyboard = R.id.posui_normal_keyboard;
    public static final int posui_progress = R.id.posui_progress;
    public static final int posui_progress_text = R.id.posui_progress_text;
    public static final int posui_title = R.id.posui_title;
    public static final int posui_tv_input_title = R.id.posui_tv_input_title;
    public static final int pre_btn = R.id.pre_btn;
    public static final int prefix_txt = R.id.prefix_txt;
    public static final int press_to_talk = R.id.press_to_talk;
    public static final int pretty_cancel = R.id.pretty_cancel;
    public static final int pretty_forget_account_password = R.id.pretty_forget_account_password;
    public static final int pretty_forget_password = R.id.pretty_forget_password;
    public static final int preview_back = R.id.preview_back;
    /**
     * The preview_ group holds many separate ids. For example, preview_cancel_btn and
     * preview_send_btn are different values, so a shared click listener can tell them apart by
     * comparing getId() with each constant.
     */
    public static final int preview_bottom_container = R.id.preview_bottom_container;
    public static final int preview_cancel_btn = R.id.preview_cancel_btn;
    public static final int preview_count = R.id.preview_count;
    public static final int preview_menu = R.id.preview_menu;
    public static final int preview_pager = R.id.preview_pager;
    public static final int preview_parent_view = R.id.preview_parent_view;
    public static final int preview_select = R.id.preview_select;
    public static final int preview_send_btn = R.id.preview_send_btn;
    public static final int preview_text = R.id.preview_text;
    public static final int preview_title = R.id.preview_title;
    public static final int preview_view = R.id.preview_view;
    public static final int price = R.id.price;
    public static final int price_category = R.id.price_category;
    public static final int price_change = R.id.price_change;
    public static final int price_divide = R.id.price_divide;
    public static final int price_ev = R.id.price_ev;
    public static final int print_divide = R.id.print_divide;
    public static final int privacy_agreement_message = R.id.privacy_agreement_message;
    public static final int privacy_view = R.id.privacy_view;
    public static final int progress = R.id.progress;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_bar_record_video = R.id.progress_bar_record_video;
    public static final int progress_chry_loading = R.id.progress_chry_loading;
    public static final int progress_chry_loading_logo = R.id.progress_chry_loading_logo;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_container = R.id.progress_container;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int promotion_detail_text = R.id.promotion_detail_text;
    public static final int promotion_festival = R.id.promotion_festival;
    public static final int protocol = R.id.protocol;
    public static final int proxy_authorization_certificate_describe_ll = R.id.proxy_authorization_certificate_describe_ll;
    public static final int proxy_authorization_certificate_image = R.id.proxy_authorization_certificate_image;
    public static final int proxy_authorization_certificate_title_tv = R.id.proxy_authorization_certificate_title_tv;
    public static final int proxy_business_license_describe_tv = R.id.proxy_business_license_describe_tv;
    public static final int proxy_business_license_image = R.id.proxy_business_license_image;
    public static final int proxy_business_license_title_tv = R.id.proxy_business_license_title_tv;
    public static final int proxy_describe_tv = R.id.proxy_describe_tv;
    public static final int proxy_information_auth_code = R.id.proxy_information_auth_code;
    public static final int proxy_information_card = R.id.proxy_information_card;
    public static final int proxy_information_name = R.id.proxy_information_name;
    public static final int proxy_information_phone = R.id.proxy_information_phone;
    public static final int proxy_information_title_tv = R.id.proxy_information_title_tv;
    public static final int proxy_legal_information = R.id.proxy_legal_information;
    public static final int proxy_legal_person_crad = R.id.proxy_legal_person_crad;
    public static final int proxy_legal_person_name = R.id.proxy_legal_person_name;
    public static final int proxy_title_tv = R.id.proxy_title_tv;
    public static final int psouiMsgDialogBtnRight = R.id.psouiMsgDialogBtnRight;
    public static final int publish_type = R.id.publish_type;
    public static final int pullDownFromTop = R.id.pullDownFromTop;
    public static final int pullFromEnd = R.id.pullFromEnd;
    public static final int pullFromStart = R.id.pullFromStart;
    public static final int pullUpFromBottom = R.id.pullUpFromBottom;
    public static final int pull_to_refresh_frame_image = R.id.pull_to_refresh_frame_image;
    public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;
    public static final int pull_to_refresh_progress = R.id.pull_to_refresh_progress;
    public static final int pull_to_refresh_sub_text = R.id.pull_to_refresh_sub_text;
    public static final int pull_to_refresh_text = R.id.pull_to_refresh_text;
    public static final int push_big_bigtext_defaultView = R.id.push_big_bigtext_defaultView;
    public static final int push_big_bigview_defaultView = R.id.push_big_bigview_defaultView;
    public static final int push_big_defaultView = R.id.push_big_defaultView;
    public static final int push_big_notification = R.id.push_big_notification;
    public static final int push_big_notification_content = R.id.push_big_notification_content;
    public static final int push_big_notification_date = R.id.push_big_notification_date;
    public static final int push_big_notification_icon = R.id.push_big_notification_icon;
    public static final int push_big_notification_icon2 = R.id.push_big_notification_icon2;
    public static final int push_big_notification_title = R.id.push_big_notification_title;
    public static final int push_big_pic_default_Content = R.id.push_big_pic_default_Content;
    public static final int push_big_text_notification_area = R.id.push_big_text_notification_area;
    public static final int push_pure_bigview_banner = R.id.push_pure_bigview_banner;
    public static final int push_pure_bigview_expanded = R.id.push_pure_bigview_expanded;
    public static final int push_pure_close = R.id.push_pure_close;
    public static final int qr_scan_view = R.id.qr_scan_view;
    public static final int qrcode_switch = R.id.qrcode_switch;
    public static final int radio = R.id.radio;
    public static final int radio_group = R.id.radio_group;
    public static final int radiogroup1 = R.id.radiogroup1;
    public static final int ratio_group = R.id.ratio_group;
    public static final int rb_custom = R.id.rb_custom;
    public static final int rb_day = R.id.rb_day;
    public static final int rb_month = R.id.rb_month;
    public static final int rb_pick_multi = R.id.rb_pick_multi;
    public static final int rb_pick_single = R.id.rb_pick_single;
    public static final int rb_take_photo = R.id.rb_take_photo;
    public static final int rb_week = R.id.rb_week;
    public static final int reClipIcon = R.id.reClipIcon;
    public static final int react_lx_id = R.id.react_lx_id;
    public static final int react_test_id = R.id.react_test_id;
    public static final int real_time = R.id.real_time;
    public static final int recommend_login = R.id.recommend_login;
    public static final int rect = R.id.rect;
    public static final int rectangle = R.id.rectangle;
    public static final int rectangles = R.id.rectangles;
    /**
     * recycleView, recycle_view, recycler, recyclerView and recycler_view are five separate ids
     * with five separate values. Use the one written in the layout's android:id. A near-miss name
     * still compiles and then finds nothing in the hierarchy.
     */
    public static final int recycleView = R.id.recycleView;
    public static final int recycle_business_type = R.id.recycle_business_type;
    public static final int recycle_business_type_view = R.id.recycle_business_type_view;
    public static final int recycle_view = R.id.recycle_view;
    /**
     * recycler_legend and right_recycler_view further down are also separate ids. They are not
     * aliases of the list ids above.
     */
    public static final int recycler = R.id.recycler;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_legend = R.id.recycler_legend;
    public static final int recycler_view = R.id.recycler_view;
    public static final int redEye = R.id.redEye;
    public static final int reduce = R.id.reduce;
    public static final int refresh = R.id.refresh;
    public static final int refreshing_image = R.id.refreshing_image;
    public static final int refuse_tv = R.id.refuse_tv;
    public static final int register_btn = R.id.register_btn;
    public static final int register_ui_btn = R.id.register_ui_btn;
    public static final int register_ui_tips = R.id.register_ui_tips;
    public static final int register_ui_title = R.id.register_ui_title;
    public static final int register_warning_tv = R.id.register_warning_tv;
    public static final int reloadView = R.id.reloadView;
    public static final int remark_one = R.id.remark_one;
    public static final int remark_two = R.id.remark_two;
    public static final int remember_pw = R.id.remember_pw;
    public static final int remember_pw_layout = R.id.remember_pw_layout;
    public static final int replaceIcon = R.id.replaceIcon;
    public static final int replay = R.id.replay;
    public static final int replayImg = R.id.replayImg;
    public static final int replayTxt = R.id.replayTxt;
    public static final int report_content_container = R.id.report_content_container;
    public static final int report_recycler_view = R.id.report_recycler_view;
    public static final int report_tab_list = R.id.report_tab_list;
    public static final int request_type = R.id.request_type;
    public static final int reset_feed_back_btn = R.id.reset_feed_back_btn;
    public static final int response_text = R.id.response_text;
    public static final int restart = R.id.restart;
    public static final int restart_or_pause = R.id.restart_or_pause;
    public static final int retry = R.id.retry;
    public static final int reverse = R.id.reverse;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    /**
     * right, right_side, right_layout and right_tab are distinct ids. Each matches only the view
     * whose android:id uses that exact name.
     */
    public static final int right = R.id.right;
    public static final int right_add_view_layout = R.id.right_add_view_layout;
    public static final int right_btn = R.id.right_btn;
    public static final int right_icon = R.id.right_icon;
    public static final int right_image_icon = R.id.right_image_icon;
    public static final int right_layout = R.id.right_layout;
    public static final int right_line = R.id.right_line;
    public static final int right_recycler_view = R.id.right_recycler_view;
    public static final int right_side = R.id.right_side;
    public static final int right_tab = R.id.right_tab;
    public static final int rl_actionBar = R.id.rl_actionBar;
    public static final int rl_main_bottom = R.id.rl_main_bottom;
    public static final int rl_title = R.id.rl_title;
    public static final int rl_video_record = R.id.rl_video_record;
    public static final int rms_datetime_picker_chinese = R.id.rms_datetime_picker_chinese;
    public static final int rms_datetime_picker_close = R.id.rms_datetime_picker_close;
    public static final int rms_datetime_picker_confirm = R.id.rms_datetime_picker_confirm;
    public static final int rms_datetime_picker_datetime_range_view = R.id.rms_datetime_picker_datetime_range_view;
    public static final int rms_datetime_picker_datetime_view = R.id.rms_datetime_picker_datetime_view;
    public static final int rms_datetime_picker_normal = R.id.rms_datetime_picker_normal;
    public static final int rms_datetime_picker_title = R.id.rms_datetime_picker_title;
    public static final int rms_datetime_range_picker_close = R.id.rms_datetime_range_picker_close;
    public static final int rms_datetime_range_picker_confirm = R.id.rms_datetime_range_picker_confirm;
    public static final int rms_datetime_range_picker_define = R.id.rms_datetime_range_picker_define;
    public static final int rms_datetime_range_picker_define_end = R.id.rms_datetime_range_picker_define_end;
    public static final int rms_datetime_range_picker_define_start = R.id.rms_datetime_range_picker_define_start;
    public static final int rms_datetime_range_picker_quick_select = R.id.rms_datetime_range_picker_quick_select;
    public static final int rms_datetime_range_picker_quick_select_container = R.id.rms_datetime_range_picker_quick_select_container;
    public static final int rms_datetime_range_picker_tips = R.id.rms_datetime_range_picker_tips;
    public static final int rms_datetime_range_picker_title = R.id.rms_datetime_range_picker_title;
    public static final int rms_loading_bar = R.id.rms_loading_bar;
    public static final int rms_loading_des = R.id.rms_loading_des;
    public static final int rms_loading_ll = R.id.rms_loading_ll;
    public static final int rms_view_day = R.id.rms_view_day;
    public static final int rms_view_hour = R.id.rms_view_hour;
    public static final int rms_view_minute = R.id.rms_view_minute;
    public static final int rms_view_month = R.id.rms_view_month;
    public static final int rms_view_year = R.id.rms_view_year;
    public static final int roleText = R.id.roleText;
    public static final int role_custom_layout = R.id.role_custom_layout;
    public static final int role_name = R.id.role_name;
    /**
     * root, rootView, root_container, root_layout and root_view are distinct ids, not aliases of
     * one another. Swapping one for another compiles and then returns null or a different view.
     */
    public static final int root = R.id.root;
    public static final int rootView = R.id.rootView;
    public static final int root_container = R.id.root_container;
    public static final int root_layout = R.id.root_layout;
    public static final int root_view = R.id.root_view;
    public static final int root_view_xm_sdk_title_bar_left = R.id.root_view_xm_sdk_title_bar_left;
    public static final int root_view_xm_sdk_title_bar_right = R.id.root_view_xm_sdk_title_bar_right;
    public static final int rotate = R.id.rotate;
    public static final int router = R.id.router;
    public static final int row = R.id.row;
    public static final int row_reverse = R.id.row_reverse;
    public static final int rule_cell = R.id.rule_cell;
    public static final int rule_count = R.id.rule_count;
    public static final int rule_description = R.id.rule_description;
    public static final int rule_title = R.id.rule_title;
    public static final int rule_type_header = R.id.rule_type_header;
    public static final int rule_way = R.id.rule_way;
    public static final int rv_city = R.id.rv_city;
    public static final int rv_func_channel = R.id.rv_func_channel;
    public static final int rv_list = R.id.rv_list;
    public static final int rv_main_imageFolders = R.id.rv_main_imageFolders;
    public static final int rv_main_images = R.id.rv_main_images;
    public static final int rv_photos = R.id.rv_photos;
    public static final int rv_promotion_detail = R.id.rv_promotion_detail;
    public static final int rv_province = R.id.rv_province;
    public static final int rv_quick_reply_list = R.id.rv_quick_reply_list;
    public static final int rv_report = R.id.rv_report;
    public static final int rv_rule = R.id.rv_rule;
    public static final int rv_third_channel = R.id.rv_third_channel;
    /**
     * sale_state and sale_time_divide are separate ids. Likewise price_divide and print_divide
     * above are different names with different values, despite their similar spelling.
     */
    public static final int sale_state = R.id.sale_state;
    public static final int sale_time_divide = R.id.sale_time_divide;
    public static final int sales_promotion_container = R.id.sales_promotion_container;
    public static final int save = R.id.save;
    public static final int save_add = R.id.save_add;
    public static final int save_button = R.id.save_button;
    public static final int save_edit = R.id.save_edit;
    public static final int save_image_matrix = R.id.save_image_matrix;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_scale_type = R.id.save_scale_type;
    public static final int sawtooth = R.id.sawtooth;
    /**
     * The digits in scale_16_9, scale_1_1 and scale_4_3 are only part of the names. Each constant
     * is an opaque resource id, so no ratio can be derived from its value.
     */
    public static final int scale_16_9 = R.id.scale_16_9;
    public static final int scale_1_1 = R.id.scale_1_1;
    public static final int scale_4_3 = R.id.scale_4_3;
    public static final int scale_control_view = R.id.scale_control_view;
    public static final int scale_original = R.id.scale_original;
    public static final int scanCodeView = R.id.scanCodeView;
    public static final int scan_action_bar = R.id.scan_action_bar;
    public static final int scan_image = R.id.scan_image;
    public static final int scan_qr_warning = R.id.scan_qr_warning;
    public static final int score_bar = R.id.score_bar;
    public static final int score_layout = R.id.score_layout;
    public static final int score_text = R.id.score_text;
    public static final int screen = R.id.screen;
    public static final int scroll = R.id.scroll;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    /**
     * scrollView, scroll_view and scrollview differ only in case and underscore, but each maps to
     * its own id. The same applies to scroll, scrollable and scroll_layout next to them.
     */
    public static final int scrollView = R.id.scrollView;
    public static final int scroll_layout = R.id.scroll_layout;
    public static final int scroll_view = R.id.scroll_view;
    public static final int scrollable = R.id.scrollable;
    public static final int scrollview = R.id.scrollview;
    public static final int sdkVersion = R.id.sdkVersion;
    public static final int sdk_sdk_btn_forward_by_one = R.id.sdk_sdk_btn_forward_by_one;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit = R.id.search_edit;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_icon = R.id.search_icon;
    public static final int search_input = R.id.search_input;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_merchants_rl = R.id.search_merchants_rl;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_title = R.id.search_title;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int sec_des_tv = R.id.sec_des_tv;
    public static final int second_tips = R.id.second_tips;
    public static final int seek = R.id.seek;
    public static final int seekCost = R.id.seekCost;
    public static final int select_count = R.id.select_count;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int select_icon = R.id.select_icon;
    public static final int select_image = R.id.select_image;
    public static final int select_iv = R.id.select_iv;
    public static final int select_layout = R.id.select_layout;
    public static final int selected = R.id.selected;
    /**
     * send_btn, send_code_and_time_btn and send_verify_code_btn are distinct ids. A click handler
     * that compares View.getId() against one of them with == does not match the others.
     */
    public static final int send_btn = R.id.send_btn;
    public static final int send_code_and_time_btn = R.id.send_code_and_time_btn;
    public static final int send_plugin = R.id.send_plugin;
    public static final int send_verify_code_btn = R.id.send_verify_code_btn;
    public static final int service_expire_card = R.id.service_expire_card;
    public static final int service_no_managed_poi = R.id.service_no_managed_poi;
    public static final int service_status_description = R.id.service_status_description;
    public static final int service_status_sub_description = R.id.service_status_sub_description;
    public static final int set_new_password_view;
    public static final int sfl_dish_category_refresh = R.id.sfl_dish_category_refresh;
    public static final int shadow = R.id.shadow;
    /**
     * The share_ ids are each distinct. share_image and share_poster_image, for instance, do not
     * refer to the same view unless both names are declared on it, which a single android:id
     * cannot do.
     */
    public static final int share_bg = R.id.share_bg;
    public static final int share_cancel = R.id.share_cancel;
    public static final int share_image = R.id.share_image;
    public static final int share_image_container = R.id.share_image_container;
    public static final int share_item_root = R.id.share_item_root;
    public static final int share_layout = R.id.share_layout;
    public static final int share_name = R.id.share_name;
    public static final int share_panel_close = R.id.share_panel_close;
    public static final int share_poster_desc = R.id.share_poster_desc;
    public static final int share_poster_image = R.id.share_poster_image;
    public static final int share_poster_qr_code = R.id.share_poster_qr_code;
    public static final int share_poster_qr_layout = R.id.share_poster_qr_layout;
    public static final int share_poster_qr_logo = R.id.share_poster_qr_logo;

}
