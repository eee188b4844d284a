/*
 * Three picking sources, whose entries are cached once as a Kotlin EnumEntries list.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PickSource {
    CAMERA,
    ALBUM,
    BOTH;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
