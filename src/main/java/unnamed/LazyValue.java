/*
 * Resolves a value of type T on the first get and caches it. It tries three sources in turn: the
 * StorageBackend under name, then ServiceManager, then the type's no-argument constructor.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceManager;

public class LazyValue<T> {
    private final Class<T> valueType;
    private final String name;
    private volatile T value;
    private final StorageBackend provider;

    public T get() {
        // Fast path without locking; volatile makes a value published under the lock visible here.
        if (value != null) {
            return value;
        }
        synchronized (this) {
            if (value == null && provider != null) {
                value = provider.getValue(name, valueType, null);
            }
            if (value == null) {
                value = ServiceManager.getService(valueType);
            }
            if (value == null) {
                try {
                    value = valueType.newInstance();
                } catch (Exception e) {
                    // On failure get returns null and value stays null, so the next get tries all
                    // three sources again.
                    LogHub.error(e, "Lazy::get failed for %s:%s", valueType, name);
                }
            }
        }
        return value;
    }

    public LazyValue(Class<T> ty, String name, StorageBackend provider) {
        this(ty, name, null, provider);
    }

    public LazyValue(Class<T> ty, String name, VerifyResult2 defaultValue, StorageBackend provider) {
        valueType = ty;
        this.name = name;
        this.provider = provider;
    }
}
