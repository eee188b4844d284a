package unnamed;

import com.meituan.passport.R;

/**
 * The passport strings the log-in code names, under the resource ids of the passport module's R.
 */
public final class PassportStringRes {

    private PassportStringRes() {
    }

    public static final int passport_account_tip = R.string.passport_account_tip;

    public static final int passport_account_voice_code = R.string.passport_account_voice_code;

    public static final int passport_cancel = R.string.passport_cancel;

    public static final int passport_index_wechat_error = R.string.passport_index_wechat_error;

    public static final int passport_login_loading = R.string.passport_login_loading;

    public static final int passport_login_tips_system_clock_error = R.string.passport_login_tips_system_clock_error;

    public static final int passport_login_tips_traffic_limit = R.string.passport_login_tips_traffic_limit;

    public static final int passport_login_unlock_fail = R.string.passport_login_unlock_fail;

    public static final int passport_network_error = R.string.passport_network_error;

    public static final int passport_network_timeout = R.string.passport_network_timeout;

    public static final int passport_recommend_login_other_login_methods_while_server_error = R.string.passport_recommend_login_other_login_methods_while_server_error;

    public static final int passport_reopen_loading = R.string.passport_reopen_loading;

    public static final int passport_tips_io_error = R.string.passport_tips_io_error;
    public static final int passport_bind_cancel = R.string.passport_bind_cancel;
    public static final int passport_bind_current_account = R.string.passport_bind_current_account;
    public static final int passport_bind_user_cancel_message = R.string.passport_bind_user_cancel_message;

    public static final int passport_unbind_not_used = R.string.passport_unbind_not_used;

    public static final int passport_voice_call_phone_now = R.string.passport_voice_call_phone_now;
}
