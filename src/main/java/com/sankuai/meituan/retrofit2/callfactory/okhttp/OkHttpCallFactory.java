package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;

/**
 * Sends the fork's requests with OkHttp 2.
 */
public final class OkHttpCallFactory implements RawCall.CallFactory {
    private final OkHttpClient client;

    private OkHttpCallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttpCallFactory(client);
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

    private static com.squareup.okhttp.Request toOkRequest(Request request) {
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.url());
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

    private static RawResponse toRawResponse(final Response response) throws IOException {
        Headers okHeaders = response.headers();
        final List<Header> headers = new ArrayList<>(okHeaders.size());
        for (int i = 0; i < okHeaders.size(); i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        final ResponseBody body;
        com.squareup.okhttp.ResponseBody okBody = response.body();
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
        final String url = response.request().urlString();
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
