/*
 * Callback pair: onResponse receives the Chain and may throw IOException, and onFailure receives
 * the request with its IOException.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {

    void onResponse(Chain chain) throws IOException;

    void onFailure(HttpRequest5 request, IOException e);
}
