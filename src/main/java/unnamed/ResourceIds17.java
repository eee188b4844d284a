/*
 * Exposes string resource ids as public int fields, each set to the R.string field of the same
 * name, so other code can reach those ids through this class.
 */
package unnamed;

/**
 * Generated resource ids.
 */
public final class ResourceIds17 {

  /**
   * Every field name matches its R.string source, so renaming or removing a string resource means
   * changing the matching line here.
   */
  public static final int __picker_all_image = R.string.__picker_all_image;

  public static final int __picker_all_video = R.string.__picker_all_video;

  public static final int __picker_cancel = R.string.__picker_cancel;

  public static final int __picker_done = R.string.__picker_done;

  public static final int __picker_done_with_count = R.string.__picker_done_with_count;

  public static final int __picker_full_size = R.string.__picker_full_size;

  public static final int __picker_image_count = R.string.__picker_image_count;

  public static final int __picker_image_index = R.string.__picker_image_index;

  public static final int __picker_over_max_count_tips = R.string.__picker_over_max_count_tips;

  public static final int __picker_title = R.string.__picker_title;

  public static final int __picker_title_video = R.string.__picker_title_video;

  public static final int __picker_yes = R.string.__picker_yes;

  /**
   * Fields follow alphabetical order of name; a new resource should go at its sorted place.
   */
  public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;

  public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;

  public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;

  public static final int abc_action_mode_done = R.string.abc_action_mode_done;

  public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;

  public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;

  public static final int abc_capital_off = R.string.abc_capital_off;

  public static final int abc_capital_on = R.string.abc_capital_on;

  public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;

  public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;

  public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;

  public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;

  public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;

  public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;

  public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;

  public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;

  public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;

  public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;

  public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;

  public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;

  public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;

  public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;

  public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;

  public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;

  public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;

  public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;

  public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;

  public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;

  public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;

  public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;

  public static final int abc_search_hint = R.string.abc_search_hint;

  public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;

  public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;

  public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;

  public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;

  public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;

  public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;

  public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;

  public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;

  public static final int account_and_mail = R.string.account_and_mail;

  public static final int account_auth = R.string.account_auth;

  public static final int allow = R.string.allow;

  public static final int app_name = R.string.app_name;

  public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;

  public static final int assist_help = R.string.assist_help;

  public static final int auth_content = R.string.auth_content;

  public static final int auth_way_face = R.string.auth_way_face;

  public static final int auth_way_pwd = R.string.auth_way_pwd;

  public static final int auth_way_sms = R.string.auth_way_sms;

  public static final int authorization_ing = R.string.authorization_ing;

  public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;

  public static final int btn_confirm = R.string.btn_confirm;

  public static final int by_enterprise_platform = R.string.by_enterprise_platform;

  public static final int call_6000 = R.string.call_6000;

  public static final int cancel = R.string.cancel;

  public static final int cancel_collect = R.string.cancel_collect;

  public static final int character_counter_content_description = R.string.character_counter_content_description;

  public static final int character_counter_pattern = R.string.character_counter_pattern;

  public static final int choose_auth = R.string.choose_auth;

  public static final int collect_success = R.string.collect_success;

  public static final int commonutil_aftertomorrow = R.string.commonutil_aftertomorrow;

  public static final int commonutil_complete = R.string.commonutil_complete;

  public static final int commonutil_confirm = R.string.commonutil_confirm;

  public static final int commonutil_data_loading = R.string.commonutil_data_loading;

  public static final int commonutil_day = R.string.commonutil_day;

  public static final int commonutil_friday = R.string.commonutil_friday;

  public static final int commonutil_hour = R.string.commonutil_hour;

  public static final int commonutil_hr = R.string.commonutil_hr;

  public static final int commonutil_min = R.string.commonutil_min;

  public static final int commonutil_minute = R.string.commonutil_minute;

  public static final int commonutil_monday = R.string.commonutil_monday;

  public static final int commonutil_month = R.string.commonutil_month;

  public static final int commonutil_noupdatelasttime = R.string.commonutil_noupdatelasttime;

  public static final int commonutil_saturday = R.string.commonutil_saturday;

  public static final int commonutil_second = R.string.commonutil_second;

  public static final int commonutil_sunday = R.string.commonutil_sunday;

  public static final int commonutil_thursday = R.string.commonutil_thursday;

