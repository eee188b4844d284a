/*
 * Singleton ApiFunctionFactory that returns a new AbsUserModule.AbsMtLogout API function on each
 * create call; the factory itself is stateless and shared.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.ApiFunctionFactory;
import com.meituan.mmp.lib.api.user.AbsUserModule;

final class LogoutApiFactory implements ApiFunctionFactory {
    private static final LogoutApiFactory INSTANCE = new LogoutApiFactory();

    private LogoutApiFactory() {}

    public static ApiFunctionFactory getInstance() { return INSTANCE; }

    @Override
    public ApiFunction create() {
        return new AbsUserModule.AbsMtLogout();
    }
}
