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
        RECOMMEND
    }

    private static volatile AccountInfoProvider instance;

    private LoginMode loginMode;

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
}
