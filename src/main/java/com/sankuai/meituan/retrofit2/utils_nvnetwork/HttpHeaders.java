package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import java.util.Map;

/**
 * Reads values out of an nvnetwork response's header map.
 */
final class HttpHeaders {

    private HttpHeaders() {
    }

    /**
     * The value of the named header, matched without regard to case, or null when absent.
     */
    static String getHeader(Map<String, String> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * The Content-Length header as a number, or -1 when it is absent or not a number.
     */
    static long contentLength(Map<String, String> headers) {
        String value = getHeader(headers, "Content-Length");
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
