package unnamed;

// View resource identifiers, from tvVoiceUpdateTitle through zoom.
// Constants declared here without a value are assigned elsewhere in the class.
public final class ViewIds8 {

    /**
     * Each initialized entry copies the R.id field of the same name, so the two names must match
     * letter for letter. If the id is renamed or removed from the resources, this line stops
     * compiling, and so does every caller that refers to it.
     */
    public static final int tvVoiceUpdateTitle = R.id.tvVoiceUpdateTitle;
    /**
     * Entries stay in case-sensitive character order, where uppercase letters sort before '_' and
     * '_' sorts before lowercase. For example, tvVoiceUpdateTitle precedes tv_account because 'V'
     * comes before '_'. A new constant goes at its sorted position. A name sorting before
     * tvVoiceUpdateTitle or after zoom falls outside the range the header gives for this class.
     */
    public static final int tv_account = R.id.tv_account;
    public static final int tv_actionBar_commit = R.id.tv_actionBar_commit;
    /**
     * A blank final, so the static initializer must assign it exactly once or the class fails to
     * compile. Because it is blank, it is never a constant expression. It cannot be a switch case
     * label or an annotation element value, and callers always read it from this class at run time
     * rather than having it copied into their own code.
     */
    public static final int tv_add_dish;
    public static final int tv_add_manual_fee;
    public static final int tv_add_quick_msg;
    public static final int tv_addition;
    public static final int tv_address_text = R.id.tv_address_text;
    public static final int tv_all_menu;
    public static final int tv_all_report;
    public static final int tv_amount;
    public static final int tv_attribute = R.id.tv_attribute;
    public static final int tv_audited_status;
    public static final int tv_billing_recommend_tip;
    public static final int tv_bind_count;
    public static final int tv_board = R.id.tv_board;
    public static final int tv_book_expense_list;
    public static final int tv_book_expense_list_title;
    public static final int tv_book_expense_name;
    public static final int tv_bottom_text = R.id.tv_bottom_text;
    public static final int tv_btn_left = R.id.tv_btn_left;
    public static final int tv_btn_right = R.id.tv_btn_right;
    public static final int tv_business_analysis;
    public static final int tv_business_analysis_layout;
    public static final int tv_business_time;
    public static final int tv_business_type_title = R.id.tv_business_type_title;
    public static final int tv_campaign_status = R.id.tv_campaign_status;
    public static final int tv_cancel;
    public static final int tv_category_source;
    public static final int tv_center;
    public static final int tv_choose = R.id.tv_choose;
    public static final int tv_choose_custom = R.id.tv_choose_custom;
    public static final int tv_city_and_count;
    public static final int tv_classify;
    public static final int tv_classify_name;
    public static final int tv_clear = R.id.tv_clear;
    public static final int tv_close;
    public static final int tv_code = R.id.tv_code;
    public static final int tv_compare_mode;
    public static final int tv_compare_result;
    public static final int tv_compare_text;
    public static final int tv_confirm;
    public static final int tv_contact = R.id.tv_contact;
    public static final int tv_content;
    public static final int tv_content_description = R.id.tv_content_description;
    public static final int tv_count = R.id.tv_count;
    public static final int tv_counter;
    public static final int tv_crop_picture_btn_crop;
    public static final int tv_current_device = R.id.tv_current_device;
    public static final int tv_custom;
    public static final int tv_custom_bottom;
    public static final int tv_date;
    public static final int tv_deal;
    public static final int tv_des;
    public static final int tv_desc;
    public static final int tv_description;
    public static final int tv_detail;
    public static final int tv_device_date = R.id.tv_device_date;
    public static final int tv_device_name = R.id.tv_device_name;
    public static final int tv_device_type = R.id.tv_device_type;
    public static final int tv_discount = R.id.tv_discount;
    public static final int tv_dish;
    public static final int tv_dish_box;
    public static final int tv_do_not_show = R.id.tv_do_not_show;
    public static final int tv_end;
    public static final int tv_env = R.id.tv_env;
    public static final int tv_env_author = R.id.tv_env_author;
    public static final int tv_env_title = R.id.tv_env_title;
    public static final int tv_expiration_status;
    public static final int tv_explain = R.id.tv_explain;
    public static final int tv_freeze_account_notice;
    public static final int tv_guide = R.id.tv_guide;
    public static final int tv_hb_compare_text;
    public static final int tv_hint_contact = R.id.tv_hint_contact;
    public static final int tv_hint_login = R.id.tv_hint_login;
    public static final int tv_hint_shopname = R.id.tv_hint_shopname;
    public static final int tv_info = R.id.tv_info;
    public static final int tv_item_check_order = R.id.tv_item_check_order;
    public static final int tv_item_folderName = R.id.tv_item_folderName;
    public static final int tv_item_imageSize = R.id.tv_item_imageSize;
    public static final int tv_item_videoDuration = R.id.tv_item_videoDuration;
    public static final int tv_jump;
    public static final int tv_key;
    public static final int tv_left;
    public static final int tv_link = R.id.tv_link;
    public static final int tv_load_dialog = R.id.tv_load_dialog;
    public static final int tv_loading;
    public static final int tv_location = R.id.tv_location;
    public static final int tv_login_time = R.id.tv_login_time;
    public static final int tv_login_type = R.id.tv_login_type;
    public static final int tv_main_imageFolders = R.id.tv_main_imageFolders;
    public static final int tv_main_preview = R.id.tv_main_preview;
    public static final int tv_manager_quick_msg;
    public static final int tv_mandatory;
    public static final int tv_manual_input_tip;
    public static final int tv_manual_list_title;
    public static final int tv_max_length = R.id.tv_max_length;
    public static final int tv_message;
    public static final int tv_mobile = R.id.tv_mobile;
    /**
     * The name must keep exactly the spelling of its R.id field. Changing it here alone breaks the
     * reference, and the same applies to tv_verfiy_code.
     */
    public static final int tv_mobile_verfiy_code = R.id.tv_mobile_verfiy_code;
    public static final int tv_more;
    public static final int tv_more_layout;
    public static final int tv_msg;
    public static final int tv_name;
    public static final int tv_name_and_count = R.id.tv_name_and_count;
    public static final int tv_new_pwd = R.id.tv_new_pwd;
    public static final int tv_new_text;
    public static final int tv_next;
    public static final int tv_ng_dish_icon_preview_bottom_choose;
    public static final int tv_ng_dish_icon_preview_bottom_repick;
    public static final int tv_note;
    public static final int tv_num;
    /**
     * The keypad ids from tv_num_0 through tv_num_dot each read their own R.id field. Nothing here
     * makes tv_num_1 equal tv_num_0 + 1, so map a digit to its id with an explicit lookup, not by
     * adding an offset. tv_num_00 sits between tv_num_0 and tv_num_1 because a shorter prefix
     * sorts first.
     */
    public static final int tv_num_0 = R.id.tv_num_0;
    public static final int tv_num_00 = R.id.tv_num_00;
    public static final int tv_num_1 = R.id.tv_num_1;
    public static final int tv_num_2 = R.id.tv_num_2;
    public static final int tv_num_3 = R.id.tv_num_3;
    public static final int tv_num_4 = R.id.tv_num_4;
    public static final int tv_num_5 = R.id.tv_num_5;
    public static final int tv_num_6 = R.id.tv_num_6;
    public static final int tv_num_7 = R.id.tv_num_7;
    public static final int tv_num_8 = R.id.tv_num_8;
    public static final int tv_num_9 = R.id.tv_num_9;
    public static final int tv_num_clear = R.id.tv_num_clear;
    public static final int tv_num_confirm = R.id.tv_num_confirm;
    public static final int tv_num_dot = R.id.tv_num_dot;
    public static final int tv_number = R.id.tv_number;
    public static final int tv_offline_btn = R.id.tv_offline_btn;
    public static final int tv_ok = R.id.tv_ok;
    public static final int tv_old_key = R.id.tv_old_key;
    public static final int tv_old_pwd = R.id.tv_old_pwd;
    public static final int tv_online_desc = R.id.tv_online_desc;
    public static final int tv_online_size = R.id.tv_online_size;
    public static final int tv_order_goods;
    public static final int tv_order_num;
    public static final int tv_order_status;
    public static final int tv_order_user;
    public static final int tv_percent;
    public static final int tv_period;
    public static final int tv_poi;
    public static final int tv_pre_custom_action = R.id.tv_pre_custom_action;
    public static final int tv_previous;
    public static final int tv_privacy_check_text = R.id.tv_privacy_check_text;
    public static final int tv_privacy_error_msg = R.id.tv_privacy_error_msg;
    public static final int tv_proportion;
    public static final int tv_protocol_bubble_tip = R.id.tv_protocol_bubble_tip;
    public static final int tv_pwd = R.id.tv_pwd;
    public static final int tv_pwd_tips = R.id.tv_pwd_tips;
    public static final int tv_rank;
    public static final int tv_recommend;
    public static final int tv_remark = R.id.tv_remark;
    public static final int tv_remind;
    public static final int tv_repick = R.id.tv_repick;
    public static final int tv_reply_content;
    public static final int tv_right;
    public static final int tv_ring_compare_result;
    public static final int tv_ring_compare_text;
    public static final int tv_router = R.id.tv_router;
    public static final int tv_scan;
    public static final int tv_search_text = R.id.tv_search_text;
    public static final int tv_select_all;
    public static final int tv_select_btn_custom_btn = R.id.tv_select_btn_custom_btn;
    public static final int tv_select_btn_detail_title = R.id.tv_select_btn_detail_title;
    public static final int tv_select_btn_dot = R.id.tv_select_btn_dot;
    public static final int tv_select_btn_layout = R.id.tv_select_btn_layout;
    public static final int tv_select_btn_sub_title = R.id.tv_select_btn_sub_title;
    public static final int tv_select_btn_title = R.id.tv_select_btn_title;
    public static final int tv_select_btn_title_layout = R.id.tv_select_btn_title_layout;
    public static final int tv_shopname = R.id.tv_shopname;
    public static final int tv_start;
    /**
     * tv_subTitle is blank, while tv_sub_title below comes from R.id. They are separate constants,
     * and only the second is tied to that R.id field here. The camel-case name sorts first because
     * 'T' comes before '_'.
     */
    public static final int tv_subTitle;
    public static final int tv_sub_title = R.id.tv_sub_title;
    public static final int tv_suggest_margin_rate;
    public static final int tv_suggestion;
    public static final int tv_tab1_text = R.id.tv_tab1_text;
    public static final int tv_tab2_text = R.id.tv_tab2_text;
    public static final int tv_tab_label;
    public static final int tv_table_batch_add;
    public static final int tv_table_batch_change;
    public static final int tv_table_batch_delete;
    public static final int tv_table_batch_edit_img;
    public static final int tv_tag;
    public static final int tv_tag_text = R.id.tv_tag_text;
    public static final int tv_tb_compare_text;
    public static final int tv_threshold = R.id.tv_threshold;
    public static final int tv_time = R.id.tv_time;
    /**
     * tv_tip and tv_tips are separate ids that differ only by the trailing 's'.
     */
    public static final int tv_tip = R.id.tv_tip;
    public static final int tv_tips = R.id.tv_tips;
    public static final int tv_titans_title_content = R.id.tv_titans_title_content;
    public static final int tv_title;
    public static final int tv_total_count;
    public static final int tv_type;
    public static final int tv_upgrade;
    public static final int tv_urgent_level;
    public static final int tv_url = R.id.tv_url;
    public static final int tv_url_list_item_key = R.id.tv_url_list_item_key;
    public static final int tv_url_list_item_url = R.id.tv_url_list_item_url;
    public static final int tv_user_name = R.id.tv_user_name;
    public static final int tv_user_protocol = R.id.tv_user_protocol;
    public static final int tv_value;
    public static final int tv_verfiy_code = R.id.tv_verfiy_code;
    public static final int tv_voice_login = R.id.tv_voice_login;
    public static final int tv_wheel_item = R.id.tv_wheel_item;
    /**
     * Holds whatever R.id.two is, not the number 2.
     */
    public static final int two = R.id.two;
    public static final int txt_result;
    public static final int type;
    public static final int type_radio_group = R.id.type_radio_group;
    public static final int type_tag = R.id.type_tag;
    public static final int uncheck = R.id.uncheck;
    public static final int unchecked_img = R.id.unchecked_img;
    public static final int underline = R.id.underline;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int unspecific = R.id.unspecific;
    public static final int up = R.id.up;
    public static final int update_content = R.id.update_content;
    public static final int update_content_transition = R.id.update_content_transition;
    public static final int update_failed = R.id.update_failed;
    public static final int update_logo = R.id.update_logo;
    public static final int update_tips = R.id.update_tips;
    public static final int update_title = R.id.update_title;
    public static final int url = R.id.url;
    public static final int url_content;
    public static final int useLogo = R.id.useLogo;
    public static final int use_desc_tv = R.id.use_desc_tv;
    public static final int user_account = R.id.user_account;
    public static final int user_password_login = R.id.user_password_login;
    public static final int user_password_login_question = R.id.user_password_login_question;
    public static final int user_phone_text = R.id.user_phone_text;
    public static final int user_register_button_submit = R.id.user_register_button_submit;
    public static final int user_register_captcha = R.id.user_register_captcha;
    public static final int user_register_login = R.id.user_register_login;
    public static final int user_register_phone = R.id.user_register_phone;
    public static final int user_sms_login = R.id.user_sms_login;
    public static final int username_container = R.id.username_container;
    public static final int username_line = R.id.username_line;
    public static final int username_title_tv = R.id.username_title_tv;
    public static final int utn_enabled = R.id.utn_enabled;
    public static final int v2_edit_tag_dialog_ensure_bt = R.id.v2_edit_tag_dialog_ensure_bt;
    public static final int v2_edit_tag_dialog_et = R.id.v2_edit_tag_dialog_et;
    public static final int vDec = R.id.vDec;
    public static final int v_dark_mask = R.id.v_dark_mask;
    public static final int v_item_check_clickarea = R.id.v_item_check_clickarea;
    public static final int v_mask = R.id.v_mask;
    public static final int v_selected = R.id.v_selected;
    public static final int v_tab1_underline = R.id.v_tab1_underline;
    public static final int v_tab2_underline = R.id.v_tab2_underline;
    public static final int value;
    public static final int verification_account_figure_left = R.id.verification_account_figure_left;
    public static final int verification_account_figure_right = R.id.verification_account_figure_right;
    public static final int verification_account_license = R.id.verification_account_license;
    public static final int verification_account_subhead = R.id.verification_account_subhead;
    public static final int verification_account_title = R.id.verification_account_title;
    public static final int verification_account_way = R.id.verification_account_way;
    public static final int verification_edit_text_root = R.id.verification_edit_text_root;
    public static final int verification_mode_tv = R.id.verification_mode_tv;
    public static final int verify_layout = R.id.verify_layout;
    public static final int version_layout = R.id.version_layout;
    public static final int version_textview = R.id.version_textview;
    /**
     * A view id, not an orientation value such as LinearLayout.VERTICAL.
     */
    public static final int vertical = R.id.vertical;
    public static final int video = R.id.video;
    public static final int videoProgressBar = R.id.videoProgressBar;
    public static final int videolib_img_download_bg = R.id.videolib_img_download_bg;
    public static final int videolib_img_play_screenshot = R.id.videolib_img_play_screenshot;
    public static final int videolib_progress_play = R.id.videolib_progress_play;
    public static final int videolib_progress_play_download = R.id.videolib_progress_play_download;
    public static final int videolib_rl_play_video = R.id.videolib_rl_play_video;
    public static final int videolib_surface_record = R.id.videolib_surface_record;
    public static final int videolib_tv_play_choose = R.id.videolib_tv_play_choose;
    public static final int videolib_tv_play_disclaimer = R.id.videolib_tv_play_disclaimer;
    public static final int videolib_tv_play_return = R.id.videolib_tv_play_return;
    public static final int videolib_tv_play_touch = R.id.videolib_tv_play_touch;
    public static final int videolib_tv_record_remind = R.id.videolib_tv_record_remind;
    public static final int videolib_tv_video_record_return = R.id.videolib_tv_video_record_return;
    public static final int videolib_videoview_play_video = R.id.videolib_videoview_play_video;
    public static final int view = R.id.view;
    public static final int viewPager = R.id.viewPager;
    public static final int view_arrow_bottom = R.id.view_arrow_bottom;
    public static final int view_arrow_left = R.id.view_arrow_left;
    public static final int view_arrow_right = R.id.view_arrow_right;
    public static final int view_arrow_top = R.id.view_arrow_top;
    public static final int view_content = R.id.view_content;
    public static final int view_divider = R.id.view_divider;
    public static final int view_env_item_root = R.id.view_env_item_root;
    public static final int view_flipper = R.id.view_flipper;
    public static final int view_group_close = R.id.view_group_close;
    public static final int view_line = R.id.view_line;
    public static final int view_offset_helper = R.id.view_offset_helper;
    /**
     * Blank, unlike viewPager above, which copies R.id.viewPager. They are separate constants, so
     * a lookup must use the one whose id its layout declares.
     */
    public static final int view_pager;
    public static final int view_tag_instance_handle = R.id.view_tag_instance_handle;
    public static final int view_tag_native_id = R.id.view_tag_native_id;
    /**
     * view_url sorts before view_url_sk_network_input because a name that is a prefix of another
     * comes first.
     */
    public static final int view_url = R.id.view_url;
    public static final int view_url_sk_network_input = R.id.view_url_sk_network_input;
    public static final int viewfinder_view = R.id.viewfinder_view;
    public static final int viewgroup_drawed = R.id.viewgroup_drawed;
    /**
     * vipPrice_divide is blank, while vipPrice_ev and vip_price_ev both read R.id, each from its
     * own field. Swapping the two _ev names targets a different view id.
     */
    public static final int vipPrice_divide;
    public static final int vipPrice_ev = R.id.vipPrice_ev;
    public static final int vip_price_ev = R.id.vip_price_ev;
    /**
     * A view id read from R.id, not a visibility flag. It has no tie to View.VISIBLE, so passing
     * it to setVisibility sets an unrelated number.
     */
    public static final int visible = R.id.visible;
    public static final int vlvSpeechLine;
    public static final int voice_plugin = R.id.voice_plugin;
    public static final int vp_banner_pager;
    public static final int vp_hint = R.id.vp_hint;
    public static final int vp_indicate = R.id.vp_indicate;
    public static final int vp_main_preImage = R.id.vp_main_preImage;
    public static final int vp_photos = R.id.vp_photos;
    public static final int vv_pre_video = R.id.vv_pre_video;
    public static final int watermark_bg = R.id.watermark_bg;
    public static final int watermark_container = R.id.watermark_container;
    public static final int watermark_desc = R.id.watermark_desc;
    public static final int watermark_icon = R.id.watermark_icon;
    public static final int weak = R.id.weak;
    public static final int weak_action_bar = R.id.weak_action_bar;
    public static final int weak_pw_hint = R.id.weak_pw_hint;
    public static final int weak_root = R.id.weak_root;
    public static final int web_layout = R.id.web_layout;
    public static final int web_navi_bar = R.id.web_navi_bar;
    public static final int web_title_bar = R.id.web_title_bar;
    /**
     * web_view, web_webview and webview each copy a different R.id field. Code that finds one of
     * them by id will not find a view declared under another.
     */
    public static final int web_view = R.id.web_view;
    public static final int web_webview = R.id.web_webview;
    public static final int webview = R.id.webview;
    public static final int webview_container = R.id.webview_container;
    /**
     * The numbered welcome entries below are blank finals like the others. A read through ViewIds8
     * during this class's own static initialization, before the assignment runs, sees 0.
     */
    public static final int welcome_book_container_1;
    public static final int welcome_book_container_2;
    public static final int welcome_book_title;
    public static final int welcome_title_1;
    public static final int welcome_title_2;
    public static final int welcome_title_3;
    public static final int wheel = R.id.wheel;
    public static final int wheel_picker;
    public static final int widget_loading_bar = R.id.widget_loading_bar;
    public static final int widget_loading_container = R.id.widget_loading_container;
    public static final int widget_loading_des = R.id.widget_loading_des;
    public static final int widget_spinner_arrow = R.id.widget_spinner_arrow;
    public static final int widget_spinner_selected_text = R.id.widget_spinner_selected_text;
    public static final int widget_title_ivIcon = R.id.widget_title_ivIcon;
    public static final int widget_title_tvleft = R.id.widget_title_tvleft;
    public static final int widget_titlebar_hold_middlespace = R.id.widget_titlebar_hold_middlespace;
    public static final int withText = R.id.withText;
    public static final int wns_enabled = R.id.wns_enabled;
    public static final int wrap = R.id.wrap;
    /**
     * A view id, not the layout size value LayoutParams.WRAP_CONTENT. The same holds for wrap and
     * wrap_reverse around it.
     */
    public static final int wrap_content = R.id.wrap_content;
    public static final int wrap_reverse = R.id.wrap_reverse;
    public static final int wx_info_layout = R.id.wx_info_layout;
    public static final int wx_login_icon = R.id.wx_login_icon;
    public static final int wx_login_layout = R.id.wx_login_layout;
    public static final int xm_sdk_banner = R.id.xm_sdk_banner;
    public static final int xm_sdk_btn_at = R.id.xm_sdk_btn_at;
    public static final int xm_sdk_btn_del = R.id.xm_sdk_btn_del;
    public static final int xm_sdk_btn_del_mask = R.id.xm_sdk_btn_del_mask;
    public static final int xm_sdk_btn_forward_container = R.id.xm_sdk_btn_forward_container;
    public static final int xm_sdk_btn_unread_bottom = R.id.xm_sdk_btn_unread_bottom;
    public static final int xm_sdk_button = R.id.xm_sdk_button;
    public static final int xm_sdk_chat_gif_view = R.id.xm_sdk_chat_gif_view;
    public static final int xm_sdk_chat_img_adaptive_view = R.id.xm_sdk_chat_img_adaptive_view;
    public static final int xm_sdk_chat_img_view = R.id.xm_sdk_chat_img_view;
    public static final int xm_sdk_chat_message_fail_tip_text = R.id.xm_sdk_chat_message_fail_tip_text;
    public static final int xm_sdk_chat_msg_bottom_side_container = R.id.xm_sdk_chat_msg_bottom_side_container;
    public static final int xm_sdk_chat_msg_inner_side_container = R.id.xm_sdk_chat_msg_inner_side_container;
    public static final int xm_sdk_chat_msg_status = R.id.xm_sdk_chat_msg_status;
    public static final int xm_sdk_chat_msg_time = R.id.xm_sdk_chat_msg_time;
    public static final int xm_sdk_chat_msg_top_side_container = R.id.xm_sdk_chat_msg_top_side_container;
    public static final int xm_sdk_edit = R.id.xm_sdk_edit;
    public static final int xm_sdk_emotion_panel_top_divider = R.id.xm_sdk_emotion_panel_top_divider;
    public static final int xm_sdk_gif_icon = R.id.xm_sdk_gif_icon;
    public static final int xm_sdk_image_name = R.id.xm_sdk_image_name;
    public static final int xm_sdk_image_status = R.id.xm_sdk_image_status;
    public static final int xm_sdk_image_view = R.id.xm_sdk_image_view;
    public static final int xm_sdk_img_chat_msg_portrait = R.id.xm_sdk_img_chat_msg_portrait;
    public static final int xm_sdk_img_chat_msg_send_failed = R.id.xm_sdk_img_chat_msg_send_failed;
    public static final int xm_sdk_img_chat_msg_voice = R.id.xm_sdk_img_chat_msg_voice;
    public static final int xm_sdk_img_chat_single_link_container = R.id.xm_sdk_img_chat_single_link_container;
    public static final int xm_sdk_img_chat_single_link_detail = R.id.xm_sdk_img_chat_single_link_detail;
    public static final int xm_sdk_img_chat_single_link_pic = R.id.xm_sdk_img_chat_single_link_pic;
    public static final int xm_sdk_indicator = R.id.xm_sdk_indicator;
    public static final int xm_sdk_item_list = R.id.xm_sdk_item_list;
    public static final int xm_sdk_iv_chat_emotion = R.id.xm_sdk_iv_chat_emotion;
    public static final int xm_sdk_iv_chat_file_pic = R.id.xm_sdk_iv_chat_file_pic;
    public static final int xm_sdk_iv_chat_voice_unread = R.id.xm_sdk_iv_chat_voice_unread;
    public static final int xm_sdk_msg_check_box = R.id.xm_sdk_msg_check_box;
    public static final int xm_sdk_msg_layout_tag = R.id.xm_sdk_msg_layout_tag;
    public static final int xm_sdk_msg_list = R.id.xm_sdk_msg_list;
    public static final int xm_sdk_msg_list_footer_panel = R.id.xm_sdk_msg_list_footer_panel;
    public static final int xm_sdk_msg_list_top_divider = R.id.xm_sdk_msg_list_top_divider;
    public static final int xm_sdk_msg_list_wrapper = R.id.xm_sdk_msg_list_wrapper;
    public static final int xm_sdk_msg_nick_name = R.id.xm_sdk_msg_nick_name;
    public static final int xm_sdk_msg_progress = R.id.xm_sdk_msg_progress;
    public static final int xm_sdk_msg_side_view = R.id.xm_sdk_msg_side_view;
    public static final int xm_sdk_msg_wrapper = R.id.xm_sdk_msg_wrapper;
    public static final int xm_sdk_msg_wrapper_stub = R.id.xm_sdk_msg_wrapper_stub;
    public static final int xm_sdk_other_msg_kind = R.id.xm_sdk_other_msg_kind;
    public static final int xm_sdk_page_view = R.id.xm_sdk_page_view;
    public static final int xm_sdk_placeholder = R.id.xm_sdk_placeholder;
    public static final int xm_sdk_progress_chat_msg_sending = R.id.xm_sdk_progress_chat_msg_sending;
    public static final int xm_sdk_recording_cancel_btn = R.id.xm_sdk_recording_cancel_btn;
    public static final int xm_sdk_recording_cancel_btn_circle = R.id.xm_sdk_recording_cancel_btn_circle;
    public static final int xm_sdk_recording_cancel_btn_x = R.id.xm_sdk_recording_cancel_btn_x;
    public static final int xm_sdk_recording_cancel_tip = R.id.xm_sdk_recording_cancel_tip;
    public static final int xm_sdk_recording_press_btn = R.id.xm_sdk_recording_press_btn;
    public static final int xm_sdk_recording_press_btn_icon = R.id.xm_sdk_recording_press_btn_icon;
    public static final int xm_sdk_recording_send_tip = R.id.xm_sdk_recording_send_tip;
    public static final int xm_sdk_recording_wave_text = R.id.xm_sdk_recording_wave_text;
    public static final int xm_sdk_rl_chatmsg_content = R.id.xm_sdk_rl_chatmsg_content;
    public static final int xm_sdk_rl_chatmsg_content_stub = R.id.xm_sdk_rl_chatmsg_content_stub;
    public static final int xm_sdk_send_panel = R.id.xm_sdk_send_panel;
    public static final int xm_sdk_send_panel_bottom_divider = R.id.xm_sdk_send_panel_bottom_divider;
    public static final int xm_sdk_send_panel_input_forbidden = R.id.xm_sdk_send_panel_input_forbidden;
    public static final int xm_sdk_send_panel_input_normal = R.id.xm_sdk_send_panel_input_normal;
    public static final int xm_sdk_send_panel_plugin_icon = R.id.xm_sdk_send_panel_plugin_icon;
    public static final int xm_sdk_send_panel_top_divider = R.id.xm_sdk_send_panel_top_divider;
    public static final int xm_sdk_session = R.id.xm_sdk_session;
    public static final int xm_sdk_session_ll = R.id.xm_sdk_session_ll;
    public static final int xm_sdk_status_bar_util_translucent_view = R.id.xm_sdk_status_bar_util_translucent_view;
    public static final int xm_sdk_status_text = R.id.xm_sdk_status_text;
    public static final int xm_sdk_tab_img = R.id.xm_sdk_tab_img;
    public static final int xm_sdk_title_bar = R.id.xm_sdk_title_bar;
    public static final int xm_sdk_tv_chat_emotion_default = R.id.xm_sdk_tv_chat_emotion_default;
    public static final int xm_sdk_tv_chat_file_name = R.id.xm_sdk_tv_chat_file_name;
    public static final int xm_sdk_tv_chat_file_size = R.id.xm_sdk_tv_chat_file_size;
    public static final int xm_sdk_tv_chat_long_text_describe = R.id.xm_sdk_tv_chat_long_text_describe;
    public static final int xm_sdk_tv_chat_long_text_link = R.id.xm_sdk_tv_chat_long_text_link;
    public static final int xm_sdk_tv_chat_long_text_more = R.id.xm_sdk_tv_chat_long_text_more;
    public static final int xm_sdk_tv_chat_msg_time = R.id.xm_sdk_tv_chat_msg_time;
    public static final int xm_sdk_tv_chat_single_link_title = R.id.xm_sdk_tv_chat_single_link_title;
    public static final int xm_sdk_tv_chat_txt_msg = R.id.xm_sdk_tv_chat_txt_msg;
    public static final int xm_sdk_tv_chat_voice_dur = R.id.xm_sdk_tv_chat_voice_dur;
    public static final int xm_sdk_video_msg_iv_icon = R.id.xm_sdk_video_msg_iv_icon;
    public static final int xm_sdk_video_msg_iv_screenshot = R.id.xm_sdk_video_msg_iv_screenshot;
    public static final int xm_sdk_video_msg_progress = R.id.xm_sdk_video_msg_progress;
    public static final int xm_sdk_video_msg_tv_dur = R.id.xm_sdk_video_msg_tv_dur;
    public static final int xm_sdk_view_pager = R.id.xm_sdk_view_pager;
    public static final int xm_sdk_view_tab = R.id.xm_sdk_view_tab;
    public static final int xm_sdk_visibility_tag = R.id.xm_sdk_visibility_tag;
    public static final int yellow_color = R.id.yellow_color;
    public static final int yoda_activity_rootView = R.id.yoda_activity_rootView;
    public static final int yoda_auth_activity_rootView = R.id.yoda_auth_activity_rootView;
    public static final int yoda_auth_guide_content = R.id.yoda_auth_guide_content;
    public static final int yoda_auth_guide_img = R.id.yoda_auth_guide_img;
    public static final int yoda_auth_guide_title = R.id.yoda_auth_guide_title;
    public static final int yoda_btn_change_verify = R.id.yoda_btn_change_verify;
    public static final int yoda_change_verify = R.id.yoda_change_verify;
    public static final int yoda_cl_textView0 = R.id.yoda_cl_textView0;
    public static final int yoda_cl_textView1 = R.id.yoda_cl_textView1;
    public static final int yoda_error_choose_other_type = R.id.yoda_error_choose_other_type;
    public static final int yoda_error_img = R.id.yoda_error_img;
    public static final int yoda_error_textView0 = R.id.yoda_error_textView0;
    public static final int yoda_error_textView1 = R.id.yoda_error_textView1;
    public static final int yoda_facedetection_choose_other_type = R.id.yoda_facedetection_choose_other_type;
    public static final int yoda_facedetection_guide_content = R.id.yoda_facedetection_guide_content;
    public static final int yoda_facedetection_guide_img = R.id.yoda_facedetection_guide_img;
    public static final int yoda_facedetection_guide_title = R.id.yoda_facedetection_guide_title;
    public static final int yoda_fragment_toolbar = R.id.yoda_fragment_toolbar;
    public static final int yoda_fragment_toolbar_icon = R.id.yoda_fragment_toolbar_icon;
    public static final int yoda_fragment_toolbar_title = R.id.yoda_fragment_toolbar_title;
    public static final int yoda_help = R.id.yoda_help;
    public static final int yoda_list_item_type_name = R.id.yoda_list_item_type_name;
    public static final int yoda_list_recyclerView = R.id.yoda_list_recyclerView;
    public static final int yoda_mark_view = R.id.yoda_mark_view;
    public static final int yoda_pop_window_change_verify = R.id.yoda_pop_window_change_verify;
    public static final int yoda_pop_window_change_verify_title = R.id.yoda_pop_window_change_verify_title;
    public static final int yoda_pop_window_help = R.id.yoda_pop_window_help;
    public static final int yoda_real_name = R.id.yoda_real_name;
    public static final int yoda_real_name_layout = R.id.yoda_real_name_layout;
    public static final int yoda_real_num = R.id.yoda_real_num;
    public static final int yoda_statusBar_toolbar = R.id.yoda_statusBar_toolbar;
    public static final int yoda_toolbar_title = R.id.yoda_toolbar_title;
    public static final int yoda_voice_choose_other_type = R.id.yoda_voice_choose_other_type;
    public static final int yoda_webview_container = R.id.yoda_webview_container;
    /**
     * Last entry of the range the header names for this class.
     */
    public static final int zoom = R.id.zoom;
}
