package unnamed;

import java.io.File;

/**
 * A rule that decides whether a file may stay in the disk cache, given the cache's total size and
 * file count.
 */
public abstract class FileSizeRule {
    /** Whether the file may stay, with the cache holding totalSize bytes in totalCount files. */
    protected abstract boolean accept(File imageFile, long totalSize, int totalCount);
}
