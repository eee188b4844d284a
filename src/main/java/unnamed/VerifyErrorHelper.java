/*
 * Builds cancellation, empty-response and default ApiException values, all of type "no_type", and
 * classifies error codes against fixed sets.
 */
package unnamed;

import com.meituan.passport.R;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.Utils;

public class VerifyErrorHelper {
    /**
     * A null exception, or any code other than 101190 and 101157, yields the generic "取消" message;
     * every result has code 0.
     */
    public static ApiException toCancelException(ApiException apiException) {
        if (apiException != null) {
            int code = apiException.code;
            if (code == 101190) {
                //取消人机验证
                return new ApiException("取消人机验证", 0, "no_type");
            } else if (code == 101157) {
                //取消二次验证
                return new ApiException("取消二次验证", 0, "no_type");
            }
        }
        return new ApiException("取消", 0, "no_type");
    }

    public static ApiException emptyResponseException(){
        // Uses code -1, the same code getDefaultError uses.
        return new ApiException("Response、response.body() cannot be empty",-1, "no_type");
    }

    /**
     * The error shown when an answer carries nothing usable: the passport's default message.
     */
    public static ApiException getDefaultError() {
        return new ApiException(Utils.getString(R.string.default_error_message), -1, "no_type");
    }

    public static boolean isHumanVerifyCancelCode(int code) {
        return code == 101190;
    }

    /**
     * True for exactly three codes: 101159, 101320 and 101285.
     */
    public static boolean isRiskControlCode(int code) {
        return code == 101159 || code == 101320 || code == 101285;
    }

    /**
     * A null exception counts as not locked.
     */
    public static boolean isAccountLockedError(ApiException apiException) {
        if (apiException != null) {
            int code = apiException.code;
            if (code == 101144 || code == 101135) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAuthErrorCode(int code) {
        // Matches 401 through 405 inclusive; 400 and 406 return false.
        return 401 == code || 402 == code || 403 == code || 404 == code || 405 == code;
    }

    /**
     * Matches the two codes toCancelException gives a specific message for;
     * isHumanVerifyCancelCode covers only the first.
     */
    public static boolean isVerifyCancelledCode(int code) {
        return code == 101190 || code == 101157;
    }
}
