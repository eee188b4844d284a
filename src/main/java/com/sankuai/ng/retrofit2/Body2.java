package com.sankuai.ng.retrofit2;

import java.io.Closeable;
import java.io.InputStream;

/**
 * The body of a transport-level response, read once as a stream.
 */
public interface Body2 extends Closeable {

    /**
     * The Content-Type, or null.
     */
    String contentType();

    /**
     * The length in bytes, or -1 when unknown.
     */
    long contentLength();

    InputStream byteStream();
}
