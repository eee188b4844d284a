/*
 * Caches screen metrics and builds a user-agent string, all in static state. initScreenMetrics
 * must run before dpToPx and the screen getters are used, or those return 0. getUserAgent joins a
 * fixed prefix, the session nickname, the sanitized channel and device model, and the Android
 * release. Channel, model and the final string are each computed once and reused.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class UserAgentHelper {
    private static int screenHeight;
    private static int screenWidth;

    private static boolean metricsReady = false;
    private static String userAgent;
    private static String channel;
    private static boolean channelResolved = false;
    private static String model;
    private static float density;
    private static int densityDpi;

    /**
     * Keeps ASCII letters, digits and the characters . _ - /, turns each space into an underscore
     * and drops everything else. For example, "Model X 2 (b)" becomes "Model_X_2_b".
     */
    private static String sanitize(String content) {
        StringBuilder sb = new StringBuilder();
        for (char ch : content.toCharArray()) {
            if ('a' <= ch && ch <= 'z') {
                sb.append(ch);
                continue;
            }
            if ('A' <= ch && ch <= 'Z') {
                sb.append(ch);
                continue;
            }
            if ('0' <= ch && ch <= '9') {
                sb.append(ch);
                continue;
            }
            if (ch == '.' || ch == '_' || ch == '-' || ch == '/') {
                sb.append(ch);
                continue;
            }
            if (ch == ' ') {
                sb.append('_');
            }
        }
        return sb.toString();
    }

    public static void initScreenMetrics(Context context) {
        // Runs only once; a context with null resources leaves the metrics unset, so a later call
        // can still fill them.
        if (metricsReady || context.getResources() == null) {
            return;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
        metricsReady = true;
    }

    public static String getUserAgent() {
        // The string is built once and never rebuilt, so a nickname that changes later isn't
        // reflected. For example, nickname "u", channel "c", model "M1" and release 13 give "MApi
        // 1.1 (com.sankuai.meituan u c M1; Android 13)".
        if (TextUtils.isEmpty(userAgent)) {
            UserSession session = AppRuntime.getUserSession();
            String userName = session != null && session.getNickname() != null ? session.getNickname() : "";
            userAgent = String.format("%s %s %s %s%s",
                    new Object[]{"MApi 1.1 (com.sankuai.meituan", userName, getChannel(), getModel(), "; Android " + Build.VERSION.RELEASE + ")"});
        }
        return userAgent;
    }

    private static String getChannel() {
        String channelInfo;
        // The channel is resolved once. A missing session or channel gives an empty string, and a
        // sanitized value of "undefined" is replaced by the text "null".
        if (!channelResolved) {
            UserSession session = AppRuntime.getUserSession();
            String txt = session!= null && session.channel() != null ?  session.channel() : "";
            channelInfo = sanitize(txt);
            if(channelInfo.equals("undefined")){
                channelInfo = "null";
            }
            channel = channelInfo;
            channelResolved = true;
            return channelInfo;
        }
        channelInfo = channel;
        return channelInfo;
    }

    private static String getModel() {
        // sanitize never returns null, so Build.MODEL is sanitized only on the first call.
        if (model == null) {
            model = sanitize(Build.MODEL);
        }
        return model;
    }

    /**
     * The result is truncated toward zero, so 3 dp at density 2.75 gives 8 px (from 8.25). Before
     * initScreenMetrics, density is 0 and the result is 0.
     */
    public static int dpToPx(int dp) {
        return (int) (((float) dp) * density);
    }

    public static int getDensityDpi() {
        return densityDpi;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }
}
