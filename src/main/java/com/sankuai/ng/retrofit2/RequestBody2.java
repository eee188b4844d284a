/*
 * Content type, length and streaming writer for request bodies, implemented in RequestBodies.
 */
package com.sankuai.ng.retrofit2;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody2 {

    String contentType();

    long contentLength();

    void writeTo(OutputStream os) throws IOException;

}
