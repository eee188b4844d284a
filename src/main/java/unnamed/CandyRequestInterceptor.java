/*
 * Signs each outgoing request with CandyUtils and sends it on with the URI they return, plus any
 * headers left in a map. The content type comes from the body when it has one, otherwise from the
 * Content-Type header. The request's headers are copied into a second map, which is handed to the
 * POST and other-method processors. A POST body is always buffered, another method's body only
 * when its length is positive, and a GET sends none. If the URL cannot be parsed or no URI comes
 * back, the request goes on unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.common.candy.CandyUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 对请求进行 Candy 签名处理的拦截器，处理后按新地址和附加头继续请求
 */
public class CandyRequestInterceptor implements NetworkInterceptor2 {

    /**
     * A later header with the same name overwrites an earlier one, so only the last value of a
     * repeated header reaches the map.
     */
    private void copyHeaders(Map<String, String> mtrace, HttpRequest4 request) {
        int size = request.getHeaders().size();
        for (int i = 0; i < size; i++) {
            mtrace.put(((RequestHeader) request.getHeaders().get(i)).getName(), ((RequestHeader) request.getHeaders().get(i)).getValue());
        }
    }

    @Override
    public StubResponse intercept(Chain chain) throws IOException {
        HttpRequest4 request = chain.request();
        // Every entry placed in this map during processing is added as a header on the rebuilt
        // request.
        Map<String, String> egStub = new HashMap<>();
        HashMap<String, String> egStub2 = new HashMap<String, String>();

        String userAgent = request.getHeader("User-Agent");
        String contentType;
        String contentType2 = "";
        if (request.getBody() != null && request.getBody().contentType() != null) {
            contentType2 = request.getBody().contentType();
        }
        if (TextUtils.isEmpty(contentType2)) {
            contentType = request.getHeader("Content-Type");
        } else {
            contentType = contentType2;
        }

        byte[] body = null;
        URI result = null;
        ByteArrayOutputStream outputStream = null;

        copyHeaders(egStub2, request);
        try {
            if (request.getMethod().equalsIgnoreCase("post")) {
                outputStream = new ByteArrayOutputStream();
                request.getBody().writeTo(outputStream);
                body = outputStream.toByteArray();
                result = CandyUtils.candyProcessorPost(AppContextHolder.getContext(), new URI(request.getUrl()), body, userAgent, contentType, egStub, egStub2);
                request = request.newBuilder().build();
            } else if (request.getMethod().equalsIgnoreCase("get")) {
                result = CandyUtils.candyProcessorGet(AppContextHolder.getContext(), new URI(request.getUrl()), userAgent, contentType, egStub);
            } else {
                // The body is read only when present and non-empty; otherwise null bytes go to the
                // processor.
                if (request.getBody() != null && request.getBody().contentLength() > 0) {
                    outputStream = new ByteArrayOutputStream();
                    request.getBody().writeTo(outputStream);
                    body = outputStream.toByteArray();
                }
                result = CandyUtils.candyProcessorOther(AppContextHolder.getContext(), new URI(request.getUrl()), body, userAgent, contentType, egStub, request.getMethod(), egStub2);
            }
        } catch (URISyntaxException e) {
            // 地址无效时不做处理，按原请求继续
        } finally {
            // Runs on every path, including after a URISyntaxException, so the buffer is closed
            // whether or not signing succeeded.
            if (outputStream != null) {
                outputStream.close();
            }
        }

        // A null result means nothing was produced, for example because the URL failed to parse,
        // so the request proceeds as it is.
        if (result == null) {
            return chain.proceed(request);
        }

        // toASCIIString percent-encodes any non-ASCII characters, so the rebuilt URL is plain
        // ASCII.
        HttpRequest4.Builder requestBuilder = request.newBuilder().url(result.toASCIIString());
        for (Map.Entry<String, String> entry : egStub.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(requestBuilder.build());
    }
}
