package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Files of the skeleton cache, under the app's files directory: each skeleton package is
 * "eh/&lt;key&gt;_&lt;tag&gt;.json" (the key may hold '_', the tag may not: the key is what stands
 * before the last '_'), and the config of the enhance layer is "eh_config.json". This layout is this
 * build's choice.
 */
public final class EhCacheStorage {

    private static final String DIR = "eh";
    private static final String CONFIG_FILE = "eh_config.json";
    private static final String SUFFIX = ".json";

    private static volatile File filesDir;

    private EhCacheStorage() {
    }

    public static void init(Context context) {
        filesDir = context.getApplicationContext().getFilesDir();
        File dir = new File(filesDir, DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private static File cacheDir() {
        return filesDir == null ? null : new File(filesDir, DIR);
    }

    private static String fileName(String[] cache) {
        return cache[0] + "_" + cache[1] + SUFFIX;
    }

    /**
     * The names of the cached skeleton packages, or an empty array before init.
     */
    public static String[] listCacheFiles() {
        File dir = cacheDir();
        String[] names = dir == null ? null : dir.list();
        if (names == null) {
            return new String[0];
        }
        List<String> result = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(SUFFIX)) {
                result.add(name);
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * The key of a cached package's file name: what stands before the last '_' (the whole name
     * without ".json" when there is none).
     */
    public static String getCacheKey(String fileName) {
        String name = fileName.endsWith(SUFFIX) ? fileName.substring(0, fileName.length() - SUFFIX.length()) : fileName;
        int index = name.lastIndexOf('_');
        return index < 0 ? name : name.substring(0, index);
    }

    /**
     * Reads a file under the files directory (path relative to it); null when it is missing or
     * unreadable.
     */
    public static String readFile(String path) {
        if (filesDir == null || TextUtils.isEmpty(path)) {
            return null;
        }
        return read(new File(filesDir, path));
    }

    /**
     * The stored config of the enhance layer, or null when there is none.
     */
    public static String readConfig() {
        return filesDir == null ? null : read(new File(filesDir, CONFIG_FILE));
    }

    /**
     * Whether the package [key, tag, force] must be fetched: when force is "true" or no file of
     * that key and tag is stored.
     */
    public static boolean needsUpdate(String[] cache) {
        if ("true".equals(cache[2])) {
            return true;
        }
        File dir = cacheDir();
        return dir == null || !new File(dir, fileName(cache)).exists();
    }

    /**
     * Stores the package [key, tag, force] and drops the files of the key's other tags.
     */
    public static void saveCache(String[] cache, String json) throws IOException {
        File dir = cacheDir();
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = fileName(cache);
        for (String other : listCacheFiles()) {
            if (!other.equals(name) && cache[0].equals(getCacheKey(other))) {
                new File(dir, other).delete();
            }
        }
        write(new File(dir, name), json);
    }

    /**
     * Deletes the cached packages whose key is not in keys.
     */
    public static void cleanExcept(Set<String> keys) {
        File dir = cacheDir();
        if (dir == null) {
            return;
        }
        for (String name : listCacheFiles()) {
            if (!keys.contains(getCacheKey(name))) {
                new File(dir, name).delete();
            }
        }
    }

    /**
     * Deletes a file under the files directory (path relative to it), if it is there.
     */
    public static void deleteFile(String path) {
        if (filesDir == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(filesDir, path);
        if (file.isFile()) {
            file.delete();
        }
    }

    private static String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static void write(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
