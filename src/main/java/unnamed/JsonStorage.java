/*
 * Keeps JSON strings per key, both in memory and in files. Reads come from memory when a value is
 * cached or a write is pending, and from disk otherwise. Each key maps to one StorageSlot that
 * lives for the process. putJsonWithCallback stores the new value in the slot at once and queues
 * the disk write on a background executor, and that write is skipped if a newer value has replaced
 * it. Per slot, a read-write lock keeps file reads out while a write runs, and the slot's monitor
 * guards content and pendingWrite.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AtomicFile;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class JsonStorage {


    /**
     * Slots are never removed. A slot keeps the context of the first caller for its key.
     */
    private static final HashMap<String, StorageSlot> sCaches = new HashMap<>();

    /**
     * Synchronized on the class, so callers racing on a new key get the same slot.
     */
    private static synchronized StorageSlot getSlot(Context context, String key) {
        if (!sCaches.containsKey(key)) {
            sCaches.put(key, new StorageSlot(context, key));
        }
        return sCaches.get(key);
    }

    private static class StorageSlot {
        private final Context context;
        private final String key;
        /**
         * Non-null content is a value not yet on disk. Null with pendingWrite set is a queued
         * delete. Null with the flag clear means the file holds the current value.
         */
        private volatile String content;
        private volatile boolean pendingWrite;
        private ReadWriteLock lock;

        private StorageSlot(Context context, String key) {
            // Holding the application context, when there is one, keeps this process-long slot
            // from holding a shorter-lived context.
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            this.key = key;
            this.lock = new ReentrantReadWriteLock();
        }

        private String readContent() {
            if (context == null || TextUtils.isEmpty(key)) {
                return null;
            }
            synchronized (this) {
                // A queued delete returns null without touching the file. A value read from disk
                // is never cached, so every uncached read opens the file.
                if (pendingWrite || content != null) {
                    return content;
                }
            }

            // The read lock waits for any write in progress, so this class never reads a
            // half-written file.
            lock.readLock().lock();
            File file;
            FileInputStream inputStream = null;
            InputStreamReader reader = null;
            try {
                file = getFile(context, key);
                if (file.exists()) {
                    inputStream = new AtomicFile(file).openRead();

                    reader = new InputStreamReader(inputStream, "UTF-8");
                    StringBuilder sb = new StringBuilder();
                    // Reads in 16384-char chunks. A missing file and an IOException both give
                    // null.
                    char[] buffer = new char[16384];
                    int readLength = 0;
                    while ((readLength = reader.read(buffer)) != -1) {
                        sb.append(buffer, 0, readLength);
                    }
                    return sb.toString();
                }
            } catch (IOException e) {
                // 读取失败时返回null
            } finally {
                lock.readLock().unlock();
                StreamUtils3.closeQuietly(reader);
                StreamUtils3.closeQuietly(inputStream);
            }
            return null;
        }

        private void writeContentAsync(final String content, final Callback2 callback) {
            if (context == null || TextUtils.isEmpty(key)) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            boolean needCallback = false;
            synchronized (this) {
                if (content == null && !pendingWrite) {
                    //如果是第一次且空内容，则更新为需要写入空内容到磁盘
                    pendingWrite = true;
                    needCallback = true;
                } else if (this.content != content) {
                    //如果是第一次且非空内容，或者在非第一次的情况下更新了内容
                    pendingWrite = false;
                    needCallback = true;
                }
                this.content = content;
            }

            // The value is compared by reference, so an equal but distinct String still schedules
            // a write. When nothing changed, the method returns without calling the callback.
            if (!needCallback) {
                return;
            }

            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Only the newest value is written. A task whose value was replaced reports
                    // true and leaves the disk to the newer task.
                    if (StorageSlot.this.content == content) {
                        boolean done = writeContent(StorageSlot.this.content, true);
                        if (callback != null) {
                            callback.onResult(done);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                }
            });
        }

        private boolean writeContent(String content, boolean wantWrite) {
            if (context == null || TextUtils.isEmpty(key)) {
                return false;
            }
            // wantWrite true comes from the async task, whose value is already stored. False means
            // a direct call that must store the value itself first.
            boolean needLock = wantWrite;
            synchronized (this) {
                if (!wantWrite) {
                    if (content == null && !pendingWrite) {
                        //如果是第一次且空内容，则更新为需要写入空内容到磁盘
                        pendingWrite = true;
                        needLock = true;
                    } else if (this.content != content) {
                        //如果是第一次且非空内容，或者在非第一次的情况下更新了内容
                        pendingWrite = false;
                        needLock = true;
                    }
                    this.content = content;
                }
            }

            if (!needLock) {
                return true;
            }

            // The write lock is taken before content is cleared below. A reader that then finds no
            // cached value blocks until the file is updated.
            lock.writeLock().lock();
            OutputStreamWriter writer = null;
            FileOutputStream outputStream = null;
            AtomicFile file = null;
            synchronized (this) {
                if (this.content != null || content != null || !pendingWrite) {
                    //当前的中的内容，是不是可以向磁盘写入，否则不用写入(比如说已经执行了remove操作了)
                    if (this.content != content) {
                        // Released by hand because this early return comes before the try whose
                        // finally unlocks.
                        lock.writeLock().unlock();
                        //如果写入内容和传入内容不匹配，返回成功
                        return true;
                    }
                    // Clearing the cache sends later reads to the file, which holds this value
                    // once the write finishes.
                    this.content = null;
                } else {
                    pendingWrite = false;
                }
            }
            try {
                File raw = getFile(context, key);
                if (!raw.exists()) {
                    // 文件不存在且无需写入内容时，视为成功
                    if (content == null) {
                        return true;
                    }
                    // For a non-null value, the parent directories and an empty file are made
                    // first. If either step fails, the result is false.
                    File parent = raw.getParentFile();
                    if (!parent.exists() && !parent.mkdirs()) {
                        return false;
                    }
                    if (!raw.createNewFile()) {
                        return false;
                    }
                }
                // AtomicFile keeps a backup until finishWrite. After an IOException, failWrite
                // restores the previous file.
                file = new AtomicFile(raw);
                if (content == null) {
                    file.delete();
                    return true;
                }
                outputStream = file.startWrite();
                writer = new OutputStreamWriter(outputStream, "UTF-8");
                writer.write(content);
                writer.flush();
                file.finishWrite(outputStream);
                return true;
            } catch (IOException e) {
                if (file != null) {
                    file.failWrite(outputStream);
                }
            } finally {
                lock.writeLock().unlock();
                StreamUtils3.closeQuietly(writer);
                StreamUtils3.closeQuietly(outputStream);
            }
            return false;
        }
    }


    public interface Callback2 {
        void onResult(boolean result);
    }

    /**
     * The file sits in a directory requested from the storage center under two fixed names, and
     * the key is used as its file name.
     */
    private static File resolveFile(Context context, String key) {
        File parent = CIPStorageCenter.requestFilePath(context, "mtplatform_common_utils", "JsonStorage");
        return new File(parent, key);
    }

    static File getFile(Context context, String key) {
        return resolveFile(context, key);
    }

    /**
     * A null context or an empty key gives null before any slot is created.
     */
    public static String getJson(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return getSlot(context, key).readContent();
    }


    public static void putJson(Context context, String key, String json) {
        putJsonWithCallback(context, key, json, null);
    }

    /**
     * Rejected input calls the callback with false at once, on the caller's thread. Otherwise the
     * callback runs later on the executor thread, or never if the value is unchanged.
     */
    public static void putJsonWithCallback(Context context, String key, String json, final Callback2 callback) {
        if (context == null || TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        getSlot(context, key).writeContentAsync(json, callback);
    }
}