  public static final int commonutil_today = R.string.commonutil_today;

  public static final int commonutil_tomorrow = R.string.commonutil_tomorrow;

  public static final int commonutil_tuesday = R.string.commonutil_tuesday;

  public static final int commonutil_wednesday = R.string.commonutil_wednesday;

  public static final int commonutil_week = R.string.commonutil_week;

  public static final int commonutil_year = R.string.commonutil_year;

  public static final int commonutil_yesterday = R.string.commonutil_yesterday;

  public static final int commonutil_zhou = R.string.commonutil_zhou;

  public static final int copy_link = R.string.copy_link;

  public static final int default_error_message = R.string.default_error_message;

  public static final int degraded_info = R.string.degraded_info;

  public static final int device_management = R.string.device_management;

  public static final int device_management_info = R.string.device_management_info;

  public static final int dialog_title_tips = R.string.dialog_title_tips;

  public static final int download_downloading = R.string.download_downloading;

  public static final int download_failed = R.string.download_failed;

  public static final int download_pause = R.string.download_pause;

  public static final int download_success = R.string.download_success;

  public static final int download_waiting = R.string.download_waiting;

  public static final int download_waiting_wifi = R.string.download_waiting_wifi;

  public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;

  public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;

  public static final int feed_back = R.string.feed_back;

  public static final int file_chooser = R.string.file_chooser;

  public static final int forget_pass = R.string.forget_pass;

  public static final int forget_password = R.string.forget_password;

  public static final int get_message_verification_code = R.string.get_message_verification_code;

  public static final int get_sms_captcha = R.string.get_sms_captcha;

  public static final int go_settings = R.string.go_settings;

  public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;

  public static final int image_chooser = R.string.image_chooser;

  public static final int img_auth_code_error = R.string.img_auth_code_error;

  public static final int img_auth_code_verify = R.string.img_auth_code_verify;

  public static final int input_sms_auth_code = R.string.input_sms_auth_code;

  public static final int knb_access_forbidden = R.string.knb_access_forbidden;

  public static final int knb_allow = R.string.knb_allow;

  public static final int knb_can_not_connect_network = R.string.knb_can_not_connect_network;

  public static final int knb_can_not_save_pic = R.string.knb_can_not_save_pic;

  public static final int knb_debug_title = R.string.knb_debug_title;

  public static final int knb_download_ensure = R.string.knb_download_ensure;

  public static final int knb_download_fail_text = R.string.knb_download_fail_text;

  public static final int knb_download_file = R.string.knb_download_file;

  public static final int knb_download_forbidden = R.string.knb_download_forbidden;

  public static final int knb_download_size = R.string.knb_download_size;

  public static final int knb_download_unknown = R.string.knb_download_unknown;

  public static final int knb_loading = R.string.knb_loading;

  public static final int knb_not_allow = R.string.knb_not_allow;

  public static final int knb_not_find_event = R.string.knb_not_find_event;

  public static final int knb_not_install_meituan = R.string.knb_not_install_meituan;

  public static final int knb_not_install_message = R.string.knb_not_install_message;

  public static final int knb_please_ensure_permission = R.string.knb_please_ensure_permission;

  public static final int knb_reminder = R.string.knb_reminder;

  public static final int knb_request_permission = R.string.knb_request_permission;

  public static final int knb_retry = R.string.knb_retry;

  public static final int knb_retry_network = R.string.knb_retry_network;

  public static final int knb_save_failed = R.string.knb_save_failed;

  public static final int knb_save_success = R.string.knb_save_success;

  public static final int knb_sure = R.string.knb_sure;

  public static final int knb_whether_access_location = R.string.knb_whether_access_location;

  public static final int knb_whether_allow_cur_page = R.string.knb_whether_allow_cur_page;

  public static final int login_by_account_pass = R.string.login_by_account_pass;

  public static final int login_by_pass = R.string.login_by_pass;

  public static final int login_by_sms = R.string.login_by_sms;

  public static final int login_failed = R.string.login_failed;

  public static final int login_other_account = R.string.login_other_account;

  public static final int login_pass_hint = R.string.login_pass_hint;

  public static final int login_title = R.string.login_title;

  public static final int login_uname_hint = R.string.login_uname_hint;

  public static final int more_login_method = R.string.more_login_method;

