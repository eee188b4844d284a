/*
 * Interceptor that times each network call and writes its details through ThriftLogger. intercept
 * notes the start time and proceeds down the chain. Only after the call returns does it log the
 * start, the request, the end, the cost and the response, so the entries for one call appear
 * together. On any exception it logs the same request data plus the error text, flushes the logger
 * and rethrows the exception wrapped in NetworkException2. A null request is passed on with
 * nothing logged.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class LoggingInterceptor2 implements com.sankuai.meituan.retrofit2.Interceptor {
    /**
     * Logs the method and the URL, then all headers on one JSON-like line. Headers A: 1 and B: 2
     * give requestHeaders : {"A":"1","B":"2"}; a comma goes before every entry except the first.
     */
    private final void logRequest(Request request) {
        if (request == null) {
            ThriftLogger.log("request is null");
            return;
        }
        ThriftLogger.log("requestMethod : ", request.method());
        ThriftLogger.log("requestUrl : ", request.url());
        List<HttpHeader> headers = request.headers();
        StringBuilder sb = new StringBuilder(1024);
        sb.append("requestHeaders : ");
        sb.append("{");
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            HttpHeader header = headers.get(i);
            if (i > 0) {
                sb.append(",");
            }
            sb.append("\"");
            sb.append(header.name());
            sb.append("\":\"");
            sb.append(header.value());
            sb.append("\"");
        }
        sb.append("}");
        ThriftLogger.log(sb.toString());
    }

    /**
     * Uses the same header layout as logRequest, but a null header list yields {}. Also logs the
     * body's content length and the current thread name.
     */
    private final void logResponse(HttpResponse2 httpResponse2) {
        if (httpResponse2 == null) {
            ThriftLogger.log("response is null");
            return;
        }
        ThriftLogger.log("responseCode : ", httpResponse2.code());
        List<HttpHeader> headers = httpResponse2.headers();
        StringBuilder sb = new StringBuilder();
        sb.append("responseHeaders : ");
        sb.append("{");
        if (headers != null) {
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                HttpHeader header = headers.get(i);
                if (i > 0) {
                    sb.append(",");
                }
                sb.append("\"");
                sb.append(header.name());
                sb.append("\":\"");
                sb.append(header.value());
                sb.append("\"");
            }
        }
        sb.append("}");
        ThriftLogger.log(sb.toString());
        ThriftLogger.log("responseContentLength : ", httpResponse2.body().contentLength());
        ThriftLogger.log("currentThread : ", Thread.currentThread().getName());
    }

    @Override // com.sankuai.meituan.retrofit2.Interceptor
    @NotNull
    public HttpResponse2 intercept(@NotNull com.sankuai.meituan.retrofit2.Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        if (request == null) {
            HttpResponse2 response = chain.proceed(request);
            Intrinsics.checkNotNullExpressionValue(response, "proceed(...)");
            return response;
        }
        // The start time is formatted before proceeding, so the logged start is the real one even
        // though it is written after the call returns.
        long currentTimeMillis = System.currentTimeMillis();
        String formatMillisWithMs = ChinaDateUtils.formatMillisWithMs(currentTimeMillis);
        try {
            HttpResponse2 response = chain.proceed(request);
            ThriftLogger.log("requestStartTime : ", formatMillisWithMs);
            logRequest(request);
            if (currentTimeMillis > -1) {
                long currentTimeMillis2 = System.currentTimeMillis();
                ThriftLogger.log("requestEndTime : ", ChinaDateUtils.formatMillisWithMs(currentTimeMillis2));
                ThriftLogger.log("requestCostTime : ", currentTimeMillis2 - currentTimeMillis, "ms");
            }
            logResponse(response);
            return response;
        } catch (Exception e) {
            // Socket timeouts, connection failures and other socket errors are logged with only
            // their message; any other exception is logged with its full stack trace.
            String stackTraceString = (e instanceof SocketTimeoutException) || (e instanceof ConnectException) || (e instanceof SocketException)
                    ? "network error\n" + e.getMessage()
                    : ThrowableUtils.getStackTraceString(e);
            ThriftLogger.log("requestStartTime : ", formatMillisWithMs);
            logRequest(request);
            long currentTimeMillis3 = System.currentTimeMillis();
            ThriftLogger.log("requestEndTime : ", ChinaDateUtils.formatMillisWithMs(currentTimeMillis3));
            ThriftLogger.log("requestCostTime : ", currentTimeMillis3 - currentTimeMillis, "ms");
            ThriftLogger.log(stackTraceString);
            // flush is called before rethrowing, so it runs on every failure path.
            ThriftLogger.flush();
            // Every exception caught here, checked or runtime, leaves wrapped in
            // NetworkException2.
            throw new NetworkException2(e);
        }
    }
}
