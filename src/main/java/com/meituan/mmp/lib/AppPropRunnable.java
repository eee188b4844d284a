/*
 * Defers AppInstance.onAppPropChanged for one container and one app property object. Both are
 * captured when the Runnable is created and passed unchanged when it runs.
 */
package com.meituan.mmp.lib;

import com.meituan.mmp.lib.update.MMPAppProp;

final class AppPropRunnable implements Runnable{
    private final AppInstance container;
    private final MMPAppProp prop;

    private AppPropRunnable(AppInstance container, MMPAppProp prop) {
        this.container = container;
        this.prop = prop;
    }

    public static Runnable create(AppInstance container, MMPAppProp prop) {
        return new AppPropRunnable(container, prop);
    }

    @Override
    public void run() {
        AppInstance.onAppPropChanged(container, prop);
    }
}
