/*
 * Request body that encodes a string to UTF-8 bytes once and writes them out unchanged under the
 * given media type.
 */
package com.sankuai.mtnetwork;

import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.MediaType2;

import java.io.IOException;
import java.io.OutputStream;

public class StringRequestBody implements RequestBody {

    private byte[] bytes;
    private int length = 0;
    private MediaType2 mediaType;

    public StringRequestBody(MediaType2 mediaType, String content) {
        this.mediaType = mediaType;

        try {
            // The length is the byte count, not the character count: "é" encodes to 2 bytes, so
            // contentLength reports 2.
            this.bytes = content.getBytes("utf-8");
            this.length = this.bytes.length;
        } catch (IOException e) {
        }
    }

    @Override
    public String contentType() {
        return mediaType.toString();
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(OutputStream sink) throws IOException {
        sink.write(bytes, 0, length);
    }
}
