/*
 * Appends query parameters to network URLs; it leaves non-http(s) URLs, and calls with null or
 * empty params, unchanged.
 */
package com.meituan.mmp.lib.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Map;

public class UrlParamUtils {
    public static String appendParams(String url, Map<String, String> params) {
        if (URLUtil.isNetworkUrl(url) && params != null && params.size() != 0) {
            Uri uri = Uri.parse(url);
            Uri.Builder uriBuilder = uri.buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A key already in the URL with a non-empty value is kept as is. An existing empty
                // value gets a second occurrence, so "?a=&b=1" with a=2 and b=3 becomes
                // "?a=&b=1&a=2".
                if (TextUtils.isEmpty(uri.getQueryParameter(param.getKey()))) {
                    uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            return uriBuilder.build().toString();
        }
        return url;

    }
}
