/*
 * Defines a native module that adds nothing to AbstractNativeModule except reporting the constant
 * name "module" from name().
 */
package com.meituan.android.common.aidata.jsengine.modules.core;

import com.meituan.android.common.aidata.jsengine.modules.AbstractNativeModule;

public class CoreNativeModule extends AbstractNativeModule {
    private static final String MODULE_NAME = "module";

    @Override
    public String name() {
        return MODULE_NAME;
    }

}
