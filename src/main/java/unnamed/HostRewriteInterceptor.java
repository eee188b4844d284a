/*
 * Rewrites request URLs that begin with the cached host so they point at the cache's replacement
 * host, and adds headers for the original host, the process name and the SDK type. When the
 * interceptor is disabled or the URL does not match, it defers to the base class rewrite.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 域名转换拦截器
 */
public class HostRewriteInterceptor extends UrlInterceptorBase {
    /**
     * Defaults to false, so no rewriting happens until setEnabled(true) is called.
     */
    private boolean enabled;

    @Override
    public Result rewrite(RequestConfig2 request) {
        if (!enabled) {
            return super.rewrite(request);
        }

        DataCache cache = AppEnvironment.getInstance().getCache();
        if (request.getKey().startsWith(cache.getHost(false))) {
            // String.replace swaps every occurrence of the host, not just the leading one.
            // Example: with host "h1" and replacement "h2", key "h1/path" becomes "h2/path".
            String rewrite = request.getKey().replace(cache.getHost(false), cache.getReplacementHost());
            Map<String, String> header = new HashMap<>();
            header.put("MKOriginHost", cache.getHost(false));
            header.put("MKUnionId", GlobalConfig.getInstance().getProcessName());
            header.put("MKAppID", "" + GlobalConfig.getInstance().getSdkType());

            Result result = new Result();
            result.url = rewrite;
            result.headers = header;
            return result;
        }

        return super.rewrite(request);
    }

    @Override
    public Map<String, String> getHeaders(RequestConfig2 request) {
        return null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
