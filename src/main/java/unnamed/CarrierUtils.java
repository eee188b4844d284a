package unnamed;

import android.text.TextUtils;

/**
 * The carrier of the phone's SIM card.
 */
public final class CarrierUtils {

    /**
     * The MCC+MNC numbers China Mobile issues its SIM cards under (public PLMN codes).
     */
    private static final String[] CHINA_MOBILE_OPERATORS = {"46000", "46002", "46004", "46007", "46008"};

    private CarrierUtils() {
    }

    /**
     * Whether the SIM card is China Mobile's. Without a SIM card, or when the operator cannot be
     * read, it is not.
     */
    public static boolean isChinaMobileCarrier() {
        String operator = PrivacyTelephonyUtils.getSimOperator2(null);
        if (TextUtils.isEmpty(operator)) {
            return false;
        }
        for (String code : CHINA_MOBILE_OPERATORS) {
            if (code.equals(operator)) {
                return true;
            }
        }
        return false;
    }
}
