/*
 * Singleton ApiFunctionFactory that returns a new ReportModule.ReportAnalytics API function on
 * each create call; since the factory keeps no state, one shared INSTANCE serves everyone.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.ApiFunctionFactory;
import com.meituan.mmp.lib.api.report.ReportModule;

final class ReportAnalyticsApiFactory implements ApiFunctionFactory {
    private static final ReportAnalyticsApiFactory INSTANCE = new ReportAnalyticsApiFactory();

    private ReportAnalyticsApiFactory() {}

    public static ApiFunctionFactory getInstance() { return INSTANCE; }

    @Override
    public ApiFunction create() {
        return new ReportModule.ReportAnalytics();
    }
}
