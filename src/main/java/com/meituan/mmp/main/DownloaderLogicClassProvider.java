/*
 * Stateless singleton ClassUtils.ClassProvider whose provideClass delegates to
 * MMPEnvHelper._lambda$downloaderLogic$18, looking the class up again each time.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.utils.ClassUtils;

final class DownloaderLogicClassProvider implements ClassUtils.ClassProvider {
    private static final DownloaderLogicClassProvider INSTANCE = new DownloaderLogicClassProvider();

    private DownloaderLogicClassProvider() {}

    public static ClassUtils.ClassProvider getInstance() { return INSTANCE; }

    @Override
    public Class provideClass() {
        return MMPEnvHelper._lambda$downloaderLogic$18();
    }
}
