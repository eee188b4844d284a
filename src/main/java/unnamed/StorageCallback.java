package unnamed;

/**
 * 存储查询回调接口
 * @param <T> 值类型
 */
public interface StorageCallback<T> {
    /**
     * 查询成功回调
     * @param isSync 是否同步查询
     * @param key Key
     * @param scope 作用域
     * @param table 表名
     * @param val 数据
     */
    void onSuccess(boolean isSync, String key, com.meituan.android.cipstorage.StorageScope scope, String table, T val);

    /**
     * 查询失败回调
     * @param isSync 是否同步查询
     * @param key key
     * @param scope 作用域
     * @param table 表名
     */
    void onFailure(boolean isSync, String key, com.meituan.android.cipstorage.StorageScope scope, String table);
}
