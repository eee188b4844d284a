/*
 * Creates dynamic proxies for statistics interfaces whose method calls become reported events.
 * Each call is handed to the service manager's thread pool, where the method's annotations are
 * parsed into a StatisticsEntity. That entity passes through the interceptors in the order they
 * were added and is then sent to the statistics service. The caller gets null at once, and nothing
 * is reported when no service manager is available.
 */
package com.sankuai.titans.statistics.base;

import com.sankuai.titans.protocol.bean.report.StatisticsEntity;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.utils.ServiceManagerUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TitansStatistics {

    final List<IStatisticsInterceptor> interceptList;

    TitansStatistics(Builder builder) {
        // Copied and wrapped unmodifiable, so adding to the Builder after build does not change
        // this instance.
        interceptList = Collections.unmodifiableList(
                new ArrayList<IStatisticsInterceptor>(builder.mInterceptList));
    }

    public <T> T create(final Class<T> service){
        // Rejects classes, and interfaces that extend others, before any proxy is made.
        validateInterface(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] { service },
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, final Method method, final Object[] args)
                            throws Throwable {
                        // If the method is a method from Object then defer to normal invocation.
                        if (method.getDeclaringClass() == Object.class) {
                            // Invoked on the handler itself, so equals, hashCode and toString
                            // reflect the handler, not the proxy.
                            return method.invoke(this, args);
                        }

                        final IServiceManager serviceManager = ServiceManagerUtil.getServiceManager();
                        // Without a service manager the call is dropped without reporting.
                        if (serviceManager == null) {
                            return null;
                        }

                        serviceManager.getThreadPoolService().executeOnThreadPool("titans-statistics", new Runnable() {
                            @Override
                            public void run() {
                                // The method is parsed again on the pool thread for every call, so
                                // a malformed declaration throws there and not in the caller.
                                StatisticsEntity statisticsEntity = parseAnnotations(method).create(args);
                                if (interceptList.size() > 0) {
                                    for (IStatisticsInterceptor statisticsInterceptor : interceptList) {
                                        // Each interceptor receives the previous one's result, so
                                        // the order in which they were added changes the final
                                        // entity.
                                        statisticsEntity = statisticsInterceptor.intercept(statisticsEntity);
                                    }
                                }
                                serviceManager.getStatisticsService().titansStatics(statisticsEntity);
                            }
                        });
                        return null;
                    }
                });
    }

    StatisticsFactory parseAnnotations(Method method){
        return StatisticsFactory.parseAnnotations(method);
    }

    static <T> void validateInterface(Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
    }

    public static final class Builder{

        /**
         * Interceptors are kept in the order they are added, and the same order applies when they
         * run.
         */
        private final List<IStatisticsInterceptor> mInterceptList = new ArrayList<>();

        public Builder addInterceptor(IStatisticsInterceptor interceptor) {
            mInterceptList.add(interceptor);
            return this;
        }

        public TitansStatistics build() {
            return new TitansStatistics(this);
        }

    }
}
