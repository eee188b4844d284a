/*
 * Hooks around an HTTP call: work before sending, post-processing of the response for its request,
 * and carrying out the request itself. Each hook may throw IOException.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public interface RequestInterceptor {
    void beforeRequest(Request request) throws IOException;

    HttpResponse2 afterResponse(Request response, HttpResponse2 responses) throws IOException;

    HttpResponse2 proceed(Request request) throws IOException;
}
