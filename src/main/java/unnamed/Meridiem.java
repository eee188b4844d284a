/*
 * Morning or afternoon marker, with a cached list of its two constants.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Meridiem {
   AM,
   PM;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
