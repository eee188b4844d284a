/*
 * Reacts to a broadcast that the local package download has finished. It queues a task that
 * preloads only if the cleaner's check still allows it. It then unregisters itself, so later
 * broadcasts are ignored.
 */
package com.meituan.mtwebkit.internal.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.mtwebkit.MTWebViewFactory;
import com.meituan.mtwebkit.internal.AppContextHolder;
import com.meituan.mtwebkit.internal.ArchPackageCleaner;
import com.meituan.mtwebkit.internal.LoganReporter;
import com.meituan.mtwebkit.internal.TaskExecutor;

final class MTWebViewDownloadCompleteReceiver extends BroadcastReceiver {
    private static final String TAG = "MTWebViewDownloadCompleteReceiver";

    public MTWebViewDownloadCompleteReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        // The check and the preload run as a queued task, not inside onReceive. The receiver is
        // unregistered right after queuing, before that task runs.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 预加载收到广播, 需要额外check下是否可以preload
                if (ArchPackageCleaner.shouldPreload()) {
                    LoganReporter.log(TAG, "广播接收到本地包下载成功且符合预加载条件, 进行预加载");
                    MTWebViewFactory.preload(2);
                }
            }
        });
        // 注销广播
        AppContextHolder.getInstance().unregisterReceiver(this);
    }
}
