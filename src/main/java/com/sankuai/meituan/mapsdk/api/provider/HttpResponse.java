package com.sankuai.meituan.mapsdk.api.provider;

import java.util.Map;

/**
 * Receives the outcome of one request made through an {@link HttpUtilProvider}.
 */
public interface HttpResponse {

    void onFailure(Exception e);

    void onResponse(int code, Map<String, Object> headers, byte[] body);
}
