package unnamed;

import com.sankuai.ngboss.R;

/**
 * String resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class StringRes7 {
    public static final int passport_login_loading = 2131757315;
    public static final int passport_login_privacy_agreement_agreed_china_unicom = R.string.passport_login_privacy_agreement_agreed_china_unicom;
    public static final int passport_login_privacy_agreement_agreed_chinamobile = R.string.passport_login_privacy_agreement_agreed_chinamobile;
    public static final int passport_login_privacy_agreement_agreed_telecom = R.string.passport_login_privacy_agreement_agreed_telecom;
    public static final int passport_operator_login_dialog_cancel = R.string.passport_operator_login_dialog_cancel;
    public static final int passport_operator_login_dialog_checkbox_check = R.string.passport_operator_login_dialog_checkbox_check;
    public static final int passport_operator_login_dialog_checkbox_uncheck = R.string.passport_operator_login_dialog_checkbox_uncheck;
    public static final int passport_operator_login_dialog_other_login = R.string.passport_operator_login_dialog_other_login;
    public static final int passport_operator_login_dialog_retry = R.string.passport_operator_login_dialog_retry;
    public static final int passport_operator_login_dialog_text = R.string.passport_operator_login_dialog_text;
    public static final int passport_return_fail = R.string.passport_return_fail;
    public static final int passport_return_success = R.string.passport_return_success;
    public static final int passport_tips_io_error = 2131757444;
}
