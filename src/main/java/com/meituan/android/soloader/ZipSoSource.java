/*
 * Collects native libraries from an archive whose entries sit under lib/<abi>/, end in .so and
 * fully match libraryPattern. For each library name it keeps the entry from the best-ranked
 * supported ABI. ZipLibraryUnit opens the ZipFile and resolves the entry list lazily, once. During
 * that pass it reports the ABIs seen to the callback, sorts entries by a hash built from zip
 * metadata, and keeps only those isEntryAccepted allows. The list is served as an EntryArray or as
 * streams from ZipEntryIterator. close releases the ZipFile.
 */
package com.meituan.android.soloader;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipSoSource extends ArchiveSoSource {
  protected final File apkFile;
  /**
   * Used with matches(), so it must match the whole entry name.
   */
  protected final String libraryPattern;

  public ZipSoSource(Context context, String rootName, File apkFile, String libraryPattern) {
    super(context, rootName);
    this.apkFile = apkFile;
    this.libraryPattern = libraryPattern;
  }

  @Override
  protected EntryUnit createUnit() {
    throw new AbstractMethodError();
  }

  private static final class ZipLibraryEntry extends EntryBase
      implements Comparable {
    final ZipEntry zipEntry;
    final int abiRank;

    ZipLibraryEntry(String name, ZipEntry zipEntry, int abiRank) {
      // The hash combines name, size, compressed size and CRC, so changed content gets a new hash
      // without reading any entry data.
      super(name, computeHash(zipEntry));
      this.zipEntry = zipEntry;
      this.abiRank = abiRank;
    }

    private static String computeHash(ZipEntry zipEntry) {
      return String.format(
          "pseudo-zip-hash-1-%s-%s-%s-%s",
          zipEntry.getName(),
          zipEntry.getSize(),
          zipEntry.getCompressedSize(),
          zipEntry.getCrc());
    }

    @Override
    public int compareTo(Object o) {
      // Every hash begins with the same prefix followed by the entry name, so the sort follows
      // entry names first.
      return hash.compareTo(((ZipLibraryEntry) o).hash);
    }
  }

  protected class ZipLibraryUnit extends EntryUnit {
    private final ZipFile zipFile;
    private final ArchiveSoSource callback;

    @Nullable
    private ZipLibraryEntry[] entries;

    ZipLibraryUnit(ArchiveSoSource callback) throws IOException {
      // The archive is opened here, and an IOException is thrown if it cannot be read. The caller
      // owns closing it through close.
      this.zipFile = new ZipFile(apkFile);
      this.callback = callback;
    }

    final ZipLibraryEntry[] resolveEntries() {
      if (entries == null) {
        // LinkedHashSet keeps each ABI once, in the order first met.
        Set<String> names = new LinkedHashSet<String>();
        Map<String, ZipLibraryEntry> zipLibraryEntriesMap = new HashMap<String, ZipLibraryEntry>();
        Pattern pattern = Pattern.compile(libraryPattern);
        String[] abis = SysUtil.getSupportedAbis();

        for (
            Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
            zipFileEntries.hasMoreElements();) {
          ZipEntry zipEntry = zipFileEntries.nextElement();
          String fileName = zipEntry.getName();
          if (fileName == null) {
            continue;
          }

          if (fileName.startsWith("lib/") && fileName.endsWith(".so")
              && pattern.matcher(fileName).matches()) {
            // Example: for "lib/arm64-v8a/libfoo.so", the slash after position 4 is at 13 and
            // ".so" is at 20, giving abi "arm64-v8a" and name "libfoo". Entries with no second
            // slash are skipped.
            int index = fileName.indexOf("/", 4);
            if (index < 0) {
              continue;
            }
            int index2 = fileName.indexOf(".so");
            String abi = fileName.substring(4, index);
            String name = fileName.substring(index + 1, index2);

            // A negative rank means the ABI is unsupported, and the entry is skipped. A lower rank
            // wins, so a rank-0 copy replaces a rank-1 copy of the same name, whichever comes
            // first in the archive.
            int rank = SysUtil.getAbiRank(abis, abi);
            if (rank >= 0) {
              names.add(abi);
              ZipLibraryEntry entry = zipLibraryEntriesMap.get(name);
              if (entry == null || rank < entry.abiRank) {
                zipLibraryEntriesMap.put(
                    name,
                    new ZipLibraryEntry(name,zipEntry,rank));
              }
            }
          }
        }
        // Includes every supported ABI that had a matching entry, even when all its entries lost
        // to a better rank.
        callback.recordNames(names.toArray(new String[names.size()]));

        ZipLibraryEntry[] entriesArray =
            zipLibraryEntriesMap.values().toArray(new ZipLibraryEntry[zipLibraryEntriesMap.size()]);
        Arrays.sort(entriesArray);

        // The first pass nulls out rejected entries and counts the survivors. The second pass
        // packs them into an array of exactly that size, keeping the sorted order.
        int entryIndex = 0;
        for (int ndx = 0; ndx < entriesArray.length; ++ndx) {
          ZipLibraryEntry entry = entriesArray[ndx];
          if (!isEntryAccepted(entry.zipEntry, entry.hash)) {
            entriesArray[ndx] = null;
          } else {
            ++entryIndex;
          }
        }

        ZipLibraryEntry[] acceptedEntries = new ZipLibraryEntry[entryIndex];
        entryIndex = 0;
        for (int ndx = 0; ndx < entriesArray.length; ++ndx) {
          ZipLibraryEntry entry = entriesArray[ndx];
          if (entry != null) {
            acceptedEntries[entryIndex++] = entry;
          }
        }
        entries = acceptedEntries;
      }

      return entries;
    }

    @Override
    protected final EntryArray createLibraryList() throws IOException {
      return new EntryArray(resolveEntries());
    }

    @Override
    protected final EntryIterator createIterator() throws IOException {
      return new ZipEntryIterator();
    }

    @Override
    public void close() throws IOException {
      zipFile.close();
    }

    protected boolean isEntryAccepted(ZipEntry zipEntry, String hash) {
      //noinspection ConstantConditions
      throw null;
    }

    /**
     * ndx walks the cached array. Both methods resolve first, so iteration works even before
     * createLibraryList has run.
     */
    private final class ZipEntryIterator extends EntryIterator {
      private int ndx;

      @Override
      public boolean hasNext() {
        resolveEntries();
        return (ndx < entries.length);
      }

      @Override
      public EntryStream next() throws IOException {
        resolveEntries();

        // Calling next after hasNext returns false throws ArrayIndexOutOfBoundsException.
        ZipLibraryEntry entry = entries[ndx++];
        InputStream inputStream = null;
        // If building the EntryStream throws, the opened stream is closed here. On success,
        // closing it passes to the caller.
        boolean okToReturn = false;
        try {
          inputStream = zipFile.getInputStream(entry.zipEntry);
          EntryStream result = new EntryStream(entry, inputStream);
          okToReturn = true;
          return result;
        } finally {
          if (!okToReturn && inputStream != null) {
            inputStream.close();
          }
        }
      }
    }
  }
}
