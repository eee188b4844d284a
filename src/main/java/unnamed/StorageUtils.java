package unnamed;

import android.os.StatFs;

public class StorageUtils {
    private static long availableBytes(String dir) {
        StatFs fs = new StatFs(dir);
        fs.restat(dir);
        // Widened to long first so the product cannot overflow int.
        return (long) fs.getAvailableBlocks() * (long) fs.getBlockSize();
    }

    public static long getAvailableDataBytes() {
        return availableBytes("/data");
    }
}
