/*
 * Static checks that sort Yoda error codes into groups by scanning fixed int arrays, plus helpers
 * that read Error objects for face-verification tips and request codes. isErrorCodeForCategory
 * also consults RequestCache, so that KNOWN_CODES count only for a cached category whose data is
 * not marked "GROUP".
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.yoda.retrofit.Error;

public final class YodaErrorCodes {

    private static final int[] RETRY_CODES = {};

    private static final int[] KNOWN_CODES = {};

    private static final int[] SPECIAL_CODES = {};

    private static final int[] DEGRADE_CODES = {};

    private  static final  int[] FACE_CODES = {};

    /**
     * Consults only RETRY_CODES and KNOWN_CODES.
     */
    public static boolean isKnownErrorCode(int code) {
        for (int c: RETRY_CODES) {
            if (c == code) {
                return true;
            }
        }
        for (int c: KNOWN_CODES) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" for a null error or a code outside FACE_CODES (via isRetryableCode); code 121084
     * gets the personalised tip, any other listed code the generic failure string.
     */
    public static String getFaceVerifyTips(Error error) {
        if (error == null || !isRetryableCode(error.code)) {
            return "";
        }
        if (error.code == 121084) {
            return buildFaceErrorTips(error);
        }
        return VersionUtil.getString(R.string.yoda_face_verify_fail_tips);
    }

    /**
     * The formatted tip needs both realName and identityNum non-empty; otherwise it falls back to
     * the default string.
     */
    private static String buildFaceErrorTips(Error error) {
        // 结构化信息
        if (!TextUtils.isEmpty(error.realName)
                && !TextUtils.isEmpty(error.identityNum)) {
            return VersionUtil.formatString(R.string.yoda_face_verify_error_tips, error.realName, error.identityNum);
        }
        return VersionUtil.getString(R.string.yoda_face_verify_error_def_tips);
    }

    /**
     * True only for a non-null error with code 121117 and a non-empty requestCode.
     */
    public static boolean hasRequestCode(Error error) {
        if (error == null || TextUtils.isEmpty(error.requestCode) ||
                error.code != 121117) {
            return false;
        }
        return true;
    }

    /**
     * A RETRY_CODES match wins regardless of category; the cache entry is looked up again for each
     * part of the condition below.
     */
    public static boolean isErrorCodeForCategory(int code, String category) {
        for (int ec: RETRY_CODES) {
            if (ec == code) {
                return true;
            }
        }

        //只有查到数据且不是 GROUP 场景时才判断 KNOWN_CODES
        if(RequestCache.get(category) != null && RequestCache.get(category).result.data != null
                && !"GROUP".equals((String) RequestCache.get(category).result.data.get("category"))) {
            for (int ec: KNOWN_CODES) {
                if (ec == code) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isCodeOneTwoOneZero(Error error) {
        if (null == error) {
            return false;
        }
        return error.code == 1210000;
    }

    public static boolean isSuccessCode(int code) {
        return 0 == code;
    }

    /**
     * Also true for 1210000, the code isCodeOneTwoOneZero tests, whether or not SPECIAL_CODES
     * lists it.
     */
    public static boolean isSpecialErrorCode(int code) {
        for (int ec: SPECIAL_CODES) {
            if (ec == code) {
                return true;
            }
        }
        return 1210000 == code;
    }

    public static boolean isDegradableCode(int code) {
        for (int ec: DEGRADE_CODES) {
            if (ec == code) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRetryableCode(int code) {
        for (int ec: FACE_CODES) {
            if (ec == code) {
                return true;
            }
        }
        return false;
    }
}
