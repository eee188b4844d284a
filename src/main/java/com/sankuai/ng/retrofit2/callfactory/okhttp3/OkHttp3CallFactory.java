package com.sankuai.ng.retrofit2.callfactory.okhttp3;

import com.sankuai.ng.retrofit2.Body2;
import com.sankuai.ng.retrofit2.Header2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.RequestBody2;
import com.sankuai.ng.retrofit2.raw.RawCall;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

/**
 * Sends the fork's requests with OkHttp: the request's own timeouts, when set, replace the
 * client's.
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
    public RawCall create(Request2 request) {
        return new OkHttp3Call(clientFor(request), request);
    }

    private OkHttpClient clientFor(Request2 request) {
        if (request.connectTimeout() <= 0 && request.readTimeout() <= 0 && request.writeTimeout() <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (request.connectTimeout() > 0) {
            builder.connectTimeout(request.connectTimeout(), TimeUnit.MILLISECONDS);
        }
        if (request.readTimeout() > 0) {
            builder.readTimeout(request.readTimeout(), TimeUnit.MILLISECONDS);
        }
        if (request.writeTimeout() > 0) {
            builder.writeTimeout(request.writeTimeout(), TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    /**
     * The OkHttp form of a request.
     */
    public static Request toOkRequest(Request2 request) {
        Request.Builder builder = new Request.Builder().url(request.url());
        for (Header2 header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        RequestBody body = toOkBody(request.body());
        if (body == null && HttpMethod.requiresRequestBody(request.method())) {
            body = RequestBody.create(null, new byte[0]);
        }
        builder.method(request.method(), body);
        if (request.tag() != null) {
            builder.tag(request.tag());
        }
        return builder.build();
    }

    private static RequestBody toOkBody(final RequestBody2 body) {
        if (body == null) {
            return null;
        }
        final MediaType mediaType = body.contentType() == null ? null : MediaType.parse(body.contentType());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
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
    }

    /**
     * One request on OkHttp.
     */
    static final class OkHttp3Call implements RawCall {
        private final Call call;

        OkHttp3Call(OkHttpClient client, Request2 request) {
            this.call = client.newCall(toOkRequest(request));
        }

        @Override
        public RawResponse execute() throws IOException {
            return new OkHttp3Response(call.execute());
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }

    /**
     * An OkHttp response as the fork reads it.
     */
    public static final class OkHttp3Response implements RawResponse {
        private final Response response;
        private final List<Header2> headers;
        private final Body2 body;

        public OkHttp3Response(Response response) {
            this.response = response;
            Headers okHeaders = response.headers();
            List<Header2> list = new ArrayList<>(okHeaders.size());
            for (int i = 0; i < okHeaders.size(); i++) {
                list.add(new Header2(okHeaders.name(i), okHeaders.value(i)));
            }
            this.headers = Collections.unmodifiableList(list);
            final ResponseBody okBody = response.body();
            this.body = okBody == null ? null : new Body2() {
                @Override
                public String contentType() {
                    MediaType type = okBody.contentType();
                    return type == null ? null : type.toString();
                }

                @Override
                public long contentLength() {
                    return okBody.contentLength();
                }

                @Override
                public InputStream byteStream() {
                    return okBody.byteStream();
                }

                @Override
                public void close() {
                    okBody.close();
                }
            };
        }

        @Override
        public String getReason() {
            return response.message();
        }

        @Override
        public int getCode() {
            return response.code();
        }

        @Override
        public String getProtocol() {
            return response.protocol().toString();
        }

        @Override
        public List<Header2> getHeaders() {
            return headers;
        }

        @Override
        public Body2 getBody() {
            return body;
        }
    }
}
