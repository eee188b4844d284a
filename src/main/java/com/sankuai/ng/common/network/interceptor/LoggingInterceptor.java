/*
 * Writes a text log of each request and its outcome through HttpLogPrinter. Before passing the
 * request on, it logs the start time, method, URL and headers. After a response it logs the end
 * time, the elapsed milliseconds, and the response code, headers, content length and current
 * thread. On any exception, the request block and timings are logged again with an error text, the
 * printer is flushed and the exception is rethrown. A null request is passed on without any
 * logging.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.DateUtils;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.Header2;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

public class LoggingInterceptor implements Interceptor2 {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {

        Request2 request = chain.request();
        // With no request there is nothing to log, so the chain is called directly.
        if (request == null) {
            return chain.proceed(request);
        }
        long requestInitTime = -1;
        requestInitTime = System.currentTimeMillis();
        String requestStartTime = DateUtils.formatFullMillis(requestInitTime);
        RawResponse response = null;
        try {
            HttpLogPrinter.log("requestStartTime : ", requestStartTime);
            logRequest(request);

            //交给下一个Interceptor处理
            response = chain.proceed(request);

            // requestInitTime is set to the current time just above, so this block runs whenever
            // proceed returns.
            if (requestInitTime > -1) {
                long requestCompleteTime = System.currentTimeMillis();
                HttpLogPrinter.log("requestEndTime : ", DateUtils.formatFullMillis(requestCompleteTime));
                // Example: start at 1,000 ms and completion at 1,250 ms logs a cost of 250 ms.
                HttpLogPrinter.log("requestCostTime : ", requestCompleteTime - requestInitTime, "ms");
            }

            logResponse(response);

            return response;
        } catch (Exception e) {
            String errorLog = "";
            // Socket and connect failures log only a short "network error" line with the message;
            // other exceptions log the full stack trace. ConnectException is a SocketException,
            // and SocketTimeoutException is checked on its own because it is not one.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof SocketException) {
                errorLog = "network error\n" + e.getMessage();
            } else {
                errorLog = StringUtils.toStackTrace(e);
            }
            HttpLogPrinter.log("requestStartTime : ", requestStartTime);
            logRequest(request);
            long time = System.currentTimeMillis();
            HttpLogPrinter.log("requestEndTime : ", DateUtils.formatFullMillis(time));
            HttpLogPrinter.log("requestCostTime : ", time - requestInitTime, "ms");
            HttpLogPrinter.log(errorLog);
            // Flushing happens only on this error path, so the error record is written out before
            // the exception leaves.
            HttpLogPrinter.flush();
            // The try block can only throw IOException or unchecked exceptions, so rethrowing the
            // caught Exception compiles under the throws IOException clause.
            throw e;
        }

    }


    /**
     * Logs the method, the URL, then all headers on one line in the form {"A":"1","B":"2"}.
     */
    private void logRequest(Request2 request) {

        if (request == null) {
            HttpLogPrinter.log("request is null");
            return;
        }

        HttpLogPrinter.log("requestMethod : ", request.method());
        HttpLogPrinter.log("requestUrl : ", request.url());

        List<Header2> requestHeaders = request.headers();
        // The 1024 is only an initial capacity; the builder grows for longer header lists.
        StringBuilder stringBuilder = new StringBuilder(1024);
        stringBuilder.append("requestHeaders : ");
        stringBuilder.append("{");
        for (int i = 0; i < requestHeaders.size(); i++) {
            Header2 header = requestHeaders.get(i);
            // A comma goes before every header except the first, so the output has no trailing
            // comma.
            if (i > 0)
                stringBuilder.append(",");
            stringBuilder.append("\"").append(header.getName()).append("\":").append("\"").append(header.getValue()).append("\"");
        }
        stringBuilder.append("}");
        HttpLogPrinter.log(stringBuilder.toString());

    }

    /**
     * Logs the status code, the headers in the same {"name":"value"} form, the body's content
     * length and the name of the thread that ran the call.
     */
    private void logResponse(RawResponse response) {

        if (response == null) {
            HttpLogPrinter.log("response is null");
            return;
        }

        HttpLogPrinter.log("responseCode : ", response.getCode());
        List<Header2> responseHeaders = response.getHeaders();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("responseHeaders : ");
        stringBuilder.append("{");
        // A null header list is logged as {} rather than skipped.
        if (responseHeaders != null) {
            for (int i = 0; i < responseHeaders.size(); i++) {
                Header2 header = responseHeaders.get(i);
                if (i > 0)
                    stringBuilder.append(",");
                stringBuilder.append("\"").append(header.getName()).append("\":").append("\"").append(header.getValue()).append("\"");
            }
        }
        stringBuilder.append("}");
        HttpLogPrinter.log(stringBuilder.toString());
        HttpLogPrinter.log("responseContentLength : ", response.getBody().contentLength());
        HttpLogPrinter.log("currentThread : ", Thread.currentThread().getName());

    }

}
