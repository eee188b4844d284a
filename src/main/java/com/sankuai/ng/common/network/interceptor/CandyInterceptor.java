/*
 * Lets CandyUtils rewrite each request's URL and add headers to it before the request goes on. The
 * user agent, content type and, for POST or other non-GET methods, the buffered body bytes and a
 * copy of the current headers are passed to one of three CandyUtils entry points, chosen by HTTP
 * method. The returned URI replaces the request URL, and every entry CandyUtils put into
 * shieldResult is added as a header. When no URI comes back, the original request proceeds
 * unchanged.
 */
package com.sankuai.ng.common.network.interceptor;

import android.text.TextUtils;

import com.meituan.android.common.candy.CandyUtils;
import com.sankuai.ng.common.utils.AppContext;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.RequestBody2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过 CandyUtils 处理请求 url，并附加其返回的请求头
 */
public class CandyInterceptor implements Interceptor2 {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request2 request = chain.request();
        URI candyURI = null;
        // Filled by CandyUtils; each entry becomes a request header once a rewritten URI is
        // returned.
        Map<String,String> shieldResult = new HashMap<>();
        HashMap<String,String> keys = new HashMap<>();
        String UA = request.header("User-Agent");
        String headerContentType = "";
        if (request.body() != null && request.body().contentType() != null) {
            headerContentType = request.body().contentType();
        }
        // The body's own content type wins; the Content-Type header is used only when the body has
        // none or it is empty.
        headerContentType = TextUtils.isEmpty(headerContentType)?request.header("Content-Type"):headerContentType;

        // keys gets a copy of the request headers for the POST and other-method processors; the
        // GET processor is not given it.
        collectHeaders(keys, request);

        ByteArrayOutputStream baos = null;
        try {

            if (request.method().equalsIgnoreCase("post")) {
                baos = new ByteArrayOutputStream();
                // The whole POST body is written into memory so CandyUtils can read it as a byte
                // array.
                request.body().writeTo(baos);
                byte[] postDataBytes = baos.toByteArray();
                candyURI = CandyUtils.candyProcessorPost(AppContext.getContext(),
                        new URI(request.url()), postDataBytes,
                        UA, headerContentType, shieldResult, keys);
                request = request.newBuilder().build();
            } else if (request.method().equalsIgnoreCase("get")) {
                candyURI = CandyUtils.candyProcessorGet(AppContext.getContext(),
                        new URI(request.url()), UA, headerContentType, shieldResult);
            } else {
                byte[] bytes = null;
                RequestBody2 requestBody2 = request.body();
                // Only bodies with a positive length are buffered; a length of zero or -1 leaves
                // bytes null for the processor.
                if (requestBody2 != null && requestBody2.contentLength() > 0) {
                    baos = new ByteArrayOutputStream();
                    request.body().writeTo(baos);
                    bytes = baos.toByteArray();
                }
                candyURI = CandyUtils.candyProcessorOther(AppContext.getContext(),
                        new URI(request.url()), bytes,
                        UA, headerContentType, shieldResult,request.method(),keys);
            }

        } catch (URISyntaxException e) {
            //nothing
        } finally {
            // The buffer is closed in finally so it is released even when URI parsing throws.
            if (baos != null) {
                baos.close();
            }
        }

        // candyURI stays null when the URL is not a valid URI or the processor returns null; the
        // request then goes on as it was.
        if (candyURI == null) {
            return chain.proceed(request);
        }

        // toASCIIString percent-encodes any non-ASCII characters, so the new URL is plain ASCII.
        Request2.Builder requestBuilder = request.newBuilder().url(candyURI.toASCIIString());
        for (Map.Entry<String, String> entry : shieldResult.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(requestBuilder.build());

    }


    /**
     * Copies header name/value pairs into the map; when a name appears more than once, put keeps
     * only the last value.
     */
    private void collectHeaders(Map<String, String> headers, Request2 request2) {
        int count = request2.headers().size();
        for (int i = 0; i < count; i++) {
            headers.put(request2.headers().get(i).getName(), request2.headers().get(i).getValue());
        }
    }
}
