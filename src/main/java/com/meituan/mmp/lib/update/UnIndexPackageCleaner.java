/*
 * Deletes stale package and temporary files from mini-program storage, at most once while this
 * class stays loaded. clean walks the shared pkgsource folder and then each per-app folder,
 * handing folders to cleanExpiredFiles. cleanExpiredFiles removes entries whose latest access,
 * modify or change time is old enough, unless their name is in a keep set built from package MD5s.
 * Per app, clean also drops old-layout folders, prunes downloadpack, temp and tmp_ so files, and
 * finally removes the source folder.
 */
package com.meituan.mmp.lib.update;

import android.system.Os;
import android.system.StructStat;
import android.text.TextUtils;

import com.meituan.mmp.lib.config.ConfigManager;
import com.meituan.mmp.main.MMPEnvHelper;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppIdChecker;
import unnamed.CollectionUtil;
import unnamed.FileUtil;
import unnamed.Logger;
import unnamed.StorageUtil;

/**
 * 清理过期的包文件与临时文件
 */

class UnIndexPackageCleaner {
    /**
     * Set before any other check in clean, so later calls return at once, even when the first call
     * stopped early because cleaning was disabled.
     */
    private static boolean cleanedOnce;

    interface DeleteFilter {
        boolean accept(File file);
    }

