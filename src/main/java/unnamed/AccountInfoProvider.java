package unnamed;

import android.content.Context;

/**
 * Holds how the user last logged in, for the log-in page to offer that way first.
 */
public class AccountInfoProvider {

    /**
     * The log-in ways the passport pages switch between.
     */
    public enum LoginMode {
        ACCOUNT,
        DYNAMIC,
        CHINA_MOBILE,
        RECOMMEND;

        /**
         * The mode's key as the pages pass it ("account", "dynamic", "china_mobile", "recommend").
         */
        public String getValue() {
            return name().toLowerCase(java.util.Locale.US);
        }

        /**
         * The mode of that key, or null for an unknown or missing key.
         */
        public static LoginMode from(String value) {
            for (LoginMode mode : values()) {
                if (mode.getValue().equals(value)) {
                    return mode;
                }
            }
            return null;
        }
    }

    private static volatile AccountInfoProvider instance;

    private LoginMode loginMode;

    private String countryCode;

    private String phone;

    private AccountInfoProvider() {
    }

    public static AccountInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountInfoProvider.class) {
                if (instance == null) {
                    instance = new AccountInfoProvider();
                }
            }
        }
        return instance;
    }

    public void setLoginMode(LoginMode loginMode) {
        this.loginMode = loginMode;
    }

    /**
     * How the user last logged in; the dynamic-code log-in while nothing is recorded.
     */
    public LoginMode getLoginMode() {
        return loginMode != null ? loginMode : LoginMode.DYNAMIC;
    }

    /**
     * Records the phone (and its country code) of the last log-in.
     */
    public void setMobile(String countryCode, String phone) {
        this.countryCode = countryCode;
        this.phone = phone;
    }

    /**
     * The country code of the last log-in's phone, or null.
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The phone of the last log-in, or null.
     */
    public String getPhone() {
        return phone;
    }
}
