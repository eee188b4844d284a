/*
 * Keeps a file of the user's recent page actions up to date and removes stale page files. check
 * debounces requests so that, after a burst of calls, one dump runs about a second after the last
 * call. dumpPages writes the action list plus the last resumed activity name to the pages file and
 * hands the same text to ExitInfoManager. readPages reads a named pages file back, and cleanFiles
 * deletes page files that no task claims.
 */
package com.meituan.snare;

import android.os.SystemClock;

import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.android.common.metricx.utils.Logger;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.meituan.metrics.exitinfo.ExitInfoManager;
import unnamed.FileIoHelper;

public class PageTracker {
    private ScheduledExecutorService executor = Jarvis.newSingleThreadScheduledExecutor("snare-pages");
    /**
     * Set while a dump is in progress; a run that finds it set returns without dumping.
     */
    private volatile boolean running = false;
    private long lastScheduled;

    private PageTracker(){
    }

    public static PageTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PageTracker INSTANCE = new PageTracker();
    }

    private void dumpPages() throws Exception{
        String files = com.meituan.snare.CrashFileManager.getInstance().getPagesFilePath(null);
        // The two parts are joined directly, so the last resumed activity name follows the action
        // text with no separator.
        String pages = UserActionsProvider.getInstance().getActions(false) + UserActionsProvider.getInstance().getLastResumeActivityName();
        FileIoHelper.write(new File(files), pages, false);
        ExitInfoManager.getInstance().saveLastInfo(pages, UserActionsProvider.getInstance().getLastResumeActivityName());
    }

    void cleanFiles(AbTestHelper[] tasks) {
        File[] savedFiles = com.meituan.snare.CrashFileManager.getInstance().getPageFiles();
        if (savedFiles != null && savedFiles.length > 0) {
            for (AbTestHelper task : tasks) {
                for (int i = 0; i < savedFiles.length; i++) {
                    File file = savedFiles[i];
                    if (file != null) {
                        // A file matched by any task is kept but not handled, and the loop has no
                        // break, so one task can keep several files.
                        boolean isUsed = com.meituan.snare.CrashFileManager.getInstance().isFileOf(task.key, file.getAbsolutePath());
                        if (isUsed) {
                            savedFiles[i] = null; // Do not delete this file
                        }
                        // Files in tracker should not be deleted.
                        if (file.getAbsolutePath().contains(com.meituan.snare.CrashFileManager.getInstance().getPagesFilePath(null))) {
                            savedFiles[i] = null;
                        }
                    }
                }
            }
            for (File f : savedFiles) {
                if (f != null) {
                    com.meituan.snare.CrashFileManager.getInstance().deleteFile(f.getAbsolutePath());
                }
            }
        }
    }

    public String readPages(String pages) {
        // A null name gives an empty string, and so does a file that does not exist.
        if (pages == null) {
            return "";
        }
        File files = new File(com.meituan.snare.CrashFileManager.getInstance().getPagesFilePath(pages));
        if (files.exists()) {
            return FileIoHelper.read(files);
        }
        return "";
    }

    public void check() {
        // Only the most recently scheduled dump runs
        final long scheduledTime = lastScheduled = SystemClock.elapsedRealtime() + 1000;
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // Calls at 0 ms and 300 ms stamp 1000 and 1300; the first run sees 1000 ≠ 1300 and
                // returns, so only the second one dumps.
                if (scheduledTime != lastScheduled || running) {
                    return;
                }
                running = true;
                try {
                    PageTracker.this.dumpPages();
                } catch (Exception e) {
                    Logger.getSnareLogger().e("PagesWatchDog", e);
                } finally {
                    running = false;
                }
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }
}
