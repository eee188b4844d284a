/*
 * Response body that serves an already decoded source, such as a gunzipped stream. It takes its
 * content type and length from the header set passed in, not from the bytes in the source.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class DecodedResponseBody extends ResponseBody {

    private final Headers headers;
    private final BufferedSource bodySource;

    public DecodedResponseBody(Headers headers, BufferedSource bodySource) {
        this.headers = headers;
        this.bodySource = bodySource;
    }

    @Override
    public MediaType contentType() {
        String contentType = headers.get("Content-Type");
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    /**
     * NetworkStatInterceptor passes headers with Content-Length removed after gunzipping, so in
     * that case this returns -1, meaning unknown.
     */
    @Override
    public long contentLength() {
        return parseContentLength(headers);
    }

    /** Returns the {@code Content-Length} as a long. */
    private static long parseContentLength(Headers headers) {
        return parseLength(headers.get("Content-Length"));
    }

    /**
     * Returns -1 for a missing or non-numeric value: "512" gives 512, while null or "abc" gives
     * -1. NetworkStatInterceptor also uses this parser for raw response headers.
     */
    protected static long parseLength(String length) {
        if (length == null) return -1;

        try {
            return Long.parseLong(length);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public BufferedSource source() {
        return bodySource;
    }
}
