package unnamed;

/**
 * Looks up string values by key and tests key-value pairs.
 */
public interface KeyValueStore {
    /**
     * 获得指定key的值
     *
     * @param key key
     * @return value
     */
    String getValue(String key);

    /**
     * 判断是否存在指定的key-val
     *
     * @param key   key
     * @param value value
     * @return result
     */
    boolean matches(String key, String value);
}
