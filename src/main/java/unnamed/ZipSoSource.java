/*
 * Finds native libraries stored in a zip file at lib/<abi>/<name>.so, keeps for each library name
 * the copy whose ABI ranks best among the supported 32-bit ABIs, and drops entries that
 * isSupported rejects. ZipUnpacker opens the file, computes and caches the sorted entry list once,
 * and serves it as SoEntries or as an iterator of streams; close() releases the zip.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipSoSource extends SoSource {

    protected final File apkFile;
    protected final String depsName;


    public ZipSoSource(Context context, String name, File apkFile, String hashName) {
        super(context, name);
        this.apkFile = apkFile;
        this.depsName = hashName;
    }

    /**
     * Subclasses return the unpacker.
     */
    protected SoUnpacker createDirectory() {
        throw new AbstractMethodError();
    }


    private final static class ZipSoEntry extends SoEntry implements Comparable {

        final ZipEntry zipEntry;
        final int abiRank;

        ZipSoEntry(String name, ZipEntry zipEntry, int abiRank) {
            super(name, computeHash(zipEntry));
            this.zipEntry = zipEntry;
            this.abiRank = abiRank;
        }

        private static String computeHash(ZipEntry zipEntry) {
            // The hash text is built from name, size, compressed size and CRC, so a changed
            // library gives a different hash.
            return String.format("pseudo-zip-hash-1-%s-%s-%s-%s", zipEntry.getName(), zipEntry.getSize(), zipEntry.getCompressedSize(), zipEntry.getCrc());
        }

        @Override
        public int compareTo(Object o) {
            // Compares the hash strings, which begin with a fixed prefix and then the entry name.
            return hash.compareTo(((ZipSoEntry) o).hash);
        }
    }

    protected class ZipUnpacker extends SoUnpacker {

        private final ZipFile zipFile;

        private ZipSoEntry[] cachedEntries;

        ZipUnpacker() throws IOException {
            // Opens the zip at once, so an unreadable file fails construction with IOException.
            this.zipFile = new ZipFile(apkFile);
        }

        final ZipSoEntry[] computeEntries() {
            // Computed once per unpacker; later calls return the same array.
            if (cachedEntries == null) {
                HashMap<String, ZipSoEntry> zipSoNameMap = new HashMap<>();
                String[] supportedAbis = FileUtils11.getSupported32BitAbis();

                for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                    ZipEntry zipEntry = entries.nextElement();
                    String fileName = zipEntry.getName();
                    if (fileName != null && fileName.startsWith("lib/") && fileName.endsWith(".so")) {
                        // Example: for lib/armeabi-v7a/libfoo.so the slash after the ABI is at 15,
                        // so abi is armeabi-v7a and name is libfoo; lib/libfoo.so has no such
                        // slash and is skipped.
                        int index = fileName.indexOf("/", 4);
                        if (index < 0) {
                            continue;
                        }
                        int index2 = fileName.indexOf(".so");
                        String abi = fileName.substring(4, index);
                        String name = fileName.substring(index + 1, index2);
                        int abiRank = FileUtils11.indexOf(supportedAbis, abi);
                        // -- abiRank 越小代表so与架构匹配的越好
                        if (abiRank >= 0) {
                            ZipSoEntry currentEntry = zipSoNameMap.get(name);
                            // -- currentEntry == null 或 abiRank<currentEntry.abiRank 则将so文件存到zipSoNameMap中用于筛选最合适的so
                            if (currentEntry == null || (abiRank < currentEntry.abiRank)) {
                                // Example: with supported ABIs [armeabi-v7a, armeabi], libfoo
                                // present under both gets ranks 0 and 1, and the rank-0 copy is
                                // kept whatever the zip order; an ABI with a negative rank never
                                // reaches here.
                                zipSoNameMap.put(name, new ZipSoEntry(name, zipEntry, abiRank));
                            }
                        }
                    }
                }

                ZipSoEntry[] entries = zipSoNameMap.values().toArray(new ZipSoEntry[zipSoNameMap.size()]);
                // Sorting by hash makes the result order independent of the order entries appear
                // in the zip.
                Arrays.sort(entries);

                int validEntryCount = 0;
                for (int i = 0; i < entries.length; i++) {
                    ZipSoEntry zipSoEntry = entries[i];
                    // Rejected entries are nulled rather than removed, then the survivors are
                    // copied in sorted order into an array of exactly validEntryCount.
                    if (isSupported(zipSoEntry.zipEntry, zipSoEntry.hash)) {
                        validEntryCount++;
                    } else {
                        // -- 将不合适的so置空
                        entries[i] = null;
                    }
                }

                cachedEntries = new ZipSoEntry[validEntryCount];
                for (int i = 0, j = 0; i < entries.length; i++) {
                    ZipSoEntry zipSoEntry = entries[i];
                    if (zipSoEntry != null) {
                        cachedEntries[j++] = zipSoEntry;
                    }
                }
            }
            return cachedEntries;
        }

        @Override
        protected final SoEntries entries() throws IOException {
            return new SoEntries(computeEntries());
        }

        @Override
        protected final SoEntryIterator iterator() throws IOException {
            return new ZipEntryIterator();
        }

        /**
         * Close the underlying filesystem resources.
         */
        @Override
        public void close() throws IOException {
            // Streams taken from zipFile can no longer be read after this.
            zipFile.close();
        }

        protected boolean isSupported(ZipEntry entry, String identifier) {
            throw null;
        }

        /**
         * An Iterator implementation for {@link ZipUnpacker}.
         */
        private final class ZipEntryIterator extends SoEntryIterator {

            private int index;

            @Override
            public boolean hasNext() {
                // Make sure the entries are computed
                computeEntries();
                // Calling computeEntries here keeps cachedEntries non-null even before next has
                // run.
                return index < cachedEntries.length;
            }

            @Override
            public SoEntryStream next() throws IOException {
                computeEntries();
                // Calling past the end throws ArrayIndexOutOfBoundsException.
                ZipSoEntry zipSoEntry = cachedEntries[index++];

                InputStream stream = null;
                boolean success = false;
                try {
                    stream = zipFile.getInputStream(zipSoEntry.zipEntry);
                    SoEntryStream entryStream = new SoEntryStream(zipSoEntry, stream);
                    success = true;
                    return entryStream;
                } finally {
                    // The stream is closed only when building the SoEntryStream fails; on success
                    // the returned SoEntryStream owns it.
                    if (!success && stream != null) {
                        stream.close();
                    }
                }
            }
        }
    }
}
