/*
 * Calls MTWebViewManager.deleteOtherAarchPackage and returns TRUE when it completes without
 * throwing.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewManager;

import unnamed.BaseTask;

public class DeleteOtherAarchPackageTask extends BaseTask<Boolean> {

    @Override
    protected Boolean execute() throws Throwable {
        MTWebViewManager.deleteOtherAarchPackage();
        return Boolean.TRUE;
    }
}
