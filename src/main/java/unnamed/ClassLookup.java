/*
 * Maps string keys to class names and creates an instance of the mapped class through
 * InstanceFactory, using the class loader given at construction. resolveDefault runs the same
 * lookup with the stored default key. The static find helper loads a class by name on its own and
 * turns any failure into null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ClassLookup<T> {

    private final String defaultKey;
    private final Map<String, String> nameMap;
    private final ClassLoader classLoader;

    ClassLookup(Map<String, String> nameMap, String defaultKey, ClassLoader classLoader) {
        this.defaultKey = defaultKey;
        this.nameMap = nameMap;
        this.classLoader = classLoader;
    }

    /**
     * Returns null for an empty key, or for a key whose mapped class name is missing or empty;
     * otherwise the new instance is cast to T unchecked.
     */
    public T resolve(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String className = nameMap.get(key);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        return (T) InstanceFactory.newInstance(classLoader, className);
    }

    public T resolveDefault() {
        return TextUtils.isEmpty(defaultKey) ? null : resolve(defaultKey);
    }

    /**
     * The class of that name, or null when it cannot be loaded.
     */
    public static Class<?> find(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }
}
