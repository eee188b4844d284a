/*
 * OkHttp interceptor that checks each response for both HTTP and business-level success and
 * reports one record per request to PvMonitor. intercept first proceeds, then measures the request
 * and response sizes and rejects non-2xx codes. It then gunzips the body when needed, parses it as
 * JSON and requires "status" to be 200. The response is returned with its body still buffered for
 * the converter. Each failure is rethrown as an IOException and mapped to a numeric code, which
 * the finally block reports together with the sizes and elapsed time, whether the call succeeded
 * or not.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.mapcore.MapSdkContext;
import com.sankuai.meituan.mapsdk.mapcore.preference.PreferenceStore;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkStatInterceptor implements Interceptor {

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * A 200 response counts as having a body. A 1xx, 204 or 304 response counts only if it
     * declares a Content-Length or chunked transfer, so a 304 with neither header gives false. A
     * HEAD request never has a body.
     */
    private static boolean hasBody(Response response) {
        if ("HEAD".equals(response.request().method())) return false;
        int responseCode = response.code();
        if ((responseCode < 100
                || responseCode >= 200)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true;
        }
        if (getContentLength(response) != -1
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return true;
        }
        return false;
    }

    /**
     * Adds the byte length of the header text to the declared body length; an unknown length (-1)
     * counts as 0.
     */
    private static int requestSize(Request request) {
        int headSize = request.headers().toString().getBytes(utf8Charset).length;
        int contentLength = 0;
        RequestBody body = request.body();
        try {
            if (body != null) {
                int length = (int) body.contentLength();
                contentLength = length == -1 ? 0 : length;
            }
        } catch (IOException e) {
        }

        return headSize + contentLength;
    }

    private static int responseSize(Response response) {
        // This is called before decodeGzip, so for gzip responses the size counts the compressed
        // body bytes.
        int headSize = response.headers().toString().getBytes(utf8Charset).length;
        int contentLength = 0;
        try {
            ResponseBody body = response.body();
            if (body != null) {
                BufferedSource source = body.source();
                // Buffers the whole body to measure it. Taking the buffer size leaves the bytes
                // unread for later readers.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                contentLength = (int) buffer.size();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return headSize + contentLength;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long t1 = System.currentTimeMillis();
        Request request = chain.request();
        Response response = null;
        // Integer.MIN_VALUE marks that no failure code was set; the finally block reports it as
        // 1200.
        int bizCode = Integer.MIN_VALUE;
        // t2 starts equal to t1, so a failure before the timing point reports a duration of 0 ms.
        long t2 = t1;
        int responseSize = 0;
        int requestSize = 0;
        try {
            response = chain.proceed(request);
            requestSize = requestSize(request);
            responseSize = responseSize(response);
            // The response is closed before throwing, and the NetworkErrorException catch then
            // records the HTTP code, for example 500.
            if (!response.isSuccessful()) {
                response.close();
                throw new NetworkErrorException(response.code() + ":" + response.message());
            }
            t2 = System.currentTimeMillis();
            response = decodeGzip(request, response);
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // Reading from a clone leaves the shared buffer intact, so the converter further down
            // still gets the whole body.
            String responseBody = buffer.clone().readString(utf8Charset);
            LogUtil2.debug(responseBody);
            JSONObject jsonObject = new JSONObject(responseBody);
            int status = jsonObject.getInt("status");
            // A non-200 status becomes "status:msg". For example, status 403 with msg "denied"
            // gives "403:denied", and the IOException catch turns that into code 1403.
            if (status != 200) {
                String msg = jsonObject.getString("msg");
                throw new IOException(status + ":" + msg);
            }
            return response;
        } catch (NetworkErrorException e) {
            bizCode = response.code();
            throw new IOException("网络异常");
        } catch (JSONException e) {
            bizCode = 997;
            throw new IOException("json解析异常");
        } catch (IOException e) {
            // Messages of the form "status:msg" carry a server status, reported offset by 1000
            String msg = e.getMessage();
            String[] split = (msg == null ? "" : msg).split(":");
            if (TextUtils.isDigitsOnly(split[0]) && split.length == 2) {
                bizCode = Integer.parseInt(split[0]) + 1000;
                throw new IOException(msg);
            } else {
                bizCode = 998;
                throw new IOException("网络异常");
            }
        } finally {
            // Nothing is reported when MapSdkContext has no context. The reported path is the host
            // plus the encoded path, without the query. The duration covers the call and size
            // measurement but not JSON parsing.
            Context context = MapSdkContext.getContext();
            if (context != null) {
                PvMonitor.getInstance(context, PreferenceStore.getInstance().getAppId())
                        .pv3(
                                t1,
                                request.url().host() + request.url().encodedPath(),
                                0,
                                8,
                                bizCode == Integer.MIN_VALUE ? 1200 : bizCode,
                                requestSize,
                                responseSize,
                                (int) (t2 - t1),
                                null
                        );
            }
        }
    }

    /**
     * Content-Encoding and Content-Length are removed because they describe the compressed bytes.
     * Without a gzip header, or without a body, the response is only rebuilt with the given
     * request. The GzipSource reads from the source that responseSize has already fully buffered.
     */
    private Response decodeGzip(Request request, Response response) throws IOException {
        Response.Builder builder = response.newBuilder().request(request);
        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding")) && hasBody(response)) {
            GzipSource gzipSource = new GzipSource(response.body().source());
            Headers strippedHeaders = response.headers().newBuilder()
                    .removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build();
            builder.headers(strippedHeaders);
            builder.body(new DecodedResponseBody(strippedHeaders, Okio.buffer((gzipSource))));
        }
        return builder.build();
    }


    /**
     * Returns -1 when the header is missing or not a number.
     */
    private static long getContentLength(Response response) {
        return DecodedResponseBody.parseLength(response.headers().get("Content-Length"));
    }
}
