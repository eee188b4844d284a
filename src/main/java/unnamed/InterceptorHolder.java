/*
 * Static holder whose getInterceptor returns the shared OkHttp interceptor field.
 */
package unnamed;

import okhttp3.Interceptor;

public class InterceptorHolder {

    private static Interceptor interceptor;

    public static Interceptor getInterceptor() {
        return interceptor;
    }
}
