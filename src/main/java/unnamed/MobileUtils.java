package unnamed;

import com.meituan.passport.pojo.Mobile;

/**
 * Reads the phone number and its country code out of a request's mobile holder; null when there
 * is no holder or no mobile in it.
 */
public class MobileUtils {

    private MobileUtils() {
    }

    public static String getMobile(ValueHolder<Mobile> mobileHolder) {
        Mobile mobile = mobileHolder == null ? null : mobileHolder.getValue();
        return mobile == null ? null : mobile.number;
    }

    public static String getCountryCode(ValueHolder<Mobile> mobileHolder) {
        Mobile mobile = mobileHolder == null ? null : mobileHolder.getValue();
        return mobile == null ? null : mobile.countryCode;
    }
}
