package com.sankuai.ng.retrofit2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The body of a response as converters read it: a one-shot stream with its type and length.
 */
public abstract class ResponseBody2 implements Body2 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Reads the whole body and closes it.
     */
    public final byte[] bytes() throws IOException {
        InputStream is = byteStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            close();
        }
    }

    /**
     * Reads the whole body as text in the charset of its Content-Type (UTF-8 by default) and
     * closes it.
     */
    public final String string() throws IOException {
        MediaType2 mediaType = MediaType2.parse(contentType());
        Charset charset = mediaType == null ? UTF_8 : mediaType.charset(UTF_8);
        return new String(bytes(), charset);
    }

    /**
     * Closes the stream; errors while closing are ignored.
     */
    @Override
    public void close() {
        try {
            InputStream is = byteStream();
            if (is != null) {
                is.close();
            }
        } catch (IOException ignored) {
            // nothing left to read
        }
    }

    /**
     * Wraps the raw body of a transport response.
     */
    public static ResponseBody2 create(final Body2 body) {
        if (body instanceof ResponseBody2) {
            return (ResponseBody2) body;
        }
        return new ResponseBody2() {
            @Override
            public String contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public InputStream byteStream() {
                return body.byteStream();
            }

            @Override
            public void close() {
                try {
                    body.close();
                } catch (IOException ignored) {
                    // nothing left to read
                }
            }
        };
    }

    /**
     * A body held in memory.
     */
    public static ResponseBody2 create(final String contentType, final byte[] content) {
        return new ResponseBody2() {
            private final InputStream stream = new ByteArrayInputStream(content);

            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return content.length;
            }

            @Override
            public InputStream byteStream() {
                return stream;
            }
        };
    }
}
