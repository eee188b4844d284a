/*
 * Rewrites each request as a POST whose body is wrapped in ProgressRequestBody with the given
 * listener, then passes it down the chain.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;
import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public class PostBodyInterceptor implements Interceptor2 {
    private final UploadProgressListener listener;

    public PostBodyInterceptor(UploadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public HttpResponse2 intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The method becomes POST whatever it was before, and the rest of the request is kept by
        // newBuilder.
        request = request.newBuilder().method("POST").body(new ProgressRequestBody(request.body(), listener)).build();
        return chain.proceed(request);
    }

}
