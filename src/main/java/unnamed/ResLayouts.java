package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids of the SSO client's pages, by name (the app's R ids of the same name).
 */
public final class ResLayouts {
    public static final int activity_auth = R.layout.activity_auth;
    public static final int activity_auth_list = R.layout.activity_auth_list;
    public static final int activity_authorization = R.layout.activity_authorization;
    public static final int activity_country_code = R.layout.activity_country_code;
    public static final int activity_device_management = R.layout.activity_device_management;
    public static final int activity_device_trust_success = R.layout.activity_device_trust_success;
    public static final int activity_entrance_view = R.layout.activity_entrance_view;
    public static final int activity_iam_warning = R.layout.activity_iam_warning;
    public static final int activity_jt_login = R.layout.activity_jt_login;
    public static final int activity_reset_password = R.layout.activity_reset_password;
    public static final int activity_sms_captcha = R.layout.activity_sms_captcha;
    public static final int activity_verify_account_and_phone = R.layout.activity_verify_account_and_phone;
    public static final int activity_web_view = R.layout.activity_web_view;

    private ResLayouts() {
    }
}