  public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;

  public static final int new_password = R.string.new_password;

  public static final int new_password_input_again = R.string.new_password_input_again;

  public static final int no_webview_install = R.string.no_webview_install;

  public static final int not_allow = R.string.not_allow;

  public static final int not_now = R.string.not_now;

  public static final int open_gps_message = R.string.open_gps_message;

  public static final int password_login = R.string.password_login;

  public static final int password_toggle_content_description = R.string.password_toggle_content_description;

  public static final int path_password_eye = R.string.path_password_eye;

  public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;

  public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;

  public static final int path_password_strike_through = R.string.path_password_strike_through;

  public static final int phone_device_trust_verify = R.string.phone_device_trust_verify;

  public static final int phone_number = R.string.phone_number;

  public static final int phone_sms_verify = R.string.phone_sms_verify;

  public static final int please_input_auth_code = R.string.please_input_auth_code;

  public static final int pls_input_pass = R.string.pls_input_pass;

  public static final int pls_wait = R.string.pls_wait;

  public static final int re_get = R.string.re_get;

  public static final int re_input = R.string.re_input;

  public static final int re_send_sms_captcha = R.string.re_send_sms_captcha;

  public static final int renewal_ing = R.string.renewal_ing;

  public static final int reset_password = R.string.reset_password;

  public static final int reset_password_done = R.string.reset_password_done;

  public static final int safe_auth = R.string.safe_auth;

  public static final int save_picture_to_album = R.string.save_picture_to_album;

  public static final int search_menu_title = R.string.search_menu_title;

  public static final int select_country = R.string.select_country;

  public static final int send_mail_to_6000 = R.string.send_mail_to_6000;

  public static final int service_unavailable = R.string.service_unavailable;

  public static final int sms_auth_code_login = R.string.sms_auth_code_login;

  public static final int sms_login = R.string.sms_login;

  public static final int sso_apply = R.string.sso_apply;

  public static final int sso_back = R.string.sso_back;

  public static final int sso_cancel = R.string.sso_cancel;

  public static final int sso_confirm = R.string.sso_confirm;

  public static final int sso_custom_entrance_toast = R.string.sso_custom_entrance_toast;

  public static final int sso_delete = R.string.sso_delete;

  public static final int sso_device_trust_btn = R.string.sso_device_trust_btn;

  public static final int sso_device_trust_msg = R.string.sso_device_trust_msg;

  public static final int sso_device_trust_title = R.string.sso_device_trust_title;

  public static final int sso_edit = R.string.sso_edit;

  public static final int sso_forget_password_account_message = R.string.sso_forget_password_account_message;

  public static final int sso_ignore = R.string.sso_ignore;

  public static final int sso_know = R.string.sso_know;

  public static final int sso_login = R.string.sso_login;

  public static final int sso_login_loading = R.string.sso_login_loading;

  public static final int sso_modify_password = R.string.sso_modify_password;

  public static final int sso_next_step = R.string.sso_next_step;

  public static final int sso_re_load = R.string.sso_re_load;

  public static final int sso_webview_close = R.string.sso_webview_close;

  public static final int start_auth = R.string.start_auth;

  public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

  public static final int switch_auth = R.string.switch_auth;

  public static final int tel_to_6000 = R.string.tel_to_6000;

  public static final int tips = R.string.tips;

  public static final int titans_allow = R.string.titans_allow;

  public static final int titans_cancel = R.string.titans_cancel;

  public static final int titans_debug_save_to_clip = R.string.titans_debug_save_to_clip;

  public static final int titans_debug_save_to_clip_error = R.string.titans_debug_save_to_clip_error;

  public static final int titans_default_error_message = R.string.titans_default_error_message;

  public static final int titans_dialog_title_tips = R.string.titans_dialog_title_tips;

  public static final int titans_download_ensure = R.string.titans_download_ensure;

  public static final int titans_download_fail_text = R.string.titans_download_fail_text;

  public static final int titans_download_file = R.string.titans_download_file;

  public static final int titans_download_forbidden = R.string.titans_download_forbidden;

  public static final int titans_download_size = R.string.titans_download_size;

  public static final int titans_download_unknown = R.string.titans_download_unknown;

  public static final int titans_file_chooser = R.string.titans_file_chooser;

  public static final int titans_image_chooser = R.string.titans_image_chooser;

