/*
 * OkHttp interceptor that fills one CatRecord per call and always reports it through CatMonitor.
 * Before proceeding, it stores the configured cat info as JSON request params and records the URL,
 * start time, request size and a retry count of 0. A response adds status, elapsed time, body size
 * and a code derived from the body. A thrown exception instead sets status -1 and code 101020. The
 * finally block reports the record in both cases, and the exception is then rethrown.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.business.common.monitor.cat.CatMonitor;
import com.sankuai.ng.business.common.monitor.cat.CatRecord;
import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.commonutils.GzipUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * @Description: 记录请求和响应的监控数据并上报
 *
 */
public class MonitorInterceptor implements Interceptor {

    protected NetworkCallback config;

    protected CatRecord record;


    public MonitorInterceptor(NetworkCallback config) {
        this.config = config;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Response response = null;
        // A new record is made for each call, so concurrent calls never write into the same
        // record.
        CatRecord record = new CatRecord();
        if (!CollectionUtils2.isEmpty(config.getCatInfo())) {
            record.setRequestParams(GsonUtils.toJson(config.getCatInfo()));
        }
        okhttp3.Request request = chain.request();
        try {
            recordRequest(record, request);

            response = chain.proceed(chain.request());
            recordResponse(record, response);
            return response;
        } catch (Exception e) {
            recordError(record, e);
            throw e;
        } finally {
            // Runs after success and after failure, so every call sends exactly one report.
            CatMonitor.getInstance().getClient().report(record);
        }
    }


    /**
     * Status -1 marks a call that produced no HTTP response; the code is always 101020, whatever
     * the exception.
     */
    private void recordError(CatRecord record, Exception e) {

        record.setStatus(-1);
        record.setCode(101020);
    }

    private void recordResponse(CatRecord record, okhttp3.Response response) {

        try {
            // peekBody copies at most 1 MiB (1,048,576 bytes) without consuming the body, so the
            // caller can still read it; larger bodies are measured and parsed only up to that
            // limit.
            ResponseBody responseBody = response.peekBody(1024 * 1024);
            // Elapsed time uses the start time set in recordRequest and is narrowed to int.
            record.setCostTime((int) (System.currentTimeMillis() - record.getStartTime()));
            record.setStatus(response.code());
            byte[] bodyBytes = responseBody.bytes();
            int size = bodyBytes.length;
            String contentType = response.headers().get("Content-Type");
            MediaType mediaType = null;
            if (!StringUtils.isEmpty(contentType)) {
                mediaType = MediaType.parse(contentType);
            }
            Charset charset = StandardCharsets.UTF_8;
            if (mediaType != null) {
                charset = mediaType.charset(charset);
            }
            // The charset comes from Content-Type when it names one; otherwise UTF-8 is used.
            charset = charset == null ? StandardCharsets.UTF_8 : charset;

            String contentEncoding = response.headers().get("Content-Encoding");
            // Gzip is detected from Content-Encoding containing "gzip", and such bodies are
            // decompressed before parsing.
            boolean isGzip = !StringUtils.isEmpty(contentEncoding) && contentEncoding.contains("gzip");
            String converted = isGzip ? GzipUtils.decompress(bodyBytes) :
                    new String(bodyBytes, charset);
            boolean isParsed = true;
            int code = 0;
            ApiResponse2 apiResponse2 = GsonUtils.fromJson(converted, ApiResponse2.class);
            if (apiResponse2 != null) {
                // 成功解析API的响应体
                code = 100000 + apiResponse2.getCode();
            } else {
                isParsed = false;
            }

            if (!isParsed) {
                code = 101010; //服务端响应无法识别
            }
            // Both branches get another 100000 here. Example: API code 0 gives 100000 and then
            // 200000; when fromJson returns null, 101010 becomes 201010.
            code += 100000;
            record.setCode(code);
            record.setResponseSize(size);
        } catch (IOException e) {
            LogHelper.warn("OKHttpMonitorInterceptor", "report error ", e);
        }
    }

    private void recordRequest(CatRecord record, okhttp3.Request request) {

        if (request == null) {
            return;
        }

        // The start time must be set here, before proceed, because recordResponse measures the
        // elapsed time from it.
        record.setStartTime(System.currentTimeMillis());
        record.setUrl(request.url().toString());
        RequestBody requestBody = request.body();
        record.setRetryCount(0);
        if (requestBody != null) {
            try {
                // OkHttp returns -1 when the body length is unknown, so the recorded size can be
                // -1.
                record.setRequestSize((int) requestBody.contentLength());
            } catch (IOException e) {
                LogHelper.warn("OKHttpMonitorInterceptor", "report error ", e);
            }
        }
    }
}
