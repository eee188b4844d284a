/*
 * Enumerates three buffer overflow policies and keeps their Kotlin entries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    private static final EnumEntries<BufferOverflow> entries = EnumEntriesKt.enumEntries(values());
}
