/*
 * Reads one-shot trim-memory records, one file per level, from a directory of the metrics_trim_mem
 * storage, through a lazily created singleton.
 */
package com.meituan.metrics.exitinfo;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.ng.commonutils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class TrimMemInfoStore {

    private List<Object> items = new CopyOnWriteArrayList<>();
    private String storageName = "metrics_trim_mem";
    private ExecutorService executor = Jarvis.newSingleThreadExecutor(storageName);

    private TrimMemInfoStore() {
    }

    /**
     * The holder class delays creating the instance until getInstance is first called, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final TrimMemInfoStore INSTANCE = new TrimMemInfoStore();
    }

    public static TrimMemInfoStore getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the file's absolute path and a newline, followed by the file's contents if it
     * exists. The file is deleted after reading, so a second call for level 15 returns only
     * "<dir>/15\n".
     */
    public String readTrimMemInfo(int level, Context context) {
        File dir = CIPStorageCenter.requestFilePath(context, storageName, null);
        File file = new File(dir, String.valueOf(level));
        String filePath = file.getAbsolutePath() + "\n";
        if (file.exists()) {
            filePath += FileUtils.readFile(file);
            file.delete();
        }
        return filePath;
    }
}
