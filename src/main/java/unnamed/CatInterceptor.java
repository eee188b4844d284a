/*
 * Runs on every request in an Rx network chain, filling in a metrics command key and then
 * rewriting the response status into a reporting code. Before the call it derives the key from
 * host plus path when the request has none, reads body-kind, parse and Crawler-Filter hints from
 * the request headers, and removes the Crawler-Filter entry. After the call, processResponse maps
 * the reply: an empty 2xx body gets a substitute code, a parsable 2xx body yields a business code,
 * and a filtered 403 becomes 8900. attachCatInfo then merges the reporting data and trace id into
 * the response, which is returned rebuilt with that code.
 */
package unnamed;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class CatInterceptor implements RxInterceptor {

    private static final String CRAWLER_FILTER_HEADER = "Crawler-Filter";

    /**
     * True only for a 403 whose headers exist and whose X-Forbid-Reason equals the marker value,
     * ignoring case; null responses or headers give false.
     */
    private static boolean isForbidden(Response response) {
        return response != null && response.statusCode() == 403 &&
                response.headers() != null && ".".equalsIgnoreCase(response.headers().get("X-Forbid-Reason"));
    }

    private Observable<Response> interceptRequest(RxInterceptor.Chain chain) {
        Request request = chain.request();
        // A null request is passed on unchanged, so none of the response mapping below is applied
        // to it.
        if (request == null) {
            return chain.proceed(null);
        }
        String urlKey = request.catCommand();
        if (TextUtils.isEmpty(urlKey)) {
            String unknownUrl = request.url();
            if (!TextUtils.isEmpty(unknownUrl)) {
                URL url = null;
                // A malformed URL leaves url null, so the request goes on with its empty command
                // key.
                try {
                    url = new URL(unknownUrl);
                } catch (MalformedURLException ignored) {
                }
                if (url != null) {
                    // A URL with host h and path /p/q gives the key "h/p/q"; scheme, port and
                    // query string are dropped.
                    urlKey = url.getHost() + url.getPath();
                    request = request.newBuilder().catCommand(urlKey).build();
                }
            }
        } else {
            request = request.newBuilder().catCommand(urlKey).build();
        }
        boolean parseJson = true;
        boolean hasCrawlerFilter = false;
        // Body kind taken from the request's Content-Type: 1 other, 2 thrift, 3 html. The default
        // is "other". A local per request, so concurrent requests never share it.
        int responseType = 1;
        HashMap<String, String> headers = request.headers();
        if (headers != null) {
            String type = headers.get("Content-Type");
            if (!TextUtils.isEmpty(type)) {
                // Thrift needs an exact match ignoring case, so a value with parameters such as a
                // charset stays "other". Html is a case-insensitive substring test, so "text/html;
                // charset=utf-8" gives 3.
                if (type.equalsIgnoreCase("application/x-thrift")) {
                    responseType = 2;
                } else if (type.toUpperCase().contains("html".toUpperCase())) {
                    responseType = 3;
                }
            }
            String parse = headers.get("parse");
            if (!TextUtils.isEmpty(parse)) {
                // Only "false", in any case, turns parsing off; any other non-empty value keeps it
                // on.
                parseJson = !parse.equalsIgnoreCase("false");
            }
            // remove both reads the hint and takes it out of the map used to rebuild the request.
            // The flag is true only when the value was "true" ignoring case.
            hasCrawlerFilter = "true".equalsIgnoreCase(headers.remove(CRAWLER_FILTER_HEADER));
            request = request.newBuilder().headers(headers).build();
        }
        // The anonymous Func1 can capture only final locals, so the rebuilt request and the hints
        // are copied here.
        final Request finalRequest = request;
        final boolean finalParseJson = parseJson;
        final boolean finalHasCrawlerFilter = hasCrawlerFilter;
        final int finalResponseType = responseType;
        return chain.proceed(request).map(new Func1<Response, Response>() {
            @Override
            public Response call(Response response) {
                return processResponse(finalRequest, response, finalResponseType, finalParseJson, finalHasCrawlerFilter);
            }
        });
    }

    /**
     * Builds the map through CatReportUtils from "shark", the response status, the derived code
     * and the URL. A trace id is taken from the request first, else from the response, and is left
     * out when both are empty. The result is merged into the response's existing map, or set as
     * its map when none exists.
     */
    private void attachCatInfo(Request request, Response response, int extraCode) {
        if (request == null || response == null) {
            return;
        }
        Map<String, String> map = CatReportUtils.buildCatExtendMap("shark", response.statusCode(), String.valueOf(extraCode), request.url());
        String mTraceId = null;
        if (request.headers() != null) {
            mTraceId = request.headers().get("M-TraceId");
        }
        if (TextUtils.isEmpty(mTraceId)) {
            if (response.headers() != null) {
                mTraceId = response.headers().get("M-TraceId");
            }
        }
        if (!TextUtils.isEmpty(mTraceId)) {
            map.put("M-TraceId", mTraceId);
        }
        Map<String, String> catExtendMap = response.getCatExtendMap();
        if (catExtendMap == null) {
            response.setCatExtendMap(map);
        } else {
            catExtendMap.putAll(map);
        }
    }

    private Response processResponse(Request request, Response response, int responseType, boolean parseJson, boolean hasCrawlerFilter) {
        // An empty header map is swapped in so the get and put calls further down never meet a
        // null.
        if (response.headers() == null) {
            response = response.newBuilder().e(new HashMap<>()).build();
        }
        // Ensures a map exists, so attachCatInfo merges into it instead of replacing it.
        if (response.getCatExtendMap() == null) {
            response.setCatExtendMap(new HashMap<>());
        }
        byte[] resultData = response.result();
        int statusCode = response.statusCode();
        boolean hasData = resultData != null && resultData.length != 0;
        // A 204 with no body gives 204 / 100 == 2, so its code becomes the empty-body code;
        // non-2xx codes are kept.
        if (!hasData && 2 == statusCode / 100) {
            statusCode = CatReportUtils.emptyBodyStatusCode();
        }
        // Runs only for a 2xx, a body kind of "other", and parsing left on. The charset comes from
        // the response Content-Type when px7 yields one, else UTF-8, and Content-Encoding is
        // handed along. The parsed business code replaces statusCode and is also written back as
        // the nt_business_code header.
        if (2 == statusCode / 100 && responseType == 1 && parseJson) {
            String contentType = response.headers().get("Content-Type");
            px7 parsedType = null;
            if (!TextUtils.isEmpty(contentType)) {
                parsedType = px7.b(contentType);
            }
            Charset charset = Charset.forName("UTF-8");
            statusCode = CatReportUtils.parseBusinessCode(resultData, parsedType != null && parsedType.a() != null ? parsedType.a() : charset, response.headers().get("Content-Encoding"));
            response.headers().put("nt_business_code", String.valueOf(statusCode));
        } else if (hasCrawlerFilter && isForbidden(response)) {
            statusCode = 8900;
        }
        attachCatInfo(request, response, statusCode);
        // The derived code is set as the status of the returned response, so later interceptors
        // and callers see it instead of the HTTP status.
        return response.newBuilder().b(statusCode).build();
    }

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        return interceptRequest(chain);
    }

}
