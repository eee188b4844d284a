/*
 * Reports free space on /data and returns the passport key-value storage from CIPStorageCenter.
 */
package unnamed;

import android.content.Context;
import android.os.StatFs;

import com.meituan.android.cipstorage.CIPStorageCenter;

public class StorageUtils {
    private static long availableBytes(String dir) {
        StatFs fs = new StatFs(dir);
        // Refreshes the statistics so the figures reflect the current state.
        fs.restat(dir);
        // Both casts happen before multiplying, so a large block count times the block size cannot
        // overflow int.
        return (long) fs.getAvailableBlocks() * (long) fs.getBlockSize();
    }

    public static long getAvailableDataBytes() {
        return availableBytes("/data");
    }

    /**
     * The passport's key-value storage. The channel name is this build's choice.
     */
    public static CIPStorageCenter getStorageCenter(Context context) {
        return CIPStorageCenter.instance(context, "passport");
    }
}
