/*
 * Describes an HTTP request body by its content type, its length and a writeTo method that copies
 * it into a BufferedSink. The three create factories chain: text is encoded to bytes with a
 * charset, the byte form covers the whole array, and the slice form checks bounds and returns an
 * anonymous body over the given range.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public abstract class RequestBody2 {
    /**
     * 覆写此方法返回报文资源类型
     */

    public abstract MediaType contentType();

    public abstract long contentLength() throws IOException;
    /** 覆写此方法将请求报文写入 BufferedSink 中 */

    public abstract void writeTo(BufferedSink sink) throws IOException;
    /** 向请求报文中写入纯文本字符串，content 为写入的正文，contentType 为 Content-Type */

    public static RequestBody2 create(MediaType contentType, String content) {
        Charset charset = HttpUtil.UTF8_CHARSET;
        if (contentType != null) {
            charset = contentType.a();
            // 当请求报文的资源类型缺少 "charset" 属性，则自动为其加上 utf-8
            if (charset == null) {
                charset = HttpUtil.UTF8_CHARSET;
                contentType = MediaType.c(contentType + "; charset=utf-8");
            }
        }
        return create(contentType, content.getBytes(charset));
    }
    /** 向请求报文中写入二进制数据，content 为写入的正文，contentType 为 Content-Type */

    public static RequestBody2 create(MediaType contentType, byte[] content) {
        // Delegates with offset 0 and the full length, so a 10-byte array gives a body of length
        // 10.
        return create(contentType, content, 0, content.length);
    }
    /** 向请求报文中写入二进制数据，content 为写入的正文，contentType 为 Content-Type，offset 为开始位置，byteCount 为正文长度 */

    public static RequestBody2 create(final MediaType contentType, final byte[] content, final int offset, final int byteCount) {
        Objects.requireNonNull(content, "content == null");
        HttpUtil.checkOffsetAndCount(content.length, offset, byteCount);
        // 构造一个匿名内部类，实现 RequestBody2 的三个抽象方法
        return new RequestBody2() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The length is byteCount, not the array length; create(type, bytes, 2, 5) reports
                // 5 and writes bytes 2 through 6.
                return byteCount;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // 使用sink写入正文
                sink.write(content, offset, byteCount);
            }
        };
    }


}
