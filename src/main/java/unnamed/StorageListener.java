package unnamed;

import com.meituan.android.cipstorage.StorageScope;

/**
 * Storage监听器
 */
public interface StorageListener {

    /**
     * key值变化了
     *
     * @param key   变化的key
     * @param scope 变化的key所属的scope
     * @param value 变化后的value
     */
    void onValueChanged(String key, StorageScope scope, String value);

    /**
     * key值被删除了
     *
     * @param key   被删除的key
     * @param scope 被删除的key所属的scope
     */
    void onValueRemoved(String key, StorageScope scope);

}
