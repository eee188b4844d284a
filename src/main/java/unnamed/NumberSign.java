/*
 * Enum of four sign states, with a private Kotlin EnumEntries list of its values in declaration
 * order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NumberSign {
    ZERO,
    POSITIVE,
    NEGATIVE,
    INVALID;

    private static final EnumEntries<NumberSign> entries = EnumEntriesKt.enumEntries(values());
}
