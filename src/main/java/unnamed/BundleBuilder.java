package unnamed;

import android.os.Bundle;

/**
 * Builds the arguments that the passport log-in and bind-phone pages hand to the next page: the
 * number and its country code, the SMS request code and action, the bind ticket, the account and
 * password, the operator's user name and token, and the state of the policy check box. The
 * callers use several setter names for one argument; each argument has one key.
 * <p>
 * The key names are this build's choice: the tree states them nowhere. {@link BundleReader} reads
 * them back.
 */
public class BundleBuilder {

    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String KEY_ACTION = "action";
    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_TYPE_FLAG = "typeFlag";
    public static final String KEY_TICKET = "ticket";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_USER_TOKEN = "userToken";
    public static final String KEY_CHECK_BOX_CHECKED = "checkBoxChecked";

    private final Bundle bundle = new Bundle();

    public BundleBuilder setMobile(String mobile) {
        bundle.putString(KEY_MOBILE, mobile);
        return this;
    }

    public BundleBuilder putMobile(String mobile) {
        return setMobile(mobile);
    }

    public BundleBuilder setPhoneNumber(String phoneNumber) {
        return setMobile(phoneNumber);
    }

    public BundleBuilder setCountryCode(String countryCode) {
        bundle.putString(KEY_COUNTRY_CODE, countryCode);
        return this;
    }

    public BundleBuilder putCountryCode(String countryCode) {
        return setCountryCode(countryCode);
    }

    public BundleBuilder setAction(int action) {
        bundle.putInt(KEY_ACTION, action);
        return this;
    }

    /** The SMS request code that the verification page sends back. */
    public BundleBuilder setValue(String value) {
        bundle.putString(KEY_REQUEST_CODE, value);
        return this;
    }

    public BundleBuilder setTypeFlag(boolean typeFlag) {
        bundle.putBoolean(KEY_TYPE_FLAG, typeFlag);
        return this;
    }

    public BundleBuilder setTicket(String ticket) {
        bundle.putString(KEY_TICKET, ticket);
        return this;
    }

    public BundleBuilder putTicket(String ticket) {
        return setTicket(ticket);
    }

    public BundleBuilder withAccount(String account) {
        bundle.putString(KEY_ACCOUNT, account);
        return this;
    }

    public BundleBuilder withPassword(String password) {
        bundle.putString(KEY_PASSWORD, password);
        return this;
    }

    public BundleBuilder withUserName(String userName) {
        bundle.putString(KEY_USER_NAME, userName);
        return this;
    }

    public BundleBuilder withUserToken(String userToken) {
        bundle.putString(KEY_USER_TOKEN, userToken);
        return this;
    }

    public BundleBuilder setCheckBoxChecked(boolean checked) {
        bundle.putBoolean(KEY_CHECK_BOX_CHECKED, checked);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
