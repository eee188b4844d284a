/*
 * Retries a network call when it fails with an end-of-stream or timeout error. intercept keeps
 * calling chain.proceed until a call succeeds or shouldRetry refuses, then rethrows the last
 * IOException. Every retry sends a copy of the request with the header Connection: close.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

public class EofRetryInterceptor implements NetworkInterceptor2 {

    /**
     * A request retry count of -1 turns retrying off. A count of 0 means a limit of 3. Any other
     * count is the limit. An EOFException or SocketTimeoutException thrown directly qualifies, but
     * in the cause chain only an EOFException does. Example: with the default limit of 3, failures
     * passing 0, 1 and 2 retry, and the fourth failure, passing 3, is rethrown, so there are at
     * most four attempts.
     */
    private boolean shouldRetry(IOException e, HttpRequest4 request, int retryCount) {
        boolean result = false;
        if (request.getRetryCount() == -1) {
            return false;
        }
        boolean socketTimeout = false;
        if (e instanceof EOFException) {
            socketTimeout = true;
        }
        if (e instanceof SocketTimeoutException) {
            socketTimeout = true;
        }

        Throwable cause = e.getCause();
        while (cause != null) {
            if (cause instanceof EOFException) {
                socketTimeout = true;
            }
            cause = cause.getCause();
        }
        int maxRetryCount = request.getRetryCount() != 0 ? request.getRetryCount() : 3;

        // retryCount counts this request's earlier retries, kept by intercept.
        if (socketTimeout && (retryCount < maxRetryCount)) {
            result = true;
        }
        return result;
    }

    @Override
    public StubResponse intercept(NetworkInterceptor2.Chain chain) throws IOException {
        HttpRequest4 retryRequest = chain.request();
        int retryCount = 0;
        while (true) {
            try {
                StubResponse response = chain.proceed(retryRequest);
                return response;
            } catch (IOException e) {
                // The post-increment passes the count before this failure, so the first failure is
                // judged with 0.
                if (!shouldRetry(e, retryRequest, retryCount++)) {
                    throw e;
                }
                LogUtils4.error("HTTP|SocketEOFInterceptor", e);
                // The rebuilt request replaces retryRequest, so later retries start from the copy
                // that already has the header.
                HttpRequest4.Builder builder = retryRequest.newBuilder();
                builder.setHeader("Connection", "close");
                retryRequest = builder.build();
            }
        }
    }
}
