package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Log-in status counters of the account SDK (password and SMS failures, last log-in type), kept
 * in a private preference file of the app. Unset values read back as 0.
 */
public enum LoginStatusStore {
    INSTANCE;

    private SharedPreferences prefs() {
        Context context = PageNameHolder.getContext();
        if (context == null) {
            throw new IllegalStateException("login status used before the application started");
        }
        return context.getSharedPreferences("epassport_cip_login_status", Context.MODE_PRIVATE);
    }

    public int getPasswordFailCount() {
        return prefs().getInt("password_fail_count", 0);
    }

    public void setPasswordFailCount(int passwordFailCount) {
        prefs().edit().putInt("password_fail_count", passwordFailCount).apply();
    }

    public int getSmsFailCount() {
        return prefs().getInt("sms_fail_count", 0);
    }

    public void setSmsFailCount(int smsFailCount) {
        prefs().edit().putInt("sms_fail_count", smsFailCount).apply();
    }

    public int getLoginType() {
        return prefs().getInt("login_type", 0);
    }

    public void setLoginType(int loginType) {
        prefs().edit().putInt("login_type", loginType).apply();
    }
}
