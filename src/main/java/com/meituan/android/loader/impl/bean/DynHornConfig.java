/*
 * Holds a loader configuration of two string whitelists and one flag; useV1 starts false and
 * drives two getters that always answer oppositely.
 */
package com.meituan.android.loader.impl.bean;

import java.util.List;

public class DynHornConfig {
    private boolean useV1;

    public List<String> getSoUnzipWhiteList() {
        return soUnzipWhiteList;
    }

    public List<String> getAssetsUnzipWhiteList() {
        return assetsUnzipWhiteList;
    }

    /**
     * The getters return this list reference itself, not a copy.
     */
    private List<String> soUnzipWhiteList;
    private List<String> assetsUnzipWhiteList;

    public DynHornConfig() {
        useV1 = false;
    }

    public boolean isUseBackupVersion() {
        return useV1;
    }

    public boolean isUseNewPredownloadVersion() {
        return !useV1;
    }
}
