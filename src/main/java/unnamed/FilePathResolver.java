package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps the container's file paths to real files. A page sees its files as
 * "msifile://tmp/NAME" (temporary) or "msifile://store/NAME" (kept); each maps to a file in the
 * temporary or the kept folder under the given root. Any other path is taken as a real path.
 */
public class FilePathResolver {
    /** The prefix of the container's temporary files. */
    public static final String TEMP_PREFIX = "msifile://tmp/";
    /** The prefix of the container's kept files. */
    public static final String STORE_PREFIX = "msifile://store/";
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final File tempDir;
    private final File storeDir;

    /**
     * Makes a resolver whose folders lie under root (made when missing).
     */
    public FilePathResolver(File root) {
        this.tempDir = new File(root, "tmp");
        this.storeDir = new File(root, "store");
        tempDir.mkdirs();
        storeDir.mkdirs();
    }

    /**
     * Returns the real path of a container path, or the path itself when it is not one.
     */
    public String resolvePath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith(TEMP_PREFIX)) {
            return new File(tempDir, path.substring(TEMP_PREFIX.length())).getPath();
        }
        if (path.startsWith(STORE_PREFIX)) {
            return new File(storeDir, path.substring(STORE_PREFIX.length())).getPath();
        }
        return path;
    }

    /**
     * Same as {@link #resolvePath(String)}.
     */
    public String getRealPath(String path) {
        return resolvePath(path);
    }

    /**
     * Returns the container path of a file of that name in the temporary folder.
     */
    public String toRelativePath(String fileName) {
        return TEMP_PREFIX + fileName;
    }

    /**
     * Returns the temporary folder's path.
     */
    public String getTempDir() {
        return tempDir.getPath();
    }

    /**
     * Returns the temporary folder.
     */
    public File getDirectory() {
        return tempDir;
    }

    /**
     * Returns the real path of a file of that name in the temporary folder.
     */
    public String getTempFilePath(String fileName) {
        return new File(tempDir, fileName).getPath();
    }

    /**
     * Returns a file name that no other call returns, ending in the given name; kind is kept for
     * callers that pass one (0 temporary).
     */
    public String createFileName(String name, int kind) {
        return System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + "_" + name;
    }

    /**
     * Same as {@link #createFileName(String, int)}.
     */
    public String generateFileName(String name, int kind) {
        return createFileName(name, kind);
    }

    /**
     * Same as {@link #getTempDir()}.
     */
    public String getCacheDirPath() {
        return getTempDir();
    }

    /**
     * Same as {@link #getDirectory()}.
     */
    public File getCacheDir() {
        return getDirectory();
    }

    /**
     * Same as {@link #toRelativePath(String)}.
     */
    public String getWebPath(String fileName) {
        return toRelativePath(fileName);
    }

    /**
     * Returns the kept folder's path.
     */
    public String getStorageDirectory() {
        return storeDir.getPath();
    }

    /**
     * Same as {@link #createFileName(String, int)}.
     */
    public String resolveUniqueName(String name, int kind) {
        return createFileName(name, kind);
    }
}
