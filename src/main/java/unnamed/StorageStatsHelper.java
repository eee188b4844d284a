/*
 * Reports app storage usage and free space on the data partition. queryAppStorageStats, which
 * needs API 26, asks StorageStatsManager for the app uid's stats on the volume that holds its
 * files directory. It logs the app, data and cache sizes along with the elapsed milliseconds, and
 * returns null on IOException. The two StatFs helpers return available and total bytes of the data
 * directory.
 */
package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.support.annotation.RequiresApi;

import com.meituan.android.common.metricx.utils.Logger;

import java.io.IOException;

class StorageStatsHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    static StorageStats queryAppStorageStats(Context context) {
        long startTs = SystemClock.elapsedRealtime();
        StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);

        try {
            // Both getUuidForPath and queryStatsForUid can throw IOException, and either one leads
            // to the null return.
            StorageStats stats = manager.queryStatsForUid(storageManager.getUuidForPath(context.getFilesDir()), context.getApplicationInfo().uid);
            long appSize = stats.getAppBytes();
            long dataSize = stats.getDataBytes();
            long cacheSize = stats.getCacheBytes();

            Logger.getMetricsLogger().d("App size: " + appSize + " bytes, "
                    + "Data size: " + dataSize + " bytes, "
                    + "Cache size: " + cacheSize + " bytes, "
                    + "cost " + (SystemClock.elapsedRealtime() - startTs));
            return stats;
        } catch (IOException e) {
            return null;
        }
    }

    static long getAvailableDataBytes() {
        // A new StatFs is created on each call, so the value reflects the moment of the call.
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getAvailableBytes();
    }

    static long getTotalDataBytes() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getTotalBytes();
    }
}
