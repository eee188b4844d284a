package com.sankuai.meituan.mapsdk.api.provider;

import android.net.Uri;

import java.util.Map;

/**
 * Makes the map engine's HTTP requests; each answer goes to the given {@link HttpResponse}.
 */
public interface HttpUtilProvider {

    void cancel(HttpResponse httpResponse);

    void get(Uri url, Map<String, Object> headers, Map<String, Object> params, HttpResponse httpResponse);

    void post(Uri url, Map<String, Object> headers, Map<String, Object> params, HttpResponse httpResponse);
}
