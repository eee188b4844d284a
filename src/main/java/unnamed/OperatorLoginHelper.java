package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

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
     * Opens another log-in way than the carrier's, as the failure dialog's "other log-in" button
     * does.
     */
    public static void onSwitchToOtherLogin(Activity activity) {
        if (activity instanceof FragmentActivity) {
            OperatorLoginResultUtil.startLoginWithCachedInfo((FragmentActivity) activity);
        }
    }
}
