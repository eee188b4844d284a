package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small file helpers for cache and log files: make sure a file or directory exists, read and
 * write a file's text (UTF-8), copy and delete. Failures are reported through the return value
 * (false / null), never thrown.
 */
public final class FileUtils8 {

    private FileUtils8() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** Creates the directory and its parents when missing; true when it stands as a directory. */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the file (and its parent directories) when missing; true when it stands as a file. */
    public static boolean ensureFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !ensureDirectory(parent)) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Same as {@link #ensureFile(File)}: readies the file for writing. */
    public static boolean prepareFile(File file) {
        return ensureFile(file);
    }

    /** Writes the text as UTF-8, appending or replacing the content; false when it cannot. */
    public static boolean writeString(File file, String content, boolean append) {
        if (content == null || !ensureFile(file)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeText(File file, String content, boolean append) {
        return writeString(file, content, append);
    }

    /** The whole file as UTF-8 text, or null when it is missing or cannot be read. */
    public static String readString(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the file at fromPath to toPath, replacing it; false when it cannot. */
    public static boolean copy(String fromPath, String toPath) {
        if (fromPath == null || toPath == null) {
            return false;
        }
        File from = new File(fromPath);
        File to = new File(toPath);
        if (!from.isFile() || !ensureFile(to)) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to, false)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }
}
