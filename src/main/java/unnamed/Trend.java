/*
 * Four-constant enum; $ENTRIES wraps values() as a Kotlin EnumEntries list.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Trend {
   INCREASE,
   DECREASE,
   REMAIN,
   ERR;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
