/*
 * Singleton ApiFunctionFactory that returns a new LxModule.LxLog API function on every create
 * call; the stateless factory is shared through INSTANCE.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.ApiFunctionFactory;
import com.meituan.mmp.lib.api.report.LxModule;

final class LxLogApiFactory implements ApiFunctionFactory {
    private static final LxLogApiFactory INSTANCE = new LxLogApiFactory();

    private LxLogApiFactory() {}

    public static ApiFunctionFactory getInstance() { return INSTANCE; }

    @Override
    public ApiFunction create() {
        return new LxModule.LxLog();
    }
}
