/*
 * Abstract HTTP response body giving a content type, a declared length and an InputStream, with
 * string() to decode the whole stream as text. create() reads a stream fully into memory and
 * serves it from a byte array. ResponseBodyBuilder wraps an existing body so type, length or
 * stream can be replaced while close() still reaches the wrapped body.
 */
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;

import unnamed.ContentTypeInfo;

public abstract class ResponseBody implements Closeable {
    /**
     * 先把流全部读出，再用读到的内容构建一个可复用的 source。
     * content 可为空。
     */
    @Deprecated
    public static ResponseBody create(final String contentType, final long contentLength, InputStream content) throws IOException {
        // Drains the stream through an okio Buffer; a null content stream gives an empty byte
        // array.
        Buffer buffer = new Buffer();
        if (content != null) {
            buffer.readFrom(content);
        }
        // The bytes are held in memory, so the source never depends on the original stream staying
        // open; source() returns this same stream object every time.
        final ByteArrayInputStream source = new ByteArrayInputStream(buffer.readByteArray());
        buffer.close();
        return new ResponseBody() {

            @Override
            public void close() {
                super.close();
            }

            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Returns the caller's value, not the number of bytes actually buffered.
                return contentLength;
            }

            @Override
            public InputStream source() {
                return source;
            }
        };
    }

    public abstract String contentType();

    public abstract long contentLength();

    /**
     * Does nothing by default; subclasses that own resources override it.
     */
    @Override
    public void close() {

    }

    public abstract InputStream source();

    public String string() {
        InputStream source = null;
        String value = null;
        try {
            String charset = null;
            // Uses the charset from the content type when one is given and parses, else UTF-8;
            // "text/plain; charset=ISO-8859-1" decodes as ISO-8859-1.
            ContentTypeInfo tmp = contentType() == null ? null : ContentTypeInfo.parse(contentType());
            if (tmp != null && tmp.charset() != null) {
                charset = tmp.charset().name();
            }
            if (charset == null) {
                charset = "UTF-8";
            }
            source = source();
            Buffer buffer = new Buffer();
            buffer.readFrom(source);
            // Any failure, such as a read error or a charset name the runtime does not support, is
            // caught below and the method returns null.
            value = new String(buffer.readByteArray(), charset);
        } catch (Throwable ignore) {
            // 读取失败时返回 null
        } finally {
            try {
                if (source != null) {
                    // The stream is closed after reading, so a body is normally decoded once.
                    source.close();
                }
            } catch (Throwable ignore) {
            }
        }
        return value;
    }

    public ResponseBodyBuilder newBuilder() {
        return new ResponseBodyBuilder(this);
    }

    /**
     * Inner class, so it needs an existing ResponseBody; newBuilder() supplies the body it was
     * called on.
     */
    public final class ResponseBodyBuilder {
        private ResponseBody delegate;
        private String contentType;
        private long contentLength;
        private InputStream source;

        ResponseBodyBuilder(ResponseBody delegate) {
            this.delegate = delegate;
            this.contentType = delegate.contentType();
            // Only type and length are taken from the delegate; the stream is not, so the built
            // body's source() returns null unless setSource() is called.
            this.contentLength = delegate.contentLength();
        }

        public ResponseBody build() {
            // The anonymous body reads this builder's fields when called, so setter calls made
            // after build() still change what the built body returns.
            return new ResponseBody() {
                @Override
                public void close() {
                    if (delegate != null) {
                        // Closing the wrapper closes the delegate first, so the underlying
                        // resources are released through the new body.
                        delegate.close();
                    }
                    super.close();
                }

                @Override
                public long contentLength() {
                    return contentLength;
                }

                @Override
                public String contentType() {
                    return contentType;
                }

                @Override
                public InputStream source() {
                    return source;
                }
            };
        }

        public ResponseBodyBuilder setContentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        public ResponseBodyBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public ResponseBodyBuilder setSource(InputStream source) {
            this.source = source;
            return this;
        }
    }
}
