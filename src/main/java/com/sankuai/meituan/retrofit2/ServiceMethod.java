package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.HTTP;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.PartMap;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One method of a service interface, read from its annotations: builds the request of a call
 * from the arguments and converts the response body.
 */
final class ServiceMethod<T> {
    final Retrofit retrofit;
    final CallAdapter<?> callAdapter;
    final Type responseType;
    private final Converter<ResponseBody, T> responseConverter;
    private final Method method;
    private String httpMethod;
    private String relativeUrl = "";
    private boolean formEncoded;
    private boolean multipart;
    private final List<String[]> fixedHeaders = new ArrayList<>();

    @SuppressWarnings("unchecked")
    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        this.callAdapter = retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        this.responseType = callAdapter.responseType();
        this.responseConverter = (Converter<ResponseBody, T>) retrofit.responseBodyConverter(responseType,
                method.getAnnotations());
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                http("GET", ((GET) annotation).value());
            } else if (annotation instanceof POST) {
                http("POST", ((POST) annotation).value());
            } else if (annotation instanceof PUT) {
                http("PUT", ((PUT) annotation).value());
            } else if (annotation instanceof DELETE) {
                http("DELETE", ((DELETE) annotation).value());
            } else if (annotation instanceof HEAD) {
                http("HEAD", ((HEAD) annotation).value());
            } else if (annotation instanceof HTTP) {
                http(((HTTP) annotation).method(), ((HTTP) annotation).path());
            } else if (annotation instanceof Headers) {
                for (String header : ((Headers) annotation).value()) {
                    int colon = header.indexOf(':');
                    if (colon <= 0) {
                        throw new IllegalArgumentException("@Headers value must be in the form \"Name: Value\": " + header);
                    }
                    fixedHeaders.add(new String[]{header.substring(0, colon).trim(), header.substring(colon + 1).trim()});
                }
            } else if (annotation instanceof FormUrlEncoded) {
                formEncoded = true;
            } else if (annotation instanceof Multipart) {
                multipart = true;
            }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST): " + method);
        }
    }

    private void http(String name, String path) {
        if (httpMethod != null) {
            throw new IllegalArgumentException("Only one HTTP method is allowed: " + method);
        }
        httpMethod = name;
        relativeUrl = path == null ? "" : path;
    }

    /**
     * Builds the request of a call from the method's annotations and the arguments.
     */
    @SuppressWarnings("unchecked")
    Request toRequest(Object[] args) throws IOException {
        String url = relativeUrl;
        StringBuilder query = new StringBuilder();
        StringBuilder form = new StringBuilder();
        Request.Builder builder = new Request.Builder();
        for (String[] header : fixedHeaders) {
            builder.addHeader(header[0], header[1]);
        }
        RequestBody body = null;
        okhttp3.MultipartBody.Builder parts = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; args != null && i < args.length; i++) {
            Object value = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    url = value == null ? "" : value.toString();
                } else if (annotation instanceof Path) {
                    Path path = (Path) annotation;
                    if (value == null) {
                        throw new IllegalArgumentException("Path parameter \"" + path.value() + "\" value must not be null.");
                    }
                    url = url.replace("{" + path.value() + "}",
                            path.encoded() ? string(value, types[i]) : encode(string(value, types[i])).replace("+", "%20"));
                } else if (annotation instanceof Query) {
                    Query q = (Query) annotation;
                    addValues(query, q.value(), value, q.encoded(), types[i]);
                } else if (annotation instanceof QueryMap) {
                    for (Map.Entry<String, ?> entry : ((Map<String, ?>) value).entrySet()) {
                        addValues(query, entry.getKey(), entry.getValue(), ((QueryMap) annotation).encoded(), Object.class);
                    }
                } else if (annotation instanceof Field) {
                    Field f = (Field) annotation;
                    addValues(form, f.value(), value, f.encoded(), types[i]);
                } else if (annotation instanceof FieldMap) {
                    for (Map.Entry<String, ?> entry : ((Map<String, ?>) value).entrySet()) {
                        addValues(form, entry.getKey(), entry.getValue(), ((FieldMap) annotation).encoded(), Object.class);
                    }
                } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.Header) {
                    if (value != null) {
                        builder.addHeader(((com.sankuai.meituan.retrofit2.http.Header) annotation).value(), string(value, types[i]));
                    }
                } else if (annotation instanceof HeaderMap) {
                    for (Map.Entry<String, ?> entry : ((Map<String, ?>) value).entrySet()) {
                        if (entry.getValue() != null) {
                            builder.addHeader(entry.getKey(), entry.getValue().toString());
                        }
                    }
                } else if (annotation instanceof Body) {
                    if (value == null) {
                        throw new IllegalArgumentException("Body parameter value must not be null.");
                    }
                    body = toBody(value, types[i], annotations[i]);
                } else if (annotation instanceof Part && value != null) {
                    parts = parts == null ? new okhttp3.MultipartBody.Builder(UUID.randomUUID().toString())
                            .setType(okhttp3.MultipartBody.FORM) : parts;
                    if (value instanceof MultipartBody.Part || value instanceof Iterable) {
                        for (Object item : value instanceof Iterable ? (Iterable<?>) value : Collections.singletonList(value)) {
                            if (item instanceof MultipartBody.Part) {
                                MultipartBody.Part part = (MultipartBody.Part) item;
                                addPart(parts, part.name(), part.fileName(), part.body());
                            } else if (item != null) {
                                addPart(parts, ((Part) annotation).value(), null, toBody(item, item.getClass(), annotations[i]));
                            }
                        }
                    } else {
                        addPart(parts, ((Part) annotation).value(), null, toBody(value, types[i], annotations[i]));
                    }
                } else if (annotation instanceof PartMap && value != null) {
                    parts = parts == null ? new okhttp3.MultipartBody.Builder(UUID.randomUUID().toString())
                            .setType(okhttp3.MultipartBody.FORM) : parts;
                    for (Map.Entry<String, ?> entry : ((Map<String, ?>) value).entrySet()) {
                        addPart(parts, entry.getKey(), null, toBody(entry.getValue(), entry.getValue().getClass(), annotations[i]));
                    }
                }
            }
        }
        if (formEncoded) {
            body = RequestBodyBuilder.build(form.toString().getBytes("UTF-8"), "application/x-www-form-urlencoded");
        } else if (multipart && parts != null) {
            okhttp3.MultipartBody multipartBody = parts.build();
            okio.Buffer buffer = new okio.Buffer();
            multipartBody.writeTo(buffer);
            body = RequestBodyBuilder.build(buffer.readByteArray(), multipartBody.contentType().toString());
        }
        String full = resolve(retrofit.baseUrl(), url);
        if (query.length() > 0) {
            full += (full.contains("?") ? "&" : "?") + query;
        }
        return builder.url(full).method(httpMethod).body(body).build();
    }

    /**
     * Converts a successful response body to the method's response type.
     */
    T toResponse(ResponseBody body) throws IOException {
        return responseConverter.convert(body);
    }

    @SuppressWarnings("unchecked")
    private RequestBody toBody(Object value, Type type, Annotation[] parameterAnnotations) throws IOException {
        if (value instanceof RequestBody) {
            return (RequestBody) value;
        }
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) retrofit.requestBodyConverter(
                type, parameterAnnotations, method.getAnnotations());
        return converter.convert(value);
    }

    private static void addPart(okhttp3.MultipartBody.Builder parts, String name, String fileName, RequestBody part) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        part.writeTo(out);
        okhttp3.MediaType type = part.contentType() == null ? null : okhttp3.MediaType.parse(part.contentType());
        parts.addFormDataPart(name, fileName, okhttp3.RequestBody.create(type, out.toByteArray()));
    }

    private void addValues(StringBuilder target, String name, Object value, boolean encoded, Type type) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                addValues(target, name, item, encoded, Object.class);
            }
            return;
        }
        if (target.length() > 0) {
            target.append('&');
        }
        String text = string(value, type);
        target.append(encoded ? name : encode(name)).append('=').append(encoded ? text : encode(text));
    }

    @SuppressWarnings("unchecked")
    private String string(Object value, Type type) throws IOException {
        Converter<Object, String> converter = (Converter<Object, String>) retrofit.stringConverter(type,
                method.getAnnotations());
        return converter == null ? String.valueOf(value) : converter.convert(value);
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }

    /**
     * The absolute URL of a path: a full URL stays, "/path" goes after the host, other paths after
     * the base URL.
     */
    private static String resolve(String baseUrl, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (baseUrl == null) {
            throw new IllegalArgumentException("Base URL required for relative url: " + url);
        }
        if (url.startsWith("/")) {
            int hostEnd = baseUrl.indexOf('/', baseUrl.indexOf("//") + 2);
            return (hostEnd < 0 ? baseUrl : baseUrl.substring(0, hostEnd)) + url;
        }
        return baseUrl.endsWith("/") || url.isEmpty() ? baseUrl + url : baseUrl + "/" + url;
    }
}
