package unnamed;

import com.sankuai.ngboss.R;

/**
 * String resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class StringIds4 {
    public static final int epassport_account_choose_title = R.string.epassport_account_choose_title;
    public static final int epassport_error_data_load = R.string.epassport_error_data_load;
    public static final int epassport_login_bind_text = R.string.epassport_login_bind_text;
    public static final int epassport_login_fail = R.string.epassport_login_fail;
    public static final int epassport_login_password_hint = R.string.epassport_login_password_hint;
    public static final int epassport_login_phone_number_hint = R.string.epassport_login_phone_number_hint;
    public static final int epassport_login_send_sms_success = R.string.epassport_login_send_sms_success;
    public static final int epassport_login_success = R.string.epassport_login_success;
    public static final int epassport_login_unlogin = R.string.epassport_login_unlogin;
    public static final int epassport_login_username_hint = R.string.epassport_login_username_hint;
    public static final int epassport_logout_failed = R.string.epassport_logout_failed;
    public static final int epassport_mobile_can_not_be_null = R.string.epassport_mobile_can_not_be_null;
    public static final int epassport_not_dial = R.string.epassport_not_dial;
    public static final int epassport_open_voice_code_fail = R.string.epassport_open_voice_code_fail;
    public static final int epassport_phone_inter_code_default = R.string.epassport_phone_inter_code_default;
    public static final int epassport_register_error_need_captcha = R.string.epassport_register_error_need_captcha;
    public static final int epassport_register_error_need_phone = R.string.epassport_register_error_need_phone;
    public static final int epassport_register_resend_sms_timer = R.string.epassport_register_resend_sms_timer;
    public static final int epassport_retrieve_code = R.string.epassport_retrieve_code;
    public static final int epassport_retrieve_code_hint = R.string.epassport_retrieve_code_hint;
    public static final int epassport_timer_retry = R.string.epassport_timer_retry;
    public static final int epassport_unknown_error = R.string.epassport_unknown_error;
    public static final int posui_common_select = R.string.posui_common_select;
}
