/*
 * Reads launch values from an Intent, preferring its extras and falling back to query parameters
 * of its data Uri, and copies chosen keys from one intent to another. Copying goes through the
 * same readers, so a value given only as a query parameter on the source becomes a real extra on
 * the destination.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;

public class IntentExtrasUtils {
    public static Intent copyFinishByExit(Intent src, Intent dst) {
        copyBooleanExtra(src, dst, "finishByExitMiniProgram");
        return dst;
    }

    /**
     * The string keys are put even when absent, with a null value, while boolean keys are put only
     * when a value was found.
     */
    public static Intent copyLaunchParams(Intent src, Intent dst) {
        copyStringExtra(src, dst, "localAppPath");
        copyStringExtra(src, dst, "checkUpdateUrl");
        copyStringExtra(src, dst, "debugProxyServer");
        copyStringExtra(src, dst, "shareEnv");
        copyBooleanExtra(src, dst, "reload");
        copyBooleanExtra(src, dst, "debug");
        return dst;
    }

    @Nullable
    public static String getStringExtraOrQuery(@Nullable Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            if (intent.hasExtra(key)) {
                return intent.getStringExtra(key);
            } else {
                Uri uri = intent.getData();
                if (uri == null) {
                    return null;
                }
                return uri.getQueryParameter(key);
            }
        } catch (Exception e) {
            LogUtil.error("exception when parsing intent: " + intent.toString(), e);
            return null;
        }
    }

    @Nullable
    public static Boolean getBooleanExtra(@Nullable Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object objValue = bundle.get(key);
            if (objValue instanceof Boolean) {
                return (Boolean) objValue;
            } else if (objValue instanceof String) {
                String strValue = ((String) objValue).toLowerCase(Locale.ROOT);
                if ("false".equals(strValue) || "0".equals(strValue)) {
                    return Boolean.FALSE;
                }
                if ("true".equals(strValue) || "1".equals(strValue)) {
                    return Boolean.TRUE;
                }
            }
        }
        Uri uri = intent.getData();
        if (uri != null) {
            return uri.getQueryParameter(key) != null ? uri.getBooleanQueryParameter(key, false) : null;
        }
        return null;
    }

    /**
     * Null from getBooleanExtra, meaning no intent, no value or an unreadable one, becomes
     * defValue.
     */
    public static boolean getBooleanExtraOrDefault(@Nullable Intent intent, String key, boolean defValue) {
        Boolean value = getBooleanExtra(intent, key);
        return value != null ? value : defValue;
    }

    /**
     * An extra with the key is read with getIntExtra and the same default; otherwise a query value
     * such as "42" gives 42, while "abc" or a missing parameter gives defValue.
     */
    public static int getIntExtraOrDefault(@Nullable Intent intent, String key, int defValue) {
        if (intent == null) {
            return defValue;
        }
        if (intent.hasExtra(key)) {
            return intent.getIntExtra(key, defValue);
        }
        Uri uri = intent.getData();
        if (uri != null) {
            String value = uri.getQueryParameter(key);
            if (value == null) {
                return defValue;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static void copyStringExtra(Intent srcIntent, Intent dstIntent, String key) {
        dstIntent.putExtra(key, getStringExtraOrQuery(srcIntent, key));
    }

    /**
     * Skips the put when no value was found, so the destination keeps any extra it already had
     * under that key.
     */
    public static void copyBooleanExtra(Intent srcIntent, Intent dstIntent, String key) {
        Boolean value = getBooleanExtra(srcIntent, key);
        if (value != null) {
            dstIntent.putExtra(key, value);
        }
    }

    /**
     * A missing key gives null; a value that is not a HashMap fails the cast, which is caught and
     * logged, and null is returned.
     */
    public static HashMap<String, Object> getSerializableMap(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.hasExtra(key) ?
                    (HashMap<String, Object>) intent.getSerializableExtra(key) : null;
        } catch (Exception e) {
            LogUtil.error(
                    "exception when parsing intent: " + intent.toString(), e);
        }
        return null;
    }
}
