package unnamed;

import com.meituan.android.cipstorage.CIPStorageCenter;

/**
 * 存储数据迁移监听
 */
public interface StorageMigrationListener {

    /**
     * 数据升级的回调
     *
     * @param storage    升级过程中使用的storage
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    void onUpgrade(CIPStorageCenter storage,int oldVersion,int newVersion);
    /**
     * 数据降级的回调
     *
     * @param storage    降级过程中使用的storage
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    void onDowngrade(CIPStorageCenter storage,int oldVersion,int newVersion);
}
