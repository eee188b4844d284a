/*
 * Derives a URL from the config: c() followed by D() when D() is non-empty, otherwise c() alone.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.mmp.lib.config.a;

public class ConfigUrlUtil {

    // 有路径时返回基础地址拼接路径后的地址，否则返回基础地址
    public static String resolveUrl(a appConfig) {
        String resolveUrl = buildUrlWithPath(appConfig);
        if (resolveUrl == null) return getBaseUrl(appConfig);
        return resolveUrl;
    }

    public static String buildUrlWithPath(a appConfig) {
        if (!TextUtils.isEmpty(appConfig.D())) {
            // The two parts are joined with no separator, so any slash must already be in one of
            // them.
            return String.format("%s%s", appConfig.c(), appConfig.D());
        }
        return null;
    }

    public static String getBaseUrl(a appConfig) {
        return appConfig.c();
    }
}
