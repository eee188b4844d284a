/*
 * Exposes the build's debug flag and debug-only exception throwing to other modules by delegating
 * each call to PassportBuildConfig and DebugAssert; whether anything is actually thrown is decided
 * by those helpers.
 */
package com.meituan.passport.moduleinterface;

import com.meituan.passport.PassportBuildConfig;
import com.meituan.passport.api.IPassportProvider;
import com.meituan.passport.utils.DebugAssert;

/**
 * Debug模式判断
 *
 */
public class PassportProviderImpl implements IPassportProvider {
    @Override
    public boolean isDebug() {
        return PassportBuildConfig.isDebug();
    }

    @Override
    public void throwExceptionIfDebug(String message) {
        DebugAssert.throwIfDebug(message);
    }

    @Override
    public void throwExceptionIfDebug(Throwable throwable) {
        DebugAssert.throwIfDebug(throwable);
    }
}
