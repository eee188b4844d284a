/*
 * Three modes as a plain enum, with a Kotlin entries list built once when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApplyMode {
   TOTAL,
   EXCLUDE,
   FORCE_EFFECTIVE;

   private static final EnumEntries lookup;

   static {
      lookup = EnumEntriesKt.enumEntries(values());
   }
}
