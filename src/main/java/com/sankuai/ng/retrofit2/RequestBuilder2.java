package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.http.NoLog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okio.Buffer;

/**
 * Builds the {@link Request2} of one call: the parameter handlers write the method's arguments
 * into it (path, query, form fields, parts, headers, body, options).
 */
final class RequestBuilder2 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String FORM_TYPE = "application/x-www-form-urlencoded";

    private final String method;
    private final HttpUrl baseUrl;
    private String relativeUrl;
    private HttpUrl.Builder urlBuilder;
    private final Headers2.HeadersBuilder headers;
    private String contentType;
    private final boolean hasBody;
    private FormBody.Builder formBuilder;
    private MultipartBody.Builder multipartBuilder;
    private RequestBody2 body;
    private Field2.FieldBuilder fields;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private int retryTimes;
    private boolean noLog;

    RequestBuilder2(String method, HttpUrl baseUrl, String relativeUrl, Headers2 headers,
                    String contentType, boolean hasBody, boolean isFormEncoded, boolean isMultipart) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.headers = headers == null ? new Headers2.HeadersBuilder() : headers.newBuilder();
        this.contentType = contentType;
        this.hasBody = hasBody;
        if (isFormEncoded) {
            formBuilder = new FormBody.Builder();
        } else if (isMultipart) {
            multipartBuilder = new MultipartBody.Builder();
        }
    }

    /**
     * Sets the URL from a {@code @Url} parameter, relative to the base URL or absolute.
     */
    void setRelativeUrl(Object relativeUrl) {
        this.relativeUrl = String.valueOf(relativeUrl);
    }

    void addHeader(String name, String value) {
        if ("Content-Type".equalsIgnoreCase(name)) {
            contentType = value;
        } else {
            headers.add(name, value);
        }
    }

    /**
     * Replaces {name} in the relative URL with the value.
     */
    void addPathParam(String name, String value, boolean encoded) {
        if (relativeUrl == null) {
            throw new AssertionError();
        }
        String replacement = encoded ? value : encode(value).replace("+", "%20");
        relativeUrl = relativeUrl.replace("{" + name + "}", replacement);
    }

    void addQueryParam(String name, String value, boolean encoded) {
        if (relativeUrl != null) {
            urlBuilder = resolve(relativeUrl).newBuilder();
            relativeUrl = null;
        }
        if (encoded) {
            urlBuilder.addEncodedQueryParameter(name, value);
        } else {
            urlBuilder.addQueryParameter(name, value);
        }
    }

    void addFormField(String name, String value, boolean encoded) {
        if (formBuilder == null) {
            formBuilder = new FormBody.Builder();
        }
        if (encoded) {
            formBuilder.addEncoded(name, value);
        } else {
            formBuilder.add(name, value);
        }
    }

    void addPart(Headers2 headers, RequestBody2 body) {
        multipart().addPart(headers, body);
    }

    void addPart(MultipartBody.Part2 part) {
        multipart().addPart(part);
    }

    void addBody(RequestBody2 body) {
        this.body = body;
    }

    /**
     * Adds the extra values of a {@link Field2} argument to the request's tag.
     */
    void addField(Field2.FieldBuilder field) {
        if (fields == null) {
            fields = new Field2.FieldBuilder();
        }
        fields.putAll(field);
    }

    /**
     * Makes the argument the request's tag (as its "tag" value).
     */
    void tag(Object value) {
        if (value instanceof Field2) {
            addField(new Field2.FieldBuilder((Field2) value));
        } else {
            if (fields == null) {
                fields = new Field2.FieldBuilder();
            }
            fields.put("tag", value);
        }
    }

    void connectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    void readTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    void writeTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    void retryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * Leaves the request out of the logs unless the annotation's value is empty.
     */
    void setNoLog(NoLog noLog) {
        this.noLog = noLog != null && noLog.value() != null && !noLog.value().isEmpty();
    }

    private MultipartBody.Builder multipart() {
        if (multipartBuilder == null) {
            multipartBuilder = new MultipartBody.Builder();
        }
        return multipartBuilder;
    }

    private HttpUrl resolve(String url) {
        HttpUrl resolved = baseUrl == null ? HttpUrl.parse(url) : baseUrl.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", Relative: " + url);
        }
        return resolved;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The request as it stands; builders may call this more than once.
     */
    Request2 build() {
        String url;
        if (urlBuilder != null) {
            url = urlBuilder.build().toString();
        } else {
            url = resolve(relativeUrl == null ? "" : relativeUrl).toString();
        }
        RequestBody2 requestBody = body;
        if (requestBody == null) {
            if (formBuilder != null) {
                requestBody = formBody(formBuilder.build());
            } else if (multipartBuilder != null) {
                requestBody = multipartBuilder.build();
            } else if (hasBody) {
                requestBody = RequestBodies.create(new byte[0], contentType);
            }
        }
        if (requestBody != null && contentType != null && !contentType.equals(requestBody.contentType())) {
            requestBody = withContentType(requestBody, contentType);
        } else if (requestBody == null && contentType != null) {
            headers.set("Content-Type", contentType);
        }
        return new Request2(url, method, connectTimeout, readTimeout, writeTimeout,
                headers.build().toList(), requestBody, false, noLog,
                fields == null ? null : fields.build(), retryTimes);
    }

    private static RequestBody2 formBody(FormBody form) {
        Buffer buffer = new Buffer();
        try {
            form.writeTo(buffer);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return RequestBodies.create(buffer.readByteArray(), FORM_TYPE);
    }

    private static RequestBody2 withContentType(final RequestBody2 delegate, final String contentType) {
        return new RequestBody2() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return delegate.contentLength();
            }

            @Override
            public void writeTo(OutputStream os) throws IOException {
                delegate.writeTo(os);
            }
        };
    }
}
