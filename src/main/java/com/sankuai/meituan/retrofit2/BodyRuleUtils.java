package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.List;

/**
 * HTTP rules about whether a response carries a body.
 */
public final class BodyRuleUtils {

    private BodyRuleUtils() {
    }

    /**
     * Returns whether the response to a request of this method has a body: never for HEAD; always
     * for a status outside 1xx other than 204 and 304; otherwise only when it declares a
     * Content-Length or chunked Transfer-Encoding.
     */
    public static boolean hasBody(String method, RawResponse response) {
        if ("HEAD".equals(method)) {
            return false;
        }
        int code = response.code();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        List<Header> headers = response.headers();
        return header("Content-Length", headers) != null
                || "chunked".equalsIgnoreCase(header("Transfer-Encoding", headers));
    }

    private static String header(String name, List<Header> headers) {
        if (headers != null) {
            for (Header header : headers) {
                if (name.equalsIgnoreCase(header.getName())) {
                    return header.getValue();
                }
            }
        }
        return null;
    }
}
