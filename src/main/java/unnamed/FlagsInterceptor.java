/*
 * Network interceptor that puts a fixed segment in front of each request's path before passing the
 * request down the chain. For example, flags "v2" and path "/api/list" give "/v2/api/list".
 */
package unnamed;

import java.io.IOException;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class FlagsInterceptor implements NetworkInterceptor2{
    private String flags;
    public FlagsInterceptor(String flags) {
        this.flags = flags;
        // Blank flags are rejected here, so a missing prefix fails once at construction rather
        // than on every request.
        if(StringUtils.isEmpty(flags)){
            throw new IllegalArgumentException("flags is null or \"\"");
        }
    }

    @Override
    public StubResponse intercept(Chain chain) throws IOException {
        HttpRequest4 request = chain.request();
        HttpUrl2 httpUrl2 = HttpUrl2.parse(request.getUrl());
        String path = "/"+flags+httpUrl2.getPath();
        HttpUrl2 newHttpUrl2 = httpUrl2.newBuilder().setPath(path).build();
        return chain.proceed(request.newBuilder().url(newHttpUrl2.toString()).build());
    }
}
