/*
 * Hook that receives the full description of a request (id, method, URL, query, body map, headers,
 * JSON body and callback key) and returns a string.
 */
package com.sankuai.mtnetwork;

import com.google.gson.JsonObject;

import java.util.Map;

public interface RequestInterceptor {
    String execute(int id,
                   String method,
                   String url,
                   Map<String, Object> query,
                   Map<String, Object> body,
                   Map<String, String> headers,
                   JsonObject jsonBody,
                   String callbackKey);
}
