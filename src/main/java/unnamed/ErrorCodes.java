/*
 * Holds a fixed set of numeric error codes and two checks on a code, one of them also reading the
 * message that came with it.
 */
package unnamed;

import android.text.TextUtils;

public class ErrorCodes {
    //错误编码
    public static int ERROR_CODE_101300 = 101300;
    public static int ERROR_CODE_101312 = 101312;
    public static int ERROR_CODE_101301 = 101301;
    public static int ERROR_CODE_101302 = 101302;
    public static int ERROR_CODE_101311 = 101311;
    public static int ERROR_CODE_101304 = 101304;
    public static int ERROR_CODE_101310 = 101310;
    public static int ERROR_CODE_101308 = 101308;
    public static int ERROR_CODE_101309 = 101309;
    public static int ERROR_CODE_101307 = 101307;
    public static int ERROR_CODE_101292 = 101292;

    /**
     * True only for code 101000 whose message is non-empty and contains the marker text; 101000
     * with a null message gives false, since TextUtils.isEmpty treats null as empty.
     */
    public static boolean isRecommendSystemError(int code, String message) {
        return code == 101000
                && !TextUtils.isEmpty(message)
                && message.contains("recommend.system.error");
    }

    /**
     * Compares against the eleven static fields rather than literals, so the fields' current
     * values decide the result; 101303 gives false.
     */
    public static boolean isKnownErrorCode(int errorCode) {
        return errorCode == ERROR_CODE_101300
                || errorCode == ERROR_CODE_101312
                || errorCode == ERROR_CODE_101301
                || errorCode == ERROR_CODE_101302
                || errorCode == ERROR_CODE_101311
                || errorCode == ERROR_CODE_101304
                || errorCode == ERROR_CODE_101310
                || errorCode == ERROR_CODE_101308
                || errorCode == ERROR_CODE_101309
                || errorCode == ERROR_CODE_101307
                || errorCode == ERROR_CODE_101292;
    }

}
