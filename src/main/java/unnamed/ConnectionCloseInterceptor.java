package unnamed;

import java.io.IOException;

public final class ConnectionCloseInterceptor implements NetworkInterceptor2 {

  @Override
  public StubResponse intercept(Chain chain) throws IOException {
    HttpRequest4.Builder requestBuilder = chain.request().newBuilder();
    // Per HTTP/1.1 this tells the server to close the connection after replying, so it is not
    // reused.
    requestBuilder.setHeader("Connection","close");
    return chain.proceed(requestBuilder.build());
  }
}
