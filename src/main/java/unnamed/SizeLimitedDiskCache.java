/*
 * Size rule that accepts files only while the reported total size stays within a fixed positive
 * limit; the file and the count are ignored.
 */
package unnamed;

import java.io.File;

public class SizeLimitedDiskCache extends FileSizeRule {
    private final long maxSize;

    public SizeLimitedDiskCache(long maxSize) {
        // Zero counts as invalid too.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(File imageFile, long totalSize, int totalCount) {
        // Limit 100: a total of 100 is accepted, a total of 101 is not.
        return totalSize <= maxSize;
    }
}
