// Stand-in for the request-signing SDK's CandyUtils (not served here): it signs no request; each
// processor returns the request's URI unchanged and adds no headers to the result map.
package com.meituan.android.common.candy;

import android.content.Context;

import java.net.URI;
import java.util.Map;

public final class CandyUtils {

    private CandyUtils() {
    }

    /**
     * The URI of a POST request to send; this stand-in returns it unchanged.
     */
    public static URI candyProcessorPost(Context context, URI uri, byte[] body, String userAgent,
            String contentType, Map<String, String> resultHeaders, Map<String, String> requestHeaders) {
        return uri;
    }

    /**
     * The URI of a GET request to send; this stand-in returns it unchanged.
     */
    public static URI candyProcessorGet(Context context, URI uri, String userAgent, String contentType,
            Map<String, String> resultHeaders) {
        return uri;
    }

    /**
     * The URI of a request of another method to send; this stand-in returns it unchanged.
     */
    public static URI candyProcessorOther(Context context, URI uri, byte[] body, String userAgent,
            String contentType, Map<String, String> resultHeaders, String method,
            Map<String, String> requestHeaders) {
        return uri;
    }
}
