/*
 * Singleton ApiFunctionFactory that returns a new LoganModule.Logan API function on every create
 * call; the stateless factory is shared through INSTANCE.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.ApiFunctionFactory;
import com.meituan.mmp.lib.api.report.LoganModule;

final class LoganApiFactory implements ApiFunctionFactory {
    private static final LoganApiFactory INSTANCE = new LoganApiFactory();

    private LoganApiFactory() {}

    public static ApiFunctionFactory getInstance() { return INSTANCE; }

    @Override
    public ApiFunction create() {
        return new LoganModule.Logan();
    }
}
