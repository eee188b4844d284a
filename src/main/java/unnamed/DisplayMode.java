/*
 * Two display modes, LIST and ORDER, with a cached Kotlin entries list.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum DisplayMode {
    LIST,
    ORDER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(DisplayMode.values());
}
