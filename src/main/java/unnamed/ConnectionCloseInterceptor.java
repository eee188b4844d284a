/*
 * Rewrites each outgoing request to carry a Connection: close header before passing it down the
 * chain, so the HTTP connection is not kept open for reuse.
 */
package unnamed;

import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;

public final class ConnectionCloseInterceptor implements Interceptor2 {

  @Override
  public RawResponse intercept(Chain chain) throws IOException {
    Request2.Builder requestBuilder = chain.request().newBuilder();
    requestBuilder.header("Connection","close");
    return chain.proceed(requestBuilder.build());
  }
}
