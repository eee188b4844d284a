package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of a request: its content type, its length and its bytes.
 */
public interface RequestBody {

    /**
     * The Content-Type, or null.
     */
    String contentType();

    /**
     * The length in bytes, or -1 when unknown.
     */
    long contentLength();

    void writeTo(OutputStream os) throws IOException;
}
