/*
 * Prepares each request and then rewrites its response's status code. Before the call it derives a
 * catCommand from the URL if none is set and classifies the request by Content-Type. It also reads
 * the parse and Crawler-Filter headers, removing the latter before the request goes out. The
 * response mapping then picks a final status: an empty-body code for empty 2xx bodies, a
 * body-check result for parsed plain-data successes, or 8900 for filtered forbidden replies. It
 * records both the HTTP status and the final status in the response's CAT extend map and returns
 * the response with the final status.
 */
package com.sankuai.meituan.kernel.net.nvnetwork;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.sankuai.meituan.kernel.net.utils.NetRequestUtils;
import com.sankuai.ng.retrofit2.MediaType2;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 它主要做了3件事：
 * 1. 通过Response的statusCode判断网络请求是成功还是失败；
 * 2. 通过headers中的name=parse的值判断是否需要body校验；
 * 3. 将请求结果信息添加到cat中
 */
public class CatReportInterceptor implements RxInterceptor {

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        return prepareAndIntercept(chain);
    }

    private Observable<Response> prepareAndIntercept(RxInterceptor.Chain chain) {
        Request request = chain.request();
        if (request == null) {
            // A null request is passed on as is, with none of the preparation or response mapping.
            return chain.proceed(null);
        }
        String catCommand = request.catCommand();
        if (TextUtils.isEmpty(catCommand)) {
            String url = request.url();
            if (!TextUtils.isEmpty(url)) {
                URL urlNew = null;
                try {
                    urlNew = new URL(url);
                } catch (MalformedURLException e) {
                }
                if (urlNew != null) {
                    // The command is host plus path with no query: a URL with host h and path
                    // /v1/list gives h/v1/list. A malformed URL leaves the command empty and the
                    // request unchanged.
                    catCommand = urlNew.getHost() + urlNew.getPath();
                    request = request.newBuilder()
                            .catCommand(catCommand)
                            .build();
                }
            }
        } else {
            // An existing command is written back unchanged; the request is still rebuilt.
            request = request.newBuilder()
                    .catCommand(catCommand)
                    .build();
        }
        // 1: 普通数据，2: thrift，3: html. A local per request, captured by the response mapping below.
        int responseType = 1;
        HashMap<String, String> requestHeaders = request.headers();
        boolean isResponseParse = true;
        boolean filterCrawler = false;
        if (requestHeaders != null) {
            String contentType = requestHeaders.get("Content-Type");
            if (!TextUtils.isEmpty(contentType)) {
                // Thrift requires an exact, case-insensitive match, so a Content-Type with
                // parameters is not treated as thrift. HTML is a substring match, so text/html;
                // charset=utf-8 gives 3.
                if (contentType.equalsIgnoreCase("application/x-thrift")) {
                    responseType = 2;
                } else if (contentType.toUpperCase().contains("html".toUpperCase())) {
                    responseType = 3;
                }
            }
            String isParse = requestHeaders.get("parse");
            if (!TextUtils.isEmpty(isParse)) {
                // Only the value false, in any case, turns body checking off. A missing header or
                // any other value keeps it on.
                isResponseParse = !isParse.equalsIgnoreCase("false");
            }

            // 获取爬虫拦截业务域开关
            filterCrawler = "true".equalsIgnoreCase(requestHeaders.remove("Crawler-Filter"));

            // The request is rebuilt from the map after the removal, so the Crawler-Filter header
            // is not sent on.
            request = request.newBuilder().headers(requestHeaders).build();
        }
        // The anonymous mapping class can only capture effectively final locals, so the reassigned
        // values are copied here.
        Request finalRequest = request;
        boolean finalIsResponseParse = isResponseParse;
        boolean finalFilterCrawler = filterCrawler;
        int finalResponseType = responseType;
        return chain.proceed(request).map(new Func1() {
            @Override
            public Object call(Object o) {
                return mapResponse((Response) o);
            }

            public Response mapResponse(Response response) {
                return processResponse(finalRequest, response, finalResponseType, finalIsResponseParse, finalFilterCrawler);
            }
        });
    }

    private Response processResponse(Request request, Response response, int responseType, boolean isResponseParse, boolean filterCrawler) {
        // A null header map is replaced with an empty one, so the header reads and the
        // nt_business_code put below have a map to use.
        if (response.headers() == null) {
            response = response.newBuilder().setHeaders(new HashMap<String, String>()).build();
        }
        if (response.getCatExtendMap() == null) {
            response.setCatExtendMap(new HashMap<>());
        }

        byte[] data = response.result();

        int statusCode = response.statusCode();
        // A 2xx reply with no body counts as failed data. Its status becomes
        // NetRequestUtils.getEmptyBodyCode() before the success check below; for example, 204 with
        // no bytes takes that code.
        if ((data == null || data.length == 0) && 2 == statusCode / 100) {
            statusCode = NetRequestUtils.getEmptyBodyCode();
        }

        if (2 == statusCode / 100) {
            //请求成功
            //当判断请求成功时，判断响应是否进行数据格式的校验
            if (1 == responseType && isResponseParse) {
                //解析并判断响应数据的类型
                String responseContentType = (String) response.headers().get("Content-Type");
                MediaType2 mediaType = null;
                if (!TextUtils.isEmpty(responseContentType)) {
                    mediaType = MediaType2.parse(responseContentType);
                }

                Charset charSet;
                // The charset comes from the response Content-Type when it names one; otherwise
                // UTF-8 is used.
                if (mediaType != null && mediaType.charset(null) != null) {
                    charSet = mediaType.charset(null);
                } else {
                    charSet = Charset.forName("UTF-8");
                }
                //校验响应的报文
                String originContentEncoding = (String) response.headers().get("Content-Encoding");
                // For plain-data replies with parsing on, the body-check result replaces the HTTP
                // status. It is also exposed in the nt_business_code response header.
                statusCode = NetRequestUtils.checkResponseBody(data, charSet, originContentEncoding);
                response.headers().put("nt_business_code", String.valueOf(statusCode));
            }
        } else {
            // Only reached for non-2xx statuses, and only when the request carried Crawler-Filter:
            // true.
            if (filterCrawler && isForbiddenResponse(response)) {
                // 被爬虫拦截
                statusCode = 8900;
            }
        }

        //添加CAT信息
        addCatExtendInfo(request, response, statusCode);
        // addCatExtendInfo runs first and reads response.statusCode(), so the extend map records
        // the original HTTP status alongside the final one set here.
        return response.newBuilder().setStatusCode(statusCode).build();
    }

    /**
     * True only for a 403 with headers whose X-Forbid-Reason matches the literal shown, ignoring
     * case.
     */
    private static boolean isForbiddenResponse(Response r) {
        return r != null &&
                HttpURLConnection.HTTP_FORBIDDEN == r.statusCode() &&
                r.headers() != null && ".".equalsIgnoreCase((String) r.headers().get("X-Forbid-Reason"));
    }

    /**
     * Builds the extend entries from the original HTTP status, the final status, and the request
     * URL. The M-TraceId is taken from the request headers first and from the response headers
     * only if that is empty. The entries are merged into the response's existing map, or set as
     * the map if there is none.
     */
    private void addCatExtendInfo(Request request, Response response, int statusCode) {
        if (request == null || response == null) {
            return;
        }

        String channel = "shark";
        Map<String,String> catExtendMap = NetRequestUtils.buildCatExtendMap(channel, response.statusCode(), String.valueOf(statusCode), request.url());
        //添加MTTraceId
        String mttraceId = null;

        if (request.headers() != null) {
            mttraceId = request.headers().get("M-TraceId");
        }
        if(TextUtils.isEmpty(mttraceId)&&response.headers() != null){
            mttraceId = (String) response.headers().get("M-TraceId");
        }
        if(!TextUtils.isEmpty(mttraceId)){
            catExtendMap.put("M-TraceId", mttraceId);
        }

        Map<String,String> map =response.getCatExtendMap();
        if (map==null){
            response.setCatExtendMap(catExtendMap);
        }else{
            map.putAll(catExtendMap);
        }
    }
}
