/*
 * Enum singleton holding one DefaultParams, exposed both as RequiredParams and as ParamsUpdater;
 * both getters return null until setParams runs, and each setParams call replaces the object.
 */
package com.meituan.epassport.base;

import unnamed.DefaultParams;
import unnamed.ParamsUpdater;
import unnamed.RequiredParams;

public enum ParamsManager {
    INSTANCE;

    private DefaultParams ParamsDelegate;

    public RequiredParams getRequiredParams() {
        return ParamsDelegate;
    }

    public ParamsUpdater getParamsUpdater() {
        return ParamsDelegate;
    }

    public void setParams(RequiredParams requiredParams) {
        ParamsDelegate = new DefaultParams(requiredParams);
    }

}
