/*
 * Builds the csec-prefixed parameters that go with a request: it checks whether a URL is risky,
 * collects user and device identifiers into a map, appends platform and app info to a URL's query,
 * and flattens a map into text. Each builder adds a key only when the caller has not already
 * supplied it, so existing values win.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CsecParamUtils {

    /**
     * A null context falls back to the system context; if that is also null, or the URL is empty,
     * the result is false without consulting the strategy manager.
     */
    public static boolean trackEvent(Context context, String url, String csecBusiness) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (context == null) {
            context = ReflectionUtils.getSystemContext();
            if (context == null) {
                return false;
            }
        }
        // The config is refreshed on each call, before isRiskUrl runs.
        RiskStrategyManager2.getInstance().refreshConfig(context);
        return RiskStrategyManager2.getInstance().isRiskUrl(url, csecBusiness);
    }

    public static Map<String, String> buildCsecParams(Context context, Map<String, String> extraInfo, UserInfo userInfo, UserInfo epUserInfo, int stage) {
        Map<String, String> params = new HashMap<>();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
            // extraInfo is only read to skip keys the caller already has; it is never written
            // here, and the returned map holds just the missing entries.
            if (extraInfo == null || extraInfo.size() == 0 || !extraInfo.containsKey("csecuserid")) {
                params.put("csecuserid", userInfo.userId);
            }
        }
        if (extraInfo == null || extraInfo.size() == 0 || !extraInfo.containsKey("csecuuid")) {
            String uuid = UserIdentityHelper.getUuid(context, stage);
            if (!TextUtils.isEmpty(uuid)) {
                params.put("csecuuid", uuid);
            }
        }
        // The dpid is attached only when shouldAttachDpid allows it and, like the uuid, only when
        // the helper returns a non-empty value.
        if (ReflectionUtils.shouldAttachDpid(context)) {
            if (extraInfo == null || extraInfo.size() == 0 || !extraInfo.containsKey("csecdpid")) {
                String dpid = UserIdentityHelper.getDpid(context, stage);
                if (!TextUtils.isEmpty(dpid)) {
                    params.put("csecdpid", dpid);
                }
            }
        }
        if (epUserInfo != null && !TextUtils.isEmpty(epUserInfo.userId)) {
            if (extraInfo == null || extraInfo.size() == 0 || !extraInfo.containsKey("csecepuid")) {
                params.put("csecepuid", epUserInfo.userId);
            }
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.token)) {
            // Unlike the other keys, token is matched case-insensitively: extraInfo holding
            // "Token" suppresses it, while "CSECUUID" would not suppress csecuuid.
            if (extraInfo == null || extraInfo.size() == 0) {
                params.put("token", userInfo.token);
            } else {
                boolean hasTokenKey = false;
                for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                    if (entry != null && "token".equalsIgnoreCase(entry.getKey())) {
                        hasTokenKey = true;
                        break;
                    }
                }
                if (!hasTokenKey) {
                    params.put("token", userInfo.token);
                }
            }
        }
        if (epUserInfo != null && !TextUtils.isEmpty(epUserInfo.token)) {
            if (extraInfo == null || extraInfo.size() == 0 || !extraInfo.containsKey("eptoken")) {
                params.put("eptoken", epUserInfo.token);
            }
        }
        return params;
    }

    /**
     * Keys already in the query are left untouched; each missing one is appended, and version name
     * and package name are skipped when empty.
     */
    public static String appendCsecParams(Context context, String originUrl, UserInfo userInfo, UserInfo epUserInfo) {
        if (context == null || TextUtils.isEmpty(originUrl)) {
            return originUrl;
        }
        Uri originUri = Uri.parse(originUrl);
        if (originUri == null) {
            return originUrl;
        }
        Uri.Builder uriBuilder = Uri.parse(originUrl).buildUpon();
        // When the query ends with '&', appendQueryParameter would add a second separator, so the
        // first missing key is written by hand: query "a=1&" becomes "a=1&csecplatform=1". The
        // flag is then cleared so later keys use the builder normally.
        boolean endWithAmp = !TextUtils.isEmpty(originUri.getQuery()) && originUri.getQuery().endsWith("&");
        Set<String> paramsKeys = originUri.getQueryParameterNames();

        // csecplatform
        if (paramsKeys == null || !paramsKeys.contains("csecplatform")) {
            if (endWithAmp) {
                StringBuilder builder = new StringBuilder(originUri.getQuery());
                builder.append("csecplatform").append("=");
                builder.append("1");
                uriBuilder.encodedQuery(builder.toString());
                endWithAmp = false;
            } else {
                uriBuilder.appendQueryParameter("csecplatform", "1");
            }
        }

        // csecversionname
        if (paramsKeys == null || !paramsKeys.contains("csecversionname")) {
            String versionName = AppInfoUtils.getVersionName(context);
            if (!TextUtils.isEmpty(versionName)) {
                if (endWithAmp) {
                    // endWithAmp stays true only while nothing has been appended yet, so
                    // rebuilding from the original query loses no earlier key.
                    StringBuilder builder = new StringBuilder(originUri.getQuery());
                    builder.append("csecversionname").append("=");
                    builder.append(versionName);
                    uriBuilder.encodedQuery(builder.toString());
                    endWithAmp = false;
                } else {
                    uriBuilder.appendQueryParameter("csecversionname", versionName);
                }
            }
        }

        // csecpkgname
        if (paramsKeys == null || !paramsKeys.contains("csecpkgname")) {
            String packageName = AppInfoUtils.getPackageName(context);
            if (!TextUtils.isEmpty(packageName)) {
                if (endWithAmp) {
                    StringBuilder builder = new StringBuilder(originUri.getQuery());
                    builder.append("csecpkgname").append("=");
                    builder.append(packageName);
                    uriBuilder.encodedQuery(builder.toString());
                    endWithAmp = false;
                } else {
                    uriBuilder.appendQueryParameter("csecpkgname", packageName);
                }
            }
        }

        // csecversion
        if (paramsKeys == null || !paramsKeys.contains("csecversion")) {
            if (endWithAmp) {
                StringBuilder builder = new StringBuilder(originUri.getQuery());
                builder.append("csecversion").append("=");
                // The csecversion value is a fixed literal, not read from the app.
                builder.append("1.0.0.52");
                uriBuilder.encodedQuery(builder.toString());
            } else {
                uriBuilder.appendQueryParameter("csecversion", "1.0.0.52");
            }
        }

        return uriBuilder.build().toString();
    }

    /**
     * Copies append into orginExtraInfo in place, so the caller's map is changed, then writes each
     * entry with a non-empty key as "key:value,\n"; {a=1} plus {b=2} gives "a:1,\nb:2,\n" in the
     * map's iteration order.
     */
    public static String mergeToText(Map<String, String> orginExtraInfo, Map<String, String> append) {
        String extraInfo = null;
        // A null or empty orginExtraInfo returns null even when append has entries.
        if (orginExtraInfo != null && orginExtraInfo.size() != 0) {
            if (append != null) {
                orginExtraInfo.putAll(append);
            }
            Set<Map.Entry<String, String>> entrySet = orginExtraInfo.entrySet();
            if (entrySet != null) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : entrySet) {
                    if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                        sb.append(entry.getKey());
                        sb.append(":");
                        sb.append(entry.getValue());
                        sb.append(",\n");
                    }
                }
                extraInfo = sb.toString();
            }
        }
        return extraInfo;
    }

}
