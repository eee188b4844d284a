/*
 * Hands out an OkHttp Interceptor through create.
 */
package unnamed;

import okhttp3.Interceptor;

public interface InterceptorFactory {
    Interceptor create();
}
