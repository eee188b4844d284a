package unnamed;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.lang.reflect.Type;
import java.util.AbstractList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.sankuai.ngboss.baselibrary.utils.ApplicationHolder;

/**
 * A class that contains mutable data keyed as per {@link JsonKey}.
 */
public class StorageCache implements KeyedStorage<JsonKey> {

    /**
     * Maps each key string to its JsonKey. Registering the same string again replaces the earlier
     * entry.
     */
    protected Map<String, JsonKey> registry = new ConcurrentHashMap<>();

    protected boolean containsKey(String key) {
        return registry.containsKey(key);
    }

    @Override
    public void register(JsonKey jsonKey) {
        registry.put(jsonKey.getKey(), jsonKey);
    }

    @Override
    public boolean contains(JsonKey jsonKey) {
            String key = jsonKey.getKey();
            // True only when the key is registered and the storage center also holds a value for
            // it.
            return containsKey(key) &&
                    ConfigStore2.getStorageCenter(ApplicationHolder.getContext()).isExist(key);
    }

    @Override
    public void unregister(JsonKey key) {
        String stringKey = key.getKey();
        // Only forgets the type; any stored value stays in storage.
        registry.remove(stringKey);
    }

    /**
     * Stored strings that match a name here decode to the fixed object instead of being parsed as
     * JSON.
     */
    public static final LookupMap<String, Object> sentinelValues = LookupMap.create();
    // Sentinel list that reports containing every element.
    public static final List<?> containsAllList = new AbstractList<Object>() {

        @Override
        public boolean contains(Object obj) {
            // Answers true for any argument, while size() is 0 and iteration yields nothing.
            return true;
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public Object get(int index) {
            return null;
        }
    };

    static {
        sentinelValues.put("CONTAINS_ALL_LIST", containsAllList);
    }

    @Override
    public Object get(JsonKey key) {
        String stringKey = key.getKey();
        String value = getStorage().getString(stringKey, null);
        // A sentinel skips the registry entirely. Any other value needs a registered key, or
        // getType throws IllegalStateException.
        return sentinelValues.containsKey(value) ?
                sentinelValues.get(value)
                : BundleUtil.getJsonParser().fromJson(value, getType(stringKey));
    }

    private CIPStorageCenter getStorage() {
        return ConfigStore2.getStorageCenter(ApplicationHolder.getContext());
    }

    /**
     * Get the registered type.
     *
     * @param key the key we want to interrogate for the registered type described
     * @return the type described by the {@link JsonKey}
     *
     * @throws IllegalStateException if the key has not yet been registered
     */
    public Type getType(String key) {
        JsonKey target = registry.get(key);
        if (target == null) {
            throw new IllegalStateException("Unregistered key");
        }
        return target.getType();
    }
}