  public static final int titans_loading = R.string.titans_loading;

  public static final int titans_mt_can_not_connect_network = R.string.titans_mt_can_not_connect_network;

  public static final int titans_mt_retry = R.string.titans_mt_retry;

  public static final int titans_mt_retry_network = R.string.titans_mt_retry_network;

  public static final int titans_not_allow = R.string.titans_not_allow;

  public static final int titans_please_ensure_permission = R.string.titans_please_ensure_permission;

  public static final int titans_reminder = R.string.titans_reminder;

  public static final int titans_save_failed = R.string.titans_save_failed;

  public static final int titans_save_picture_to_album = R.string.titans_save_picture_to_album;

  public static final int titans_save_success = R.string.titans_save_success;

  public static final int titans_service_unavailable = R.string.titans_service_unavailable;

  public static final int titans_sure = R.string.titans_sure;

  public static final int titans_video_chooser = R.string.titans_video_chooser;

  public static final int titans_whether_access_location = R.string.titans_whether_access_location;

  public static final int unable_auth = R.string.unable_auth;

  public static final int video_chooser = R.string.video_chooser;

  public static final int web_view_error_hint = R.string.web_view_error_hint;

  public static final int webview_search_hint = R.string.webview_search_hint;

  public static final int yoda_account_secure_tip = R.string.yoda_account_secure_tip;

  public static final int yoda_choose_another_verify = R.string.yoda_choose_another_verify;

  public static final int yoda_common_dialog_confirm_button = R.string.yoda_common_dialog_confirm_button;

  public static final int yoda_common_dialog_content = R.string.yoda_common_dialog_content;

  public static final int yoda_common_dialog_negative_button = R.string.yoda_common_dialog_negative_button;

  public static final int yoda_confirmlist_tips1 = R.string.yoda_confirmlist_tips1;

  public static final int yoda_confirmlist_tips2 = R.string.yoda_confirmlist_tips2;

  public static final int yoda_contact_customer_services = R.string.yoda_contact_customer_services;

  public static final int yoda_context_error = R.string.yoda_context_error;

  public static final int yoda_data_parse_error = R.string.yoda_data_parse_error;

  public static final int yoda_dialog_cancel = R.string.yoda_dialog_cancel;

  public static final int yoda_dialog_confirm = R.string.yoda_dialog_confirm;

  public static final int yoda_error_net = R.string.yoda_error_net;

  public static final int yoda_error_parse = R.string.yoda_error_parse;

  public static final int yoda_face_faq_title = R.string.yoda_face_faq_title;

  public static final int yoda_face_verify_blink_tip = R.string.yoda_face_verify_blink_tip;

  public static final int yoda_face_verify_exit = R.string.yoda_face_verify_exit;

  public static final int yoda_face_verify_face_blur = R.string.yoda_face_verify_face_blur;

  public static final int yoda_face_verify_face_is_blocking = R.string.yoda_face_verify_face_is_blocking;

  public static final int yoda_face_verify_face_not_detect = R.string.yoda_face_verify_face_not_detect;

  public static final int yoda_face_verify_face_too_big = R.string.yoda_face_verify_face_too_big;

  public static final int yoda_face_verify_face_too_small = R.string.yoda_face_verify_face_too_small;

  public static final int yoda_face_verify_face_unusual_light = R.string.yoda_face_verify_face_unusual_light;

  public static final int yoda_face_verify_fail_tips = R.string.yoda_face_verify_fail_tips;

  public static final int yoda_face_verify_help = R.string.yoda_face_verify_help;

  public static final int yoda_face_verify_image_upload_fail_message = R.string.yoda_face_verify_image_upload_fail_message;

  public static final int yoda_face_verify_open_mouth_tip = R.string.yoda_face_verify_open_mouth_tip;

  public static final int yoda_face_verify_over_time_message = R.string.yoda_face_verify_over_time_message;

  public static final int yoda_face_verify_over_time_title = R.string.yoda_face_verify_over_time_title;

  public static final int yoda_face_verify_permission_request_message = R.string.yoda_face_verify_permission_request_message;

  public static final int yoda_face_verify_permission_request_negative_text = R.string.yoda_face_verify_permission_request_negative_text;

  public static final int yoda_face_verify_permission_request_positive_text = R.string.yoda_face_verify_permission_request_positive_text;

