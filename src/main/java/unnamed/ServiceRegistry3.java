/*
 * Static registry of ServiceHandle objects keyed by bean name, backed by a ConcurrentHashMap so it
 * can be used from several threads. register replaces any earlier handle for the same name, lookup
 * returns null for an unknown name, and null names or handles throw a NullPointerException.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry3 {
    private static ConcurrentHashMap<String, ServiceHandle> registry = new ConcurrentHashMap<>(16);

    public static void register(String beanName, ServiceHandle handle) {
        registry.put(beanName, handle);
    }

    public static boolean isNotRegistered(String beanName) {
        return !registry.containsKey(beanName);
    }

    public static void unregister(String beanName) {
        registry.remove(beanName);
    }

    public static ServiceHandle lookup(String beanName) {
        return registry.get(beanName);
    }
}
