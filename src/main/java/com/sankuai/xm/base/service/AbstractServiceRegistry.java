package com.sankuai.xm.base.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry of services: a subclass registers, in registerServices, a creator for each service
 * interface; initialize runs that once.
 */
public abstract class AbstractServiceRegistry implements IServiceRegistry {
    private final Map<Class<?>, ServiceCreator<?>> creators = new ConcurrentHashMap<>();
    private volatile boolean ready;

    /**
     * Registers the creators of this registry's services.
     */
    protected abstract void registerServices();

    protected <T> void register(Class<? super T> service, ServiceCreator<T> creator) {
        creators.put(service, creator);
    }

    @Override
    public synchronized void initialize() {
        if (ready) {
            return;
        }
        registerServices();
        ready = true;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * A new instance of the service, or null when it is not registered or its creator is not
     * enabled.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        ServiceCreator<?> creator = creators.get(service);
        if (creator == null || !creator.isEnabled()) {
            return null;
        }
        return (T) creator.create();
    }

    /**
     * Makes one service's instances.
     */
    public abstract static class ServiceCreator<T> {
        public abstract T create();

        public boolean isEnabled() {
            return true;
        }
    }
}
