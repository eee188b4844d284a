/*
 * Sends a broadcast with the download-complete action through the application context and returns
 * TRUE.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.Intent;

import unnamed.AppEnv;
import unnamed.BaseTask;

public class DownloadCompleteBroadCast extends BaseTask<Boolean> {

    @Override
    protected Boolean execute() throws Throwable {
        Intent intent = new Intent("com.meituan.mtwebkit.downloadCompleteReceiver");
        AppEnv.getContext().sendBroadcast(intent);
        return Boolean.TRUE;
    }
}
