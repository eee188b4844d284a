/*
 * Singleton ApiFunctionFactory that builds a new FeHornConfig API function on each create call;
 * the factory holds no state, so one shared INSTANCE serves all callers.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.ApiFunctionFactory;
import com.meituan.mmp.lib.api.fehorn.FeHornConfig;

final class FeHornConfigApiFactory implements ApiFunctionFactory {
    private static final FeHornConfigApiFactory INSTANCE = new FeHornConfigApiFactory();

    private FeHornConfigApiFactory() {}

    public static ApiFunctionFactory getInstance() { return INSTANCE; }

    @Override
    public ApiFunction create() {
        return new FeHornConfig();
    }
}
