/*
 * Copies a native library out of the app's APK files into a given file. findEntry searches the
 * base APK, then each split, for lib/<abi>/<libName> in the given ABI order, and returns the
 * still-open ZipFile with the entry. extractLib copies that entry in up to five attempts, checks
 * the written length, sets permissions, and closes the ZipFile in its finally block.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {

    /**
     * Pairs an open ZipFile with an entry in it; the receiver must close zipFile.
     */
    private static class ZipSource {
        public ZipFile zipFile;
        public ZipEntry entry;

        public ZipSource(ZipFile zipFile, ZipEntry entry) {
            this.zipFile = zipFile;
            this.entry = entry;
        }
    }

    /**
     * Extracts the given native library from the APK to the given file.
     */
    public static void extractLib(Context context, String[] supportedAbis, String libName, File dstFile) throws FileNotFoundException {
        ZipSource srcZip = null;
        try {
            // findEntry leaves the ZipFile open on success; the outer finally closes it on every
            // path out of this method.
            srcZip = findEntry(context, supportedAbis, libName);
            if (srcZip == null) {
                throw new FileNotFoundException(libName);
            }
            // Each attempt reopens the entry stream and the output file. An IOException, including
            // FileNotFoundException, only moves to the next attempt. After five failed attempts
            // the method returns normally without throwing.
            for (int i = 0; i < 5; i++) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (dstFile.exists() || dstFile.createNewFile()) {
                        is = srcZip.zipFile.getInputStream(srcZip.entry);
                        // FileOutputStream truncates an existing file, so a partial copy from an
                        // earlier attempt is overwritten.
                        fos = new FileOutputStream(dstFile);
                        long total = copyStream(is, fos);
                        // sync forces the bytes to disk before the length is read, so the
                        // comparison reflects what was written.
                        fos.getFD().sync();
                        long targetLength = dstFile.length();
                        if (total == targetLength) {
                            // Read and execute are granted to all users, write only to the owner.
                            dstFile.setReadable(true, false);
                            dstFile.setExecutable(true, false);
                            dstFile.setWritable(true);
                            return;
                        }
                    }
                } catch (FileNotFoundException e) {
                    continue;
                } catch (IOException e) {
                    continue;
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                }
            }
        } finally {
            if (srcZip != null) {
                try {
                if (srcZip.zipFile != null) {
                        srcZip.zipFile.close();
                    }
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    /**
     * Looks up lib/&lt;abi&gt;/&lt;libName&gt; in the app's APKs and returns the first match.
     */
    private static ZipSource findEntry(Context context,
                                              String[] supportedAbis,
                                              String simpleLibName) {
        String[] paths = getApkPaths(context);
        ZipFile zf = null;
        for (String path : paths) {
            // Opening each APK is tried up to five times; if every try fails, that path is
            // skipped.
            for (int i = 0; i < 5; i++) {
                try {
                    zf = new ZipFile(new File(path), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    continue;
                }
            }
            if (zf == null) {
                continue;
            }
            for (int i = 0; i < 5; i++) {
                for (String supportedAbi : supportedAbis) {
                    String zipName = "lib" + File.separatorChar
                            + supportedAbi
                            + File.separatorChar + simpleLibName;
                    ZipEntry entry = zf.getEntry(zipName);
                    // The first ABI in supportedAbis with a matching entry wins, so the array
                    // order sets the preference.
                    if (entry != null) {
                        return new ZipSource(zf, entry);
                    }
                }
            }
            // An APK without the library is closed before the next path, so only the returned
            // ZipFile stays open.
            closeQuietly(zf);
            zf = null;
        }
        return null;
    }

    private static String[] getApkPaths(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        if (ai.splitSourceDirs == null || ai.splitSourceDirs.length == 0) {
            // Without splits only the base APK is searched; otherwise the base comes first,
            // followed by the splits in ApplicationInfo order.
            return new String[]{ai.sourceDir};
        }

        String[] result = new String[1 + ai.splitSourceDirs.length];
        result[0] = ai.sourceDir;
        System.arraycopy(ai.splitSourceDirs, 0, result, 1, ai.splitSourceDirs.length);
        return result;
    }

    private static long copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 4096-byte chunks until read returns -1 and returns the byte count, which
        // extractLib compares with the file length.
        long result = 0;
        byte[] buf = new byte[4096];
        int len;

        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
            result += len;
        }
        out.flush();
        return result;
    }

    /**
     * Close errors are swallowed so cleanup in finally blocks cannot replace the original outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

}
