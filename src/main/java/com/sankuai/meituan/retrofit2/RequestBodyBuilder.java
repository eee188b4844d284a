package com.sankuai.meituan.retrofit2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes request bodies from bytes.
 */
public final class RequestBodyBuilder {

    private RequestBodyBuilder() {
    }

    /**
     * A body of the given bytes and content type (null for none).
     */
    public static RequestBody build(final byte[] content, final String contentType) {
        final byte[] bytes = content == null ? new byte[0] : content;
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public void writeTo(OutputStream os) throws IOException {
                os.write(bytes);
            }
        };
    }

    /**
     * A body that streams the given file with the given content type (null for none).
     */
    public static RequestBody build(final File file, final String contentType) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(OutputStream os) throws IOException {
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
        };
    }
}
