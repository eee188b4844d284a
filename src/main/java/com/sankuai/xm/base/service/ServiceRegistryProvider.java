package com.sankuai.xm.base.service;

/**
 * Tells {@link ServiceManager} which class implements a service interface.
 */
public interface ServiceRegistryProvider {
    /**
     * @return the implementation class of {@code service}, or null when this provider has none.
     */
    <T> Class<? extends T> getImplementation(Class<T> service);
}
