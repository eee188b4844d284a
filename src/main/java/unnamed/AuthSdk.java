package unnamed;

import android.content.Context;

/**
 * State of the operator one-key log-in SDK: the application context, app key and secret given to
 * init, and the mobile-data switch.
 */
public final class AuthSdk {

    private static volatile Context context;
    private static volatile String appKey;
    private static volatile String appSecret;
    private static volatile boolean mobileDataEnabled;

    private AuthSdk() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        if (context != null) {
            AuthSdk.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        AuthSdk.appKey = appKey;
        AuthSdk.appSecret = appSecret;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void switchMobileData(boolean enabled) {
        mobileDataEnabled = enabled;
    }

    /**
     * True while the mobile-data switch is off, i.e. the user has not yet agreed: the callers
     * answer true with the "privacy not accepted" error and defer init until
     * setMobileDataEnabled(true).
     */
    public static boolean isPrivacyAccepted() {
        return !mobileDataEnabled;
    }

    /**
     * Init is skipped when init has not been given a context or an app key.
     */
    public static boolean shouldSkipInit() {
        return context == null || appKey == null || appKey.isEmpty();
    }
}
