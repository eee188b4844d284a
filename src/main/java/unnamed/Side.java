/*
 * Two sides, LEFT and RIGHT, also exposed as a Kotlin EnumEntries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Side {
    LEFT,
    RIGHT;

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
