package com.sankuai.ng.common.network;

import unnamed.ServiceLocator;
import unnamed.ServiceRegistry;

/**
 * Entry point to the network modules: each module registers, under its unique key, the factory
 * that builds its service interfaces; a service interface names its module with
 * {@link UniqueKey}. The registry behind it keeps one instance of each service.
 */
public final class ServiceFactory {

    private ServiceFactory() {
    }

    /**
     * Registers the factory of a network module. The first factory of a key stays.
     */
    public static void register(String uniqueKey, ServiceLocator factory) {
        ServiceRegistry.register(uniqueKey, factory);
    }

    /**
     * Same as {@link #register(String, ServiceLocator)}.
     */
    public static void registerService(String uniqueKey, ServiceLocator factory) {
        register(uniqueKey, factory);
    }

    /**
     * Returns the service of the module that the interface's {@link UniqueKey} names.
     */
    public static <T> T getService(Class<T> service) {
        return ServiceRegistry.getService(service);
    }

    /**
     * Returns the service of the module registered under {@code uniqueKey}.
     */
    public static <T> T getService(String uniqueKey, Class<T> service) {
        return ServiceRegistry.getService(uniqueKey, service);
    }

    /**
     * Same as {@link #getService(Class)}.
     */
    public static <T> T create(Class<T> service) {
        return getService(service);
    }
}
