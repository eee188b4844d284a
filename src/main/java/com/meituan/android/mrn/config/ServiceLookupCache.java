/*
 * Looks up the PageInterceptor for a page, first by business name, then by module name. Modules
 * are resolved through ServiceLoaderRegistry and the results are cached.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.sankuai.meituan.serviceloader.ServiceLoaderRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceLookupCache {
    // 业务拦截器
    private static Map<String, PageInterceptor> servicesByName = new HashMap<String, PageInterceptor>();

    // 特定biz应该有的Interceptor
    private static Map<String, PageInterceptor> servicesByBizName = new HashMap<String, PageInterceptor>();

    /**
     * Misses are never cached, so a module with no service queries the registry again on every
     * call. Before the registry finishes loading, the method returns null. Only the first service
     * found for a module is used.
     */
    public static synchronized PageInterceptor getService(String biz, String module) {
        if (!TextUtils.isEmpty(biz) && servicesByBizName.containsKey(biz)) {
            return servicesByBizName.get(biz);
        }

        if (TextUtils.isEmpty(module)) return null;
        if (servicesByName.containsKey(module)) {
            return servicesByName.get(module);
        }

        // 加载Interceptor服务未加载完成时不执行
        if (!ServiceLoaderRegistry.isLoaded()) return null;

        // 根据key根据名称获取资源
        List<PageInterceptor> interceptors = ServiceLoaderRegistry.getServices(PageInterceptor.class, module );
        if (interceptors != null && interceptors.size() > 0) {
            PageInterceptor interceptor = interceptors.get(0);
            servicesByName.put(module, interceptor);
            return interceptor;
        } else {
            return null;
        }

    }
}
