/*
 * Stores collected byte records in size-capped files. save counts calls, reporting through
 * LocationCollector once every thirty, and starts a CollectorFileScanner whose FileSaveCallback
 * picks a target file and queues a SaveTask. That task holds lock and calls writeRecord, which
 * checks canSave and the record size before appending with writeFile. readBytes, save and
 * writeFile all use the CollectorFileUtil.class monitor, so reads and appends made through these
 * methods do not interleave.
 */
package unnamed;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import com.sankuai.ngboss.baselibrary.utils.FileUtils;

public class CollectorFileUtil {
    /**
     * Cycles from 0 to 29, updated only under the class monitor that save holds.
     */
    private  static int saveCount;
    /**
     * Replaceable through setLock; SaveTask reads this field when it runs and skips the write if
     * it is null.
     */
    static  Object lock = new Object();

    /**
     * Returns false for a null or missing file. Worked: a 27648-byte file leaves exactly 3072
     * bytes and passes; a 28000-byte file leaves 2720 and fails; a 30720-byte file passes the size
     * clauses and one of 30721 fails. The storage clause passes when more than 3072 data bytes are
     * available. At 3072 or below it asks for at least 6291456, which such a value cannot meet, so
     * it fails.
     */
    public static boolean canSave( File file) {
        long systemLeftSize = StorageUtils.getAvailableDataBytes();
        if (file == null) {
            return false;
        }

        if (!file.exists()) {
            return false;
        }

        long fileLen = file.length();
        // File must not exceed 30720 bytes and must either be full or leave room for one 3072-byte item
        boolean canSave = (fileLen >= 30720L || 30720L - fileLen >= 3072L)
                && fileLen <= 30720L
                && (3072L >= systemLeftSize ? systemLeftSize >= 6291456L : true);
        LogUtils.d("CollectorFileUtil  ableToSave file name " + file.getAbsolutePath() + " fileLen " + fileLen
                + " systemAvailableSize " + systemLeftSize);
        return canSave;
    }

    /**
     * Reads the whole file into an array sized by file.length(). Returns null if the
     * file cannot be opened or fully read. Synchronized on the class, the same monitor as writeFile.
     */
    public static synchronized byte[] readBytes(File file) {
        byte[] buffer = null;
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        DataInputStream dataInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            dataInputStream = new DataInputStream(bufferedInputStream);
            // The array length is file.length() cast to int; readFully throws if the file holds
            // fewer bytes than that when read, and the catch turns this into null.
            buffer = new byte[((int) file.length())];
            dataInputStream.readFully(buffer);
            dataInputStream.close();
        } catch (Throwable th) {
            LogUtils.log(CollectorFileUtil.class, th);
            buffer = null;
        } finally {
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e) {
                    LogUtils.log(CollectorFileUtil.class, e);
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    LogUtils.log(CollectorFileUtil.class, e);
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    LogUtils.log(CollectorFileUtil.class, e);
                }
            }
        }

        return buffer;
    }

    /**
     * Creates the file if it is missing, then appends content only if canSave accepts the file and
     * content is at most 30720 bytes. canSave judges the file's current length, not its length
     * after content is added. Returns false when the file is null, cannot be created, or either
     * check fails.
     */
    static boolean writeRecord(byte[] content , File file) {
        if (file == null) {
            return false;
        }

        if(!file.exists()) {
            LogUtils.d("CollectorFileUtil recordOneFile " + file.getAbsolutePath() + "is not exists");
            try {
                file.createNewFile();
            } catch (IOException e) {
                LogUtils.log(CollectorFileUtil.class, e);
            }
        }

        if (!file.exists()) {
            return false;
        }

        try {
            LogUtils.d("CollectorFileUtil recordOneFile currentFile " + file.getAbsolutePath() + " currentGzipData length " + content.length);
            byte[] dataToWrite = content;
            if (!CollectorFileUtil.canSave(file)) {
                LogUtils.d("CollectorFileUtil recordToFile infoFile.length() " + file.length());
                return false;
            }

            if (content.length > 30720) {
                LogUtils.d("CollectorFileUtil recordToFile r.length() " + content.length);
                return false;
            }
            LogUtils.d("CollectorFileUtil before writeFile " + file.getAbsolutePath() + " length " + file.length());
            CollectorFileUtil.writeFile(file, dataToWrite, true);
            LogUtils.d("CollectorFileUtil after writeFile " + file.getAbsolutePath() + " length " + file.length());
        } catch (Exception e) {
            // Any exception or OutOfMemoryError during the checks or the write deletes the whole
            // file, along with every record it already held. A null content also ends up here,
            // through content.length.
            LogUtils.log(CollectorFileUtil.class, e);
            if (file.exists()) {
                LogUtils.d("CollectorFileUtil Exception recordToFile delete");
                file.delete();
            }
        } catch (OutOfMemoryError e2) {
            LogUtils.log(CollectorFileUtil.class, e2);
            System.gc();
            if (file.exists()) {
                LogUtils.d("CollectorFileUtil Error recordToFile delete");
                file.delete();
            }
        }


        return true;
    }

    public static synchronized void save(byte data[]) {
        // Worked: with saveCount starting at 0, reportCollectResult runs on calls 1, 31, 61 and so
        // on. It runs before the modulo update, so the first call of each cycle sees 0.
        if (saveCount == 0) {
            LocationCollector.reportCollectResult();
        }
        saveCount = (saveCount + 1) % 30;
        try {
            // Throwables from starting the scan are logged and swallowed, so a failed save never
            // reaches the caller.
            saveAsync(data);
        } catch (Throwable th) {
            LogUtils.log(CollectorFileUtil.class, th);
        }

    }

    /**
     * A new scanner and callback for each call keep each record's file choice separate; the write
     * itself happens later in SaveTask, queued from the callback's onFinish.
     */
    private static void saveAsync(byte[] data) {
        CollectorFileScanner scanner = new CollectorFileScanner();
        scanner.setListener(new FileSaveCallback(data));
        scanner.scan();
    }

    /**
     * With append true the bytes go to the end of the file; with false the file is truncated
     * first. Any failure returns false instead of throwing.
     */
    public static boolean writeFile(File file, byte[] datas, boolean append) {
        synchronized (CollectorFileUtil.class) {
            FileOutputStream fos = null;
            DataOutputStream dos = null;
            try {
                fos = new FileOutputStream(file, append);

                dos = new DataOutputStream(fos);
                dos.write(datas);
                dos.close();
                return true;
            } catch (Throwable th) {
                LogUtils.log(FileUtils.class, th);
                return false;
            } finally {
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (IOException ioException) {
                        LogUtils.log(FileUtils.class, ioException);
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ioException) {
                        LogUtils.log(CollectorFileUtil.class, ioException);
                    }
                }
            }
        }
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Passing null makes every later SaveTask log and skip its write.
     */
    public static void setLock(Object lock) {
        CollectorFileUtil.lock = lock;
    }
}
