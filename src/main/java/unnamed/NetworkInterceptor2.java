/*
 * Interception contract: intercept gets a Chain exposing the current HttpRequest4 and proceed,
 * which yields a StubResponse.
 */
package unnamed;

import java.io.IOException;

/**
 * Descp: 代表网络请求拦截
 */
public interface NetworkInterceptor2 {
    StubResponse intercept(NetworkInterceptor2.Chain chain) throws IOException;

    interface Chain {
        HttpRequest4 request();

        StubResponse proceed(HttpRequest4 request) throws IOException;
    }
}
