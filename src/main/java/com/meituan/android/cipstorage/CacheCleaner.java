/*
 * Deletes cache files older than a configured age from two cache roots, the ones
 * PathUtils.getCacheDir gives for false and for true, or from their parents when the config asks
 * for it. clean builds an ExpiredFileCleaner for each root. That cleaner walks the root with
 * CacheScanner, skips paths on the keep list, adds up the bytes it deletes and the bytes it keeps,
 * and reports both totals. The task's onProgress is called before each root and each time the
 * scanner asks whether to enter a directory.
 */
package com.meituan.android.cipstorage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最大保留多少天内的文件
 */
final class CacheCleaner extends CacheMaintenance.CleanTask {

    @Override
    public void clean(ABTestConfig config) {
        onProgress();
        long maxAge = config.getMaxAge();
        String storDir = PathUtils.getCacheDir(false);
        String usrDir = PathUtils.getCacheDir(true);
        // With isParentDirs set, the scan moves up to the parent of each cache dir, so sibling
        // directories are aged out too, under the same keep list.
        if (config.isParentDirs()) {
            storDir = new File(storDir).getParent();
            usrDir = new File(usrDir).getParent();
        }
        List<String> keepFiles = config.getKeepFiles();
        // Both roots share one keep list, and each cleaner files its own report because cleanDir
        // gets true.
        ExpiredFileCleaner sc = new ExpiredFileCleaner(storDir, maxAge, keepFiles, this);
        sc.cleanDir(true);
        onProgress();
        ExpiredFileCleaner uc = new ExpiredFileCleaner(usrDir, maxAge, keepFiles, this);
        uc.cleanDir(true);
    }

    @Override
    boolean shouldClean(ABTestConfig config) {
        return config.isEnabled();
    }

    @Override
    String getName() {
        return "clean.cache";
    }

    static class ExpiredFileCleaner {
        private final long startTime;
        private final String dir;
        private final long maxAge;
        private final List<String> keepFiles;
        private final CacheMaintenance.CleanTask listener;

        ExpiredFileCleaner(String dir, long maxAge, List<String> keepFiles, CacheMaintenance.CleanTask listener) {
            // Whole seconds since the epoch, fixed at construction, so every file in one pass is
            // aged against the same instant.
            this.startTime = System.currentTimeMillis() / 1000L;
            this.dir = dir;
            this.maxAge = maxAge;
            this.keepFiles = keepFiles;
            this.listener = listener;
        }

        long cleanDir(boolean report) {
            // One-element arrays let the anonymous callback add to these locals: total counts the
            // bytes deleted and keep counts the bytes left in place.
            final long[] total = new long[1];
            final long[] keep = new long[1];
            CacheScanner.scan(new File(dir), true, new CacheScanner.ScanCallback2() {
                @Override
                public void onFilesScanned(File dir, Map<File, FileInfo> scannedFiles) {
                    // count starts at the batch size and drops once per deleted file; at zero,
                    // every file reported for this directory was removed, so the directory is
                    // offered for removal if it is empty.
                    int count = scannedFiles.size();
                    for (Map.Entry<File, FileInfo> entry : scannedFiles.entrySet()) {
                        FileInfo f = entry.getValue();
                        // Math.abs keeps files within maxAge on either side of startTime,
                        // including files dated in the future; with startTime 1000, lastModified
                        // 900 and maxAge 200 the gap is 100 < 200, so the file stays.
                        if (Math.abs(startTime - f.getLastModified()) < maxAge) {
                            keep[0] += entry.getKey().length();
                            continue;
                        }
                        File file = entry.getKey();
                        if (!isDeletable(file)) {
                            keep[0] += entry.getKey().length();
                            continue;
                        }
                        // The length is read before delete, since a file that no longer exists has
                        // length 0.
                        total[0] += file.length();
                        --count;
                        file.delete();
                    }
                    if (count <= 0) {
                        FileUtils.removeDirIfEmpty(dir);
                    }
                }

                @Override
                public boolean shouldScanDir(File dir) {
                    if (listener != null) {
                        listener.onProgress();
                    }
                    // Returning false keeps the scanner out of directories on the keep list.
                    return isDeletable(dir);
                }
            });
            if (report) {
                Map<String, Long> attr = new HashMap<>(1);
                attr.put("notDelete", keep[0]);
                CipsReporter.reportCleanup("cache", total[0], attr);
            }
            return total[0];
        }

        boolean isDeletable(File dir) {
            return !FileUtils.containsFile(keepFiles, dir);
        }
    }

}
