/*
 * Keeps one string per file path, read and written as UTF-8 through AtomicFile. The static
 * getString and putString reject a null context or an empty path. They then fetch a per-path
 * SingleFileStore from a synchronized map, so all callers for a path share one instance and its
 * lock. Until a write reaches disk, that instance answers reads from memory: cachedValue holds the
 * pending string, and the cleared flag marks a pending null. Writing null deletes the file.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AtomicFile;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;

// 提供去Key化读写单个文件中字符串值的能力
class TextFileStore {

    /**
     * Entries are only ever added, so one store for each distinct path lives for the rest of the
     * process.
     */
    private static final HashMap<String, SingleFileStore> stores = new HashMap<>();

    private static synchronized SingleFileStore getStore(Context context, String filePath) {
        if (!stores.containsKey(filePath)) {
            SingleFileStore store = new SingleFileStore(context, filePath);
            stores.put(filePath, store);
        }
        return stores.get(filePath);
    }

    /**
     * 取出文件对应的缓存值
     */
    public static String getString(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        return getStore(context, filePath).readFile();
    }

    /**
     * 添加新值到文件中
     */
    public static boolean putString(Context context, String filePath, String value) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        return getStore(context, filePath).save(value);
    }


    private static class SingleFileStore {
        private final Context context;
        private final String path;
        /**
         * cleared marks a null write that has not yet reached disk, and cachedValue holds a
         * non-null write in the same state; both are reset in writeFile's finally block.
         */
        private volatile boolean cleared;
        private volatile String cachedValue;

        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        private String readFile() {
            if (context == null || TextUtils.isEmpty(path)) {
                return null;
            }

            synchronized (this) {
                // Memory answers only while a write is pending; the text read from the file is not
                // kept in cachedValue, so other reads go to disk each time.
                if (cleared || cachedValue != null) {
                    return cachedValue;
                }
            }

            InputStream in = null;
            InputStreamReader reader = null;
            try {
                File file = new File(path);
                if (file.exists()) {
                    in = new AtomicFile(file).openRead();
                    reader = new InputStreamReader(in, "UTF-8");
                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[16 * 1024];
                    int read;
                    while ((read = reader.read(buf)) != -1) {
                        sb.append(buf, 0, read);
                    }
                    return sb.toString();
                }
            } catch (IOException ignore) {
            } finally {
                closeQuietly(reader);
                closeQuietly(in);
            }
            return null;
        }

        private boolean writeFile(String value, boolean forceWrite) {
            if (context == null || TextUtils.isEmpty(path)) {
                return false;
            }

            // 非强制写入时先记录内存中的值，值有变化时才落盘
            boolean doSave = forceWrite;
            if (!doSave) {
                synchronized (this) {
                    // A null marks a clear only once; a repeated null while already cleared leaves
                    // doSave false and skips the disk. The else branch compares references, so
                    // only a different string object counts as a change.
                    if (value == null && !cleared) {
                        cleared = true;
                        doSave = true;
                    } else if (cachedValue != value) {
                        cleared = false;
                        doSave = true;
                    }
                    cachedValue = value;
                }
            }

            if (doSave) {
                // 若内存中的值已被更新的写入替换，则交由那次写入落盘
                synchronized (this) {
                    // A clear still marked here, or a value still equal to the cache, is taken
                    // over by this write; the cache is kept until the file has been written.
                    if (cachedValue != value) {
                        return true;
                    }
                }

                Closeable out = null;
                FileOutputStream stream = null;
                AtomicFile atomicFile = null;
                OutputStreamWriter writer = null;
                try {
                    File file = new File(path);
                    boolean exists = file.exists();
                    if (!exists) {
                        // A missing file with a null value is already cleared; for a real value,
                        // the parent directories and the file are created first.
                        if (value == null) {
                            return true;
                        }
                        exists = (file.getParentFile().exists() || file.getParentFile().mkdirs()) && file.createNewFile();
                    }
                    if (!exists) {
                        return false;
                    }
                    atomicFile = new AtomicFile(file);

                    if (value == null) {
                        // AtomicFile.delete removes both the file and any backup.
                        atomicFile.delete();
                        return true;
                    }
                    // startWrite opens a new stream while the old contents stay as a backup;
                    // finishWrite commits it, and failWrite in the catch block puts the backup
                    // back.
                    stream = atomicFile.startWrite();
                    out = stream;
                    writer = new OutputStreamWriter(stream, "UTF-8");
                    writer.write(value);
                    writer.flush();
                    atomicFile.finishWrite(stream);
                    return true;
                } catch (IOException ignore) {
                    if (atomicFile != null) {
                        atomicFile.failWrite(stream);
                    }
                } finally {
                    closeQuietly(writer);
                    closeQuietly(out);
                    // Unless a newer write replaced it, emptying the cache sends later reads to
                    // the file.
                    synchronized (this) {
                        // The first branch ends a clear that no later write replaced. The second
                        // drops the cache only if it still holds this write's value: if A is
                        // written and B arrives before A's finally runs, B stays cached.
                        if (cachedValue == null && value == null && cleared) {
                            cleared = false;
                        } else if (cachedValue == value) {
                            cachedValue = null;
                        }
                    }
                }
                // Reached only after an IOException, which is reported as false.
                return false;
            }
            // An unchanged value in memory means there is nothing to write, and that counts as
            // success.
            return true;
        }

        private SingleFileStore(Context context, String filePath) {
            // The application context is used when there is one, so this long-lived store in the
            // static map holds it instead of the caller's context.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.path = filePath;
        }

        public static void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {

                }
            }
        }

        private boolean save(String value) {
            return this.writeFile(value, false);
        }
    }
}
