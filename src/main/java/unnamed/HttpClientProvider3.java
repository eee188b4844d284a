/*
 * Supplies an OkHttp client to any code that needs one.
 */
package unnamed;

import okhttp3.OkHttpClient;

public interface HttpClientProvider3 {
    OkHttpClient getHttpClient();
}
