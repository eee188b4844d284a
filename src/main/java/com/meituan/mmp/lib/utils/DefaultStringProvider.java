/*
 * Singleton mock value provider whose getValue reads the current mock value from
 * NetworkHelper.MockSupport on every call.
 */
package com.meituan.mmp.lib.utils;

import com.sankuai.meituan.retrofit2.mock.MockConfig;

final class DefaultStringProvider implements MockConfig.ValueProvider {
    private static final DefaultStringProvider INSTANCE = new DefaultStringProvider();

    private DefaultStringProvider() {
    }

    public static MockConfig.ValueProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public String getValue() {
        return NetworkHelper.MockSupport.getMockValue();
    }
}
