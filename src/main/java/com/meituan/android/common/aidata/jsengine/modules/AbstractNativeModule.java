package com.meituan.android.common.aidata.jsengine.modules;

/**
 * A native module that the JS engine exposes under its name.
 */
public abstract class AbstractNativeModule {
    /** The name the JS side calls the module by. */
    public abstract String name();
}