    /**
     * Only direct children are visited. A missing or unreadable folder yields null and nothing
     * happens, and a failing delete is ignored so the remaining children are still tried.
     */
    private static void deleteMatching(File folder, DeleteFilter filter) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (filter.accept(f)) {
                try {
                    FileUtil.delete(f);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * A name in keepNames wins over age, and a null keepNames leaves age as the only test. Each
     * entry's decision is appended to one log line.
     */
    private static void cleanExpiredFiles(File fileDir, final Set<String> keepNames, final int days) {
        if (!FileUtil.isDirectory(fileDir)) {
            return;
        }
        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("fileDir:").append(fileDir).append(" Files:");
        deleteMatching(fileDir, new DeleteFilter() {
            @Override
            public boolean accept(File file) {
                if (file == null || !file.exists()) {
                    return false;
                }
                if (TextUtils.isEmpty(file.getName())) {
                    return false;
                }
                // Seconds are turned into milliseconds and divided by a day's milliseconds,
                // truncating: an entry last used 14.9 days ago gives 14 and is deleted when days
                // is 14, while 13.9 days gives 13 and is kept.
                final int lastModifyDays = (int) ((System.currentTimeMillis() - getLastUsedTime(file) * 1000) / 86400000);
                logBuilder.append("F:").append(file.getName()).append("-").append(lastModifyDays).append("D ");
                if (keepNames != null && keepNames.contains(file.getName())) {
                    logBuilder.append("- keep;");
                    return false;
                } else if (lastModifyDays >= days) {
                    logBuilder.append("- delete;");
                    return true;
                } else {
                    logBuilder.append("- keepByDays;");
                }
                return false;
            }
        });
        Logger.info("MMPUnIndexPackageCleaner", logBuilder.toString());
    }

    static void clean(final List<PackageManageUtil.PackageInfoBean> webAppStandAloneUpdateList,
                      final List<PackageManageUtil.PackageInfoBean> gameStandAloneUpdateList) {
        // 只执行一次
        if (cleanedOnce) {
            return;
        }
        cleanedOnce = true;

        if (ConfigManager.isCleanDisabled()) {
            return;
        }

        // The MD5s of the listed web app packages are the file names kept in the shared pkgsource
        // folder.
        Set<String> webAppMd5s = collectMd5s(webAppStandAloneUpdateList);

        final File MMPPkgSourceDir = new File(StorageUtil.getRootDir(MMPEnvHelper.getContext()), "pkgsource");
        // 清理根目录下的 pkgsource
        cleanExpiredFiles(MMPPkgSourceDir, webAppMd5s, 14);

        Set<String> miniGameMd5s = collectMd5s(gameStandAloneUpdateList);

        File mmpDataDir = new File(StorageUtil.getAppsRootPath(MMPEnvHelper.getContext()));
        if (!mmpDataDir.exists()) {
            return;
        }
        File[] mmpDirs = mmpDataDir.listFiles();
        if (mmpDirs == null) {
            return;
        }
        // Each folder name is used as the appId for locating that app's data, cache and so temp
        // folders.
        for (File mmpDir : mmpDirs) {
            String appId = mmpDir.getName();
            if (!FileUtil.isDirectory(mmpDir)) {
                continue;
            }
            final File pkgFile = new File(mmpDir, "source");
            final File pkgSourceFile = new File(mmpDir, "pkgsource");

            // A per-app pkgsource folder marks the current layout. Without it, a source folder
            // marks the old layout, and the whole app folder is removed.
            boolean hasPkgSourceDir = FileUtil.isDirectory(pkgSourceFile);
            if (hasPkgSourceDir) {
                cleanExpiredFiles(pkgSourceFile, miniGameMd5s, 14);
            } else if (FileUtil.isDirectory(pkgFile)) {
                // 旧的目录结构，直接删除整个文件夹
                FileUtil.delete(mmpDir);
                Logger.debug("MMPUnIndexPackageCleaner", "delete old biz Dir", mmpDir);
            }
            // downloadpack 目录，每7天清理
            cleanExpiredFiles(new File(mmpDir, "downloadpack"), null, 7);

            // Folders whose names fail the app id check lose their app data and cache folders.
            // Valid ones get temp and so temp pruning with a 7-day limit.
            if (!AppIdChecker.isValid(mmpDir.getName())) {
                StorageUtil.deleteAppDir(MMPEnvHelper.getContext(), appId);
                StorageUtil.deleteAppCacheDir(MMPEnvHelper.getContext(), appId);
            } else {
                // 清理 temp 目录
                cleanExpiredFiles(new File(mmpDir, "temp"), null, 7);
                // 清理 so 临时目录中 tmp_ 开头且超过7天的文件
                final File soTempDir = StorageUtil.getSoTempDir(MMPEnvHelper.getContext(), appId);
                File[] soTmpfs = soTempDir.listFiles();
                if (soTmpfs != null) {
                    for (File soFile : soTmpfs) {
                        // Only tmp_ entries are aged, and any other so file is left alone however
                        // old it is.
                        if (!soFile.getName().startsWith("tmp_")) {
                            continue;
                        }
                        final int lastModifyDays = (int) ((System.currentTimeMillis() - getLastUsedTime(soFile) * 1000) / 86400000);
                        if (lastModifyDays >= 7) {
                            soFile.delete();
                        }
                    }
                }
            }
            // 删除 source 目录
            FileUtil.delete(pkgFile);
        }
    }

    // 获取文件的最后活跃时间。最后访问时间 atime, 最后修改时间 mtime，属性修改时间 ctime 中的 最晚的一个时间。单位秒
    public static long getLastUsedTime(File file) {
        try {
            StructStat ss = Os.stat(file.getPath());
            // Because the latest of the three timestamps is taken, reading, writing or changing
            // attributes all count as use.
            return Math.max(Math.max(ss.st_atime, ss.st_mtime), ss.st_ctime);
        } catch (Throwable e) {
            // If stat fails, the modification time is used instead, divided by 1000 so it is also
            // in seconds.
            return file.lastModified() / 1000;
        }
    }

    private static Set<String> collectMd5s(List<PackageManageUtil.PackageInfoBean> packages) {
        Set<String> md5s = new HashSet<>();
        if (CollectionUtil.isEmpty(packages)) {
            return md5s;
        }
        for (PackageManageUtil.PackageInfoBean b : packages) {
            if (b == null) {
                continue;
            }
            // Null entries are skipped, and duplicate MD5s collapse into one in the set.
            md5s.add(b.packageMd5);
        }
        Logger.debug("MMPUnIndexPackageCleaner", "keep packages：", GsonProvider.getInstance().getGson().toJson(packages));
        return md5s;
    }
}
