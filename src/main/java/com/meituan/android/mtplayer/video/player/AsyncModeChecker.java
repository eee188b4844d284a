/*
 * Lazily created singleton that decides whether a business name runs in async mode, using a config
 * that HornConfigListener installs. Both this lookup and that update lock on
 * AsyncModeChecker.class, so a lookup sees either no config or one whose set init has already
 * filled.
 */
package com.meituan.android.mtplayer.video.player;

import android.text.TextUtils;

import com.meituan.android.mtplayer.video.entity.MtPlayerAsyncConfig;

/**
 * 异步模式判断类,线程安全
 */
public class AsyncModeChecker {

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, with no explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final AsyncModeChecker INSTANCE = new AsyncModeChecker();
    }


    public static AsyncModeChecker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static volatile boolean asyncModeFlag = false;

    volatile MtPlayerAsyncConfig asyncConfig;

    private AsyncModeChecker() {
    }

    /**
     * An empty or null name, a missing config or an empty set all return false; otherwise the
     * enabled flag and set membership must both hold.
     */
    public boolean isAsyncBusiness(String business) {
        if (TextUtils.isEmpty(business)) {
            return false;
        }
        synchronized (AsyncModeChecker.class) {
            if (asyncConfig == null || asyncConfig.businessSet.isEmpty()) {
                return false;
            }
            return asyncConfig.asyncModeEnabled && asyncConfig.businessSet.contains(business);
        }
    }
}
