/*
 * Singleton ApiFunctionFactory that returns a new ReportModule.SetLxTag API function on every
 * create call; the factory is stateless and shared through INSTANCE.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.ApiFunctionFactory;
import com.meituan.mmp.lib.api.report.ReportModule;

final class SetLxTagApiFactory implements ApiFunctionFactory {
    private static final SetLxTagApiFactory INSTANCE = new SetLxTagApiFactory();

    private SetLxTagApiFactory() {}

    public static ApiFunctionFactory getInstance() { return INSTANCE; }

    @Override
    public ApiFunction create() {
        return new ReportModule.SetLxTag();
    }
}
