/*
 * Pairs a zip entry with a name; both fields are final, and only code in this package can
 * construct it.
 */
package unnamed;

import java.util.zip.ZipEntry;

public final class ZipEntryInfo {
   public final ZipEntry zipEntry;
   public final String name;

   ZipEntryInfo(ZipEntry zipEntry, String name) {
      super();
      this.zipEntry = zipEntry;
      this.name = name;
   }
}
