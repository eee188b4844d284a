/*
 * Process-wide cache of ServiceWrapper instances keyed by base URL. The first request for a URL
 * builds the wrapper, optionally with interceptors from a named InterceptorProvider, and later
 * requests reuse it. The method is synchronized, so concurrent callers cannot build two wrappers
 * for one URL.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.sankuai.mtnetwork.InterceptorProvider;

public class ServiceCache2 {
    private static Map<String, ServiceWrapper> services = new HashMap<>();

    public static synchronized ServiceWrapper getOrCreateService(Context context, String interceptorProviderClass, String baseUrl) {
        ServiceWrapper serviceWrapper = null;

        if (services.containsKey(baseUrl)) {
            serviceWrapper = services.get(baseUrl);
        }

        if (serviceWrapper == null) {
            List<Interceptor2> interceptors = null;
            // Only the first returned provider is used. Without a class name, an initialized
            // registry or a provider, interceptors stays null. The key ignores context and
            // provider, so a later call for the same URL reuses the first wrapper.
            if (!TextUtils.isEmpty(interceptorProviderClass) && ServiceRegistry2.isInitialized()) {
                List<InterceptorProvider> providers = ServiceRegistry2.createServices(InterceptorProvider.class, interceptorProviderClass);

                if (!CollectionUtils3.isNullOrEmpty(providers) && providers.get(0) != null) {
                    interceptors = providers.get(0).getInterceptors();
                }
            }

            serviceWrapper = ServiceWrapper.create(context, baseUrl, interceptors);
            services.put(baseUrl, serviceWrapper);
        }

        return serviceWrapper;
    }
}
