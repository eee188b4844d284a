/*
 * Chooses bundle locations from a stored environment setting, read from ConfigStore2 under one key
 * with "product" as the default. getBaseUrl maps "product" and unknown values to the production
 * base, "test" to the test base and "localServer" to an address from MrnDevSettings.
 * getEnvPathPrefix adds a "test/" path segment only for "test".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class MrnEnvironmentHelper {
    private static final String key_server_dev = "test";
    private static final String key_check_update_environment = "mrn-mrn_check_update_environment";

    public static String getEnvPathPrefix(Context context) {
        String env = ConfigStore2.getString(context, key_check_update_environment, "product");
        switch (env) {
            case "product":
                // Values other than "test", including "localServer", get no prefix.
                return "";
            case "test":
                return key_server_dev + "/";
            default:
                return "";
        }
    }

    public static String getBaseUrl(Context context) {
        String mrnBundleUrl = "https://bundles.example/";
        String env = getEnvironment(context);
        switch (env) {
            case "product":
                return mrnBundleUrl;
            case "test":
                return "https://bundles-test.example/";
            case "localServer":
                // Returns null when no local server address is set.
                return buildLocalUrl(MrnDevSettings.getInstance().getLocalServerAddress());
            default:
                return mrnBundleUrl;
        }
    }

    private static String buildLocalUrl(String localServerAddress) {
        if (TextUtils.isEmpty(localServerAddress)) {
            return null;
        }
        return String.format(Locale.US, "http://%s/", localServerAddress);
    }

    public static String getEnvironment(Context context) {
        return ConfigStore2.getString(context, key_check_update_environment, "product");
    }

    public static boolean isProduction(Context context) {
        // An environment that was never stored reads as "product", so this is true.
        if (getEnvironment(context).equals("product")) {
            return true;
        }
        return false;
    }
}
