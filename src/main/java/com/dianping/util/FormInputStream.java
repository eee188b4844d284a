package com.dianping.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form body: the parameters as "key=value" pairs joined by "&", each URL-encoded in the given
 * charset.
 */
public class FormInputStream extends WrappedInputStream {

    private final Map<String, String> params;
    private final String charset;

    public FormInputStream(Map<String, String> params, String charset) {
        this.params = params;
        this.charset = charset;
    }

    @Override
    protected InputStream createInputStream() throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), charset)).append('=');
                if (e.getValue() != null) {
                    sb.append(URLEncoder.encode(e.getValue(), charset));
                }
            }
        }
        return new ByteArrayInputStream(sb.toString().getBytes(charset));
    }
}
