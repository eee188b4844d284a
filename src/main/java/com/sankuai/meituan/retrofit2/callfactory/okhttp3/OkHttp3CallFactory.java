package com.sankuai.meituan.retrofit2.callfactory.okhttp3;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

/**
 * Sends the fork's requests with OkHttp 3.
 */
public final class OkHttp3CallFactory implements RawCall.CallFactory {
    private final OkHttpClient client;

    private OkHttp3CallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttp3CallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttp3CallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        final Call call = client.newCall(toOkRequest(request));
        return new RawCall() {
            @Override
            public RawResponse execute() throws IOException {
                return toRawResponse(call.execute());
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    /**
     * The OkHttp form of a request: URL, method, headers and body.
     */
    public static okhttp3.Request toOkRequest(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
        if (request.headers() != null) {
            for (Header header : request.headers()) {
                builder.addHeader(header.name(), header.value());
            }
        }
        final com.sankuai.meituan.retrofit2.RequestBody body = request.body();
        RequestBody okBody = null;
        if (body != null) {
            final MediaType type = body.contentType() == null ? null : MediaType.parse(body.contentType());
            okBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return type;
                }

                @Override
                public long contentLength() {
                    return body.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    body.writeTo(sink.outputStream());
                    sink.flush();
                }
            };
        } else if (HttpMethod.requiresRequestBody(request.method())) {
            okBody = RequestBody.create(null, new byte[0]);
        }
        return builder.method(request.method(), okBody).build();
    }

    /**
     * The fork's form of an OkHttp response; the body is read into memory and the response closed.
     */
    public static RawResponse toRawResponse(final Response response) throws IOException {
        Headers okHeaders = response.headers();
        final List<Header> headers = new ArrayList<>(okHeaders.size());
        for (int i = 0; i < okHeaders.size(); i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        final ResponseBody body;
        okhttp3.ResponseBody okBody = response.body();
        if (okBody == null) {
            body = null;
        } else {
            MediaType type = okBody.contentType();
            try {
                body = ResponseBody.create(type == null ? null : type.toString(), okBody.contentLength(),
                        okBody.byteStream());
            } finally {
                okBody.close();
            }
        }
        final String url = response.request().url().toString();
        return new RawResponse() {
            @Override
            public String url() {
                return url;
            }

            @Override
            public int code() {
                return response.code();
            }

            @Override
            public String reason() {
                return response.message();
            }

            @Override
            public List<Header> headers() {
                return headers;
            }

            @Override
            public ResponseBody body() {
                return body;
            }
        };
    }
}
