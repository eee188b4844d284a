/*
 * Adds a fresh random UUID as a Monitor-TraceId header to each request and passes the request down
 * the chain, rethrowing a SecurityException as an IOException with the same message.
 */
package unnamed;

import java.io.IOException;
import java.util.UUID;

public class TraceIdInterceptor implements NetworkInterceptor2 {
    @Override
    public StubResponse intercept(NetworkInterceptor2.Chain chain) throws IOException {
        HttpRequest4.Builder request = chain.request().newBuilder();
        request.addHeader("Monitor-TraceId", UUID.randomUUID().toString());
        try {
            return chain.proceed(request.build());
        } catch (SecurityException e) {
            throw new IOException(e.getMessage());
        }
    }
}
