/*
 * Returns the config manager's flag for whether to download through the Diva loader.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;

import unnamed.BaseTask;

public class IsUseDivaDownloadTask extends BaseTask<Boolean>{

    @Override
    public Boolean execute() {
        return MTWebViewConfigManager.isUseDivaDownload();
    }
}
