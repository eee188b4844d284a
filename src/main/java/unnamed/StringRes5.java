package unnamed;

import com.sankuai.ngboss.R;

/**
 * String resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class StringRes5 {
    public static final int epassport_bind_email = R.string.epassport_bind_email;
    public static final int epassport_bind_new_email = R.string.epassport_bind_new_email;
    public static final int epassport_bind_new_phone = R.string.epassport_bind_new_phone;
    public static final int epassport_bind_phone = R.string.epassport_bind_phone;
    public static final int epassport_bind_success = R.string.epassport_bind_success;
    public static final int epassport_captcha_number = R.string.epassport_captcha_number;
    public static final int epassport_change_pwd = R.string.epassport_change_pwd;
    public static final int epassport_change_pwd_success = R.string.epassport_change_pwd_success;
    public static final int epassport_check_previous_email = R.string.epassport_check_previous_email;
    public static final int epassport_check_previous_phone = R.string.epassport_check_previous_phone;
    public static final int epassport_complete = R.string.epassport_complete;
    public static final int epassport_dialog_captcha_is_null = R.string.epassport_dialog_captcha_is_null;
    public static final int epassport_dialog_loading = R.string.epassport_dialog_loading;
    public static final int epassport_email_code = R.string.epassport_email_code;
    public static final int epassport_email_format_error = R.string.epassport_email_format_error;
    public static final int epassport_email_number = R.string.epassport_email_number;
    public static final int epassport_email_verify_success = R.string.epassport_email_verify_success;
    public static final int epassport_error_contact = R.string.epassport_error_contact;
    public static final int epassport_error_force_logout = R.string.epassport_error_force_logout;
    public static final int epassport_error_merchant_name = R.string.epassport_error_merchant_name;
    public static final int epassport_forget_acc_pw = R.string.epassport_forget_acc_pw;
    public static final int epassport_forget_password = R.string.epassport_forget_password;
    public static final int epassport_i_know = R.string.epassport_i_know;
    public static final int epassport_input_contact = R.string.epassport_input_contact;
    public static final int epassport_input_email_code_tips = R.string.epassport_input_email_code_tips;
    public static final int epassport_input_email_number = R.string.epassport_input_email_number;
    public static final int epassport_input_merchant_name = R.string.epassport_input_merchant_name;
    public static final int epassport_login_failed_account_error = R.string.epassport_login_failed_account_error;
    public static final int epassport_login_phone_hint = R.string.epassport_login_phone_hint;
    public static final int epassport_mobile_can_not_be_null = R.string.epassport_mobile_can_not_be_null;
    public static final int epassport_mobile_verify_success = R.string.epassport_mobile_verify_success;
    public static final int epassport_modify_failed = R.string.epassport_modify_failed;
    public static final int epassport_modify_success_hint = R.string.epassport_modify_success_hint;
    public static final int epassport_must_contain_alphanum = R.string.epassport_must_contain_alphanum;
    public static final int epassport_new_pwd = R.string.epassport_new_pwd;
    public static final int epassport_next_step = R.string.epassport_next_step;
    public static final int epassport_origin_pwd = R.string.epassport_origin_pwd;
    public static final int epassport_password_rule = R.string.epassport_password_rule;
    public static final int epassport_phone_bind_btn_tips = R.string.epassport_phone_bind_btn_tips;
    public static final int epassport_phone_bind_code = R.string.epassport_phone_bind_code;
    public static final int epassport_phone_bind_fail = R.string.epassport_phone_bind_fail;
    public static final int epassport_phone_bind_fail_tips = R.string.epassport_phone_bind_fail_tips;
    public static final int epassport_phone_bind_input_code_tips = R.string.epassport_phone_bind_input_code_tips;
    public static final int epassport_phone_bind_input_phone_tips = R.string.epassport_phone_bind_input_phone_tips;
    public static final int epassport_phone_bind_phone = R.string.epassport_phone_bind_phone;
    public static final int epassport_phone_bind_send_sms_fail = R.string.epassport_phone_bind_send_sms_fail;
    public static final int epassport_phone_bind_send_sms_success = R.string.epassport_phone_bind_send_sms_success;
    public static final int epassport_phone_bind_skip = R.string.epassport_phone_bind_skip;
    public static final int epassport_phone_bind_success = R.string.epassport_phone_bind_success;
    public static final int epassport_phone_captcha = R.string.epassport_phone_captcha;
    public static final int epassport_phone_inter_code_default = R.string.epassport_phone_inter_code_default;
    public static final int epassport_phone_number = R.string.epassport_phone_number;
    public static final int epassport_please_enter_new_pwd = R.string.epassport_please_enter_new_pwd;
    public static final int epassport_please_enter_origin_pwd = R.string.epassport_please_enter_origin_pwd;
    public static final int epassport_please_notify_all_users_after_pwd_changed = R.string.epassport_please_notify_all_users_after_pwd_changed;
    public static final int epassport_pw_mark_text = R.string.epassport_pw_mark_text;
    public static final int epassport_pw_weak_please_change_pw = R.string.epassport_pw_weak_please_change_pw;
    public static final int epassport_retrieve_code = R.string.epassport_retrieve_code;
    public static final int epassport_sensetive_account = R.string.epassport_sensetive_account;
    public static final int epassport_sensetive_btn_modify = R.string.epassport_sensetive_btn_modify;
    public static final int epassport_sensetive_contact = R.string.epassport_sensetive_contact;
    public static final int epassport_sensetive_shopname = R.string.epassport_sensetive_shopname;
    public static final int epassport_sms_captcha = R.string.epassport_sms_captcha;
    public static final int epassport_sms_send_success = R.string.epassport_sms_send_success;
    public static final int epassport_str_contcat = R.string.epassport_str_contcat;
    public static final int epassport_str_loginname = R.string.epassport_str_loginname;
    public static final int epassport_str_shopname = R.string.epassport_str_shopname;
    public static final int epassport_sub_account_login_hint2 = R.string.epassport_sub_account_login_hint2;
    public static final int epassport_title_sensetive_modify = R.string.epassport_title_sensetive_modify;
    public static final int epassport_validate_phone_input_effective = R.string.epassport_validate_phone_input_effective;
    public static final int find_account_authorization_content = R.string.find_account_authorization_content;
    public static final int find_account_authorization_title = R.string.find_account_authorization_title;
    public static final int find_account_legal_person_error = R.string.find_account_legal_person_error;
    public static final int find_account_phone_rebind_fail = R.string.find_account_phone_rebind_fail;
    public static final int find_account_phone_rebind_fail_tips = R.string.find_account_phone_rebind_fail_tips;
    public static final int find_account_phone_rebind_success = R.string.find_account_phone_rebind_success;
    public static final int whether_phone_out_of_service = R.string.whether_phone_out_of_service;
}
