/*
 * Returns the current MTWebView version as an Integer, taken from one of two version sources
 * chosen by the result of the Diva download check; the three sources are @Depend fields read
 * through getResult().
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.update.model.VersionInfo;

import unnamed.BaseTask;
import unnamed.ResponseException2;
import unnamed.ResultCallback34;

/**
 * 获取当前MTWebView的版本号
 */
public class MTWebViewVersionInfoTask extends BaseTask<Integer> {

    @Depend
    private IsUseDivaDownloadTask isUseDivaDownloadTask;

    @Depend
    private DDVersionInfoTask ddVersionInfoTask;

    @Depend
    private DivaVersionInfoTask divaVersionInfoTask;

    /**
     * 根据是否使用Diva下载，取对应来源的版本号
     */
    @Override
    public void computeAsync(ResultCallback34<Integer> callback) throws ResponseException2 {
        Integer ret = null;
        if (isUseDivaDownloadTask.getResult()) {
            ret = divaVersionInfoTask.getResult();
        } else {
            VersionInfo versionInfo = ddVersionInfoTask.getResult();
            // A null VersionInfo leaves ret null, so callers may get no version.
            if (versionInfo != null) {
                ret = versionInfo.currentVersion;
            }
        }
        // The callback is called exactly once, with null included as a possible value.
        callback.onResult(ret);
    }
}
