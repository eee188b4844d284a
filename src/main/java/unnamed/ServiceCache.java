/*
 * Builds and caches one ServiceProxy per group and service pair. Its interceptor chain is
 * assembled from global interceptors, then the group's registered interceptors, then the A/B
 * strategy group's, in that order. The method is synchronized, so each key's proxy is built once
 * and reused on later calls.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 服务缓存
 */

public class ServiceCache {
    /**
     * Entries are never evicted, so a proxy lives as long as this class.
     */
    private static Map<String, ServiceProxy> factoryCache = new HashMap<String, ServiceProxy>();

    public synchronized static ServiceProxy getService(Context context, String group, String service) {
        // Group "pay" with service "order" gives "pay_order"; a null or empty group gives just
        // "order", sharing the entry of an ungrouped call.
        String key = TextUtils.isEmpty(group) ? service : String.format("%s_%s", group, service);
        ServiceProxy proxy = null;
        if (factoryCache.containsKey(key)) {
            proxy = factoryCache.get(key);
        }

        // A cached null is treated as missing and rebuilt.
        if (proxy == null) {
            List<Interceptor2> interceptors = new ArrayList<Interceptor2>();

            // 添加全局拦截器
            InterceptorGroup globalGroup = ConfigManager.getInstance().getGlobalInterceptorGroup();
            if (globalGroup != null && globalGroup.getInterceptors() != null && globalGroup.getInterceptors().size() > 0) {
                interceptors.addAll(globalGroup.getInterceptors());
            }

            // 添加指定分组的拦截器
            if (!TextUtils.isEmpty(group) && ServiceRegistry2.isInitialized()) {
                List<InterceptorGroup> groups = ServiceRegistry2.getServices(InterceptorGroup.class, group);
                // Only the first registered group under this name is used.
                if (!ListUtils2.isEmpty(groups) && groups.get(0) != null) {
                    interceptors.addAll(groups.get(0).getInterceptors());
                }
            }

            // 添加分组组合的拦截器
            InterceptorGroup serviceGroup = ABStrategyManager.getInstance().getInterceptorGroup(group);
            if (serviceGroup != null) {
                List<Interceptor2> serviceInterceptors = serviceGroup.getInterceptors();
                if (!ListUtils2.isEmpty(serviceInterceptors)) {
                    interceptors.addAll(serviceInterceptors);
                }
            }

            // 最后创建代理服务
            proxy = ServiceProxy.create(context, service, interceptors);
            // Interceptors are fixed at creation, so later config changes never reach an already
            // cached proxy.
            factoryCache.put(key, proxy);
        }
        return proxy;
    }
}
