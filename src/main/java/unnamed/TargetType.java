/*
 * Three target kinds, with LOOKUP holding them as Kotlin enum entries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TargetType {
    DEVICE,
    POI,
    POI_USER;

    private static final EnumEntries<TargetType> LOOKUP = EnumEntriesKt.enumEntries(values());
}
