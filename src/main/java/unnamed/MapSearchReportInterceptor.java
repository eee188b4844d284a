/*
 * Sits in the map request chain: it forwards each request, then reports traffic size, the
 * API-path-to-key pair and the JSON status field through MetricsReporter3. After sizing, the
 * response is wrapped so a gzip body is inflated. The body is then read fully into a string to
 * parse its status. Because that read consumes the stream, a new body backed by the string is
 * returned. A body status other than 200 raises HttpStatusException2, and a body that isn't JSON
 * is reported with code 1810 but still handed back from a buffer. One shared instance is created
 * lazily by getInstance.
 */
package unnamed;

import android.net.Uri;
import android.util.ArrayMap;

import com.sankuai.meituan.mapfoundation.starship.b;
import com.sankuai.meituan.mapfoundation.starship.d;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MapSearch 上报监听
 */
class MapSearchReportInterceptor implements d {

    /**
     * Estimates header size as the UTF-8 byte count of each key joined directly to its value. For
     * example, {Accept: json} counts 6 + 4 = 10. A null or empty map gives 0, and a null value
     * adds the four characters "null".
     */
    private int countHeaderBytes(Map<String, String> headers) {
        if (headers == null || headers.size() == 0)
            return 0;
        StringBuilder builder = new StringBuilder();
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            builder.append(key).append(value);
        }
        return builder.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * Upload size is header bytes plus URL bytes plus the body's declared length; no body, or a
     * length of -1, adds 0.
     */
    private long requestByteSize(com.sankuai.meituan.mapfoundation.starship.a request) {
        int headerBytes = countHeaderBytes(request.getHeaders());
        int urlBytes = request.url().getBytes(StandardCharsets.UTF_8).length;
        com.sankuai.meituan.mapfoundation.starship.a.a_2 body = request.body();
        long bodyLength = 0;
        if (body != null) {
            long contentLength = body.contentLength();
            bodyLength = contentLength != -1 ? contentLength : bodyLength;
        }
        return headerBytes + urlBytes + bodyLength;
    }

    /**
     * Download size counts only headers and the declared body length, so a body reporting -1
     * contributes nothing.
     */
    private long responseByteSize(b response) {
        int headerBytes = countHeaderBytes(response.getHeaders());
        b.a body = response.body();
        long bodyLength = 0;
        if (body != null) {
            long contentLength = body.contentLength();
            bodyLength = contentLength != -1 ? contentLength : bodyLength;
        }
        return headerBytes + bodyLength;
    }

