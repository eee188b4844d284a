/*
 * Registers six settings under the mrn_res_report_android group when the singleton is built. They
 * cover resource-reporting switches and bundle-cleanup strategies. Each getter reads one setting
 * back from ConfigFacade by key, so getter keys must match the registered ones exactly.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.ConfigFacade;

import java.lang.reflect.Type;

public class ResReportConfig {

    public static ResReportConfig INSTANCE = new ResReportConfig();

    private ResReportConfig() {
        registerConfig("enableResReport", boolean.class, true, "允许MRN资源上报");
        registerConfig("enableDownloadResCIPStorageReport", boolean.class, true, "允许MRN下载包上报到CIPStorage");
        registerConfig("enablePackageFetch", boolean.class, true, "允许MRN PackageFetch资源上报");
        registerConfig("enableLRUBundleClean", boolean.class, false, "是否开启LRU清包策略");
        // The default is written as -1L so it boxes to a Long, matching long.class and the Long
        // cast in getCleanBundleLRUMaxSizeLRU. A plain -1 would box to an Integer.
        registerConfig("cleanBundleLRUMaxSizeLRU", long.class, -1L, "清理策略包大小阈值Byte");
        registerConfig("enableSameNameBundleClean", boolean.class, false, "是否开启同名包清理策略");
    }

    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        ConfigFacade.saveConfig(key, type, defaultValue, "mrn_res_report_android", description);
    }


    /**
     * Each getter casts and unboxes, so the value stored for its key must have the registered
     * type.
     */
    public boolean isEnableResReport() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("enableResReport");
    }

    public boolean isEnablePackageFetch() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("enablePackageFetch");
    }

    public boolean isEnableSameNameBundleClean() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("enableSameNameBundleClean");
    }

    public boolean isEnableLRUBundleClean() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("enableLRUBundleClean");
    }

    public long getCleanBundleLRUMaxSizeLRU() {
        return (Long) ConfigFacade.INSTANCE.getValue("cleanBundleLRUMaxSizeLRU");
    }

    public boolean isEnableDownloadResCIPStorageReport() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("enableDownloadResCIPStorageReport");
    }
}
