/*
 * Process-wide singleton, created on the first getInstance call through the holder class, that
 * reads stored trim-memory metric files. readMetrics looks in the "metrics_trim_mem" storage
 * directory for a file named after the metric id. It returns the file's absolute path and a
 * newline, followed by the file's text if the file exists. It then deletes the file, so each
 * stored metric is returned once.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class MemTrimMetrics {

    private List<Object> items = new CopyOnWriteArrayList<>();
    private String storageDir = "metrics_trim_mem";
    private ExecutorService executor = Jarvis.newSingleThreadExecutor(storageDir);

    private static class Holder {
        private static final MemTrimMetrics INSTANCE = new MemTrimMetrics();
    }

    private MemTrimMetrics() {
    }

    public static MemTrimMetrics getInstance() {
        return MemTrimMetrics.Holder.INSTANCE;
    }


    public String readMetrics(final int metricId, Context context) {
        File parentFile = CIPStorageCenter.requestFilePath(context, storageDir, null);
        File metricFile = new File(parentFile, String.valueOf(metricId));

        // Example: for metric id 5 with no stored file, the result is only the path of file "5"
        // plus a newline.
        String content = metricFile.getAbsolutePath() + "\n";
        if (metricFile.exists()) {
            content += FileIo.readText(metricFile.getAbsolutePath());
            metricFile.delete();
        }
        return content;
    }
}