    //解gzip
    private b decompressGzipResponse(final b response) {
        Map<String, String> headers = response.getHeaders();
        // Only an exact "gzip" Content-Encoding triggers wrapping; the header is removed from the
        // map getHeaders returned, since the wrapped body will be served already inflated.
        if ("gzip".equals(headers.get("Content-Encoding"))) {
            headers.remove("Content-Encoding");
            final b.a body = response.body();
            final b.a gzipResponseBody = new b.a() {
                @Override
                public String contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    return body.contentLength();
                }

                @Override
                public InputStream source() {
                    // The GZIPInputStream constructor reads the gzip header; if that throws, a
                    // fresh body.source() is returned uncompressed instead.
                    try {
                        return new GZIPInputStream(body.source());
                    } catch (IOException e) {
                        e.printStackTrace();
                        return body.source();
                    }
                }

                @Override
                public void close() {
                    body.close();
                }

            };
            // Everything except body() is delegated to the original response.
            return new b() {
                @Override
                public int code() {
                    return response.code();
                }

                @Override
                public String message() {
                    return response.message();
                }

                @Override
                public String url() {
                    return response.url();
                }

                @Override
                public com.sankuai.meituan.mapfoundation.starship.b.a body() {
                    return gzipResponseBody;
                }

                @Override
                public Map<String, String> getHeaders() {
                    return response.getHeaders();
                }

            };
        }
        return response;
    }

    @Override
    public String toString() {
        return "MapSearch-ReportInterceptor";
    }

    private static MapSearchReportInterceptor instance;

    /**
     * Creates the single instance on first use, checking again inside the class lock before
     * constructing it.
     */
    public static MapSearchReportInterceptor getInstance() {
        if (instance == null) {
            synchronized (MapSearchReportInterceptor.class) {
                if (instance == null)
                    instance = new MapSearchReportInterceptor();
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the interceptor.
     */
    private MapSearchReportInterceptor() {}

    //多维度指标上报
    private void reportApiStatus(String reqApi, String key, int status) {
        // Tags carry the body status, API path and key; the status is also sent as the value
        // MMapAndroidBizStatusCode, so 200 is sent as 200.0.
        Map<String, String> tags = new ArrayMap<>();
        //请求返回的状态码
        tags.put("status", String.valueOf(status));
        tags.put("api", reqApi);
        tags.put("key", key);
        Map<String, Float> values = new ArrayMap<>();
        values.put("MMapAndroidBizStatusCode", (float) status);
        MetricsReporter3.reportValues(tags, values);
    }

    //上报 apikey 映射
    private void reportSearchKey(String reqApi, String key) {
        // Sent through reportCustom with no numeric value, just pairing the API path with its key.
        Map<String, Object> maps = new ArrayMap<>();
        maps.put("search_sdk_api", reqApi);
        maps.put("search_sdk_key", key);
        MetricsReporter3.reportCustom(maps);
    }

    //上报上下行流量
    private void reportFlow(String reqApi, int status, long up, long down) {
        // The status tag here receives the HTTP response code from the caller, not the body
        // status; both byte counts are cast to float.
        Map<String, String> tags = new ArrayMap<>();
        tags.put("status", String.valueOf(status));
        tags.put("api", reqApi);
        Map<String, Float> values = new ArrayMap<>();
        values.put("MMapAndroidUploadFlow", (float) up);
        values.put("MMapAndroidDownloadFlow", (float) down);
        MetricsReporter3.reportValues(tags, values);
    }

    /**
     * 上报流量、key 及状态码
     */
    @Override
    public b a(d.a chain) throws IOException {
        com.sankuai.meituan.mapfoundation.starship.a request = chain.request();
        // The request is forwarded first, and everything below works on the response that comes
        // back.
        b response = chain.a(request);

        //去掉 query 参数，只留下 path 部分
        Uri uri = Uri.parse(request.url());
        // Only the path is kept, with "/v1/" removed, so the path /v1/place/search gives the api
        // "place/search". The key is null when the URL has no key parameter.
        String api = uri.getPath().replace("/v1/", "");
        String key = uri.getQueryParameter("key");
        // Sizes are measured on the response as received, before the gzip wrapping below.
        long up = requestByteSize(request);
        long down = responseByteSize(response);
        reportFlow(api, response.code(), up, down);
        reportSearchKey(api, key);
        b interceptResponse = decompressGzipResponse(response);
        String rawBody = null;
        try {
            // Decoding uses UTF-8 unless the Content-Type names a charset; for example,
            // "application/json; charset=GBK" selects GBK.
            Charset charset = StandardCharsets.UTF_8;
            String contentType = interceptResponse.body().contentType();
            MediaType mediaType;
            if (contentType != null) {
                mediaType = MediaType.parse(contentType);
                if (mediaType != null && mediaType.charset() != null) {
                    charset = mediaType.charset();
                }
            }
            //原始返回结果
            final String body = new Buffer().readFrom(interceptResponse.body().source()).clone().readString(charset);
            interceptResponse.body().close();
            rawBody = body;
            // A non-JSON body throws JSONException here and is handled by the catch below; a
            // missing status field becomes -1.
            JSONObject jsonObject = new JSONObject(body);
            int status = jsonObject.optInt("status", -1);
            String msg = jsonObject.optString("msg", "");
            //下面对status进行上报
            reportApiStatus(api, key, status);
            // Any status other than 200, including the -1 default, ends the call with
            // HttpStatusException2, which carries the msg field.
            if (status != 200) {
                throw new HttpStatusException2(status, msg);
            }
            // The returned response gets a new body that re-encodes the string as UTF-8, whichever
            // charset decoded it, and reports length -1.
            return new com.sankuai.meituan.mapfoundation.starship.i(interceptResponse).a(new b.a() {
                Buffer buffer = new Buffer().writeString(body, Charset.forName("UTF-8"));

                @Override
                public String contentType() {
                    return interceptResponse.body().contentType();
                }

                @Override
                public long contentLength() {
                    return -1;
                }

                @Override
                public InputStream source() {
                    return buffer.inputStream();
                }

                @Override
                public void close() {
                    buffer.close();
                }

            }).b();
        } catch (JSONException e) {
            // Unparseable bodies are reported with status 1810. Because the stream was already
            // consumed, the text read so far is served again from a buffer.
            reportApiStatus(api, key, 1810);
            e.printStackTrace();
            if (rawBody != null) {
                return bufferedResponse(interceptResponse, rawBody);
            }
        }
        return interceptResponse;
    }

    /**
     * Uses the same buffered-body wrapping as the success path; the content type is still read
     * from the original response's body.
     */
    private b bufferedResponse(final b response, String text) {
        final Buffer buffer = new Buffer().writeString(text, Charset.forName("UTF-8"));
        return new com.sankuai.meituan.mapfoundation.starship.i(response).a(new b.a() {
            @Override
            public String contentType() {
                return response.body().contentType();
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public InputStream source() {
                return buffer.inputStream();
            }

            @Override
            public void close() {
                buffer.close();
            }
        }).b();
    }

}
