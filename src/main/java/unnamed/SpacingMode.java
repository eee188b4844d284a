package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpacingMode {
    NONE,
    ZERO,
    SPACE;

    /**
     * Built from values(), so declaration order fixes the order of entries.
     */
    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
