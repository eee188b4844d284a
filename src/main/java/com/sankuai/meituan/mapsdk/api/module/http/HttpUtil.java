/*
 * Estimates the byte size of retrofit requests and responses for traffic metrics, and holds the
 * process-wide HttpUtilProvider, which starts as a RenderHttpManager and can be swapped through
 * the setter. A size is the body's content length, plus the UTF-free default-charset bytes of
 * every header name and value, plus the URL bytes for requests. Any exception while measuring is
 * printed and the partial sum so far is returned.
 */
package com.sankuai.meituan.mapsdk.api.module.http;

import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

import com.sankuai.meituan.retrofit2.Header;

/**
 * @Description: Http下载工具， 默认使用的是RenderHttpManager提供的网络下载，外部可以设置自定义的下载实现
 */
public class HttpUtil {

    /**
     * Created when the class initializes, so the RenderHttpManager constructor (host lookup and
     * service setup) runs on first use of HttpUtil.
     */
    private final static HttpUtilProvider defaultProvider = new RenderHttpManager();
    private volatile static HttpUtilProvider provider = defaultProvider;

    /**
     * Names and values are joined with no separators, so a header Accept: gzip counts as the 10
     * bytes of "Acceptgzip".
     */
    private static int headerBytes(List<Header> headers){
        if(headers == null || headers.size() == 0){
            return 0;
        }
        StringBuilder builder = new StringBuilder();

        for(Header header:headers){
            builder.append(header.getName());
            builder.append(header.getValue());
        }
        return builder.toString().getBytes().length;
    }

    public static int computeRequestBytes(Request request){
        if(request == null){
            return 0;
        }
        int bytes = 0;
        try {
            long bodyLen = 0;
            if(request.body() != null){
                // contentLength reports -1 when the length is unknown; clamping keeps such bodies
                // at 0 instead of lowering the total.
                bodyLen = Math.max(request.body().contentLength(), 0);
            }

            bytes += bodyLen;

            bytes += headerBytes(request.headers()) + request.url().getBytes().length;
        }catch (Exception e){
            e.printStackTrace();
        }

        return bytes;
    }

    public static int computeResponseBytes(Response<ResponseBody> response){
        if(response == null){
            return 0;
        }
        int bytes = 0;
        try {
            long bodyLen = 0;
            if(response.body() != null){
                bodyLen = Math.max(response.body().contentLength(), 0);
            }

            bytes += bodyLen;

            bytes += headerBytes(response.headers());
        }catch (Exception e){
            e.printStackTrace();
        }

        return bytes;
    }

    public static HttpUtilProvider getHttpUtilProvider() {
        return provider;
    }

    public static void setHttpUtilProvider(HttpUtilProvider provider) {
        HttpUtil.provider = provider;
    }

}
