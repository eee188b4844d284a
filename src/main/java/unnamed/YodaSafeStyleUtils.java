/*
 * Keeps process-wide static state that decides how the verification screens are styled.
 * registerHorn works only once: it applies a cached JSON config from storage, then registers a
 * Horn callback that stores and reparses each update into safeBean. resolveUseThemeV1 also works
 * once, probing whether the V1 style defines both color attributes and, through
 * hasThemeAttributes, filling the two color strings. getYodaStyle returns -1 for a disabled step
 * and otherwise the V1 or default style id.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.passport.PassportBuildConfig;
import com.meituan.passport.pojo.YodaSafeBean;

public class YodaSafeStyleUtils {

    /**
     * Starts as an empty bean so the disabled checks never read null before any config parses;
     * parseConfig replaces it only with a non-null result.
     */
    private static YodaSafeBean safeBean = new YodaSafeBean();
    /**
     * Set before the registration work, so any later call returns at once even while the first
     * call is still loading.
     */
    private static boolean hornRegistered = false;
    private static String buttonTextColor = "";
    private static String commonThemeColor = "";
    private static boolean useYodaThemeV1 = false;


    /**
     * Once true, resolveUseThemeV1 returns the stored answer and never probes again, even when
     * called with a different Context.
     */
    private static boolean configLoaded = false;

    public static boolean isFirstVerifyDisabled() {
        registerHorn();
        return safeBean.disableFirstVerifyYodaTheme;
    }

    public static boolean isSecondVerifyDisabled() {
        registerHorn();
        return safeBean.disableSecondVerifyYodaTheme;
    }

    public static String getButtonTextColor(Context context) {
        if (!configLoaded) {
            YodaSafeStyleUtils.resolveUseThemeV1(context);
        }
        return buttonTextColor;
    }
    public static String getCommonThemeColor(Context context) {
        if (!configLoaded) {
            YodaSafeStyleUtils.resolveUseThemeV1(context);
        }
        return commonThemeColor;
    }
    public static int getYodaStyle(Context context, int type) {
        // Types 1 and 2 select the first and second verification step; any other type skips both
        // checks and goes straight to the theme choice.
        if (type == 1 && isFirstVerifyDisabled()) {
            return -1;
        }
        if (type == 2 && isSecondVerifyDisabled()) {
            return -1;
        }
        return YodaSafeStyleUtils.resolveUseThemeV1(context)
                ? PassportStyleIds.PassportYodaStyleV1 : PassportStyleIds.PassportYodaStyle;
    }

    public static boolean hasThemeAttributes(Context context, int style, int[] attrs) {
        if (context == null || attrs == null || attrs.length == 0) {
            return false;
        }

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(style, attrs);
            // Values are read by index i, in the same order as attrs; a missing value returns
            // false at once, possibly after an earlier color was already stored.
            for (int i = 0; i < attrs.length; i++) {
                if (!typedArray.hasValue(i)) {
                    return false;
                } else if (attrs[i] == PassportAttrIds.yodaButtonTextColor) {
                    buttonTextColor = typedArray.getString(i);
                } else if (attrs[i] == PassportAttrIds.yodaCommonThemeColor) {
                    commonThemeColor = typedArray.getString(i);
                }
            }
            return true;
        } catch (Throwable t) {
            PassportLogger.warn("Utils.hasAttribute", "Error checking attribute =", t.getMessage());
            return false;
        } finally {
            if (typedArray != null) {
                // Recycling in finally releases the TypedArray on the normal path, on the early
                // false return and on an exception.
                typedArray.recycle();
            }
        }
    }

    private static void parseConfig(final String resultString) {
        if (!TextUtils.isEmpty(resultString)) {
            try {
                // A malformed string throws before the assignment, so the catch below leaves the
                // previous safeBean in place.
                YodaSafeBean H54Bean = new Gson().fromJson(new JsonParser().parse(resultString), YodaSafeBean.class);
                if (null != H54Bean) {
                    safeBean = H54Bean;
                }
                if (PassportBuildConfig.isDebug()) {
                    System.out.println("LoginActivity-->parseConfigResult:" + safeBean.toString());
                }
                PassportLogger.warn("parseConfigResult:", safeBean.toString(), "");
            } catch (Exception e) {
                PassportLogger.warn("parseConfigResult,", "Exception e=" + e, "");
            }
        }
    }

    public static void registerHorn() {
        if (hornRegistered) {
            return;
        }
        hornRegistered = true;
        PassportLogger.warn("YodaSafeHornUtils.registerHorn", "", "");
        final CIPStorageCenter storage = StorageUtils.getStorageCenter(AppContextHolder2.getAppContext());

        // The cached config is applied immediately, so the flags reflect the last stored value
        // before the callback first fires.
        final String cacheResult = storage == null ? null : storage.getString("account_safe_style_Android", "");
        parseConfig(cacheResult);

        Horn.register("account_safe_style_Android", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                // Only a successful, non-empty update is stored and parsed; any other update keeps
                // the current config.
                if (b && !TextUtils.isEmpty(s)) {
                    if (storage != null) {
                        storage.setString("account_safe_style_Android",s);
                    }
                    parseConfig(s);
                }
            }
        });
    }

    public static boolean resolveUseThemeV1(Context context) {
        if (configLoaded) {
            return useYodaThemeV1;
        }
        configLoaded = true;
        final boolean res = hasThemeAttributes(context, PassportStyleIds.PassportYodaStyleV1,
                new int[]{PassportAttrIds.yodaButtonTextColor, PassportAttrIds.yodaCommonThemeColor});
        useYodaThemeV1 = res;
        if (PassportBuildConfig.isDebug()) {
            System.out.println("LoginActivity-->,useYodaThemeV1 res = "+res);
        }
        return useYodaThemeV1;
    }

    static void applyConfig(String resultString) {
        parseConfig(resultString);
    }
}
