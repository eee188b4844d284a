package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.passport.LoginActivity;

/**
 * The carrier log-in dialog's helpers: the kind of page that opened it, the phone number as the
 * dialog shows it, and the turn to another log-in way.
 */
public class OperatorLoginHelper {

    /**
     * "0" when the dialog was opened from one of the log-in entry pages, "1" from any other page.
     */
    private static String cidType;

    private OperatorLoginHelper() {
    }

    public static void setCidType(String type) {
        cidType = type;
    }

    public static String getCidType() {
        return cidType;
    }

    /**
     * Masks the middle of a phone number: the first three and last four characters stay
     * ("13812345678" gives "138****5678"); a shorter text comes back as it is.
     */
    public static String maskPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Turns the log-in page to another way than the carrier's: the password log-in when that was
     * the way last used, else the SMS log-in (as OperatorLoginResultUtil chooses its page).
     */
    public static void onSwitchToOtherLogin(Activity activity) {
        if (!(activity instanceof LoginActivity)) {
            return;
        }
        AccountInfoProvider.LoginMode mode = AccountInfoProvider.getInstance(activity).getLoginMode()
                == AccountInfoProvider.LoginMode.ACCOUNT ? AccountInfoProvider.LoginMode.ACCOUNT
                : AccountInfoProvider.LoginMode.DYNAMIC;
        ((LoginActivity) activity).switchLoginType(mode);
    }
}
