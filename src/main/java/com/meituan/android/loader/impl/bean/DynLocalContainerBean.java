/*
 * Groups a list of local file records with a development-environment flag and a version name; all
 * three are set once in the constructor and read back through getters.
 */
package com.meituan.android.loader.impl.bean;

import java.util.List;

public class DynLocalContainerBean implements Cloneable {

    List<DynLocalFileBean> dynLocalFileBeanList;
    boolean enableDevEnviroment;
    String versionName;

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getDynLocalFileBeanList.
     */
    public DynLocalContainerBean(List<DynLocalFileBean> dynLocalFileBeanList, boolean enableDevEnviroment, String versionName) {
        this.dynLocalFileBeanList = dynLocalFileBeanList;
        this.enableDevEnviroment = enableDevEnviroment;
        this.versionName = versionName;
    }

    public List<DynLocalFileBean> getDynLocalFileBeanList() {
        return dynLocalFileBeanList;
    }

    public boolean isEnableDevEnviroment() {
        return enableDevEnviroment;
    }

    public String getVersionName() {
        return versionName;
    }
}
