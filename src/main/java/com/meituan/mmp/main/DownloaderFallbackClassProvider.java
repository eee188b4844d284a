/*
 * Stateless singleton ClassUtils.ClassProvider whose provideClass delegates to
 * MMPEnvHelper._lambda$downloaderLogic$19, so the class is looked up again on every call.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.utils.ClassUtils;

final class DownloaderFallbackClassProvider implements ClassUtils.ClassProvider {
    private static final DownloaderFallbackClassProvider INSTANCE = new DownloaderFallbackClassProvider();

    private DownloaderFallbackClassProvider() {}

    public static ClassUtils.ClassProvider getInstance() { return INSTANCE; }

    @Override
    public Class provideClass() {
        return MMPEnvHelper._lambda$downloaderLogic$19();
    }
}
