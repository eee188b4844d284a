/*
 * Yields whatever MTWebViewConfigManager.getPossiblePackageInfo() returns, with no dependencies
 * and no processing of its own.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.pm.PackageInfo;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;

import unnamed.BaseTask;

public class PossiblePackageInfoTask extends BaseTask<PackageInfo> {
    @Override
    protected PackageInfo compute() {
        return MTWebViewConfigManager.getPossiblePackageInfo();
    }
}
