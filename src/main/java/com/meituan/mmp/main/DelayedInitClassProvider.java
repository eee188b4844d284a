/*
 * Stateless singleton ClassUtils.ClassProvider whose provideClass delegates to
 * MMPEnvHelper._lambda$delayedInit$17, looking the class up again on every call.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.utils.ClassUtils;

final class DelayedInitClassProvider implements ClassUtils.ClassProvider {
    private static final DelayedInitClassProvider INSTANCE = new DelayedInitClassProvider();

    private DelayedInitClassProvider() {}

    public static ClassUtils.ClassProvider getInstance() { return INSTANCE; }

    @Override
    public Class provideClass() {
        return MMPEnvHelper._lambda$delayedInit$17();
    }
}
