/*
 * Logs each HTTP exchange through NetLog around chain.proceed. A null request is passed on without
 * any logging. On success it logs the start time and the request, then the end time and cost, then
 * the response code, headers, content length and thread. On failure it logs the request and timing
 * again with the error, flushes the log, and rethrows the original exception.
 */
package unnamed;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

public class LoggingInterceptor implements NetworkInterceptor2 {
	private void logRequest(final HttpRequest4 httpRequest4) {
		if (httpRequest4 == null) {
			NetLog.log("request is null");
			return;
		}
		NetLog.log("requestMethod : ", httpRequest4.getMethod());
		NetLog.log("requestUrl : ", httpRequest4.getUrl());
		final List<Header> headers = httpRequest4.getHeaders();
		// Headers come out in a JSON-like form, for example {"A":"1","B":"2"}; names and values
		// are not escaped.
		final StringBuilder sb = new StringBuilder(1024);
		sb.append("requestHeaders : ");
		sb.append("{");
		for (int i = 0; i < headers.size(); ++i) {
			final Header header = headers.get(i);
			if (i > 0) {
				sb.append(",");
			}
			sb.append("\"");
			sb.append(header.getName());
			sb.append("\":\"");
			sb.append(header.getValue());
			sb.append("\"");
		}
		sb.append("}");
		NetLog.log(sb.toString());
	}

	private void logResponse(final StubResponse stubResponse) {
		if (stubResponse == null) {
			NetLog.log("response is null");
			return;
		}
		NetLog.log("responseCode : ", stubResponse.code());
		final List<Header> headers = stubResponse.headers();
		final StringBuilder sb = new StringBuilder();
		sb.append("responseHeaders : ");
		sb.append("{");
		if (headers != null) {
			for (int i = 0; i < headers.size(); ++i) {
				final Header header = headers.get(i);
				if (i > 0) {
					sb.append(",");
				}
				sb.append("\"");
				sb.append(header.getName());
				sb.append("\":\"");
				sb.append(header.getValue());
				sb.append("\"");
			}
		}
		sb.append("}");
		NetLog.log(sb.toString());
		// The content length is logged as the body reports it.
		NetLog.log("responseContentLength : ", stubResponse.body().contentLength());
		NetLog.log("currentThread : ", Thread.currentThread().getName());
	}

	@Override
	public StubResponse intercept(final Chain chain) throws IOException {
		final HttpRequest4 request = chain.request();
		if (request == null) {
			return chain.proceed(request);
		}
		final long startTime = System.currentTimeMillis();
		// Formatted once, so the success and failure paths print the same start time.
		final String formatMillisWithMs = ChinaDateUtils.formatMillisWithMs(startTime);
		try {
			NetLog.log("requestStartTime : ", formatMillisWithMs);
			this.logRequest(request);
			final StubResponse proceed = chain.proceed(request);
			if (startTime > -1L) {
				final long endTime = System.currentTimeMillis();
				NetLog.log("requestEndTime : ", ChinaDateUtils.formatMillisWithMs(endTime));
				NetLog.log("requestCostTime : ", endTime - startTime, "ms");
			}
			// The response is logged after the cost is measured, so logging is not counted in the
			// cost.
			this.logResponse(proceed);
			return proceed;
		} catch (Exception ex) {
			String message;
			// Timeouts and socket or connect errors get a short "network error" line with the
			// message, and every other exception gets its full stack trace.
			if (!(ex instanceof SocketTimeoutException) && !(ex instanceof ConnectException) && !(ex instanceof SocketException)) {
				message = ExceptionUtils.getStackTraceString(ex);
			} else {
				message = "network error\n" + ex.getMessage();
			}
			NetLog.log("requestStartTime : ", formatMillisWithMs);
			this.logRequest(request);
			final long endTime = System.currentTimeMillis();
			NetLog.log("requestEndTime : ", ChinaDateUtils.formatMillisWithMs(endTime));
			NetLog.log("requestCostTime : ", endTime - startTime, "ms");
			NetLog.log(message);
			// Flushes the log before rethrowing, so the failure entry is written even if the
			// caller stops.
			NetLog.flush();
			// Precise rethrow lets this compile with only IOException declared, because the try
			// block throws only IOException and unchecked exceptions.
			throw ex;
		}
	}
}
