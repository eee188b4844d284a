package com.sankuai.xm.base.service;

import com.sankuai.xm.base.service.impl.ListenerServiceImpl;
import com.sankuai.xm.base.service.impl.ServiceApiImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's service registry: the base services' interfaces and the classes that implement them.
 * Set on {@link ServiceManager} when the IM tools are installed.
 */
public class AndroidServiceRegistryProvider implements ServiceRegistryProvider {
    private final Map<Class<?>, Class<?>> implementations = new HashMap<>();

    public AndroidServiceRegistryProvider() {
        implementations.put(ServiceFactory.class, ListenerServiceImpl.class);
        implementations.put(ServiceLookup.class, ServiceApiImpl.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Class<? extends T> getImplementation(Class<T> service) {
        return (Class<? extends T>) implementations.get(service);
    }
}
