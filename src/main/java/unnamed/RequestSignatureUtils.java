/*
 * Builds request signature headers for three HTTP client request types. Each method reads the
 * method, URL, user agent, content encoding, content type and body bytes from its request and
 * passes them to MTGuard.requestSignatureForBabelV4. All three share the same defaults: an empty
 * encoding, and "text/html" when no content type is found. Each returns null for a null request,
 * and also when signing throws, in which case it logs the exception. NvNetwork bodies are
 * InputStreams, so readBody must rewind the stream or hand the builder a fresh copy; otherwise the
 * request would go out with a consumed body.
 */
package unnamed;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.meituan.android.common.mtguard.MTGuard;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;

import okio.Buffer;

/**
 *
 * 请求签名服务工具类
 *
 */
public class RequestSignatureUtils {

    /**
     * 【NvNetwork类型】请求签名服务
     * @param nvRequestBuilder 用于替换NvRequest里的InputStream
     */
    public static Map<String, String> signNvRequest(Request nvRequest, Request.Builder nvRequestBuilder) {
        if (nvRequest == null) {
            return null;
        }
        String method = nvRequest.method();
        String url = nvRequest.url();
        String userAgent = null;
        String contentType = null;
        String contentEncoding = null;
        if (nvRequest.headers() != null) {
            userAgent = (String) nvRequest.headers().get("User-Agent");
            contentEncoding = (String) nvRequest.headers().get("Content-Encoding");
            contentType = (String) nvRequest.headers().get("Content-Type");
        }
        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }
        // readBody may replace the builder's input stream, so the caller must build the outgoing
        // request from nvRequestBuilder and not reuse nvRequest.
        byte[] body = readBody(nvRequest.input(), nvRequestBuilder);
        Map<String, String> signature = null;
        try {
            // body is null when there was no input stream or reading failed; it is passed to the
            // signer as null.
            signature = MTGuard.requestSignatureForBabelV4(method, url, userAgent, contentEncoding, contentType, body);
        } catch (Exception e) {
            DebugLogger.log("signature-nv", "exception = " + e.getMessage(), true);
        }
        return signature;
    }

    /**
     * 【Retrofit类型】请求签名服务
     */
    public static Map<String, String> signRetrofitRequest(com.sankuai.meituan.retrofit2.Request retrofit2Request) {
        if (retrofit2Request == null) {
            return null;
        }
        String method = retrofit2Request.method();
        String url = retrofit2Request.url();
        String userAgent = null;
        String contentType = null;
        String contentEncoding = null;
        // When headers() is null, the user agent stays null and is passed on that way.
        if (null != retrofit2Request.headers()) {
            userAgent = retrofit2Request.header("User-Agent");
            contentEncoding = retrofit2Request.header("Content-Encoding");
            contentType = retrofit2Request.header("Content-Type");
        }
        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }
        byte[] body = null;
        RequestBody retrofit2RequestBody = retrofit2Request.body();
        if (null != retrofit2RequestBody) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // The body is written into memory. If writeTo fails, body stays null and signing
                // still goes ahead without it.
                retrofit2RequestBody.writeTo(byteArrayOutputStream);
                body = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                DebugLogger.log("signature-retrofit2", "writeTo IOException:" + e.getMessage(), true);
            } finally {
                StreamUtils.closeQuietly(byteArrayOutputStream);
            }
        }
        Map<String, String> signature = null;
        try {
            signature = MTGuard.requestSignatureForBabelV4(method, url, userAgent, contentEncoding, contentType, body);
        } catch (Exception e) {
            DebugLogger.log("signature-retrofit2", "signature exception = " + e.getMessage(), true);
        }
        return signature;
    }

    /**
     * 【OkHttp类型】请求签名服务
     */
    public static Map<String, String> signOkHttpRequest(okhttp3.Request okHttpRequest) {
        if (okHttpRequest == null) {
            return null;
        }
        String method = okHttpRequest.method();
        String url = okHttpRequest.url().toString();
        String userAgent = null;
        String contentType = null;
        String contentEncoding = null;
        byte[] body = null;
        okhttp3.RequestBody requestBody = okHttpRequest.body();
        if (null != requestBody) {
            // Unlike the other two methods, the body's own MediaType wins here; the Content-Type
            // header is only a fallback.
            MediaType mediaType = requestBody.contentType();
            if (null != mediaType) {
                contentType = mediaType.toString();
            }
        }
        if (null != okHttpRequest.headers()) {
            userAgent = okHttpRequest.header("User-Agent");
            contentEncoding = okHttpRequest.header("Content-Encoding");
            if (TextUtils.isEmpty(contentType)) {
                contentType = okHttpRequest.header("Content-Type");
            }
        }
        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
                body = buffer.readByteArray();
            } catch (Exception e) {
                DebugLogger.log("signature-okhttp3", "writeTo IOException:" + e.getMessage(), true);
            } finally {
                StreamUtils.closeQuietly(buffer);
            }
        }
        Map<String, String> signature = null;
        try {
            signature = MTGuard.requestSignatureForBabelV4(method, url, userAgent, contentEncoding, contentType, body);
        } catch (Exception e) {
            DebugLogger.log("signature-okhttp3", "signature exception = " + e.getMessage(), true);
        }
        return signature;
    }

    /**
     *
     * @param nvRequestBuilder 不支持mark/reset时，用于替换NvRequest里已读完的InputStream
     **/
    private static byte[] readBody(InputStream inputStream, Request.Builder nvRequestBuilder) {
        // Returns null for a null stream or on any read error, and in the error case the builder
        // is not given a new stream.
        if (inputStream == null) {
            return null;
        }
        try {
            // 如果支持mark/reset操作，则可以直接调用inputStream进行复位操作。
            if (inputStream.markSupported()) {
                // Marking with Integer.MAX_VALUE keeps the whole body rewindable, however long it
                // is.
                inputStream.mark(Integer.MAX_VALUE);
            }

            int available = inputStream.available();
            // available() is only a size hint: when it reports 0, the buffer starts at 4096 bytes
            // and grows as needed.
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(available > 0 ? available : 4096);

            int len;
            byte[] buffer = new byte[4096];
            // Reads to the end of the stream in 4096-byte chunks, so the stream is fully consumed
            // afterwards.
            while ((len = inputStream.read(buffer)) != -1) {
                arrayOutputStream.write(buffer, 0, len);
            }

            // Either rewinds the original stream or, when marking is unsupported, gives the
            // builder a new stream over the same bytes, so the body can still be sent.
            if (inputStream.markSupported()) {
                inputStream.reset();
            } else {
                // 如果不支持mark/reset操作, 新建一个source替换原来的body
                nvRequestBuilder.input(new ByteArrayInputStream(arrayOutputStream.toByteArray()));
            }
            return arrayOutputStream.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

}
