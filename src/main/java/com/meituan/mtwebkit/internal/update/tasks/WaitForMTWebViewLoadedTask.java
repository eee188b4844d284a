/*
 * Produces the loaded MTWebView PackageInfo. The first file-locked init result is used if present;
 * otherwise an update check runs and a second init task's result is taken. Only a non-null result
 * notifies MTWebViewManager, and null is returned unchanged.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.pm.PackageInfo;

import com.meituan.mtwebkit.internal.MTWebViewManager;
import com.meituan.mtwebkit.internal.task.Depend;

import java.io.IOException;

import unnamed.BaseTask;
import unnamed.ResponseException2;

/**
 * 等待WebView加载的Task
 */
public class WaitForMTWebViewLoadedTask extends BaseTask<PackageInfo> {

    @Depend
    private InitWithFileLockTask initWithFileLockTask1 = new InitWithFileLockTask();

    /**
     * A distinct instance from initWithFileLockTask1, so the second attempt's result is kept apart
     * from the first.
     */
    @Depend
    private InitWithFileLockTask initWithFileLockTask2 = new InitWithFileLockTask();


    @Depend
    private CheckUpdateTask checkUpdateTask;

    @Override
    protected PackageInfo compute() throws ResponseException2, IOException {
        PackageInfo ret = initWithFileLockTask1.getResult();
        // 取第一次加载任务的结果，如果为null，则执行checkUpdate，
        // 再取checkUpdate结束后的文件加载结果。
        if (ret == null) {
            // The returned value is ignored; the call only places the update check before the
            // second init is read.
            checkUpdateTask.getResult();
            ret = initWithFileLockTask2.getResult();
        }

        // 通知MTWebViewManager加载完成
        if (ret != null) {
            MTWebViewManager.onMTWebViewLoaded();
        }
        return ret;
    }
}
