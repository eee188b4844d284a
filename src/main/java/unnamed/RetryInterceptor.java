/*
 * OkHttp-style interceptor that retries a request after transient read failures. An EOFException,
 * a SocketTimeoutException, or any exception whose cause chain holds an EOFException is retryable.
 * Each retry resends the request with a Connection: close header. When retrying stops, the
 * IOException is wrapped in NetworkException2 and thrown unchecked.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Request;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RetryInterceptor implements com.sankuai.meituan.retrofit2.s {
    private final int maxRetries = 3;

    private final boolean shouldRetry(IOException e, int retryCount) {
        boolean isRetryableError = false;
        if (!(e instanceof EOFException)) {
            if (!(e instanceof SocketTimeoutException)) {
                Throwable cause = e.getCause();
                // Walks the cause chain until it ends or an EOFException turns up; other exception
                // types anywhere in the chain do not count.
                while (true) {
                    if (cause == null) {
                        break;
                    } else if (!(cause instanceof EOFException)) {
                        cause = cause.getCause();
                    } else {
                        isRetryableError = true;
                        break;
                    }
                }
            } else {
                isRetryableError = true;
            }
        } else {
            isRetryableError = true;
        }
        // With maxRetries 3 that allows four attempts in all. The count belongs to one request,
        // kept by intercept.
        return isRetryableError && retryCount < this.maxRetries;
    }

    @Override
    @NotNull
    public HttpResponse2 intercept(@NotNull com.sankuai.meituan.retrofit2.s.a chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        int retryCount = 0;
        while (true) {
            try {
                return chain.a(request);
            } catch (IOException e) {
                // Post-increment hands 0, 1, 2, 3 to successive failures; the fourth failure, with
                // count 3, fails the limit test and is thrown.
                if (!this.shouldRetry(e, retryCount++)) {
                    throw sneakyThrow(new NetworkException2(e));
                }
                Request.Builder builder = request.newBuilder();
                // The header replaces any earlier Connection value, and the rebuilt request is
                // used for every later attempt.
                builder.header("Connection", "close");
                request = builder.build();
            }
        }
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so a checked exception passes undeclared; the
        // RuntimeException return type lets the call site write throw.
        throw (T) thrown;
    }
}
