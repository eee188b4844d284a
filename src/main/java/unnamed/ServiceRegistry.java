/*
 * Maps string keys to ServiceLocator factories and caches the services each factory builds, one
 * map per key indexed by interface class. Callers register a factory first. They then request
 * services by key, or by the UniqueKey annotation on the interface. Later lookups for the same key
 * and class return the cached object.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * service工厂管理器类
 */
public final class ServiceRegistry
{
	/**
	 * key为uniquekey
	 */
	private static Map<String, ServiceLocator> factories = new ConcurrentHashMap<>();

	/**
	 * key为uniquekey value为该包名下的service集合
	 */
    private static Map<String, Map<Class<?>, Object>> serviceCache = new ConcurrentHashMap<>();

	private static final ExecutorService executor;

	static {
		executor = Executors.newCachedThreadPool();
	}

	/**
	 * @param uniqueKey servicefactory对应的key
	 * @param factory servicefactory对应的factory
	 */
	public static void register(String uniqueKey, ServiceLocator factory) {
		if (StringUtil.isEmpty(uniqueKey)) {
			throw new IllegalArgumentException("uniqueKey is null or blank");
		}

		if (factory == null) {
			throw new IllegalArgumentException("factory == null");
		}

		// The first registration for a key wins; later ones are only logged.
		if (factories.containsKey(uniqueKey)) {
			LogUtils4.log("NetworkManager", "uniqueuekey:" + uniqueKey + " registered");
			return;
		}

		factories.put(uniqueKey, factory);
	}

	/**
	 *
	 * 获取service方法，获取走注解 UniqueKey
	 *
	 * @param service
	 * @param <T>
	 * @return
	 */
	public static <T> T getService(Class<T> service) {
		String uniqueKey = null;
		// Takes the key from the annotation's value; without the annotation the key stays null.
		if (service.isAnnotationPresent(UniqueKey.class)) {
			UniqueKey key = service.getAnnotation(UniqueKey.class);
			uniqueKey = key.value();
		}

		return getService(uniqueKey, service);
	}

	/**
	 * @param uniqueKey 隶属于某个module
	 * @param service service的接口类型
	 * @param <T> 接口类型
	 * @return service class
	 */
	public static <T> T getService(String uniqueKey, Class<T> service) {
		if (StringUtil.isEmpty(uniqueKey)) {
			throw new IllegalArgumentException("uniqueKey is null or blank");
		}

		if (service == null) {
			throw new IllegalArgumentException("service == null");
		}
		// Locking on the Class object serializes lookups of that service across all keys, while
		// different classes proceed in parallel. As a result, a factory is asked once per key and
		// class as long as it returns non-null.
		synchronized (service) {

			Map<Class<?>, Object> services = serviceCache.get(uniqueKey);
            Object instance = null;
            // A missing per-key map is created here and stored in the cache at once.
            if (services == null) {
                serviceCache.putIfAbsent(uniqueKey, new ConcurrentHashMap<Class<?>, Object>());
                services = serviceCache.get(uniqueKey);
            }
            instance = services.get(service);
            if (instance != null) {
                return (T) instance;
            }

            ServiceLocator factory = factories.get(uniqueKey);
            if (factory == null) {
                throw new IllegalStateException("networkFactory is null for service : " + service.getName());
            }

            instance = factory.getService(service);
            if (instance != null) {
                // A null result is not cached. The caller gets null, and the next call asks the
                // factory again.
                services.put(service, instance);
            }

			serviceCache.put(uniqueKey, services);

            return (T) instance;
        }
    }
}
