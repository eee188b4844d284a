/*
 * Static file helpers with no shared state: bounded stream copying into a RandomAccessFile,
 * recursive delete and fsync over a directory tree, string array search, ABI listing and a
 * Parcel-based file fingerprint.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Parcel;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * File utilities.
 */
public final class FileUtils11 {

    /**
     * Copies at most size bytes from in to out through buf and returns the count actually copied,
     * which is smaller only if the stream ends first. With size 10 and a 4-byte buf, the reads ask
     * for 4, 4, then 2 bytes.
     */
    static int copyStream(RandomAccessFile out, InputStream in, int size, byte[] buf) throws IOException {
        int count = 0;
        while (count < size) {
            int n = in.read(buf, 0, Math.min(buf.length, size - count));
            if (n == -1) {
                break;
            }
            out.write(buf, 0, n);
            count += n;
        }
        return count;
    }

    public static void deleteRecursive(File fileOrDirectory) throws IOException {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // If listing fails, the method returns without deleting this directory and without
            // throwing.
            if (files == null) {
                return;
            }
            for (File child : files) {
                deleteRecursive(child);
            }
        }

        // A failed delete counts as an error only while the file still exists, so a path that is
        // already gone is accepted.
        if (!fileOrDirectory.delete()) {
            if (fileOrDirectory.exists()) {
                throw new IOException("could not delete: " + fileOrDirectory);
            }
        }
    }

    /**
     * Returns the first index whose entry equals s, skipping null entries, or -1 if none matches.
     * s must be non-null whenever any entry is non-null.
     */
    public static int indexOf(String[] strs, String s) {
        for (int c = 0; c < strs.length; ++c) {
            if (strs[c] == null) {
                continue;
            }

            if (s.equals(strs[c])) {
                return c;
            }
        }
        return -1;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static void fsyncRecursive(File file) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                throw new IOException("cannot list directory " + file);
            }
            for (int c = 0; c < files.length; ++c) {
                fsyncRecursive(files[c]);
            }
        } else {
            // Do not sync lock files.
            if (!file.getPath().endsWith("_lock")) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    // Forces the file's contents to the storage device. Directories are only
                    // walked and are never synced themselves.
                    raf.getFD().sync();
                }
            }
        }
    }

    /**
     * Returns the supported 32 bit ABIs.
     */
    public static String[] getSupported32BitAbis() {
        return Build.SUPPORTED_32_BIT_ABIS;
    }

    /**
     * Packs a version byte, the path and the last-modified time into Parcel bytes, so the result
     * differs when the file is modified or lives at another path.
     */
    public static byte[] fileFingerprint(File file) {
        Parcel parcel = Parcel.obtain();

        // Fingerprint format version.
        parcel.writeByte((byte) 1);
        parcel.writeString(file.getPath());
        parcel.writeLong(file.lastModified());
        byte[] fingerprint = parcel.marshall();
        parcel.recycle();
        return fingerprint;
    }

    public static void preallocate(final FileDescriptor file, final long length) throws IOException {
    }
}