  public static final int yoda_face_verify_permission_request_title = R.string.yoda_face_verify_permission_request_title;

  public static final int yoda_face_verify_retry = R.string.yoda_face_verify_retry;

  public static final int yoda_face_verify_start = R.string.yoda_face_verify_start;

  public static final int yoda_face_verify_swivel_head_tip = R.string.yoda_face_verify_swivel_head_tip;

  public static final int yoda_face_verify_tips1 = R.string.yoda_face_verify_tips1;

  public static final int yoda_face_verify_tips2 = R.string.yoda_face_verify_tips2;

  public static final int yoda_face_verify_unknown_error = R.string.yoda_face_verify_unknown_error;

  public static final int yoda_face_verify_up_head_tip = R.string.yoda_face_verify_up_head_tip;

  public static final int yoda_face_with_mask_verify_blink_tip = R.string.yoda_face_with_mask_verify_blink_tip;

  public static final int yoda_face_with_mask_verify_open_mouth_tip = R.string.yoda_face_with_mask_verify_open_mouth_tip;

  public static final int yoda_face_with_mask_verify_swivel_head_tip = R.string.yoda_face_with_mask_verify_swivel_head_tip;

  public static final int yoda_face_with_mask_verify_up_head_tip = R.string.yoda_face_with_mask_verify_up_head_tip;

  public static final int yoda_get_bitmap_failed = R.string.yoda_get_bitmap_failed;

  public static final int yoda_info_error_tips = R.string.yoda_info_error_tips;

  public static final int yoda_net_check_error_tips = R.string.yoda_net_check_error_tips;

  public static final int yoda_net_check_error_tips2 = R.string.yoda_net_check_error_tips2;

  public static final int yoda_network_error = R.string.yoda_network_error;

  public static final int yoda_next_step = R.string.yoda_next_step;

  public static final int yoda_page_data_tips1 = R.string.yoda_page_data_tips1;

  public static final int yoda_quit_and_retry = R.string.yoda_quit_and_retry;

  public static final int yoda_third_party_verify_app_not_installed = R.string.yoda_third_party_verify_app_not_installed;

  public static final int yoda_third_party_verify_content = R.string.yoda_third_party_verify_content;

  public static final int yoda_third_party_verify_title = R.string.yoda_third_party_verify_title;

  public static final int yoda_verify_common_back_button = R.string.yoda_verify_common_back_button;

  public static final int yoda_verify_common_text1 = R.string.yoda_verify_common_text1;

  public static final int yoda_verify_common_text_loading = R.string.yoda_verify_common_text_loading;

  public static final int yoda_verify_failed_string = R.string.yoda_verify_failed_string;

  public static final int yoda_verify_pass = R.string.yoda_verify_pass;

  public static final int yoda_verify_success_string = R.string.yoda_verify_success_string;

  public static final int yoda_verify_type_enum_face_verify = R.string.yoda_verify_type_enum_face_verify;

  public static final int yoda_verify_type_enum_third_party_verify = R.string.yoda_verify_type_enum_third_party_verify;

  public static final int yoda_verify_type_enum_verify_liveness = R.string.yoda_verify_type_enum_verify_liveness;

  public static final int yoda_verify_type_enum_voice_verify = R.string.yoda_verify_type_enum_voice_verify;

  public static final int yoda_voice_verify_error_tip = R.string.yoda_voice_verify_error_tip;

  public static final int yoda_voice_verify_permission_request_message = R.string.yoda_voice_verify_permission_request_message;

  public static final int yoda_voice_verify_permission_require_tips = R.string.yoda_voice_verify_permission_require_tips;

  public static final int yoda_voice_verify_press_hold_button = R.string.yoda_voice_verify_press_hold_button;

  public static final int yoda_voice_verify_record_over_time = R.string.yoda_voice_verify_record_over_time;

  public static final int yoda_voice_verify_record_short_time = R.string.yoda_voice_verify_record_short_time;

  public static final int yoda_voice_verify_start = R.string.yoda_voice_verify_start;

  public static final int yoda_voice_verify_tips1 = R.string.yoda_voice_verify_tips1;

  /**
   * A string resource with no line in this class has no alias here.
   */
  public static final int yoda_voice_verify_user_guide = R.string.yoda_voice_verify_user_guide;
}
