/*
 * Contract for sending a request for a path and returning an OkHttp Response.
 */
package unnamed;

import okhttp3.Response;

public interface HttpSender {
    Response send(String path);
}
