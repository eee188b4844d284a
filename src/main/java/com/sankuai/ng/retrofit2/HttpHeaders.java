/*
 * Helpers that read HTTP headers from a list of Header2 and decide whether a response carries a
 * body. header does a case-insensitive lookup and returns the first match. contentLength uses that
 * lookup to parse Content-Length. hasBody combines the request method, the status code and those
 * headers.
 */
package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.util.List;

public final class HttpHeaders {


    /**
     * Returns -1 when the header is absent or not a valid long, so -1 means the length is unknown.
     */
    public static long contentLength(List<Header2> headers) {
        return parseContentLength(header(HEADER_CONTENT_LENGTH, headers));
    }

    private static long parseContentLength(String contentLength) {
        if (contentLength == null) {
            return -1;
        }
        try {
            return Long.parseLong(contentLength);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A null or empty name, or a null or empty list, gives null before any loop runs. Otherwise
     * the first header whose name matches, ignoring case, wins, so a later duplicate is never
     * seen.
     */
    public static String header(String name, List<Header2> headers) {
        if (name == null || name.length() == 0 || headers == null || headers.isEmpty()) {
            return null;
        }
        for (Header2 header : headers) {
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * A HEAD response never has a body, whatever its status or headers.
     */
    public static boolean hasBody(String method, RawResponse response) {
        if ("HEAD".equals(method)) {
            return false;
        }
        int responseCode = response.getCode();
        // Any status outside 100–199 counts as having a body, except 204 and 304. For example 500
        // gives true, while 204 falls through to the header check.
        if ((responseCode < HTTP_CONTINUE || responseCode >= HTTP_OK)
                && responseCode != HTTP_NO_CONTENT && responseCode != HTTP_NOT_MODIFIED) {
            return true;
        }
        // A 1xx, 204 or 304 response still counts as having a body if it declares a parseable
        // length or chunked transfer encoding.
        if (contentLength(response.getHeaders()) != -1
                || "chunked".equalsIgnoreCase(header(HEADER_TRANSFER_ENCODING, response.getHeaders()))) {
            return true;
        }
        return false;
    }

    private static final String HEADER_CONTENT_LENGTH = "Content-Length";

    private static final String HEADER_TRANSFER_ENCODING = "Transfer-Encoding";

    private static final int HTTP_CONTINUE = 100;
    private static final int HTTP_OK = 200;
    private static final int HTTP_NO_CONTENT = 204;
    private static final int HTTP_NOT_MODIFIED = 304;
}
