/*
 * Plain data record for one storage cleanup; type holds one of the five TYPE codes, and the boxed
 * Long fields stay null until set.
 */
package com.meituan.android.common.aidata.data;

public class AIDataStorageCleanerInfo {
    public static final int TYPE_CONFIG = 0; // 单条缓存超过配置大小，单位byte
    public static final int TYPE_STORAGE = 1; // 缓存整体大小超过上限，单位byte
    public static final int TYPE_EXPIRED_CACHE = 2; // 清理过期缓存
    public static final int TYPE_DATA = 3; // 清理数据
    public static final int TYPE_CACHE = 4; // 清理缓存

    /**
     * Takes one of the TYPE constants 0 to 4; nothing here checks the range.
     */
    public int type;
    public Long limit;
    public Long size;
    public Long ttl;
    public Long removedSize;
}
