/*
 * Runs the config manager's file-lock initialization and returns its PackageInfo, but only while
 * the process's init state is -1; otherwise AlreadyInitializedException tells the caller to skip
 * it.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.pm.PackageInfo;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.MTWebViewManager;

import unnamed.BaseTask;

public class InitWithFileLockTask extends BaseTask<PackageInfo> {

    @Override
    protected PackageInfo execute() throws AlreadyInitializedException {
        if (MTWebViewManager.getInitState() != -1) {
            throw new AlreadyInitializedException(); //当前进程已经初始化好了，不再执行加锁逻辑。
        }

        return MTWebViewConfigManager.initWithFileLock();
    }

    public static class AlreadyInitializedException extends Exception {
    }
}
