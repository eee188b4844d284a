/*
 * Interceptor for a different request/response type that replaces each response's status code with
 * one derived from the body. Before proceeding, it tags the request with a cat command made from
 * the URL's host and path. Afterwards, an empty body gives 100999, a body parsed as ApiResponse2
 * gives 100000 plus its code, and anything else gives 101010. Configured cat info is attached to
 * the rebuilt response.
 */
package com.sankuai.ng.common.network.interceptor;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.Interceptor2;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.GzipUtils;
import com.squareup.okhttp.MediaType;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * @Description:  自定义状态码拦截器
 */
public class StatusCodeInterceptor implements Interceptor2 {

    private NetworkCallback config;

    public StatusCodeInterceptor(NetworkCallback config) {
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor2.Chain chain) {
        return buildResponse(chain);
    }

    /**
     * 构造报文
     */
    private Response buildResponse(Interceptor2.Chain chain) {
        // An empty or malformed URL leaves the request untagged and it is sent as it is.
        Request request = chain.request();

        String url = request.url();
        boolean isEmpty = TextUtils.isEmpty(url);
        if (!isEmpty) {
            URL uri = null;
            try {
                uri = new URL(url);
            } catch (MalformedURLException e) {
                //ignore
            }
            if (uri != null) {
                // Example: host "a.example" and path "/v1/x" give the command "a.example/v1/x";
                // the query and port are left out.
                String port = uri.getHost() + uri.getPath();
                request = request.newBuilder().catCommand(port).build();
                String logTag = uri.getPath();
            }

        }

        //发送真正的服务端请求
        Response response = chain.proceed(request);
        int statusCode = response.statusCode();

        byte[] result = response.result();
        boolean resultEmpty = (result == null || result.length == 0);
        if (resultEmpty) {
            // A missing or zero-length body gets 100999, so the body is never parsed.
            statusCode = 100999;
        } else {
            String contentType = response.headers().get("Content-Type");
            MediaType mediaType = null;
            if (!TextUtils.isEmpty(contentType))
                mediaType = MediaType.parse(contentType);
            Charset charset = Charset.forName("UTF-8");
            if(mediaType != null) {
                // charset(default) returns the default when Content-Type names no charset, so
                // UTF-8 is the fallback.
                charset = mediaType.charset(charset);
            }
            // Gzip is detected from any header value matching "gzip", not only Content-Encoding.
            boolean isGzip = response.headers().containsValue("gzip");
            String converted = isGzip ? GzipUtils.decompress(result) :
                    new String(result, charset);
            boolean isParsed = true;
            ApiResponse2 apiResponse2 = null;
            apiResponse2 = GsonUtils.fromJson(converted, ApiResponse2.class);
            if (apiResponse2 != null) {
                //先加上 100000
                statusCode = 100000 + apiResponse2.getCode();
            } else {
                isParsed = false;
            }

            if (!isParsed) {
                statusCode = 101010; //服务端响应无法识别
            }
        }

        Response.Builder builder = response.newBuilder().setStatusCode(statusCode);
        // Cat info is attached only when the config exists and returns a non-empty map.
        if (config != null && !CollectionUtils2.isEmpty(config.getCatInfo())) {
            builder.setCatExtendMap(config.getCatInfo());
        }

        return builder.build();
    }

}
