/*
 * Stores packed log records as bytes from ByteCodec.xorEncrypt, appended to files in a per-process
 * directory. Each file is named by its creation time in milliseconds. writeLogToFile, holding the
 * shared lock, finds the newest file (cached in currentFile). It opens a new file when the stored
 * item count reaches 1000 or the file passes 524288 bytes, trims the directory to 30 files, and
 * appends the record. LogUploader takes the same lock while it reads and deletes files.
 */
package com.meituan.mars.android.libmain.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.updater.ConfigCenter;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import unnamed.ByteCodec;
import unnamed.ConfigHolder7;
import unnamed.ProcessInfo;

class LogFileStore {

    /**
     * Cache of the file last appended to. findLatestFile returns it while it still exists, so the
     * directory is listed again only after it disappears, for example when an upload deletes it.
     */
    private static volatile File currentFile;
    /**
     * Shared with LogUploader so that an upload does not read or delete files while a write
     * creates or appends to them.
     */
    static Object lock = new Object();

    private static void deleteInvalidFiles(File[] files) {
        for (File file : files) {
            if (file != null && file.exists()) {
                try {
                    // Parsing serves only as a test: any file whose name is not a decimal long is
                    // deleted.
                    Long.valueOf(file.getName());
                } catch (NumberFormatException e) {
                    file.delete();
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }
        }
    }

    /**
     * find all existing files and retrieve the newest one
     *
     * @param dir
     * @return the newest file, or null
     */
    @SuppressLint("PrimitiveParseDetector")
    private static File findLatestFile(File dir) {

        if (currentFile != null && currentFile.exists()) {
            return currentFile;
        }

        long newest = 0;
        File latestFile = null;
        File[] files = dir.listFiles();

        if (files == null) {
            return null;
        }
        if (files.length == 0) {
            return null;
        }

        for (File f : files) {
            try {
                // Names are compared numerically, so the largest timestamp wins. A name that fails
                // to parse is logged, and its file is deleted during the scan.
                if (Long.valueOf(f.getName()) > newest) {
                    newest = Long.valueOf(f.getName());
                    latestFile = f;
                }
            } catch (NumberFormatException e) {
                LogUtils.log(e);
                deleteInvalidFiles(new File[]{f});
            }
        }
        return latestFile;
    }

    /**
     * select the oldest files of no more than num
     *
     * @param exIssuesfiles
     * @param num
     * @return the oldest files of no more than num
     */
    @SuppressLint("PrimitiveParseDetector")
    private static File[] selectOldestFiles(File[] exIssuesfiles, int num) {
        // A partial selection sort that reorders the caller's array in place; pass i swaps the
        // smallest remaining name into slot i. For names 5,3,9,1 with num 2, the array becomes
        // 1,3,9,5 and the result is 1,3. A non-numeric name throws NumberFormatException to the
        // caller.
        for (int i = 0; i < num; i++) {
            for (int j = i + 1; j < exIssuesfiles.length; j += 1) {
                if (Long.valueOf(exIssuesfiles[j].getName()) < Long.valueOf(exIssuesfiles[i].getName())) {
                    File temp = exIssuesfiles[j];
                    exIssuesfiles[j] = exIssuesfiles[i];
                    exIssuesfiles[i] = temp;
                }
            }
        }
        File[] oldestFilesUnderNum = new File[num];
        for (int i = 0; i < num; i++) {
            oldestFilesUnderNum[i] = exIssuesfiles[i];
        }
        return oldestFilesUnderNum;
    }

    static File getLogDir(Context context) {
        return new File(context.getFilesDir(), "locate_Alog_dir/ " + ProcessInfo.getInstance(context).getProcessName() + "/");
    }

    private static boolean needNewFile(Context context, File currentFile) {

        if (context == null) {
            return true;
        }

        if (currentFile == null) {
            return true; // first log file must be created
        }

        // The counter is reset to 1 for each new file and incremented once per record, so this
        // check succeeds after 999 records in one file.
        int count = ItemCounter.getItemCount(context);

        if (count >= 1000) {
            return true;
        }

        if (!currentFile.exists()) {
            return true;
        }

        // 524288 bytes is 512 KiB. The write that crosses this size still goes into the current
        // file, and the next write opens a new one.
        if (currentFile.exists() && currentFile.length() > 524288L) {
            return true;
        }

        return false;

    }

    /**
     *
     * drop too much files
     *
     * @param context
     *
     */
    private static void cleanupOldFiles(Context context) {
        // Runs right after a new file is created, so that file counts toward the limit.
        File logDirectory = getLogDir(context);

        if (!logDirectory.exists()) {
            return;
        }

        File[] files = logDirectory.listFiles();

        if (files != null && files.length > 30) {
            // Keeps the newest 30 files; with 33 files, the 3 with the smallest names are deleted.
            int deleteFileCount = files.length - 30;
            File[] delFiles = null;
            try {
                delFiles = selectOldestFiles(files, deleteFileCount);
            } catch (NumberFormatException e) {
                // When a name fails to parse, nothing from the oldest set is deleted this round.
                // The non-numeric files are removed instead, and trimming is retried when the next
                // file is created.
                deleteInvalidFiles(files);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            if (delFiles != null && delFiles.length != 0) {
                for (File file : delFiles) {
                    LogUtils.d("delete" + file.getName() + "because local file too much");
                    file.delete();
                    // Each deletion is recorded as a log entry. It is posted to ConfigHolder7, so
                    // it is stored by a later write, not inside this locked one.
                    reportDeletedFile(file.getName());
                }
            }
        }
    }


    /**
     * 将此次结果写入alog log文件夹（由时间戳命名）
     *
     * @param context
     * @param responseStr
     */
    static void writeLogToFile(Context context, String responseStr) {

        if (TextUtils.isEmpty(responseStr)) {
            LogUtils.d("content is empty!,not write");
            return;
        }

        synchronized (lock) {
            File logDirectory = getLogDir(context);

            // If mkdirs fails, the exists check below drops the record.
            if (!logDirectory.exists() || !logDirectory.isDirectory()) {
                logDirectory.mkdirs();
            }
            if (!logDirectory.exists()) {
                return;
            }

            File fileWrite = findLatestFile(logDirectory);
            if (needNewFile(context, fileWrite)) {

                // Reset before the file is created, so an IOException leaves the counter at 1 and
                // the record unwritten.
                ItemCounter.resetItemCount(context);

                fileWrite = new File(logDirectory, String.valueOf(System.currentTimeMillis()));
                try {
                    fileWrite.createNewFile();
                    cleanupOldFiles(context);
                    LogUtils.d("create new file:" + fileWrite.getName() + " ok");

                } catch (IOException e) {
                    LogUtils.d("create new file:" + fileWrite.getName() + " failed.so write in failed");
                    return;
                }
            }
            // A null result from the encoder drops the record without counting it or updating the
            // cache.
            byte[] bytes = ByteCodec.xorEncrypt(responseStr);
            if (bytes == null) {
                return;
            }

            ByteCodec.appendFileBytes(fileWrite, bytes);
            LogUtils.d("write result to" + fileWrite.getName() + "OK,size:" + responseStr.length());
            ItemCounter.incrementItemCount(context);
            currentFile = fileWrite;
        }


    }

    private static void reportDeletedFile(final String fileName) {
        ConfigHolder7.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Alog.logEncrypted("Alog", "deleted file because too much:" + fileName);
            }
        });
    }

    private static class ItemCounter {
        public static int getItemCount(Context context) {
            SharedPreferences preferences = ConfigCenter.getConfigPreferences(context);
            // Defaults to 1 when the key is absent, matching the reset value.
            return preferences.getInt("alog_item_count", 1);
        }

        public static void incrementItemCount(Context context) {
            SharedPreferences preferences = ConfigCenter.getConfigPreferences(context);
            int count = preferences.getInt("alog_item_count", 1);
            count += 1;
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so the next read under the lock sees the new count.
            preferences.edit().putInt("alog_item_count", count).apply();
        }

        private static void resetItemCount(Context context) {
            SharedPreferences preferences = ConfigCenter.getConfigPreferences(context);
            preferences.edit().putInt("alog_item_count", 1).apply();
        }
    }

}
