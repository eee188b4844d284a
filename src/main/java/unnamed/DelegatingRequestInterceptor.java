/*
 * Process-wide RequestHeaderProvider singleton that forwards getParams to a delegate and returns
 * null while no delegate is set; the holder class creates the instance on the first getInstance
 * call.
 */
package unnamed;

import com.dianping.nvnetwork.Request;

import java.util.List;

public class DelegatingRequestInterceptor implements RequestHeaderProvider {

    private RequestHeaderProvider delegate = null;

    private DelegatingRequestInterceptor() {}

    public static DelegatingRequestInterceptor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public List<NameValuePair> getParams(Request request) {
        // The field is read once, so the null check and the call use the same reference.
        RequestHeaderProvider interceptor = delegate;
        return interceptor == null ? null : interceptor.getParams(request);
    }

    private static final class SingletonHolder {
        private static final DelegatingRequestInterceptor INSTANCE = new DelegatingRequestInterceptor();
    }
}
